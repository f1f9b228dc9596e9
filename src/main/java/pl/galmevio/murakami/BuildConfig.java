package pl.galmevio.murakami;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
