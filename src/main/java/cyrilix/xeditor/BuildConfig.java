package cyrilix.xeditor;

public final class BuildConfig {
}
