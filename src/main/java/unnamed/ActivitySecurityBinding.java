/*
 * Gives the security settings screen typed, ready-cast references to its app bar, lock rows and
 * switches. A static table pairs each view id with a slot number. The constructor gets a 19-slot
 * array from the base class's mapBindings and casts each slot into its field, with slot 0 as the
 * root CoordinatorLayout. dirtyFlags is the only mutable state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all under the instance lock. bind is
 * the checked entry point for an existing view tree.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.custome.SetLayout;
import com.pelledex.gallery.pro.view.themeable.ThemeableCardView;
import com.pelledex.gallery.pro.view.themeable.ThemeableHeaderTextView;
import com.pelledex.gallery.pro.view.themeable.ThemebleAppBarLayout;

public class ActivitySecurityBinding extends BindingBase {
	
	private static final IncludedLayouts includes = null;
	/**
	 * Slot numbers here run from 1 to 18 with no gaps, and slot 0 belongs to the root. Each number
	 * must match the index the constructor reads for that field.
	 */
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbarlayout, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.general_setting_card, 3);
		viewsWithIds.put(R.id.ll_pin_lock, 4);
		viewsWithIds.put(R.id.sc_pin_lock, 5);
		viewsWithIds.put(R.id.ll_pattern_lock, 6);
		viewsWithIds.put(R.id.sc_pattern_lock, 7);
		viewsWithIds.put(R.id.ll_fingerprint, 8);
		viewsWithIds.put(R.id.sc_fingerprint, 9);
		viewsWithIds.put(R.id.ll_change_password, 10);
		viewsWithIds.put(R.id.general_setting_title, 11);
		viewsWithIds.put(R.id.ll_app_lock, 12);
		viewsWithIds.put(R.id.sl_password, 13);
		viewsWithIds.put(R.id.sc_app_lock, 14);
		viewsWithIds.put(R.id.ll_file_delete_lock, 15);
		viewsWithIds.put(R.id.security_body_apply_hidden_icon, 16);
		viewsWithIds.put(R.id.security_body_apply_hidden_title, 17);
		viewsWithIds.put(R.id.sc_file_delete_lock, 18);
	}
	public final ThemebleAppBarLayout appBarLayout;
	public final ThemeableCardView generalSettingCard;
	public final ThemeableHeaderTextView generalSettingTitle;
	public final CoordinatorLayout coordinatorLayout;
	public final ImageView applyHiddenIcon;
	public final TextView applyHiddenTitle;
	public final LinearLayout llAppLock;
	public final LinearLayout llChangePassword;
	public final LinearLayout llFileDeleteLock;
	public final LinearLayout llFingerprint;
	public final LinearLayout llPatternLock;
	public final LinearLayout llPinLock;
	public final androidx.appcompat.widget.SwitchCompat scAppLock;
	public final androidx.appcompat.widget.SwitchCompat scFileDeleteLock;
	public final androidx.appcompat.widget.SwitchCompat scFingerprint;
	public final androidx.appcompat.widget.SwitchCompat scPatternLock;
	public final androidx.appcompat.widget.SwitchCompat scPinLock;
	public final SetLayout slPassword;
	public final Toolbar toolbar;
	/**
	 * Starts as -1 (all bits set) and becomes 0x1 through the constructor's invalidateAll; any
	 * nonzero value counts as pending.
	 */
	private long dirtyFlags = -1;

	public ActivitySecurityBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        // 19 is one more than the highest slot number, so it must grow whenever an id numbered
        // above 18 is added to viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 19, includes, viewsWithIds);
        this.appBarLayout = (ThemebleAppBarLayout) bindings[1];
        this.generalSettingCard = (ThemeableCardView) bindings[3];
        this.generalSettingTitle = (ThemeableHeaderTextView) bindings[11];
        this.llAppLock = (LinearLayout) bindings[12];
        this.llChangePassword = (LinearLayout) bindings[10];
        this.llFileDeleteLock = (LinearLayout) bindings[15];
        this.llFingerprint = (LinearLayout) bindings[8];
        this.llPatternLock = (LinearLayout) bindings[6];
        this.llPinLock = (LinearLayout) bindings[4];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.scAppLock = (androidx.appcompat.widget.SwitchCompat) bindings[14];
        this.scFileDeleteLock = (androidx.appcompat.widget.SwitchCompat) bindings[18];
        this.scFingerprint = (androidx.appcompat.widget.SwitchCompat) bindings[9];
        this.scPatternLock = (androidx.appcompat.widget.SwitchCompat) bindings[7];
        this.scPinLock = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.applyHiddenIcon = (ImageView) bindings[16];
        this.applyHiddenTitle = (TextView) bindings[17];
        this.slPassword = (SetLayout) bindings[13];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(rootView);
        // Called only after every field is assigned, so the rebind it requests works on a complete
        // binding.
        invalidateAll();
	}
	
	public static ActivitySecurityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without a tag fails too, since equals(null) is false, and the message then ends
        // in "null".
        if (!"layout/activity_security_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecurityBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        // Reading and zeroing in one block means a concurrent invalidateAll either lands before
        // the read or leaves the flag set for the next pass.
        synchronized (this) {
	        dirtyFlags = this.dirtyFlags;
	        this.dirtyFlags = 0;
        }
	}
	@Override
	public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	 public void invalidateAll() {
        synchronized (this) {
                // Written under the same lock that executeBindings and hasPendingBindings take;
                // requestRebind runs after the lock is released.
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
