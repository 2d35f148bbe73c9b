/*
 * Binds the left navigation drawer layout and exposes its views as fields. mapBindings fills a
 * 24-slot array with the root view in slot 0 and the 23 ids registered in viewIdMap in slots 1 to
 * 23. The constructor casts each slot to its view type. The layout has no binding variables, so
 * executeBindings only clears the dirty flags, while invalidateAll sets a flag and asks
 * BindingBase to rebind. bind rejects any view whose tag is not this layout's tag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.cat.CATextView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.pelledex.gallery.pro.view.my.BackImageView;
import com.pelledex.gallery.pro.view.NavigationItem;

public class NavigationLeftBinding extends BindingBase {
    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    private static final BindingBase.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the bindings array; it is filled once in the static block
     * below.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CATextView countAlbums;
    public final CATextView countPhotos;
    public final CATextView countVideos;
    public final CircleImageView avatar;
    public final LinearLayout albumsLayout;
    public final LinearLayout drawerLayout;
    public final LinearLayout photosLayout;
    public final LinearLayout videosLayout;
    public final NavigationItem aboutNav;
    public final BackImageView navBackground;
    public final NavigationItem colorNav;
    public final NavigationItem homeNav;
    public final NavigationItem locationNav;
    public final NavigationItem rateUsNav;
    public final NavigationItem removeAdsNav;
    public final NavigationItem searchNav;
    public final NavigationItem settingNav;
    public final ScrollView scrollView;
    public final TextView albumsLabel;
    public final TextView photosLabel;
    public final TextView sloganText;
    public final TextView usernameText;
    public final TextView videosLabel;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so a new binding counts as having pending bindings; the
     * constructor's invalidateAll then sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Each slot number must match the index the constructor casts. For example, R.id.nav_bg
        // goes to slot 1, which becomes navBackground, and slot 0 is kept for the root.
        viewIdMap.put(R.id.nav_bg, 1);
        viewIdMap.put(R.id.llDrawer, 2);
        viewIdMap.put(R.id.ivAvatar, 3);
        viewIdMap.put(R.id.txtUsername, 4);
        viewIdMap.put(R.id.txtSlog, 5);
        viewIdMap.put(R.id.ll_photos, 6);
        viewIdMap.put(R.id.countAnimPhotos, 7);
        viewIdMap.put(R.id.txtPhotos, 8);
        viewIdMap.put(R.id.ll_videos, 9);
        viewIdMap.put(R.id.countAnimVideos, 10);
        viewIdMap.put(R.id.txtVideos, 11);
        viewIdMap.put(R.id.ll_albums, 12);
        viewIdMap.put(R.id.countAnimAlbums, 13);
        viewIdMap.put(R.id.txtAlbums, 14);
        viewIdMap.put(R.id.svMavigation, 15);
        viewIdMap.put(R.id.nav_home, 16);
        viewIdMap.put(R.id.nav_search, 17);
        viewIdMap.put(R.id.nav_location, 18);
        viewIdMap.put(R.id.nav_color, 19);
        viewIdMap.put(R.id.nav_setting, 20);
        viewIdMap.put(R.id.nav_remove_ads, 21);
        viewIdMap.put(R.id.nav_rate_us, 22);
        viewIdMap.put(R.id.nav_about, 23);
    }

    public NavigationLeftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 24 covers the root plus the 23 mapped ids, and it must exceed the highest
        // slot number used.
        Object[] bindings = mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap);
        this.countAlbums = (CATextView) bindings[13];
        this.countPhotos = (CATextView) bindings[7];
        this.countVideos = (CATextView) bindings[10];
        this.avatar = (CircleImageView) bindings[3];
        this.albumsLayout = (LinearLayout) bindings[12];
        this.drawerLayout = (LinearLayout) bindings[2];
        this.photosLayout = (LinearLayout) bindings[6];
        this.videosLayout = (LinearLayout) bindings[9];
        // Slot 0 holds the root layout, whose layout tag, already checked by bind, is cleared
        // here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.aboutNav = (NavigationItem) bindings[23];
        this.navBackground = (BackImageView) bindings[1];
        this.colorNav = (NavigationItem) bindings[19];
        this.homeNav = (NavigationItem) bindings[16];
        this.locationNav = (NavigationItem) bindings[18];

        this.rateUsNav = (NavigationItem) bindings[22];
        this.removeAdsNav = (NavigationItem) bindings[21];
        this.searchNav = (NavigationItem) bindings[17];
        this.settingNav = (NavigationItem) bindings[20];
        this.scrollView = (ScrollView) bindings[15];
        this.albumsLabel = (TextView) bindings[14];
        this.photosLabel = (TextView) bindings[8];
        this.sloganText = (TextView) bindings[5];
        this.usernameText = (TextView) bindings[4];
        this.videosLabel = (TextView) bindings[11];

        setRootTag(root);

        // Marks the binding dirty so a first rebind is requested as soon as it is built.
        invalidateAll();
    }

    public static NavigationLeftBinding bind(View view, DataBindingComponent component) {
        // A view inflated from a different layout fails here, and the message includes its actual
        // tag.
        if (!"layout/navigation_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationLeftBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock. The value read is never used because this
        // layout has nothing to bind.
        synchronized (this) {
            long dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or the last invalidateAll until executeBindings clears the
        // flags.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released, with the flag already set.
        requestRebind();
    }

}
