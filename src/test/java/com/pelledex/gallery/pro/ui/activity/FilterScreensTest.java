package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaItem;
import unnamed.PhotoGridFragment;

/**
 * The screens that show a filtered grid of the device's media: search by title, the photos of a
 * location, and media by colour; each started by its Intent.
 */
public class FilterScreensTest extends AppTest {

    /**
     * Names come back in the grid's list order, so the assertions that use them check order as
     * well as content.
     */
    private static List<String> names(PhotoGridFragment grid) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : grid.mediaItems) {
            names.add(item.getDisplayName());
        }
        return names;
    }

    /**
     * The search action is run first so that the search view is expanded and holds its text field;
     * the query is then sent as the keyboard's search action.
     */
    private static void search(SearchActivity screen, String query) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        AutoCompleteTextView input = searchField(screen);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * The text field is taken to be the first child of search_view.
     */
    private static AutoCompleteTextView searchField(SearchActivity screen) {
        return (AutoCompleteTextView) ((ViewGroup) screen.findViewById(R.id.search_view)).getChildAt(0);
    }

    @Test
    public void searchShowsTheMatchingTitlesAndOffersTheQueryNextTime() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        putMedia("Pictures/Holiday", "pink.png");
        Intent intent = new Intent(app, SearchActivity.class);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity screen = controller.get();
        settle();

        search(screen, "pin");
        // Only "pink.png" contains "pin", and the query also becomes the toolbar title.
        assertEquals(List.of("pink.png"), names(screen.searchFragment));
        assertEquals("pin", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        search(screen, "nothing");
        // A query with no match leaves the grid empty.
        assertEquals(List.of(), names(screen.searchFragment));

        // Back closes an open search field before it leaves the screen.
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // With the field open, the first back only collapses it and the screen stays.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The first screen is destroyed before a new one is built, so its suggestions must come
        // from what the app stored and not from the old screen.
        controller.pause().stop().destroy();

        ListAdapter suggestions = searchField(Robolectric.buildActivity(SearchActivity.class, intent).setup().get()).getAdapter();
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) {
            offered.add(suggestions.getItem(i));
        }
        // containsAll ignores the order of the suggestions and any others offered with them.
        assertTrue(offered.containsAll(List.of("pin", "nothing")));
    }

    @Test
    public void mapsShowsItsStyleMenuWithTheStandardStyleChecked() {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, new Intent(app, MapsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Toolbar) maps.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_map_style_standard).isChecked());
    }

    /**
     * EXIF GPS values are degree, minute and second rationals, so "48/1,51/1,0/1" is 48° 51′ 0″; N
     * and E make both values positive.
     */
    private static void geotag(File photo, String latitude, String longitude) throws Exception {
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude);
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitude);
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();
    }

    @Test
    public void mapImageShowsThePhotosTheLocationQuerySelects() throws Exception {
        geotag(putMedia("DCIM/Camera", "blue.jpg", "paris.jpg"), "48/1,51/1,0/1", "2/1,21/1,0/1");
        geotag(putMedia("DCIM/Camera", "blue.jpg", "marker.jpg"), "10/1,0/1,0/1", "20/1,0/1,0/1");
        putMedia("Pictures/Holiday", "pink.png");
        // Both extras are longs; 10 and 20 match the whole degrees written into marker.jpg.
        Intent intent = new Intent(app, MapImageActivity.class).putExtra("Lat", 10L).putExtra("Long", 20L);
        MapImageActivity screen = Robolectric.buildActivity(MapImageActivity.class, intent).setup().get();
        settle();

        // The query leaves out the coordinates it is given and media without a location.
        assertEquals(List.of("paris.jpg"), names(screen.mapFragment));
    }

    /**
     * The cursor is closed by the try block and only its row count is kept.
     */
    private int storedPalettes() {
        try (Cursor palettes = app.palettes.queryAll()) {
            return palettes.getCount();
        }
    }

    /** Native graphics: the image loader decodes the real pixels that the palettes come from. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingRedShowsTheRedImageAndNotTheBlueOne() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        putMedia("DCIM/Camera", "red.png");
        // Opening the photos tab makes the grid load thumbnails, and that is when palettes get
        // stored.
        startMain().bottomNavigation.setSelectedItemId(R.id.nav_photos);
        // The grid's thumbnails load on the image loader's threads; their palettes are stored then.
        for (int i = 0; i < 400 && storedPalettes() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        ColorActivity screen = Robolectric.buildActivity(ColorActivity.class, new Intent(app, ColorActivity.class)).setup().get();
        // The touch lands at x = width - 1 and y = (width - 1) / 2: with a width of 1000 that is
        // 999, 499.5, the point the test expects to pick red.
        float right = screen.findViewById(R.id.imageView).getWidth() - 1, middle = right / 2;
        // Only an ACTION_UP is sent, and the screen picks the colour from it.
        screen.findViewById(R.id.imageView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, middle, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("red.png"), names(colorGrid(screen)));
        // The colour grid is expected to carry mediaType 6.
        assertEquals(6, colorGrid(screen).mediaType);

        // The next visit filters by the colour picked last.
        screen = Robolectric.buildActivity(ColorActivity.class, new Intent(app, ColorActivity.class)).setup().get();
        assertEquals(List.of("red.png"), names(colorGrid(screen)));
    }

    /**
     * Looked up on every call, so after a screen is rebuilt it returns the new screen's grid.
     */
    private static PhotoGridFragment colorGrid(ColorActivity screen) {
        return (PhotoGridFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
