package unnamed;

/**
 * One row of the language list: its name and its code. The list marks the current language by
 * its code, so no selected flag is kept.
 */
public final class LanguageItem {

    private final String name;
    private final String code;

    public LanguageItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
