/*
 * Gives the video player screen typed references to the player view, the movie wrapper, playback
 * buttons, seek bar, time labels, loading indicators and toolbar. viewsWithIds gives each id a
 * slot from 1 to 20. The constructor fetches a 21-slot array through mapBindings and casts each
 * slot into its field, with slot 0 as the root FrameLayout. dirtyFlags, guarded by the instance
 * lock, is set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
 * bind verifies the root's tag before constructing.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.AnimPBar.AHPBar;
import com.pelledex.gallery.pro.view.vp.a.CEPView;
import com.pelledex.gallery.pro.view.vp.v.MWView;

public class ActivityVideoBinding extends BindingBase {
	
	private static final IncludedLayouts includes = null;
	/**
	 * The toolbar takes the last slot here, 20, rather than 2 as on the settings screens, so the
	 * constructor reads it from bindings[20].
	 */
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.player_view, 1);
		viewsWithIds.put(R.id.layout_movie_wrapper, 2);
		viewsWithIds.put(R.id.animate_progress_bar, 3);
		viewsWithIds.put(R.id.fl_screen, 4);
		viewsWithIds.put(R.id.rl_rotate, 5);
		viewsWithIds.put(R.id.rl_lock, 6);
		viewsWithIds.put(R.id.ic_lock, 7);
		viewsWithIds.put(R.id.ll_play_controller, 8);
		viewsWithIds.put(R.id.iv_prev, 9);
		viewsWithIds.put(R.id.iv_play, 10);
		viewsWithIds.put(R.id.iv_next, 11);
		viewsWithIds.put(R.id.fullscreen_content_controls, 12);
		viewsWithIds.put(R.id.txt_current_time, 13);
		viewsWithIds.put(R.id.sb_progress, 14);
		viewsWithIds.put(R.id.txt_total_time, 15);
		viewsWithIds.put(R.id.iv_screen_resize, 16);
		viewsWithIds.put(R.id.text_seekdisplay, 17);
		viewsWithIds.put(R.id.pb_loading, 18);
		viewsWithIds.put(R.id.text_seekTime, 19);
		viewsWithIds.put(R.id.toolbar, 20);
	}
	public final AHPBar animateProgressBar;
	/**
	 * Holds slot 0, the root FrameLayout; inside the constructor this name is shadowed by the
	 * rootView parameter.
	 */
	public final FrameLayout rootView;
	public final FrameLayout flScreen;
	public final AppCompatImageView icLock;
	public final LinearLayout fullscreenContentControls;
	public final AppCompatImageView ivNext;
	public final AppCompatImageView ivPlay;
	public final AppCompatImageView ivPrev;
	public final AppCompatImageView ivScreenResize;
	public final MWView layoutMovieWrapper;
	public final LinearLayout llPlayController;
	public final ProgressBar pbLoading;
	public final CEPView playerView;
	public final RelativeLayout rlLock;
	public final RelativeLayout rlRotate;
	public final TextView textSeekTime;
	public final TextView textSeekdisplay;
	public final Toolbar toolbar;
	public final TextView txtCurrentTime;
	public final TextView txtTotalTime;
	public final androidx.appcompat.widget.AppCompatSeekBar sbProgress;
	/**
	 * Stays -1 (all bits set) until the constructor's invalidateAll replaces it with 0x1.
	 */
	private long dirtyFlags = -1;

	public ActivityVideoBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        // 21 is the root slot plus slots 1 to 20; raise it together with any new id numbered above
        // 20.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 21, includes, viewsWithIds);
        this.animateProgressBar = (AHPBar) bindings[3];
        // Needs "this." because the constructor parameter of the same name shadows the field.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.flScreen = (FrameLayout) bindings[4];
        this.fullscreenContentControls = (LinearLayout) bindings[12];
        this.icLock = (AppCompatImageView) bindings[7];
        this.ivNext = (AppCompatImageView) bindings[11];
        this.ivPlay = (AppCompatImageView) bindings[10];
        this.ivPrev = (AppCompatImageView) bindings[9];
        this.ivScreenResize = (AppCompatImageView) bindings[16];
        this.layoutMovieWrapper = (MWView) bindings[2];
        this.llPlayController = (LinearLayout) bindings[8];
        this.pbLoading = (ProgressBar) bindings[18];
        this.playerView = (CEPView) bindings[1];
        this.rlLock = (RelativeLayout) bindings[6];
        this.rlRotate = (RelativeLayout) bindings[5];
        this.sbProgress = (androidx.appcompat.widget.AppCompatSeekBar) bindings[14];
        this.textSeekTime = (TextView) bindings[19];
        this.textSeekdisplay = (TextView) bindings[17];
        this.toolbar = (Toolbar) bindings[20];
        this.txtCurrentTime = (TextView) bindings[13];
        this.txtTotalTime = (TextView) bindings[15];
        // The unqualified rootView here is the constructor parameter, not the field assigned
        // above.
        setRootTag(rootView);
        // Must stay after all the assignments so the requested rebind sees every field set.
        invalidateAll();
	}
	
	public static ActivityVideoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also throws, because equals(null) is false; the message then shows "null".
        if (!"layout/activity_video_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        // The read and the reset happen under one lock, so an invalidateAll arriving mid-pass is
        // kept for the next pass rather than wiped.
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
