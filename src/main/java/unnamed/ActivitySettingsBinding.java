/*
 * Gives the settings screen typed references to its app bar, settings card, the SetLayout row for
 * each option, the ad container and the navigation-colour swatch. viewsWithIds pairs each view id
 * with a slot. The constructor asks mapBindings for a 24-slot array and casts every slot into its
 * matching field, with slot 0 as the root CoordinatorLayout. A single dirtyFlags value, read and
 * written under the instance lock, tracks whether a rebind is pending, and executeBindings only
 * clears it. bind checks the root's tag before anything is built.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.custome.SetLayout;
import com.pelledex.gallery.pro.view.themeable.ThemeableCardView;
import com.pelledex.gallery.pro.view.themeable.ThemeableHeaderTextView;
import com.pelledex.gallery.pro.view.themeable.ThemebleAppBarLayout;

public class ActivitySettingsBinding extends BindingBase {
	
	private static final IncludedLayouts includes = null;
	/**
	 * Ids map to slots 1 through 23. The two ad views sit apart: card_adview is at 9 and adview at
	 * 23, so their fields read bindings[9] and bindings[23].
	 */
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbarlayout, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.general_setting_card, 3);
		viewsWithIds.put(R.id.general_setting_title, 4);
		viewsWithIds.put(R.id.sl_theme, 5);
		viewsWithIds.put(R.id.sl_password, 6);
		viewsWithIds.put(R.id.sl_cloumm, 7);
		viewsWithIds.put(R.id.sl_language, 8);
		viewsWithIds.put(R.id.card_adview, 9);
		viewsWithIds.put(R.id.sl_fullscreen, 10);
		viewsWithIds.put(R.id.sl_camerafab, 11);
		viewsWithIds.put(R.id.sl_fastscroll, 12);
		viewsWithIds.put(R.id.sl_notification, 13);
		viewsWithIds.put(R.id.sl_vibrate, 14);
		viewsWithIds.put(R.id.sl_animation, 15);
		viewsWithIds.put(R.id.sl_slideshow_timeout, 16);
		viewsWithIds.put(R.id.sl_high_brightness, 17);
		viewsWithIds.put(R.id.sl_navigation_bar, 18);
		viewsWithIds.put(R.id.ll_nav_color, 19);
		viewsWithIds.put(R.id.view_nav_color, 20);
		viewsWithIds.put(R.id.sl_action_scroll, 21);
		viewsWithIds.put(R.id.sl_accelerometer, 22);
		viewsWithIds.put(R.id.adview, 23);
	}
	public final RelativeLayout adView;
	public final ThemebleAppBarLayout appBarLayout;
	public final ThemeableCardView cardAdview;
	public final ThemeableCardView generalSettingCard;
	public final ThemeableHeaderTextView generalSettingTitle;
	public final LinearLayout llNavColor;
	public final CoordinatorLayout coordinatorLayout;
	public final SetLayout slAccelerometer;
	public final SetLayout slActionScroll;
	public final SetLayout slAnimation;
	public final SetLayout slCamerafab;
	public final SetLayout slCloumm;
	public final SetLayout slFastscroll;
	public final SetLayout slFullscreen;
	public final SetLayout slHighBrightness;
	public final SetLayout slLanguage;
	public final SetLayout slNavigationBar;
	public final SetLayout slNotification;
	public final SetLayout slPassword;
	public final SetLayout slSlideshowTimeout;
	public final SetLayout slTheme;
	public final SetLayout slVibrate;
	public final Toolbar toolbar;
	public final android.view.View viewNavColor;
	/**
	 * -1 marks everything dirty until the constructor runs invalidateAll, which narrows it to 0x1.
	 */
	private long dirtyFlags = -1;

	public ActivitySettingsBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        // 24 covers the root at slot 0 plus slots 1 to 23; an id numbered above 23 needs this
        // count raised with it.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 24, includes, viewsWithIds);
        this.adView = (RelativeLayout) bindings[23];
        this.appBarLayout = (ThemebleAppBarLayout) bindings[1];
        this.cardAdview = (ThemeableCardView) bindings[9];
        this.generalSettingCard = (ThemeableCardView) bindings[3];
        this.generalSettingTitle = (ThemeableHeaderTextView) bindings[4];
        this.llNavColor = (LinearLayout) bindings[19];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Drops the plain tag on the root, the one bind compared with the layout marker string.
        this.coordinatorLayout.setTag(null);
        this.slAccelerometer = (SetLayout) bindings[22];
        this.slActionScroll = (SetLayout) bindings[21];
        this.slAnimation = (SetLayout) bindings[15];
        this.slCamerafab = (SetLayout) bindings[11];
        this.slCloumm = (SetLayout) bindings[7];
        this.slFastscroll = (SetLayout) bindings[12];
        this.slFullscreen = (SetLayout) bindings[10];
        this.slHighBrightness = (SetLayout) bindings[17];
        this.slLanguage = (SetLayout) bindings[8];
        this.slNavigationBar = (SetLayout) bindings[18];
        this.slNotification = (SetLayout) bindings[13];
        this.slPassword = (SetLayout) bindings[6];
        this.slSlideshowTimeout = (SetLayout) bindings[16];
        this.slTheme = (SetLayout) bindings[5];
        this.slVibrate = (SetLayout) bindings[14];
        this.toolbar = (Toolbar) bindings[2];
        // viewNavColor stays a plain View; slot 20 is cast to nothing more specific.
        this.viewNavColor = (android.view.View) bindings[20];
        setRootTag(rootView);
        // Runs after every field has been set, so nothing read during the requested rebind is
        // still null.
        invalidateAll();
	}
	
	public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Also throws for an untagged view: equals(null) returns false and the message shows
        // "null".
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        // Copying and zeroing happen together under the lock, so an invalidateAll racing with this
        // pass is not lost. It either comes before the read or sets the flag again afterwards.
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
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
