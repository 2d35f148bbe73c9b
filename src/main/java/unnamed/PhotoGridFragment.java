/*
 * Shows one media grid whose source is picked by the "index" argument, read into mediaType in
 * onViewCreated. Type 2 lists folders grouped by bucket; type 6 reads a cursor given through
 * setCursor; the other types page through MediaStore images, videos, one bucket, a title search or
 * a location filter. Results accumulate in mediaItems while date headers go to sections, whose
 * positions are absolute indexes into mediaItems and feed a SectionedAdapter wrapping
 * mediaAdapter. Loading is lazy: reload runs once the fragment is both created and visible,
 * tracked by dataLoaded. setBucketId, setLocation, setCursor and filterByTitle have to be called
 * before reload for the types that read them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.drag.widget.DSRView;
import com.pelledex.gallery.pro.library.fstsrol.FS;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridFragment extends ImageViewerFragment implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Each header's position is an index into the whole mediaItems list, not into one page.
   */
  List<SectionedAdapter.SectionHeader> sections = new ArrayList<>();
  /**
   * page 0 fetches 100 rows, each later page 500; columnCount 0 means no layout manager has been
   * set yet.
   */
  int page = 0, columnCount = 0;
  ProgressBar loadingBar;
  private long latitude = 0, longitude = 0;
  private String bucketId;
  boolean dataLoaded = false;
  /**
   * Kept so setupAdapter can remove the previous spacing before adding a new one, avoiding stacked
   * decorations.
   */
  private GridSpacingItemDecoration albumSpacing;
  /**
   * Read and closed by loadFromCursor, so it serves one load.
   */
  private Cursor cursor;

  /**
   * Looks up the images-table row whose DATA column equals path and wraps it in a MediaItem;
   * returns null when nothing matches or the query gives no cursor, and closes the cursor either
   * way.
   */
  public static MediaItem findByPath (Context context, String path) {
    MediaItem file = null;
    Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    ContentResolver cr = context.getContentResolver();
    String where = MediaStore.Files.FileColumns.DATA + "=? ";
    Cursor cursor = cr.query(media, null,
        where, new String[]{path}, null);
    if (cursor != null && cursor.moveToFirst()) {
      file = new MediaItem(cursor);
    }
    if (cursor != null)
      cursor.close();
    return file;
  }

  /**
   * Sets the image and video counts of one folder. The selection closes its parenthesis early and
   * ends with "GROUP BY (media_type", so once the provider wraps the selection in parentheses the
   * query returns one row per media type with its COUNT(*). A type with no rows leaves that count
   * untouched. Called once per folder on the loadBuckets background thread; failures are printed
   * and ignored.
   */
  private void loadCounts (MediaItem item) {
    try {
      Uri images = MediaStore.Files.getContentUri("external");
      String where = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
          + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
          ") AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + MediaStore.Images.Media.BUCKET_ID + " = " +
          item.getBucketId() + " ) GROUP BY (" +
          MediaStore.Files.FileColumns.MEDIA_TYPE;
      String[] args = new String[]{
          String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
          , String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
      };
      Cursor c = this.getContext().getContentResolver().query(images, new String[]{MediaStore.Files.FileColumns.MEDIA_TYPE,
          "COUNT(*) AS count"}, where, args, null);
      if (c != null) {
        // The cursor starts before the first row, so moveToNext at the top of each pass visits
        // every row exactly once.
        for (int i = 0; i < c.getCount(); i++) {
          c.moveToNext();
          switch (c.getInt(0)) {
            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
              item.setVideoCount(c.getLong(1));
              break;
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
              item.setImageCount(c.getLong(1));
              break;
          }
        }
        c.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The index argument becomes mediaType in onViewCreated and is also read by scrollToTop.
   */
  public static PhotoGridFragment newInstance (int index) {
    PhotoGridFragment fragment = new PhotoGridFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Resets paging and headers so positions start from 0 again. titleFilter must be set before this
   * runs for a new title filter to apply.
   */
  private void reload () {
    page = 0;
    sections.clear();
    // loading stays true until a loader's callback clears it, and onRefresh ignores pulls in the
    // meantime.
    loading = true;
    // 6: items come from the supplied cursor, 2: album list, otherwise a paged media query
    if (mediaType == 6) {
      loadFromCursor(cursor);
      return;
    }
    if (mediaType != 2)
      loadPhotos();
    else
      loadBuckets();
  }

  /**
   * Rebuilds the sectioned adapter from the current sections; the folder grid gets spacing instead
   * of the fast scroller, which every other type gets, shown or hidden by the fast-scroll
   * preference.
   */
  private void setupAdapter () {
    setupLayoutManager();
    if (mediaType == 2) {
      dragScrollView.removeItemDecoration(albumSpacing);
      albumSpacing = new GridSpacingItemDecoration(columnCount, 24, true);
      dragScrollView.addItemDecoration(albumSpacing);
    }
    SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
    sectionedAdapter = new SectionedAdapter(activity, R.layout.section, R.id.section_text,
        dragScrollView, mediaAdapter);
    sectionedAdapter.setSections(sections.toArray(dummy));
    dragScrollView.setAdapter(sectionedAdapter);
    if (mediaType != 2) {
      fastScroller = (FS) rootView.findViewById(R.id.fastscroll);
      fastScroller.setViewProvider(new FastScrollProvider());
      fastScroller.setRecyclerView(dragScrollView);
      fastScroller.setVisibility(View.VISIBLE);
      // Moves the fast scroller 48 down from the top of its parent.
      ViewFinder.getLayoutParams(fastScroller).topMargin = 48;
      if (fastScroller != null) {
        fastScroller.setVisibility(activity.app.prefs.getBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY,
            true) ? View.VISIBLE : View.GONE);
      }
    }
  }

  private void loadPhotos () {
    // Only the first page clears the list and shows the spinner; later pages append to it.
    if (page == 0) {
      loadingBar.setVisibility(View.VISIBLE);
      mediaItems.clear();
    }
    updateEmptyView(false);
    TaskRunner.execute(getContext(), new BackgroundTask() {
      @Override
      public Object doInBackground () {
        return load();
      }

      public List<MediaItem> load () {
        List<MediaItem> items = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri selectedUri = images;
        // Type 1 reads the video table and types 3, 4 and 5 the files table, which holds both
        // images and videos; every other type reads the images table.
        if (mediaType == 1) selectedUri = video;
        else if (mediaType == 3 || mediaType == 4 || mediaType == 5)
          selectedUri = MediaStore.Files.getContentUri("external");
        // Offset and size go into the URI's "limit" query. Page 0 gives "limit=0,100", page 1
        // "limit=100,500", page 2 "limit=600,500": offset is 100 + 500 × (page − 1).
        String limit = "limit=" + (page == 0 ? 0 : 100 + 500 * (page - 1)) + ","
            + (page == 0 ? "100" : "500");
        // Type 3 keeps non-empty images and videos of the bucket set by setBucketId, which is
        // quoted into the SQL directly.
        String where = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? )"
            + " AND " + MediaStore.Files.FileColumns.SIZE + ">0 AND " + MediaStore.Images.Media.BUCKET_ID + " = \"" + bucketId + "\"";
        // When titleFilter is set, a third placeholder is added for the title match. searchArgs must
        // then carry three values.
        String search = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? " + (titleFilter.length() > 0 ? ")"
            + " AND " + MediaStore.Images.Media.TITLE + " Like ?" : ")");
        // Keeps rows whose latitude and longitude both differ from the stored values (0 until
        // setLocation), so SQL comparisons also drop rows whose coordinates are NULL.
        String locations = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? )" + " AND " + MediaStore.Images.Media.LATITUDE
            + " <> " + latitude + " AND " + MediaStore.Images.Media.LONGITUDE + " <> " + longitude;
        String[] args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            , String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // the title filter is passed as a bound argument
        String[] searchArgs = titleFilter.length() > 0 ? new String[]{args[0], args[1], "%" + titleFilter + "%"} : args;
        // Type 5 sends an empty query in place of the limit. Types 3, 4 and 5 get their own
        // selection and arguments; other types pass none and read the whole chosen table, newest
        // first.
        Cursor c = getContext().getContentResolver().query(selectedUri.buildUpon().encodedQuery(mediaType ==
                5 ? "" : limit).build(),
            null, mediaType == 3 ? where : mediaType == 4 ? search : mediaType ==
                5 ? locations : null, mediaType == 4 ? searchArgs : mediaType == 3 ||
                mediaType == 5 ? args : null
            , "date_modified DESC");
        if (c != null) {
          try {
            for (int i = 0; i < c.getCount(); i++) {
              c.moveToNext();
              items.add(new MediaItem(c));
              //build date section headers
              MediaItem item = items.get(items.size() - 1);
              // A header is added only when the relative-date label differs, ignoring case, from
              // the last header's. Its position adds the items already in mediaItems: with 100
              // loaded, the first new label in this batch gets position 100.
              if (sections.size() > 0) {
                if (sections.get(sections.size() - 1).getTitle().toString().compareToIgnoreCase(DateFormatter
                    .formatRelativeDate(item.getDateModified(), activity)) != 0) {
                  sections.add(new SectionedAdapter.SectionHeader(mediaItems.size() + (items.size() - 1), DateFormatter
                      .formatRelativeDate(item.getDateModified(), activity)));
                }
              } else {
                sections.add(new SectionedAdapter.SectionHeader(mediaItems.size() + (items.size() - 1), DateFormatter
                    .formatRelativeDate(item.getDateModified(), activity)));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          c.close();
        }
        return items;
      }
    }, new TaskCallback<List<MediaItem>>() {
      @Override
      public void onError (Context context, Exception e) {
        loading = false;
        swipeRefresh.setRefreshing(false);
        loadingBar.setVisibility(View.GONE);
      }

      @Override
      public void onSuccess (Context context, List<MediaItem> items) {
        // Results are applied only while the activity is visible.
        if (activity.isVisible) {
          loadingBar.setVisibility(View.GONE);
          swipeRefresh.setRefreshing(false);
          mediaItems.addAll(items);
          // The adapter is built once, on the first page; later pages only push the updated header
          // array.
          if (page == 0 && dragScrollView.getAdapter() == null) {
            setupAdapter();
            mediaAdapter.setItems(mediaItems);
          } else {
            SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
            sectionedAdapter.setSections(sections.toArray(dummy));
            sectionedAdapter.notifyDataSetChanged();
          }
          if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
          // A full page means more rows may follow, so the next page is requested at once; pages
          // of 100, 500, 500 and 237 stop after the fourth with 1337 items.
          if (items.size() >= ((page == 0) ? 100 : 500)) {
            page++;
            loadPhotos();
          } else {
            loading = false;
            if (page == 0 && mediaItems.size() == 0) updateEmptyView(true);
          }
        }
      }
    });
  }

  /**
   * Loads one entry per folder holding images or videos of non-zero size, newest by date taken
   * first. As in loadCounts, the selection ends with "GROUP BY (bucket_id" so the COUNT(*) column
   * counts each folder's rows.
   */
  private void loadBuckets () {
    TaskRunner.execute(getContext(), new BackgroundTask() {
      @Override
      public Object doInBackground () {
        return load();
      }

      public List<MediaItem> load () {
        Uri images = MediaStore.Files.getContentUri("external");
        final String COUNT = "count";
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Files.FileColumns.DATA,
            "COUNT(*) AS " + COUNT,
        };
        String where = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
            ") AND " + MediaStore.Files.FileColumns.SIZE + ">0) GROUP BY (" +
            MediaStore.Images.Media.BUCKET_ID;
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = getContext().getContentResolver().query(images, projection, where,
            new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                , String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}, sortOrder);
        List<MediaItem> contents = new ArrayList<>();
        if (cursor != null) {
          try {
            for (int i = 0; i < cursor.getCount(); i++) {
              cursor.moveToNext();
              MediaItem item = new MediaItem();
              item.setBucketInfo(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media
                  .BUCKET_ID)), cursor
                  .getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)), cursor
                  .getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)), cursor
                  .getLong(cursor.getColumnIndex(COUNT)));
              // One extra query per folder fills its separate image and video counts.
              loadCounts(item);
              contents.add(item);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          cursor.close();
        }
        return contents;
      }
    }, new TaskCallback<List<MediaItem>>() {
      @Override
      public void onError (Context context, Exception e) {
        loading = false;
        swipeRefresh.setRefreshing(false);
      }

      @Override
      public void onSuccess (Context context, List<MediaItem> results) {
        swipeRefresh.setRefreshing(false);
        // The folder list is replaced whole and the adapter rebuilt on each load.
        mediaItems.clear();
        mediaItems.addAll(results);
        setupAdapter();
        mediaAdapter.setItems(mediaItems);
        loading = false;
      }
    });

  }

  /**
   * Fetches rows whose _id is larger than that of mediaItems' first item and puts them at the
   * front. mediaItems must not be empty; onSelectionChanged checks this before calling. Type 1
   * reads the video table, every other type the images table.
   */
  private void loadNewer () {
    TaskRunner.execute(getContext(), new BackgroundTask() {
      @Override
      public Object doInBackground () {
        return load();
      }

      public List<MediaItem> load () {
        List<MediaItem> items = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri selectedUri = images;
        if (mediaType == 1) selectedUri = video;
        Cursor c = getContext().getContentResolver().query(selectedUri,
            null,
            mediaType != 4 ? "(_id>? )" : "(" + MediaStore.Files.FileColumns
                .MEDIA_TYPE + "=?"
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? ) AND" +
                " _id >" + String.valueOf(mediaItems.get(0).getId())
                // the search's title filter, as in loadPhotos; an empty one ("%%") matches every title
                + " AND " + MediaStore.Images.Media.TITLE + " Like ?"
            , mediaType != 4 ? new String[]{String.valueOf(mediaItems.get(0).getId())} :
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    , String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO), "%" + titleFilter + "%"}
            , "date_modified DESC");
        if (c != null) {
          try {
            for (int i = 0; i < c.getCount(); i++) {
              c.moveToNext();
              items.add(new MediaItem(c));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          c.close();
        }
        return items;
      }
    }, new TaskCallback<List<MediaItem>>() {
      // A failed load leaves the list as it was.
      @Override
      public void onError (Context context, Exception e) {

      }

      @Override
      public void onSuccess (Context context, List<MediaItem> items) {
        mediaItems.addAll(0, items);
        mediaAdapter.notifyDataSetChanged();
        if (pagerAdapter != null)
          pagerAdapter.notifyDataSetChanged();
        // Prepending shifts every index, so all headers are recomputed.
        rebuildSections();
      }
    });
  }

  /**
   * Recomputes headers over the whole list from index 0 with the same label rule as the loaders,
   * then pushes them to the adapter on the UI thread.
   */
  private void rebuildSections () {
    sections.clear();
    //build date section headers
    for (int i = 0; i < mediaItems.size(); i++) {
      MediaItem item = mediaItems.get(i);
      if (sections.size() > 0) {
        if (sections.get(sections.size() - 1).getTitle().toString().compareToIgnoreCase(DateFormatter
            .formatRelativeDate(item.getDateModified(), activity)) != 0) {
          sections.add(new SectionedAdapter.SectionHeader(i, DateFormatter
              .formatRelativeDate(item.getDateModified(), activity)));
        }
      } else {
        sections.add(new SectionedAdapter.SectionHeader(i, DateFormatter
            .formatRelativeDate(item.getDateModified(), activity)));
      }
    }
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run () {
        SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
        sectionedAdapter.setSections(sections.toArray(dummy));
        sectionedAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public void onRefresh () {
    // While a load runs, a pull only stops the spinner instead of starting a second load.
    if (!loading)
      reload();
    else
      swipeRefresh.setRefreshing(false);
  }

  public void setLocation (long latitude, long longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public void onSelectionChanged (FileAction fileAction) {
    switch (fileAction) {
      case COPY: {
        if (mediaType == 0 || mediaType == 1 ||
            mediaType == 4) {
          // An empty tab has no newest item to load after: it loads whole, as a refresh does.
          if (mediaItems.isEmpty())
            onRefresh();
          else
            loadNewer();
        } else if (mediaType == 2) {
          loadBuckets();
        }
        break;
      }
      case MOVE: {
        if (getUserVisibleHint()) {
          reload();
        } else {
          dataLoaded = false;
        }
        break;
      }
      case DELETE: {
        if (mediaType == 2) {
          loadBuckets();
        }
        break;
      }
      case TOP: {
        try {
          dragScrollView.smoothScrollToPosition(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }

  public void setCursor (Cursor cursor) {
    this.cursor = cursor;
  }

  public void setBucketId (String bucketId) {
    this.bucketId = bucketId;
  }

  /**
   * Inserts the file at the top only when it is found, the event type equals this tab's mediaType,
   * and no loaded item has its id. Always returns false.
   */
  @Override
  public boolean onUriResult (int eventType, Uri uri, String path) {
    MediaItem file = findByPath(activity, path);
    boolean added = file != null;
    if (added && mediaType == eventType) {
      for (MediaItem thumb : mediaItems) {
        if (thumb.getId() == file.getId()) {
          added = false;
        }
      }
      if (added) {
        mediaAdapter.addItem(0, file);
        rebuildSections();
      }
    }
    return false;
  }

  @Override
  public void onDataChanged () {
    rebuildSections();
  }

  /**
   * Runs on the calling thread. mediaItems is cleared first, so each header position equals its
   * index in this batch. Closes the cursor, then rebuilds the adapter and the empty view.
   */
  public void loadFromCursor (Cursor cursor) {
    try {
      sections.clear();
      mediaItems.clear();
      List<MediaItem> items = new ArrayList<>();
      if (cursor != null) {
        try {
          for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();
            items.add(new MediaItem(cursor));
            //build date section headers
            MediaItem item = items.get(items.size() - 1);
            if (sections.size() > 0) {
              if (sections.get(sections.size() - 1).getTitle().toString().compareToIgnoreCase(DateFormatter
                  .formatRelativeDate(item.getDateModified(), activity)) != 0) {
                sections.add(new SectionedAdapter.SectionHeader(mediaItems.size() + (items.size() - 1), DateFormatter
                    .formatRelativeDate(item.getDateModified(), activity)));
              }
            } else {
              sections.add(new SectionedAdapter.SectionHeader(mediaItems.size() + (items.size() - 1), DateFormatter
                  .formatRelativeDate(item.getDateModified(), activity)));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        cursor.close();
      }
      swipeRefresh.setRefreshing(false);
      mediaItems.addAll(items);
      setupAdapter();
      mediaAdapter.setItems(mediaItems);
      if (pagerAdapter != null)
        pagerAdapter.notifyDataSetChanged();
      loading = false;
      if (page == 0 && mediaItems.size() == 0) {
        updateEmptyView(true);
      } else {
        updateEmptyView(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stores the filter, then reloads from page 0 so the search query uses it.
   */
  public void filterByTitle (String filter) {
    titleFilter = filter;
    reload();
  }

  /**
   * Columns come from the album preference (default 2) for type 2, else the media preference
   * (default 3). The layout manager is replaced only the first time or when the preference
   * changed.
   */
  public void setupLayoutManager () {
    if (columnCount == 0 || activity.app.prefs.getInt(mediaType == 2 ? PrefsManager.PrefKeys
        .ALBUM_COLUMN_KEY : PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, mediaType ==
        2 ? 2 : 3) != columnCount) {
      columnCount = activity.app.prefs.getInt(mediaType == 2 ? PrefsManager.PrefKeys.ALBUM_COLUMN_KEY
          : PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, mediaType == 2 ? 2 : 3);
      dragScrollView.setLayoutManager(new GridLayoutManager(activity, columnCount));
    }
  }

  public void scrollToTop () {
    int index = getArguments().getInt("index", 0);
    // Only tabs created with an index above 0 scroll.
    if (index > 0 && dragScrollView != null)
      dragScrollView.scrollToPosition(0);
  }

  public void fadeIn () {
    if (fullBackground != null) {
      Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.frag_fade_in);
      fullBackground.startAnimation(fadeIn);
    }
  }

  public void fadeOut () {
    if (fullBackground != null) {
      Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.frag_fade_out);
      fullBackground.startAnimation(fadeOut);
    }
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    // Only looks up views; adapters and loading are set up in onViewCreated, once the arguments
    // and activity are read.
    rootView = inflater.inflate(R.layout.fragment_photo, container, false);
    dragScrollView = (DSRView) rootView.findViewById(R.id.recycler_view);
    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
    loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
    return rootView;
  }

  @Override
  public void onResume () {
    super.onResume();
    // Rebuilds the adapter if the column preference changed while the fragment was away.
    if (dragScrollView != null && mediaAdapter != null && sectionedAdapter != null &&
        (columnCount == 0 || activity.app.prefs.getInt(mediaType == 2 ? PrefsManager.PrefKeys
            .ALBUM_COLUMN_KEY : PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, mediaType ==
            2 ? 2 : 3) != columnCount)) {
      setupAdapter();
    }
    try {
      if (fastScroller != null) {
        if (mediaAdapter != null) {
          fastScroller.setVisibility(activity.app.prefs.getBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY, true) ?
              View.VISIBLE : View.GONE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onViewCreated (View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    activity = (BaseActivity) getActivity();
    mediaType = getArguments().getInt("index", 0);
    fullBackground = (FrameLayout) view.findViewById(R.id.fragment_container);
    mediaAdapter = new MediaAdapter(activity, mediaType, dragScrollView);
    mediaAdapter.setSelectionListener(this);
    dragScrollView.setHasFixedSize(true);
    swipeRefresh.setOnRefreshListener(this);
    // Loads now only if visible; otherwise setUserVisibleHint loads when the tab is shown.
    if (getUserVisibleHint()) {
      reload();
      dataLoaded = true;
    }
    // Type 3 shows a banner in the adview container unless the app is ad-free.
    if (mediaType == 3) {
      if (!activity.app.isAdFree()) {
        RelativeLayout adContainer = (RelativeLayout) view.findViewById(R.id.adview);
        activity.app.ads.loadBanner(adContainer, null);
      }
    }
  }

  @Override
  public void setUserVisibleHint (boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The hint can arrive before the view exists; dragScrollView is null then, and onViewCreated
    // does the load instead.
    if (isVisibleToUser && !dataLoaded && dragScrollView != null) {
      reload();
      dataLoaded = true;
    }
  }

}
