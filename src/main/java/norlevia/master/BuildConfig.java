package norlevia.master;

public final class BuildConfig {
}
