/*
 * Horizontal breadcrumb trail made of a RecyclerView and a BreadcrumbsAdapter that the view
 * creates for itself. The items live in the adapter's list. addItem, truncateTo and setItems edit
 * that list, send the matching change notifications, and then post a delayed scroll toward the
 * end. The items are saved together with the frame layout's own state in a Bundle.
 */
package com.pelledex.gallery.pro.lib.breadcrumbs;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.AppLogger;
import unnamed.BreadcrumbsAdapter;
import unnamed.BreadcrumbCallback;
import unnamed.RtlUtils;
import unnamed.BreadcrumbItem;

public class BreadcrumbsView extends FrameLayout {

  private RecyclerView recyclerView;
  private BreadcrumbsAdapter adapter;
  /**
   * Read from index 0 of the BreadcrumbsView styleable; -1 means no style was given, and setStyle
   * is then never called.
   */
  private int styleResId = -1;

  public BreadcrumbsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BreadcrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.BreadcrumbsView, defStyleAttr, 0);
      styleResId = ta.getResourceId(0, -1);
      ta.recycle();
    }

    setupViews();

  }

  private void setupViews() {
    // Each part is created only if it is absent, so a repeated call reuses the existing
    // RecyclerView and adapter.
    if (recyclerView == null) {
      ViewGroup.LayoutParams fillParent = new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT
      );
      fillParent.width = ViewGroup.LayoutParams.MATCH_PARENT;
      recyclerView = new RecyclerView(getContext());
      // Reverse layout is turned on in right-to-left locales, so the first crumb appears at the
      // right edge.
      LinearLayoutManager layoutManager = new LinearLayoutManager(
              getContext(),
              LinearLayoutManager.HORIZONTAL,
              RtlUtils.isRtl(getContext())
      );
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
      addView(recyclerView, fillParent);
    }

    if (adapter == null) {
      adapter = new BreadcrumbsAdapter(this);
      if (styleResId != -1) {
        adapter.setStyle(styleResId);
      }
    }

    recyclerView.setAdapter(adapter);
  }

  public List<BreadcrumbItem> getItems() {
    return adapter.getItems();
  }

  public <E extends BreadcrumbItem> E getCurrentItem() {
    // Needs at least one item: on an empty list the index is -1 and get throws. The cast is
    // unchecked.
    return (E) adapter.getItems().get(adapter.getItems().size() - 1);
  }

  public <E extends BreadcrumbItem> void setItems(List<E> items) {
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
    // The scroll runs 500 ms later; if it fails, the error is printed and reported instead of
    // being thrown on the UI thread.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } catch (Exception e) {
          e.printStackTrace();
          AppLogger.INSTANCE.report(e);
        }
      }
    }, 500);
  }

  public <E extends BreadcrumbItem> void addItem(E item) {
    // This is the adapter count before the add: the two new positions start here, and the position
    // just before them, the previous last one, is refreshed.
    int lastInsertionPoint = adapter.getItemCount();
    adapter.getItems().add(item);
    // each item occupies two adapter positions
    adapter.notifyItemRangeInserted(lastInsertionPoint, 2);
    adapter.notifyItemChanged(lastInsertionPoint - 1);
    postDelayed(new Runnable() {
      @Override
      public void run() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
      }
    }, 500);
  }

  public void truncateTo(final int position) {
    // Acts only when position is below the item count, so at least one item goes; afterwards
    // exactly position items remain.
    if (position <= adapter.getItems().size() - 1) {
      int totalCount = adapter.getItemCount();
      while (adapter.getItems().size() > position) {
        adapter.getItems().remove(adapter.getItems().size() - 1);
      }
      // For example, position 2 with 7 adapter positions gives a range of 4 starting at 3.
      adapter.notifyItemRangeRemoved(position * 2 - 1, totalCount - (position * 2 - 1));
      postDelayed(new Runnable() {
        @Override
        public void run() {
          // Adapter position of the new last item: with position 2 it is 2, and after 100 ms it is
          // refreshed and scrolled to.
          int lastItemPosition = position * 2 - 1 - 1;
          adapter.notifyItemChanged(lastItemPosition);
          recyclerView.smoothScrollToPosition(lastItemPosition);
        }
      }, 100);
    }
  }

  public <T> void setCallback(BreadcrumbCallback<T> callback) {
    adapter.setCallback(callback);
  }

  public <T> BreadcrumbCallback<T> getCallback() {
    return adapter.getCallback();
  }

  @Override
  public Parcelable onSaveInstanceState() {
    // These keys must match those in onRestoreInstanceState, because the super state and the item
    // list travel together in one Bundle.
    String superStateKey = "com.pelledex.gallery.pro.superStates";
    String itemsKey = "com.pelledex.gallery.pro.breadcrumbs";
    Bundle bundle = new Bundle();
    bundle.putParcelable(superStateKey, super.onSaveInstanceState());
    bundle.putParcelableArrayList(itemsKey, new ArrayList<>(getItems()));
    return bundle;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    String superStateKey = "com.pelledex.gallery.pro.superStates";
    String itemsKey = "com.pelledex.gallery.pro.breadcrumbs";
    if (state instanceof Bundle) {
      Bundle bundle = (Bundle) state;
      super.onRestoreInstanceState(bundle.getParcelable(superStateKey));
      // Restoring goes through setItems, so it also notifies the adapter and schedules the scroll
      // to the last crumb.
      setItems(bundle.getParcelableArrayList(itemsKey));
    } else {
      // Any state that onSaveInstanceState did not produce is replaced by an empty base state.
      super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
    }
  }

}
