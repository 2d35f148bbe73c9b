package unnamed;

/**
 * The native ad unit of the settings screen. Its value is not in the source; the ads stand-in
 * loads nothing whatever it is.
 */
public final class AdConfig {

    public static final String AD_UNIT_ID = "<NATIVE_AD_UNIT_ID>";

    private AdConfig() {
    }
}
