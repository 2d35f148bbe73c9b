/*
 * Fills a RecyclerView with PickerItem rows, using a bucket layout for PickerBucket entries and an
 * image layout for all others. Holder creation and binding both look the entry up by position.
 * Clicks on a row's icon go back out through BucketClickListener with the holder's adapter
 * position and the clicked view. Because each position is its own view type, holder creation can
 * read the entry at that position to choose the layout.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelledex.gallery.pro.R;

import java.io.File;
import java.util.List;

public class BucketAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so counts and lookups see the caller's list; changes to it
     * need a notify call from the owner before rows redraw.
     */
    private List<PickerItem> buckets;
    /**
     * Package-private so the inner holder can reach it. A null listener makes icon clicks throw.
     */
    BucketClickListener listener;
    private Context context;

    public BucketAdapter (Context context, List<PickerItem> buckets, BucketClickListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.buckets = buckets;
        this.context = context;
    }

    public interface BucketClickListener {
        void onItemClick (int position, View sharedView);
    }

    @Override
    public int getItemCount () {
        return buckets.size();
    }

    @Override
    public int getItemViewType (int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position and passes that position to onCreateViewHolder.
        return position;
    }

    public BucketViewHolder createHolder (ViewGroup parent, int type) {
        View view;
        // The type argument is a position (see getItemViewType). That is why it can index buckets to choose
        // between the bucket layout and the image layout.
        if (buckets.get(type) instanceof PickerBucket)
            view = inflater.inflate(R.layout.item_bucket, parent, false);
        else
            view = inflater.inflate(R.layout.item_pick_image, parent, false);

        BucketViewHolder viewHolder = new BucketViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder (final BucketViewHolder viewHolder, int position) {
        PickerItem item = getItem(position);
        if (item != null) {
            try {
                boolean isGif = false;
                try {
                    // Takes the text from the last dot on, e.g. "/a/b.GIF" gives ".gif" and sets
                    // isGif. A path with no dot makes substring(-1) throw; that is caught here and
                    // leaves isGif false.
                    isGif = item.path.substring(item.path.lastIndexOf(".")).toLowerCase().contains("gif");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // GIFs load from the path string with no disk cache. Other files load as a file
                // Uri, center-cropped, with no transition, and with original and transformed data
                // both cached on disk.
                if (isGif) {
                    ImageLoader.with(context)
                            .load(item.path)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.icon);
                } else {
                    ImageLoader.with(context)
                            .load(Uri.fromFile(new File(item.path)))
                            .noCrossFade().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into(viewHolder.icon);
                }

                // Only bucket entries get a title and a count.
                if (buckets.get(position) instanceof PickerBucket) {
                    PickerBucket bucket = (PickerBucket) item;

                    viewHolder.title.setText(item.name);
                    // A count of 12 shows "12"; zero or less leaves the text empty.
                    viewHolder.count.setText(bucket.count > 0 ? String.valueOf(bucket.count) : "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BucketViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PickerItem getItem (int position) {
        return buckets.get(position);
    }

    public class BucketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView title;
        private TextView count;

        public BucketViewHolder (View v) {
            super(v);

            icon = (ImageView) v.findViewById(R.id.icon);
            title = (TextView) v.findViewById(R.id.title);
            count = (TextView) v.findViewById(R.id.count);

            // Only the icon reports clicks; the rest of the row does not.
            icon.setOnClickListener(this);
        }

        @Override
        public void onClick (View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the holder is not
            // bound, and it is passed on unchanged together with the clicked icon.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }
}
