/*
 * Shows media in a drag-select RecyclerView, either as single photos and videos or, for mediaType
 * 2, as albums that open a photo grid when tapped. Selection lives in each MediaItem's selected
 * flag, with selectedCount kept beside it. Clicks, long presses, drag selection, selectAll and
 * setSelectionMode all change that state. SelectionListener maps adapter positions to list indexes
 * and hears about mode and data changes. The selected items then feed sharing, copying and moving
 * through a folder picker, and deletion. Deletion runs on a background task, reports progress in a
 * DeleteDialog and finally leaves selection mode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.drag.widget.DSRView;
import com.pelledex.gallery.pro.ui.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter implements SwipeCallback, SelectableAdapter {
    /**
     * The list that hosts this adapter. Drag selection is started on it, and setSelectionMode
     * notifies its current adapter.
     */
    private final DSRView recyclerView;
    private List<MediaItem> items;
    /**
     * Sets both layout and binding: 2 means albums, while 0, 1 and 3 to 6 mean single media.
     * Values 3 and 4 also decide which fragments hear about a deletion.
     */
    private final int mediaType;
    /**
     * Adjusted by setItemSelected, the holder's click toggle, selectAll, setSelectionMode(false)
     * and the delete finish listener. It is also the divisor for deletion progress.
     */
    public int selectedCount = 0;
    /**
     * Per deletion: reset in deleteSelected, raised on the background task, and read by the
     * progress and finish code.
     */
    private int deletedCount = 0;
    private long deletedSize = 0;
    private boolean selectionMode = false;
    private SelectionListener selectionListener;
    /**
     * Shared by showDeleteDialog and deleteSelected. The listeners created there read this field
     * when they run, so they act on the most recently created dialog.
     */
    private DeleteDialog dialog;
    private final BaseActivity activity;

    /**
     * getPosition maps an adapter position to an index into items. The selection paths go through
     * it, while album clicks, item clicks and getItemPath use positions directly.
     */
    public interface SelectionListener {
        void onItemClick(int position);
        void onSelectionModeChanged(boolean newMode);
        int getPosition(int position);
        void onDataChanged();
    }

    public MediaAdapter(BaseActivity activity, int type, DSRView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        mediaType = type;

        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public boolean isItemSelectable(int position) {
        try {
            // Selectable means not yet selected. Any exception, including a null listener or an
            // index out of range, answers true.
            return !items.get(selectionListener.getPosition(position)).isSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public String getItemPath(int position) {
        try {
            // Returns the item's relative date label, not a file path. Position -1 reads item 0.
            // When the lookup throws, the last item's date is used, and with an empty list that
            // fallback throws too.
            return DateFormatter.formatRelativeDate(items.get(position == -1 ? 0 : position).getDateModified(), activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return DateFormatter.formatRelativeDate(items.get(items.size() - 1).getDateModified(), activity);
    }

    @Override
    public void setItemSelected(int position, boolean isSelected) {
        try {
            // Changes are applied only when the state actually differs. Repeated calls with the
            // same value therefore leave selectedCount unchanged. The item is found through
            // getPosition, and the redraw names that same list index.
            if (items.get(selectionListener.getPosition(position)).isSelected() != isSelected) {
                items.get(selectionListener.getPosition(position)).setSelected(isSelected);
                notifyItemChanged(selectionListener.getPosition(position));

                if (isSelected)
                    selectedCount++;
                else
                    selectedCount--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MediaViewHolder viewHolder, int position) {
        // Positions past the end bind nothing, and the holder keeps whatever it showed before.
        if (items.size() > 0 && items.size() > position) {
            MediaItem item = items.get(position);

            // Type 2 lists albums, every other type lists single media files
            switch (mediaType) {
                case 0:
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    if (item.getUri() != null) {
                        // A cached palette for this path means its colours were already extracted,
                        // so the image loads without the palette listener.
                        if (activity.app.cache.containsKey(item.getPath())) {
                            ImageLoader.with(activity)
                                    .load(item.getUri())
                                    .noCrossFade()
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                                    .into(viewHolder.thumbnail);
                        } else {
                            // GlidePalette reports the palette once the image loads. A non-null
                            // result is put in app.cache under the path and saved through
                            // app.palettes under the item id, so later binds take the cached
                            // branch.
                            ImageLoader.with(activity)
                                    .load(item.getUri())
                                    .noCrossFade()
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                                    .listener(GlidePalette.with(item)
                                            .intoCallBack(new GlidePalette.CallBack() {
                                                @Override
                                                public void onPaletteLoaded (Palette result, MediaItem loadedItem, int position) {
                                                    if (result != null) {
                                                        activity.app.cache.put(loadedItem.getPath(), result);
                                                        activity.app.palettes.savePalette(loadedItem.getId(), result);
                                                    }
                                                }
                                            }))
                                    .into(viewHolder.thumbnail);
                        }
                    } else {
                        // Without a Uri the holder's pending load is cleared, so an earlier
                        // request for a recycled view cannot fill it. The image is then blanked.
                        Glide.with(activity).clear(viewHolder.thumbnail);
                        viewHolder.thumbnail.setImageDrawable(null);
                    }

                    // The overlay follows the flag on every bind, so a recycled holder does not
                    // keep another item's selected look.
                    viewHolder.selectedOverlay.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                    if (item.isSelected()) {
                        // Each bind of a selected item starts the check icon at scale 0 and grows
                        // it to full size over 250 ms, so notifyItemChanged after a toggle replays
                        // the pop-in.
                        viewHolder.checkIcon.setScaleX(0.0f);
                        viewHolder.checkIcon.setScaleY(0.0f);
                        viewHolder.checkIcon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(250);
                    }
                    // Duration text is set only for videos; for other items the container is
                    // hidden.
                    viewHolder.videoContainer.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
                    if (item.isVideo())
                        viewHolder.time.setText(item.getDurationText());
                    break;
                case 2:
                    // Albums load by path string rather than Uri, with no palette step.
                    ImageLoader.with(activity)
                            .load(item.getPath())
                            .noCrossFade()
                            .placeholder(R.drawable.ic_placeholder)
                            .error(R.drawable.ic_placeholder)
                            .into(viewHolder.thumbnail);
                    viewHolder.title.setText(item.getDisplayName());
                    // Example: 5 images and 2 videos give "5 " + PhotosC + " / 2 " + VideosC. Zero
                    // images and 3 videos give "3 " + VideosC. Both zero give an empty line.
                    viewHolder.count.setText((item.getImageCount() != 0 ? item.getImageCount() + " " + activity.getString(R.string.PhotosC) : "") +
                            (item.getImageCount() != 0 && item.getVideoCount() != 0 ? " / " : "") +
                            (item.getVideoCount() != 0 ? item.getVideoCount() + " " + activity.getString(R.string.VideosC) : ""));
                    break;
            }
        }
    }

    public void selectAll(SelectionMode selectionMode) {
        for (MediaItem item : items) {
            // Any mode other than NONE selects everything.
            item.setSelected(selectionMode != SelectionMode.NONE);
        }
        // The toolbar's count follows: all items or none are selected now.
        selectedCount = selectionMode == SelectionMode.NONE ? 0 : items.size();

        notifyDataSetChanged();
    }

    /**
     * Builds a fresh dialog showing the current selectedCount. The caller's listener does the work
     * on confirm, and cancel only dismisses.
     */
    public void showDeleteDialog(DeleteDialog.ConfirmListener okListener) {
        dialog = new DeleteDialog(activity, R.style.MaterialDialogSheet);
        dialog.setTotalCount(String.valueOf(selectedCount));
        dialog.setCancelListener(new DeleteDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(okListener);
        dialog.show();
    }

    public void setItems(List<MediaItem> items) {
        // Keeps the caller's list itself, so later add, remove and removeAll calls here change
        // that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        bindViewHolder((MediaViewHolder) rawHolder, position);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;

        // Turning the mode off clears every flag and zeroes the count; turning it on keeps the
        // existing selection.
        if (!selectionMode) {
            for (MediaItem item : items) {
                item.setSelected(false);
            }
            selectedCount = 0;
        }
        // Redraws through the list's attached adapter, then tells the listener the new mode, even
        // when the mode did not change.
        recyclerView.getAdapter().notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionModeChanged(selectionMode);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MediaViewHolder createHolder (ViewGroup parent, int viewType) {
        // viewType is ignored; the layout depends only on mediaType.
        View itemView = LayoutInflater.from(activity)
                .inflate(mediaType == 2
                        ? R.layout.item_album
                        : R.layout.item_media,
                        parent, false);

        return new MediaViewHolder(itemView);
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Inserts at a list index and notifies that position; selectedCount is not touched, even if
     * the item is already selected.
     */
    public void addItem(int position, MediaItem item) {
        items.add(position, item);

        notifyItemInserted(position);
    }

    /**
     * Returns null for holders of any other class.
     */
    public ImageView getThumbnail (RecyclerView.ViewHolder holder) {
        return holder instanceof MediaViewHolder ? ((MediaViewHolder) holder).thumbnail : null;
    }

    /**
     * Returns the selected items in list order, or an empty list when none are selected.
     */
    public ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> selected = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            if (item.isSelected()) {
                selected.add(item);
            }
        }

        return selected;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        ImageView thumbnail;
        ImageView checkIcon;
        TextView count;
        TextView title;
        TextView time;
        RelativeLayout selectedOverlay;
        FrameLayout videoContainer;

        MediaViewHolder (View view) {
            super(view);

            thumbnail = view.findViewById(R.id.imageView);

            // Album rows react to a click anywhere on the row; media rows react only on the
            // thumbnail. Views of the other layout stay null, which is why binding branches on the
            // same mediaType.
            if (mediaType == 2) {
                title = view.findViewById(R.id.txt_name);
                count = view.findViewById(R.id.txt_count);
                itemView.setOnClickListener(this);
            } else {
                time = view.findViewById(R.id.txt_time);
                selectedOverlay = view.findViewById(R.id.rlSelected);
                videoContainer = view.findViewById(R.id.flVideo);
                checkIcon = view.findViewById(R.id.ivCheck);
            }

            thumbnail.setOnClickListener(this);
            // Long presses on album thumbnails also reach onLongClick, which ignores them for type
            // 2.
            thumbnail.setOnLongClickListener(this);
        }

        @Override
        public void onClick (View view) {
            try {
                // Opens a photo grid of mediaType 3 for the tapped album's bucket in place of
                // root_view, on the back stack under "Album". It then puts the album name and the
                // row's photo/video count text into the toolbar.
                if (mediaType == 2) {
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit);
                    PhotoGridFragment photoGridFragment = PhotoGridFragment.newInstance(3);
                    // Uses the adapter position directly as the list index, unlike the selection
                    // path below.
                    photoGridFragment.setBucketId(items.get(getAdapterPosition()).getBucketId());

                    transaction.replace(R.id.root_view, photoGridFragment, "Album").addToBackStack("Album");
                    transaction.commit();

                    MediaItem bucket = items.get(getAdapterPosition());
                    String subTitle = (bucket.getImageCount() != 0 ? bucket.getImageCount() + " " + activity.getString(R.string.PhotosC) : "") +
                            (bucket.getImageCount() != 0 && bucket.getVideoCount() != 0 ? " / " : "") +
                            (bucket.getVideoCount() != 0 ? bucket.getVideoCount() + " " + activity.getString(R.string.VideosC) : "");
                    activity.setAlbumToolbar(true, bucket.getDisplayName(), subTitle);
                } else {
                    if (selectionMode) {
                        // In selection mode the tap toggles the mapped item. The count is adjusted
                        // from the old flag before the flip, e.g. a selected item with the count
                        // at 4 leaves 3 and is cleared.
                        int position = selectionListener.getPosition(getAdapterPosition());

                        if (items.get(position).isSelected())
                            selectedCount--;
                        else
                            selectedCount++;

                        items.get(position).setSelected(!items.get(position).isSelected());

                        MediaAdapter.this.notifyItemChanged(position);
                    } else {
                        if (selectionListener != null) {
                            // Outside selection mode the raw adapter position is handed to the
                            // listener.
                            selectionListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            } catch (Exception e) {
                // Failures, such as calling a null listener in selection mode, are logged and the
                // click has no further effect.
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Media rows only: the first long press enters selection mode and tells the listener
            // once. Every long press then starts drag selection from this row.
            if (mediaType != 2) {
                if (!selectionMode) {
                    selectionMode = true;
                    if (selectionListener != null) {
                        selectionListener.onSelectionModeChanged(true);
                    }
                }

                selectionMode = true;
                recyclerView.setDragSelectActive(true, getAdapterPosition());
            }

            // Returning false reports the long press as not consumed.
            return false;
        }
    }

    /**
     * Removes by list index and notifies the same position. Selection flags and selectedCount are
     * left as they are, and then the listener hears about the change.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);

        if (selectionListener != null) {
            selectionListener.onDataChanged();
        }
    }

    /**
     * The selected items are collected when a folder is chosen, not when the picker opens. After
     * the copy finishes, the activity goes back.
     */
    public void copySelectedTo() {
        FolderPickerDialog fragment = new FolderPickerDialog();
        fragment.show(activity.getSupportFragmentManager(), "pick");
        fragment.setListener(new FolderPickerDialog.FolderSelectListener() {
            @Override
            public void onFolderSelected(String path) {
                activity.startCopy(getSelectedItems(), path, new TransferListener() {
                    @Override
                    public void onTransferFinished() {
                        activity.onBackPressed();
                    }
                });
            }
        });
    }

    /**
     * Same flow as copySelectedTo, but hands the selection to startMove.
     */
    public void moveSelectedTo() {
        FolderPickerDialog folderPickerDialog = new FolderPickerDialog();
        folderPickerDialog.show(activity.getSupportFragmentManager(), "pick");
        folderPickerDialog.setListener(new FolderPickerDialog.FolderSelectListener() {
            @Override
            public void onFolderSelected(String path) {
                activity.startMove(getSelectedItems(), path, new TransferListener() {
                    @Override
                    public void onTransferFinished() {
                        activity.onBackPressed();
                    }
                });
            }
        });
    }

    public void shareItem(int position) {
        ArrayList<Uri> uris = new ArrayList<>();

        int type;
        int isImage;

        MediaItem item = items.get(position);
        if (item.isImage()) {
            type = 0;
            isImage = 2;
        } else {
            type = 2;
            isImage = 1;
        }

        // The authority is the package name plus ".provider". It must match a FileProvider the app
        // declares, or getUriForFile throws IllegalArgumentException.
        uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                new File(item.getPath())));

        Intent intent = new Intent();
        if (isImage == 2)
            intent.setType("image/*");
        else if (type == 2)
            intent.setType("video/*");
        else
            intent.setType("*/*");

        if (uris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_STREAM, uris);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Any failure to start the chooser is logged, and nothing is shared.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareSelected() {
        ArrayList<Uri> uris = new ArrayList<>();

        int otherCount = 0;
        int allFiles = 0;
        int imageCount = 0;

        // The MIME type follows the selected files only. Receivers read them through the app's
        // FileProvider, as file:// URIs may not leave the app.
        for (int i = 0; i < items.size(); i++) {
            MediaItem mFile = items.get(i);
            if (mFile.isSelected()) {
                allFiles++;
                if (mFile.isImage()) {
                    imageCount++;
                } else {
                    otherCount++;
                }
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                        new File(mFile.getPath())));
            }
        }

        Intent intent = new Intent();
        if (imageCount == allFiles)
            intent.setType("image/*");
        else if (otherCount == allFiles)
            intent.setType("video/*");
        else
            intent.setType("*/*");

        // One file goes as a single EXTRA_STREAM with ACTION_SEND. Any other count, zero included,
        // goes as a list with ACTION_SEND_MULTIPLE.
        if (uris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole deletion. The dialog shows the selected count, and confirming starts a
     * background pass that deletes the files and posts progress per list index. On success, the
     * MediaStore rows and list entries are removed, other grids are told, and the dialog gets the
     * freed size. Leaving selection mode happens in the finish listener.
     */
    public void deleteSelected() {
        deletedCount = 0;
        // The freed size restarts too, so the dialog shows this deletion's size only.
        deletedSize = 0;
        dialog = new DeleteDialog(activity, R.style.MaterialDialogSheet);
        dialog.setTotalCount(String.valueOf(selectedCount));
        dialog.setCancelListener(new DeleteDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new DeleteDialog.ConfirmListener() {
            @Override
            public void onConfirm(DeleteDialog confirmedDialog) {
                // Switches the dialog to its progress view before the background task starts.
                dialog.showProgress();

                TaskRunner.execute(activity, new BackgroundTask() {
                    public List<MediaItem> deleteFiles() {
                        List<MediaItem> selected = new ArrayList<>();

                        try {
                            // The loop only reads the list; the deleted items leave it on the UI
                            // thread, which binds and counts from it (onSuccess).
                            for (int i = items.size() - 1; i >= 0; i--) {
                                MediaItem item = items.get(i);
                                if (item != null && item.isSelected()) {
                                    try {
                                        // A file still there afterwards was not deleted: it
                                        // stays in the list and the index.
                                        new File(item.getPath()).delete();
                                    } catch (Exception e) {
                                    }
                                    if (new File(item.getPath()).exists())
                                        continue;

                                    try {
                                        // Lets the media index learn that the file is gone. A
                                        // failure is logged, but the item still counts as deleted.
                                        FileUtils.scanDeletedFile(new File(item.getPath()), activity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    selected.add(item);

                                    // Sizes add up over the removed files, e.g. item sizes of 2000
                                    // and 3000 give 5000 for the dialog.
                                    deletedSize += item.getSize();

                                    deletedCount++;
                                }

                                // Posted once per list index, selected or not, so the dialog
                                // refreshes throughout the pass.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Integer percentage: 3 of 8 gives 300 / 8 = 37. With
                                            // selectedCount at 0 the division throws and is caught
                                            // here.
                                            dialog.updateProgress(deletedCount * 100  / selectedCount,
                                                    String.valueOf(deletedCount));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Only items whose files are gone are returned; items still on disk stay
                        // in the list.
                        return selected;
                    }

                    @Override
                    public Object doInBackground() {
                        return deleteFiles();
                    }
                }, new TaskCallback<List<MediaItem>>() {
                    @Override
                    public void onError(Context context, Exception e) {
                    }

                    @Override
                    public void onSuccess(Context context, final List<MediaItem> result) {
                        for (MediaItem item : result) {
                            try {
                                // Index rows are removed by their _data path, from the video table
                                // or the images table depending on the item.
                                if (item.isVideo()) {
                                    activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            "_data=?", new String[]{item.getPath()});
                                } else {
                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            "_data=?", new String[]{item.getPath()});
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // removeAll matches entries by MediaItem equality.
                                items.removeAll(result);
                                if (selectionListener != null) {
                                    selectionListener.onDataChanged();
                                }

                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).refreshMedia();
                                }

                                // After a deletion from a type 3 or 4 list, every registered
                                // PhotoGridFragment of another type is sent FileAction.MOVE.
                                if (mediaType == 4 || mediaType == 3) {
                                    for (FileSelectionListener listener : activity.app.selectionListeners) {
                                        if (listener instanceof PhotoGridFragment) {
                                            if (((PhotoGridFragment) listener).mediaType != 3 &&
                                                    ((PhotoGridFragment) listener).mediaType != 4) {
                                                listener.onSelectionChanged(FileAction.MOVE);
                                            }
                                        }
                                    }
                                }

                                // Hands the freed size to the dialog before finishing it.
                                dialog.setTimestamp(deletedSize);
                                dialog.finishDeletion();
                            }
                        });
                    }
                });
            }
        });
        dialog.setDeleteFinishListener(new DeleteDialog.DeleteFinishListener() {
            @Override
            public void onDeleteFinish() {
                // Clears the count and mode and redraws. setSelectionMode(false) then also clears
                // flags left on undeleted items and tells the listener.
                selectedCount = 0;
                selectionMode = false;

                MediaAdapter.this.notifyDataSetChanged();
                setSelectionMode(false);

                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
