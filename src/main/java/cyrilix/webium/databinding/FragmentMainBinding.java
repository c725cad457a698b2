package cyrilix.webium.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import cyrilix.webium.app.main.main.MainViewModel;

/**
 * Base type for the fragment_main binding; it observes three flows of the main view model.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    public final MaterialButton button;

    public final ViewPager2 viewPager;

    public final FrameLayout frameLayout;

    public MainViewModel mainViewModel;

    protected FragmentMainBinding(View root, MaterialButton button, ViewPager2 viewPager, FrameLayout frameLayout) {
        // 3 is the count of observed local fields, one per view model flow; no binding component
        // is passed.
        super(null, root, 3);
        this.button = button;
        this.viewPager = viewPager;
        this.frameLayout = frameLayout;
    }
}
