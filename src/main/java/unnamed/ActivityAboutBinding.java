/*
 * Gives typed access to the views of the about screen's layout after finding them once from a root
 * view. The constructor gets a 17-slot array from mapBindings, with slot 0 as the root and the
 * other slots following the id table in the static block, and casts each slot into a final field.
 * A long flag guarded by the object's lock tracks pending rebinds: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. The static bind accepts only a root
 * view that carries this layout's tag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.arclay.ArcLayout;
import com.pelledex.gallery.pro.view.CIView;
import com.pelledex.gallery.pro.view.custome.SetLayout;
import com.pelledex.gallery.pro.view.themeable.ThemeableCardView;
import com.pelledex.gallery.pro.view.themeable.ThemeableHeaderTextView;

public class ActivityAboutBinding extends BindingBase {
    /**
     * No included layouts are registered, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the mapBindings array. For example,
     * R.id.about_version_item_sub is slot 13, which the constructor casts to TextView for
     * aboutVersionSub.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView aboutVersionSub;
    public final ImageView adsButton;
    public final RelativeLayout activityMain;
    public final ThemeableCardView cardView1;
    public final ThemeableCardView cardView2;
    public final ArcLayout diagonalLayout;
    public final LinearLayout demoLayout;
    public final ThemeableHeaderTextView generalSettingTitle;
    public final CIView imageviewHeader;
    public final SetLayout moreAppItem;
    public final SetLayout privacyPolicyItem;
    public final SetLayout rateItem;
    public final SetLayout reportBugItem;
    private final CoordinatorLayout rootLayout;
    public final Space space;
    public final Toolbar toolbar;
    public final SetLayout whatsNewItem;
    /**
     * Starts at -1, so a binding counts as pending from the moment it exists. 0 means clean, and 1
     * is the value invalidateAll stores.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.activity_main, 1);
        sViewsWithIds.put(R.id.diagonalLayout, 2);
        sViewsWithIds.put(R.id.space, 3);
        sViewsWithIds.put(R.id.ll_demo, 4);
        sViewsWithIds.put(R.id.card_view1, 5);
        sViewsWithIds.put(R.id.general_setting_title, 6);
        sViewsWithIds.put(R.id.sl_report_bug, 7);
        sViewsWithIds.put(R.id.sl_rate, 8);
        sViewsWithIds.put(R.id.sl_more_app, 9);
        sViewsWithIds.put(R.id.sl_whats_new, 10);
        sViewsWithIds.put(R.id.card_view2, 11);
        sViewsWithIds.put(R.id.sl_privacy_policy, 12);
        sViewsWithIds.put(R.id.about_version_item_sub, 13);
        sViewsWithIds.put(R.id.imageview_header, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.action_ads, 16);
    }

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots: slot 0 for the root and slots 1 to 16 for the ids registered in the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.aboutVersionSub = (TextView) bindings[13];
        this.adsButton = (ImageView) bindings[16];
        this.activityMain = (RelativeLayout) bindings[1];
        this.cardView1 = (ThemeableCardView) bindings[5];
        this.cardView2 = (ThemeableCardView) bindings[11];
        this.diagonalLayout = (ArcLayout) bindings[2];
        this.generalSettingTitle = (ThemeableHeaderTextView) bindings[6];
        this.imageviewHeader = (CIView) bindings[14];
        this.demoLayout = (LinearLayout) bindings[4];
        // Slot 0 is not in the id table. It is read as the root CoordinatorLayout, and its tag is
        // cleared after mapping.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreAppItem = (SetLayout) bindings[9];
        this.privacyPolicyItem = (SetLayout) bindings[12];
        this.rateItem = (SetLayout) bindings[8];
        this.reportBugItem = (SetLayout) bindings[7];
        this.whatsNewItem = (SetLayout) bindings[10];
        this.space = (Space) bindings[3];
        this.toolbar = (Toolbar) bindings[15];
        setRootTag(root);
        // Leaves the new binding dirty with a rebind already requested.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag, including the starting -1, reports pending work.
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flag happen in one locked step. An invalidateAll from
            // another thread therefore lands either before, and is cleared, or after, and stays
            // pending.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if ("layout/activity_about_0".equals(view.getTag())) {
            return new ActivityAboutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
