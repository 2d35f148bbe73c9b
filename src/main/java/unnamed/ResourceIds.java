package unnamed;

import com.pelledex.gallery.pro.R;

/** Attribute sets that views read from their layouts. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {
        /** caption, caption colour, caption text appearance, icon, icon colour, icon padding,
         * show switch, title, title colour, title text appearance. */
        public static final int[] SettingLayout = R.styleable.SettingLayout;
    }
}
