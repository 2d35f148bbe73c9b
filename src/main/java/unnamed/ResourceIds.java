package unnamed;

import com.pelledex.gallery.pro.R;

/**
 * The app's generated resource ids (R) under the name some of its views use.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Styleable {
        /** caption, caption colour, caption text appearance, icon, icon colour, icon padding,
         * show switch, title, title colour, title text appearance. */
        public static final int[] SettingLayout = R.styleable.SettingLayout;
        public static final int[] NavigationItem = R.styleable.NavigationItem;
        /** The crumbs' style. */
        public static final int[] BreadcrumbsView = R.styleable.BreadcrumbsView;
    }

    public static final class Ids {
        public static final int view_color = R.id.view_color;
        public static final int txt_new = R.id.txt_new;
        public static final int txt_title = R.id.txt_title;
        public static final int iv_icon = R.id.iv_icon;
        public static final int rl_main = R.id.rl_main;
    }
}
