/*
 * Searches photos by title. A PhotoGridFragment built with newInstance(4) shows the results, and
 * each query submitted in the MaterialSearchView goes to the fragment's filterByTitle and becomes
 * the toolbar title. Submitted queries build a history that doubles as the search suggestions; it
 * is loaded from a comma-joined preference in onCreate and written back in onDestroy.
 * onCreateOptionsMenu attaches the search view to the search menu item, so the view must already
 * be found. Back presses close an open search before anything else.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.searchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MenuToolbarActivity;
import unnamed.PhotoGridFragment;
import unnamed.PrefsManager;

public class SearchActivity extends MenuToolbarActivity {
    private MaterialSearchView searchView;
    PhotoGridFragment searchFragment;
    /**
     * This is the array onDestroy saves; it is rebuilt from history each time a new query is
     * added.
     */
    String[] suggestions = new String[0];
    private List<String> history = new ArrayList<>();

    public void setToolbarTitle(String title) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9999: voice search result
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            // The first recognizer match, when not empty, is put into the search view. This
            // request code is handled here and never reaches super.
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    searchView.setQuery(searchWrd, false);
                }
            }

            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first. Only when it is closed does the fragment's canGoBack
        // decide whether the activity finishes; super is never called.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        }else if ((searchFragment==null)||searchFragment.canGoBack())
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        setToolbarTitle(getString(R.string.Search));
        setupToolbars();
        searchFragment = PhotoGridFragment.newInstance(4);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, searchFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


        if (!app.isAdFree()) {
            app.ads.loadBanner((RelativeLayout) findViewById(R.id.adview), null);
        }

        // With nothing saved, "".split(",") yields one empty string, so history and suggestions
        // start with a single empty entry; a saved "cats,dogs" gives two entries.
        suggestions = app.prefs.getString(PrefsManager.PrefKeys.SEARCH_HISTORY_KEY, "").split(",");

        history.addAll(Arrays.asList(suggestions));
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        searchView.setSuggestions(suggestions);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                setToolbarTitle(query);
                searchFragment.filterByTitle(query);
                if (history == null) {
                    history = new ArrayList<String>();
                }
                // Only queries not already in history are added, so submitting "cats" twice leaves
                // the suggestions unchanged. A new query is appended at the end and replaces the
                // suggestion list.
                if(history.indexOf(query) == - 1) {
                    history.add(query);
                    suggestions = history.toArray(new String[0]);
                    searchView.setSuggestions(suggestions);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // setMenuItem uses searchView, so this relies on onCreate having found it before the menu
        // is created.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is saved comma-joined, so a query containing a comma, such as "a,b", comes back
        // next time as the two suggestions "a" and "b".
        app.prefs.setString(PrefsManager.PrefKeys.SEARCH_HISTORY_KEY, TextUtils.join(",", suggestions));
    }
}
