package cyrilix.webium;

public final class BuildConfig {
}
