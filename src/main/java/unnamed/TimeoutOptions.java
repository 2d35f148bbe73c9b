package unnamed;

/**
 * The choices of the settings lists; the settings store the position chosen.
 */
public final class TimeoutOptions {

    private TimeoutOptions() {
    }

    /** Positions as MediaTransferActivity.getLanguageCode reads them; 0 is the phone's language. */
    public static final String[] LANGUAGE_OPTIONS = {"Phone Default", "中文", "Español", "English",
            "हिन्दी", "Português", "Русский", "日本語", "Bahasa Indonesia", "Français"};

    /** Positions as AppUtils.createPageTransformer reads them; 0 picks one at random. */
    public static final String[] ANIMATION_OPTIONS = {"Random", "Animation 1", "Animation 2",
            "Animation 3", "Animation 4", "Animation 5", "Animation 6", "Animation 7", "Animation 8",
            "Animation 9", "Animation 10", "Animation 11", "Animation 12", "Parallax",
            "Animation 14", "Animation 15", "Animation 16", "Animation 17", "Animation 18",
            "Animation 19", "Animation 20", "Animation 21", "Animation 22", "Animation 23",
            "Animation 24", "Animation 25"};

    public static final String[] TIMEOUT_OPTIONS = {"1 second", "2 seconds", "3 seconds",
            "5 seconds", "10 seconds"};
}
