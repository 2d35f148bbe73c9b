/*
 * Holds typed references to an AspectRatioFrameLayout, a plain View and a SubtitleView from the
 * ExoPlayer UI library under a FrameLayout root, and records whether a rebind is pending. The
 * constructor casts the slots of the array mapBindings returns, at the positions viewsWithIds
 * gives. bind first checks the layout tag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.pelledex.gallery.pro.R;

public class LayoutPlayerBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootLayout;

    public final View shutter;
    public final AspectRatioFrameLayout videoFrame;
    public final SubtitleView subtitles;
    private long dirtyFlags = -1L;

    public LayoutPlayerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: root 0, video_frame 1, shutter 2, subtitles 3.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Cast only to View, so this slot may hold any view type.
        this.shutter = (View) bindings[2];
        this.subtitles = (SubtitleView) bindings[3];
        this.videoFrame = (AspectRatioFrameLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.video_frame, 1);
        viewsWithIds.put(R.id.shutter, 2);
        viewsWithIds.put(R.id.subtitles, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so hasPendingBindings reports true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LayoutPlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Missing tags fail too, because the literal's equals returns false for null.
        if (!"layout/layout_player_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LayoutPlayerBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
