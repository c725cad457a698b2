package cyrilix.xstyler;

public final class BuildConfig {
}
