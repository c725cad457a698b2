package cyrilix.webium;

import androidx.databinding.BindingBuildInfo;

// Trigger AndroidX DataBinding annotation processor.
@BindingBuildInfo
public class DataBindingTriggerClass {
}
