/*
 * Binds one slide page, exposing its title, checkbox, the waveView field, the description
 * container and the description text. mapBindings fills a 6-slot array: slot 0 is the private
 * ParallaxRelativeLayout root and slots 1 to 5 are the ids in viewsWithIds. dirtyFlags, guarded by
 * the instance lock, tracks whether a rebind is pending.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.matintscr.parallax.ParallaxRelativeLayout;
import com.pelledex.gallery.pro.library.wv.WV;

public class CustomSlideFragmentBinding extends BindingBase {
	
	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 1);
		viewsWithIds.put(R.id.checkBox, 2);
		viewsWithIds.put(R.id.waveView, 3);
		viewsWithIds.put(R.id.ll_desc, 4);
		viewsWithIds.put(R.id.txt_description_slide, 5);
	}
	public final CheckBox checkBox;
	public final RelativeLayout llDesc;
	public final TextView title;
	public final TextView txtDescriptionSlide;
	public final WV waveView;
	private final ParallaxRelativeLayout parallaxLayout;
	private long dirtyFlags = -1;

	public CustomSlideFragmentBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        // 6 is one above the highest slot number, 5, so any added id numbered 6 or more needs this
        // raised.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 6, includes, viewsWithIds);
        this.checkBox = (CheckBox) bindings[2];
        this.llDesc = (RelativeLayout) bindings[4];
        this.parallaxLayout = (ParallaxRelativeLayout) bindings[0];
        // Clears the plain tag that bind matched against the layout marker.
        this.parallaxLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.txtDescriptionSlide = (TextView) bindings[5];
        this.waveView = (WV) bindings[3];
        setRootTag(rootView);
        invalidateAll();
	}
	
	public static CustomSlideFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string passes. An untagged view throws, since
        // equals(null) is false.
        if (!"layout/fragment_custom_slide_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new CustomSlideFragmentBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        // The copy and the reset share one lock, so an invalidateAll racing with this pass stays
        // pending.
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
