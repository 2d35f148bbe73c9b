/*
 * Drives the media search screen over three media titled sunset, Sunrise and beach. The result
 * count is read from the grid fragment's adapter, and the history from the visible rows of its
 * panel. Before every read and after every typed change, the main looper gets a second so search
 * and history updates have run. The controller is kept so the first activity can be torn down and
 * a second started, which shows the history outlasts the activity.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityMediaSearchBinding;

/**
 * The media search, started by its Intent on a folder of images: a search for part of a name
 * shows the media whose title holds it and keeps the query in the history.
 */
public class MediaSearchActivityTest extends AppTest {

    /**
     * Replaced by each start(), which also resets the activity and binding fields to the new
     * instance.
     */
    private ActivityController<MediaSearchActivity> controller;
    private MediaSearchActivity search;
    private ActivityMediaSearchBinding binding;

    private void start() {
        controller = Robolectric.buildActivity(MediaSearchActivity.class,
                new Intent(app, MediaSearchActivity.class)).setup();
        search = controller.get();
        binding = search.binding;
        settleViews();
    }

    private static void settleViews() {
        settle();
        // Runs AppTest's settle() first, then a second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The number of media the results grid shows. */
    private int results() {
        settleViews();
        View grid = search.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerSearch).getView();
        // Counts the adapter's items, not the visible rows, so media off screen count too.
        return ((RecyclerView) grid).getAdapter().getItemCount();
    }

    /** The queries the history panel shows. */
    private List<String> history() {
        settleViews();
        List<String> queries = new ArrayList<>();
        // Reads only the rows that are current child views, in the panel's order, which puts the
        // newest first.
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            queries.add(((TextView) binding.recyclerView.getChildAt(i).findViewById(R.id.txtQuery)).getText().toString());
        }
        return queries;
    }

    private View historyRow(String query) {
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            View row = binding.recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtQuery)).getText().toString().equals(query)) {
                return row;
            }
        }
        // Fails the test when no visible row has this query.
        throw new AssertionError("no history row " + query);
    }

    private void type(String text) {
        binding.etSearch.setText(text);
        settleViews();
    }

    @Test
    public void searchForPartOfANameShowsTheMatchesAndKeepsTheQuery() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg", "sunset.jpg");
        putMedia("Pictures", "pink.png", "Sunrise.png");
        putMedia("Pictures", "red.png", "beach.png");
        start();
        // An empty query shows no media.
        assertEquals(0, results());

        type("sunset");
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, results());
        assertEquals(View.GONE, binding.rlHistoryList.getVisibility());
        type("SUN");
        binding.ibSearch.performClick();
        // SUN matches sunset and Sunrise, so matching ignores case.
        assertEquals(2, results());

        // Typing filters the history; a removed entry leaves it.
        type("set");
        assertEquals(View.VISIBLE, binding.rlHistoryList.getVisibility());
        // The query "set" filters the history by substring: sunset holds it and sun does not.
        assertEquals(Arrays.asList("sunset"), history());
        type("s");
        // The SUN search was stored in lower case and, being newer, comes first.
        assertEquals(Arrays.asList("sun", "sunset"), history());
        historyRow("sunset").findViewById(R.id.ibRemove).performClick();
        assertEquals(Arrays.asList("sun"), history());

        // A tap on a query searches it; clear text clears the results too.
        historyRow("sun").performClick();
        assertEquals("sun", binding.etSearch.getText().toString());
        assertEquals(2, results());
        binding.ibClearText.performClick();
        assertEquals("", binding.etSearch.getText().toString());
        assertEquals(0, results());

        // The web button keeps the query and opens the image search.
        type("Sunny beach");
        binding.ibWeb.performClick();
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The space in the query is encoded as %20 in the web search URL.
        assertEquals(Uri.parse("https://www.google.com/search?tbm=isch&q=Sunny%20beach"), web.getData());

        // Back clears the text first, then leaves; the history is there on the next start.
        search.onBackPressed();
        assertEquals("", binding.etSearch.getText().toString());
        assertFalse(search.isFinishing());
        search.onBackPressed();
        assertTrue(search.isFinishing());
        controller.pause().stop().destroy();
        start();
        type("sun");
        // The web button's query was also stored in lower case and is now the newest; the removed
        // sunset stays gone.
        assertEquals(Arrays.asList("sunny beach", "sun"), history());
    }

    @Test
    public void searchWithNoMatchShowsNone() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg", "sunset.jpg");
        start();
        type("sun");
        binding.ibSearch.performClick();
        assertEquals(1, results());
        type("moon");
        binding.ibSearch.performClick();
        // A search with no match empties the grid instead of keeping the previous result.
        assertEquals(0, results());
    }
}
