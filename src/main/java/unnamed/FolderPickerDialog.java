/*
 * Lists the device's image folders and lets the user pick one. onCreateView queries MediaStore
 * images for path, folder name and folder id, sorted by folder name, then id, then newest
 * modification first. Consecutive rows with the same folder id are folded into one BucketItem that
 * counts its rows and uses its first row as the cover. The grid's click callback hands the cover's
 * parent directory to the listener and dismisses. With no folders it shows a toast and finishes
 * the host activity; the toolbar's back arrow and onClick only dismiss.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.GRView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderPickerDialog extends DialogFragment implements View.OnClickListener {

  /**
   * Stays null unless setListener is called; the grid click checks for null, so without a listener
   * a tap only dismisses.
   */
  FolderSelectListener listener = null;

  public void setListener (FolderSelectListener l) {
    listener = l;
  }

  @Override
  public void onActivityCreated (Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onClick (View v) {
    dismiss();
  }

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run here, before the dialog is built, for the full-screen no-title theme to
    // take effect.
    setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
  }

  public interface FolderSelectListener {
    void onFolderSelected (String path);
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_gallery, null);
// which image properties are we querying
    String[] projection = new String[]{
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID,
    };

// content:// style URI for the "primary" external storage volume
    Uri images;

    images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

// Make the query.
    Cursor cursor = null;
    try {
      // Any exception leaves cursor null, which falls through to the empty-list branch and
      // finishes the activity.
      cursor = getActivity().getContentResolver().query(images,
          projection, // Which columns to return
          null,       // Which rows to return (all rows)
          null,       // Selection arguments (none)
          // Put the results in ascending order by name
          MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC, " + MediaStore.Images.Media.BUCKET_ID + " ASC, " + MediaStore.Images.Media.DATE_MODIFIED + " DESC"
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    List<BucketInfo> buckets = new ArrayList<>();
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          BucketItem lastBucket = null;
          while (!cursor.isAfterLast()) {
            // Rows are grouped by consecutive equal bucket ids. Two folders with the same name
            // sort together but stay two entries.
            if (lastBucket != null && lastBucket.bucketId == cursor.getInt(2)) {
              // itemCount starts at 1 when the entry is created, so each further matching row adds
              // one; ids 7, 7, 9 give entry 7 with count 2 and entry 9 with count 1.
              lastBucket.itemCount++;
            } else {
              // The first row of a folder supplies its name and cover path; the DATE_MODIFIED DESC
              // order makes that the folder's most recently modified image.
              lastBucket = new BucketItem(cursor.getString(1),
                  cursor.getString(0), "", cursor.getInt(2),
                  new ArrayList<MediaItem>());
              buckets.add(lastBucket);
            }
            cursor.moveToNext();
          }
        }
        // Closed on success and in the catch, so a failure partway through still releases the
        // cursor and keeps the entries built so far.
        cursor.close();
      } catch (Exception e) {
        e.printStackTrace();
        cursor.close();
      }
    }
    if (buckets.isEmpty()) {
      Toast.makeText(getActivity(), R.string.no_images, Toast.LENGTH_SHORT).show();
      // finish() ends the host activity, not only this dialog.
      getActivity().finish();
    } else {
      GRView recyclerView = (GRView) rootView.findViewById(R.id.recyclerview);
      recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
      recyclerView.addItemDecoration(new SpaceItemDecoration(3));
      recyclerView.setAdapter(new BucketAdapter(getContext(), buckets,
          new ItemClickListener() {
            @Override
            public void onItemClick (int pos, View v) {
              if (listener != null) {
                // Cuts the cover path at its last slash to get the folder, e.g.
                // "/storage/DCIM/Camera/a.jpg" gives "/storage/DCIM/Camera".
                listener.onFolderSelected(buckets.get(pos).coverPath.substring(0,
                    buckets.get(pos).coverPath.lastIndexOf("/")));
              }
              dismiss();
            }
          })
      );
      recyclerView.scheduleLayoutAnimation();
    }
    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.Pick_Folder));
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick (View v) {
        dismiss();
      }
    });

    // modify toolbar icons color
    Menu m = toolbar.getMenu();
    for (int i = 0; i < m.size(); i++) {
      Drawable drawable = m.getItem(i).getIcon();
      if (drawable != null) {
        // mutate() gives this icon its own state, so the white filter doesn't tint other uses of
        // the same drawable resource.
        drawable.mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      }
    }
    return rootView;
  }

  /**
   * Binds folder entries to item_bucket cells, loading each cover with Glide and forwarding icon
   * taps to the supplied ItemClickListener by adapter position.
   */
  public class BucketAdapter extends RecyclerView.Adapter implements SwipeCallback {
    private List<BucketInfo> items;
    ItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;

    public BucketAdapter (Context context, List<BucketInfo> data
        , ItemClickListener listener) {
      this.listener = listener;
      inflater = LayoutInflater.from(context);
      this.items = data;
      this.context = context;
    }

    @Override
    public int getItemCount () {
      return items.size();
    }

    @Override
    public int getItemViewType (int position) {
      // Each position gets its own view type, so a holder is only recycled for the position it was
      // made for.
      return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    @Override
    public void onItemCheckChanged (int position, boolean checked) {
    }

    public void bindHolder (BucketViewHolder holder, int position) {
      BucketInfo item = getBucket(position);
      if (item != null) {
        try {
          boolean isGif = false;
          try {
            // Extension is taken from the last dot; a path without one makes lastIndexOf return
            // -1, substring throws, and the catch leaves isGif false. "x.GIF" gives ".GIF", which
            // matches after lowercasing.
            String ext = item.coverPath.substring(item.coverPath.lastIndexOf("."));
            isGif = ext.toLowerCase().contains("gif");
          } catch (Exception e) {
            e.printStackTrace();
          }
          // GIFs load straight from the path with no disk cache; other images load by file Uri,
          // center-cropped, without animation and fully disk-cached. Both show image_placeholder
          // while loading and on error.
          if (isGif)
            Glide.with(context).load(item.coverPath).placeholder
                (R.drawable.image_placeholder).error(R.drawable.image_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into
                    (holder.icon);
          else
            Glide.with(context).load(Uri.fromFile(new File(item.coverPath))).centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder
                    (R.drawable.image_placeholder).error(R.drawable.image_placeholder).into
                (holder.icon);

          // Title and count are set only for BucketItem entries, which are the only kind this
          // dialog builds.
          if (items.get(position) instanceof BucketItem) {
            BucketItem bucketItem = (BucketItem) item;
            holder.title.setText(item.bucketName);
            // A count of zero shows as blank; entries built from the cursor start at 1.
            holder.count.setText(bucketItem.itemCount > 0 ? String.valueOf(bucketItem.itemCount) : "");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    @Override
    public boolean canSwipe (int position) {
      return false;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
      bindHolder((BucketViewHolder) holder, position);
    }

    public class BucketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      private ImageView icon;
      private TextView title, count;

      public BucketViewHolder (View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        count = (TextView) itemView.findViewById(R.id.count);
        // Only the icon is clickable; taps on the title or count do nothing.
        icon.setOnClickListener(this);
      }

      @Override
      public void onClick (View view) {
        // Uses the adapter's listener, not the dialog's FolderSelectListener field of the same
        // name.
        listener.onItemClick(getAdapterPosition(), view);
      }
    }

    public BucketViewHolder createHolder (ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.item_bucket, parent, false);
      return new BucketViewHolder(view);
    }

    public BucketInfo getBucket (int index) {
      return items.get(index);
    }
  }

  public interface ItemClickListener {
    void onItemClick (int pos, View v);
  }

  /**
   * A folder entry: adds the MediaStore folder id used for grouping and a running row count; the
   * photos list is stored as passed and the timestamp is fixed at 0.
   */
  public class BucketItem extends BucketInfo {
    private final ArrayList<MediaItem> photos;
    public final int bucketId;
    public int itemCount = 1;

    public BucketItem (String bucketName, String coverPath, String subtitle, int bucketId
        , ArrayList<MediaItem> photos) {
      super(bucketName, coverPath, subtitle, 0);
      this.bucketId = bucketId;
      this.photos = photos;
    }
  }


  public class BucketInfo {
    public final String bucketName, coverPath, subtitle;
    public final long timestamp;

    public BucketInfo (String bucketName, String coverPath, String subtitle, long timestamp) {
      super();
      this.bucketName = bucketName;
      this.coverPath = coverPath;
      this.subtitle = subtitle;
      this.timestamp = timestamp;
    }
  }
}
