/*
 * Shows or hides itself as the search bar, passing submitted queries from its AutoCompleteTextView
 * to the query listener and open or close events to the view listener.
 */
package com.pelledex.gallery.pro.library.searchview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the search-view library the app vendored (its builds need the old support
 * library): a search field over the toolbar, opened by its menu item, with the history as
 * suggestions; the IME search action submits the query.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        /**
         * Never called by this stub; the library calls it as the text changes.
         */
        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        default void onSearchViewHidden() {
        }
    }

    private final AutoCompleteTextView input;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean ellipsize;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new AutoCompleteTextView(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setThreshold(1);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    private void submit() {
        CharSequence query = input.getText();
        // The library closes the search also when no query listener is set; here a submit without
        // a listener leaves it open.
        if (queryListener != null && !TextUtils.isEmpty(query)
                && !queryListener.onQueryTextSubmit(query.toString())) {
            closeSearch();
        }
    }

    public void setQuery(CharSequence query, boolean submit) {
        input.setText(query);
        if (submit) {
            submit();
        }
    }

    public boolean isSearchOpen() {
        return getVisibility() == VISIBLE;
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        input.requestFocus();
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    public void closeSearch() {
        setVisibility(GONE);
        input.setText(null);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    /** The voice button needs a speech recogniser; this stand-in has none to offer. */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            input.setTextCursorDrawable(drawable);
        }
    }

    /** Long suggestions end in an ellipsis instead of wrapping. */
    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
    }

    public void setSuggestions(String[] suggestions) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, suggestions) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setSingleLine(ellipsize);
                view.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
                return view;
            }
        };
        input.setAdapter(adapter);
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showSearch();
                return true;
            }
        });
    }
}
