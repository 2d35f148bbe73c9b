/*
 * Feeds a ViewPager with full-screen pages for a list of media items, reusing page holders through
 * the gestures library's RecyclePagerAdapter. createHolder inflates a page and sets up zoom and
 * pager scrolling. bindHolder then loads the item's image, tunes gestures for photo or video, and
 * wires a single tap on a video to open VideoActivity with the whole list. The page count depends
 * on both the items list and the active flag. Because every item reports POSITION_NONE, each
 * setItems call or real setActive change makes the pager rebuild its pages.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.vimageView.views.VIView;
import com.pelledex.gallery.pro.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends RecyclePagerAdapter<PhotoPagerAdapter.ViewHolder> {
    /**
     * Supplies the context for image loads. Through its app field, it also receives the media list
     * before a video opens.
     */
    private BaseActivity host;

    public static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        final VIView photoView;
        AppCompatImageView videoIcon;
        final View progressView;

        ViewHolder(ViewGroup parent) {
            super(ViewFinder.inflate(parent, R.layout.item_photo_full));
            this.photoView = (VIView) ViewFinder.find(itemView, R.id.photo_full_image);
            this.videoIcon = (AppCompatImageView) ViewFinder.find(itemView, R.id.iv_video);
            // Base gesture setup for every page: the image fits inside the view, centered, with
            // 250 ms animations. Pan, zoom and double tap are later switched per item by
            // bindHolder.
            this.photoView.getController().getSettings().enableGestures().setFlingEnabled(true).setPanEnabled(true).setZoomEnabled(true).setDoubleTapEnabled(true).setRestrictRotation(true).setFillViewport(true).setRotationEnabled(true).setFitMethod(Settings.Fit.INSIDE).setGravity(Gravity.CENTER).setAnimationsDuration(250L);
            this.progressView = ViewFinder.find(itemView, R.id.photo_full_progress);
        }
    }

    /**
     * Used for the VideoActivity intent's context and for coordinating page swipes with image
     * panning.
     */
    private final ViewPager pager;
    /**
     * Starts as an empty list. setItems may later store null, which getItem and getCount both
     * handle.
     */
    private List<MediaItem> items = new ArrayList<>();
    /**
     * While false, getCount reports 0 pages no matter how many items there are.
     */
    public boolean active;

    public static VIView getPhotoView(RecyclePagerAdapter.ViewHolder item) {
        return ((ViewHolder) item).photoView;
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged recreates every page.
        return POSITION_NONE;
    }

    public MediaItem getItem(int pos) {
        // Returns null rather than throwing for a null list, a negative index, or an index at or
        // past the end, such as pos 5 in a 5-item list.
        if (this.items == null || pos < 0 || pos >= this.items.size()) {
            return null;
        }
        return this.items.get(pos);
    }

    public PhotoPagerAdapter(BaseActivity host, ViewPager pager) {
        this.pager = pager;
        this.host = host;
    }

    public void updateVideoIconVisibility(float value, boolean active, int position) {
        try {
            if (this.items != null) {
                try {
                    // Acts only if the item at position is a video. An index past the list throws
                    // and is caught silently by the middle handler.
                    if (this.items.size() > value && this.items.get(position).isVideo()) {
                        try {
                            if (getViewHolder(position).videoIcon != null) {
                                // Exactly 1.0f shows the icon. Any other value, such as 0.5f,
                                // makes it INVISIBLE, so it keeps its layout space.
                                getViewHolder(position).videoIcon.setVisibility(value == 1.0f ? View.VISIBLE : View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Exception e3) {
        }
    }

    public void destroyHolder(ViewHolder holder) {
        // Called from onRecycleViewHolder, but it calls the superclass method directly, so there
        // is no loop.
        super.onRecycleViewHolder(holder);
        holder.progressView.animate().cancel();
        // Resets the spinner to hidden and drops the old image before the holder is reused.
        holder.progressView.setAlpha(0.0f);
        holder.photoView.setImageDrawable(null);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        // Any exception during binding, such as an index past the list, is caught and dropped, so
        // the caller never sees it.
        try {
            final MediaItem item = this.items.get(position);
            if (item.isVideo()) {
                // Holders are reused, so both branches set all three switches; otherwise a photo
                // could inherit a video's locked zoom.
                holder.photoView.getController().getSettings().setPanEnabled(false).setZoomEnabled(false).setDoubleTapEnabled(false);
            } else {
                holder.photoView.getController().getSettings().setPanEnabled(true).setZoomEnabled(true).setDoubleTapEnabled(true);
            }
            if (item.isGif()) {
                // GIFs skip the disk cache and the progress spinner, and show the placeholder
                // image while loading and on error.
                ImageLoader.with(this.host).load(item.getPath()).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.photoView);
            } else {
                // The spinner fades in only after 300 ms, so a load that finishes sooner cancels
                // the fade before it shows.
                holder.progressView.animate().setStartDelay(300L).alpha(1.0f);
                holder.videoIcon.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
                holder.videoIcon.animate().alpha(1.0f);
                final String path = item.getPath();
                // The image currently on the view serves as the placeholder, so the page keeps its
                // old picture until the new one arrives.
                ImageLoader.with(this.host).load(path).noCrossFade().placeholderDrawable(holder.photoView.getDrawable()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the spinner only for a result whose model equals this bind's path.
                        if (model.equals(path)) {
                            try {
                                holder.progressView.animate().cancel();
                                holder.progressView.animate().alpha(0.0f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning false lets Glide go on and set the image on the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            holder.progressView.animate().alpha(0.0f);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        return false;
                    }
                }).into(holder.photoView);
            }
            holder.photoView.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent me) {
                    // Only video items react: the full list is handed to the host's app object,
                    // then VideoActivity starts with this page's index as the "position" extra.
                    if (item.isVideo()) {
                        PhotoPagerAdapter.this.host.app.setMediaList(PhotoPagerAdapter.this.items);
                        Intent intent = new Intent(PhotoPagerAdapter.this.pager.getContext(), VideoActivity.class);
                        intent.putExtra("position", position);
                        try {
                            PhotoPagerAdapter.this.pager.getContext().startActivity(intent);
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent me) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent me) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent me) {
                }

                @Override
                public void onDown(MotionEvent me) {
                }

                @Override
                public void onUpOrCancel(MotionEvent me) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
        // Stores the given list itself, not a copy. With POSITION_NONE, every page is then
        // rebuilt.
        notifyDataSetChanged();
    }

    public void setActive(boolean active) {
        // notifyDataSetChanged() is called only when the flag actually changes.
        if (this.active != active) {
            this.active = active;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, active with 12 items gives 12, while inactive or a null list gives 0.
        return (this.active && this.items != null) ? this.items.size() : 0;
    }

    @Override
    public void onRecycleViewHolder(ViewHolder holder) {
        destroyHolder(holder);
    }

    public ViewHolder createHolder(ViewGroup parent) {
        final ViewHolder holder = new ViewHolder(parent);
        // Allows up to 10x zoom and 3x on double tap. enableScrollInViewPager lets image panning
        // and page swipes share the same touches.
        holder.photoView.getController().getSettings().setMaxZoom(10.0f).setDoubleTapZoom(3.0f);
        holder.photoView.getController().enableScrollInViewPager(this.pager);
        holder.photoView.getPositionAnimator().addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
            @Override
            public void onPositionUpdate(float zoom, boolean zooming) {
                // The spinner can be visible only while the reported value is exactly 1.0f;
                // otherwise it is INVISIBLE.
                holder.progressView.setVisibility(zoom == 1.0f ? View.VISIBLE : View.INVISIBLE);
            }
        });
        return holder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }
}
