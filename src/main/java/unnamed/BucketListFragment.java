package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.ui.activity.PickImageActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The image picker's first page: the albums that hold images, newest first, each with its newest
 * image and its number of images. A tap on an album opens its images. FragmentFactory lists other
 * files and albums through it.
 */
public class BucketListFragment extends BaseFragment implements BucketAdapter.BucketClickListener {

    protected final List<PickerItem> items = new ArrayList<>();
    private BucketAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getContext();
        RecyclerView list = new RecyclerView(context);
        // The window's background, so a page added over another hides it.
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
        list.setBackgroundResource(background.resourceId);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new BucketAdapter(context, items, this);
        list.setAdapter(adapter);
        refresh();
        return list;
    }

    /** Loads the list again in the background; a page whose view is not made yet loads then. */
    @Override
    public void refresh() {
        final Context context = getContext();
        if (adapter == null || context == null) {
            return;
        }
        TaskRunner.execute(context, new BackgroundTask<List<PickerItem>>() {
            @Override
            public List<PickerItem> doInBackground() {
                return load(context);
            }
        }, new TaskCallback<List<PickerItem>>() {
            @Override
            public void onSuccess(Context context, List<PickerItem> result) {
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Context context, Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** The albums, each counted once per image. */
    protected List<PickerItem> load(Context context) {
        Map<Integer, PickerBucket> buckets = new LinkedHashMap<>();
        try (Cursor cursor = queryImages(context, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                PickerBucket bucket = buckets.get(cursor.getInt(0));
                if (bucket == null) {
                    bucket = new PickerBucket(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                    buckets.put(bucket.bucketId, bucket);
                }
                bucket.count++;
            }
        }
        return new ArrayList<PickerItem>(buckets.values());
    }

    /** Bucket id, bucket name, path and name of the device's images, newest first. */
    protected static Cursor queryImages(Context context, String selection, String[] selectionArgs) {
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME},
                selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    }

    @Override
    public void onItemClick(int position, View sharedView) {
        PickerBucket bucket = (PickerBucket) items.get(position);
        ((PickImageActivity) getActivity()).showBucketFragment(bucket.bucketId, bucket.name);
    }
}
