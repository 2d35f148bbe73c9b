/*
 * Maps each bound layout of the app to its binding class, in both directions. getLayoutId turns a
 * root view's tag such as "layout/toolbar_0" into R.layout.toolbar, and getDataBinder turns that
 * layout id and the inflated root into a ToolbarBinding through its static bind. Both methods list
 * the same twenty layouts, so a layout added to one must be added to the other, or its tag
 * resolves to an id that binds nothing. Binding from several roots and naming bindable fields are
 * not handled: both return null.
 */
package androidx.databinding;

import android.view.View;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.databinding.ActivityAboutBinding;
import com.pelledex.gallery.pro.databinding.ActivitySecurityBinding;
import com.pelledex.gallery.pro.databinding.ActivitySettingsBinding;

import unnamed.ActivityBrowseBinding;
import unnamed.ActivityColorBinding;
import unnamed.ActivityRecycleBinBinding;
import unnamed.ActivityMainBinding;
import unnamed.ActivityMediaSearchBinding;
import unnamed.ActivityPickMediaBinding;
import unnamed.ActivityVideoBinding;
import unnamed.AppBarMainBinding;
import unnamed.ContentMainBinding;
import unnamed.FolderPickBinding;
import unnamed.ItemPhotoViewBinding;
import unnamed.LanguageBinding;
import unnamed.NavigationLeftBinding;
import unnamed.PasswordBinding;
import unnamed.ToolbarAlbumBinding;
import unnamed.ToolbarBinding;
import unnamed.ToolbarDeleteBinding;

/**
 * The layout-to-binding map the data-binding compiler would write for this app: a binding class
 * for each bound layout, found by layout id or by the layout's root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Compares layoutId with each layout in turn and hands the root to that class's bind. bind
     * checks the root's tag and throws if the tag names a different layout. Layout ids are
     * distinct resources, so the order of the tests doesn't change the result.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return ActivityMainBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_color) {
            return ActivityColorBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_video) {
            return ActivityVideoBinding.bind(view, component);
        } else if (layoutId == R.layout.app_bar_main) {
            return AppBarMainBinding.bind(view, component);
        } else if (layoutId == R.layout.content_main) {
            return ContentMainBinding.bind(view, component);
        } else if (layoutId == R.layout.item_photo_view) {
            return ItemPhotoViewBinding.bind(view, component);
        } else if (layoutId == R.layout.navigation_left) {
            return NavigationLeftBinding.bind(view, component);
        } else if (layoutId == R.layout.toolbar_album) {
            return ToolbarAlbumBinding.bind(view, component);
        } else if (layoutId == R.layout.toolbar_delete) {
            return ToolbarDeleteBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_password) {
            return PasswordBinding.bind(view, component);
        } else if (layoutId == R.layout.toolbar) {
            return ToolbarBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_folder_pick) {
            return FolderPickBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_browse) {
            return ActivityBrowseBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_recycle_bin) {
            return ActivityRecycleBinBinding.bind(view, component);
        } else if (layoutId == R.layout.b_activity_settings) {
            return ActivitySettingsBinding.bind(view, component);
        } else if (layoutId == R.layout.b_activity_security) {
            return ActivitySecurityBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_about) {
            return ActivityAboutBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_help) {
            // activity_help has no binding class of its own name and is bound with
            // LanguageBinding.
            return LanguageBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_pick_media) {
            return ActivityPickMediaBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_media_search) {
            return ActivityMediaSearchBinding.bind(view, component);
        }
        // Any other id gives null, including the 0 that getLayoutId returns for an unknown tag,
        // because the view is not a layout this map binds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so every array of views gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A root without a tag has no binding, so 0 is returned, which is not a layout id.
        if (tag == null) {
            return 0;
        }
        // Each tag is "layout/", then the layout's file name, then "_0", which is the form the
        // bind methods check. For example, "layout/b_activity_settings_0" gives
        // R.layout.b_activity_settings.
        switch (tag) {
            case "layout/activity_color_0":
                return R.layout.activity_color;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_video_0":
                return R.layout.activity_video;
            case "layout/app_bar_main_0":
                return R.layout.app_bar_main;
            case "layout/content_main_0":
                return R.layout.content_main;
            case "layout/item_photo_view_0":
                return R.layout.item_photo_view;
            case "layout/navigation_left_0":
                return R.layout.navigation_left;
            case "layout/toolbar_album_0":
                return R.layout.toolbar_album;
            case "layout/toolbar_delete_0":
                return R.layout.toolbar_delete;
            case "layout/activity_password_0":
                return R.layout.activity_password;
            case "layout/toolbar_0":
                return R.layout.toolbar;
            case "layout/activity_folder_pick_0":
                return R.layout.activity_folder_pick;
            case "layout/activity_browse_0":
                return R.layout.activity_browse;
            case "layout/activity_recycle_bin_0":
                return R.layout.activity_recycle_bin;
            case "layout/b_activity_settings_0":
                return R.layout.b_activity_settings;
            case "layout/b_activity_security_0":
                return R.layout.b_activity_security;
            case "layout/activity_about_0":
                return R.layout.activity_about;
            case "layout/activity_help_0":
                return R.layout.activity_help;
            case "layout/activity_pick_media_0":
                return R.layout.activity_pick_media;
            case "layout/activity_media_search_0":
                return R.layout.activity_media_search;
            // An unknown tag also gives 0, so getDataBinder finds nothing for it.
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No bindable fields are declared, so no id has a name, and null is returned for every id.
        return null;
    }
}
