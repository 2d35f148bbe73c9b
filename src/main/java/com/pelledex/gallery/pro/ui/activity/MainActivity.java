/*
 * Builds the main screen around a pager and a bottom navigation that follow each other.
 * setupDrawer then moves the whole content into a DrawerLayout beside the navigation_left drawer.
 * Opening the drawer fills its header from the preferences and counts the device's media on a
 * background task. The counts are stored in mediaCounts and sent to the profile screen when the
 * header is tapped. Drawer rows either start a screen from navigationScreens, start the remove-ads
 * purchase, or open the store page.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.widget.BottomNavigationView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.AboutActivity;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.FileAction;
import unnamed.ImageLoader;
import unnamed.NavigationLeftBinding;
import unnamed.PrefsManager;
import unnamed.TabPagerAdapter;
import unnamed.TaskCallback;
import unnamed.TaskRunner;
import unnamed.UpdateCheckActivity;

/**
 * The main screen: the albums, photos and videos grids in a pager, switched by the bottom
 * navigation, with the selection and album toolbars over them and the full-screen viewer on top.
 * The navigation drawer (navigation_left) opens from the toolbar's home button.
 */
public class MainActivity extends UpdateCheckActivity {

    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;
    public DrawerLayout drawerLayout;
    /**
     * The drawer's binding. setupDrawer creates it, so it is null until onCreate has reached that
     * call.
     */
    public NavigationLeftBinding navigation;
    /** The screen each drawer row starts, by the row's id. */
    private final SparseArray<Class<?>> navigationScreens = new SparseArray<>();
    /** The numbers of photos, videos and albums on the device, as the drawer last counted them. */
    private final int[] mediaCounts = new int[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set first, because setupDrawer takes the first child of
        // android.R.id.content and moves it into the drawer.
        DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        setupToolbars();
        setupDrawer(findViewById(R.id.toolbar));

        viewPager = findViewById(R.id.view_pager);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Keeps up to two pages alive on each side of the current one. With three grids, none is
        // torn down when moving from the first page to the last.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is used as the menu item's index, so the menu's items must be
                // in the pager's page order.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item's order is the page to show, so orders 0, 1 and 2 must match the pages,
                // or a tap lands on the wrong grid.
                viewPager.setCurrentItem(item.getOrder());
                return true;
            }
        });
    }

    /**
     * Puts the screen's content and the navigation_left drawer into one DrawerLayout, with the
     * toolbar's home button as its toggle, and routes the header and each row.
     */
    private void setupDrawer(Toolbar toolbar) {
        ViewGroup content = findViewById(android.R.id.content);
        View main = content.getChildAt(0);
        // The content is detached first because a view can have only one parent.
        content.removeView(main);
        drawerLayout = new DrawerLayout(this);
        // DrawerLayout treats a child with START gravity as the drawer and the others as content.
        // The content is added first and fills the screen.
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated without attaching, so that it can be added next with its own 280dp-wide,
        // start-side layout params.
        navigation = DataBindingUtil.inflate(getLayoutInflater(), R.layout.navigation_left, drawerLayout, false);
        drawerLayout.addView(navigation.getRoot(), new DrawerLayout.LayoutParams(dpToPx(280),
                ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        content.addView(drawerLayout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            private int state = DrawerLayout.STATE_IDLE;

            @Override
            public void onDrawerStateChanged(int newState) {
                // The header is filled as the drawer starts to open.
                if (state == DrawerLayout.STATE_IDLE && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    loadHeader();
                }
                state = newState;
            }
        });
        toggle.syncState();

        // Remove ads and rate us are handled in onNavigationItemClick. A row whose id matches
        // neither and has no entry here only closes the drawer.
        navigationScreens.put(R.id.nav_search, SearchActivity.class);
        navigationScreens.put(R.id.nav_location, MapsActivity.class);
        navigationScreens.put(R.id.nav_color, ColorActivity.class);
        navigationScreens.put(R.id.nav_setting, SettingActivity.class);
        navigationScreens.put(R.id.nav_about, AboutActivity.class);
        View[] rows = {navigation.homeNav, navigation.searchNav, navigation.locationNav, navigation.colorNav,
                navigation.settingNav, navigation.removeAdsNav, navigation.rateUsNav, navigation.aboutNav};
        for (final View row : rows) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's view id is the key, so a row starts a screen only if its id is one
                    // of the nav_ ids put above.
                    onNavigationItemClick(row.getId());
                }
            });
        }
        // navigation.drawerLayout is a view inside the drawer's binding, not this screen's
        // DrawerLayout. Tapping it closes the drawer and opens the profile.
        navigation.drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
                openProfile();
            }
        });
    }

    private void onNavigationItemClick(int id) {
        // The drawer closes for every row, before the row's action runs.
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (id) {
            case R.id.nav_remove_ads:
                purchaseRemoveAds();
                break;
            case R.id.nav_rate_us:
                AppUtils.openPlayStore(this);
                break;
            default:
                Class<?> screen = navigationScreens.get(id);
                if (screen != null) {
                    startActivity(new Intent(this, screen));
                }
        }
    }

    /** The header's name, slogan and avatar from the profile, and the media counts of the device. */
    private void loadHeader() {
        navigation.usernameText.setText(app.prefs.getString(PrefsManager.PrefKeys.USERNAME_KEY, getString(R.string.app_name)));
        navigation.sloganText.setText(app.prefs.getString(PrefsManager.PrefKeys.SLOG_KEY, getString(R.string.app_slog)));
        // An empty URI means no picked picture, so the avatar is a drawable id kept under
        // AVATAR_KEY, with ic_profile by default.
        String avatarUri = app.prefs.getString(PrefsManager.PrefKeys.AVATAR_URI_KEY, "");
        if (avatarUri.isEmpty()) {
            navigation.avatar.setImageResource(app.prefs.getInt(PrefsManager.PrefKeys.AVATAR_KEY, R.drawable.ic_profile));
        } else {
            // A picked picture loads as a centre-cropped 250 by 250 bitmap, with ic_profile shown
            // while loading and on failure.
            ImageLoader.with(this).asBitmap().load(avatarUri).override(250, 250)
                    .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile).centerCrop()
                    .into(navigation.avatar);
        }
        final Context context = getApplicationContext();
        // Counting reads every media row, so it runs as a TaskRunner background task and hands its
        // result to onSuccess.
        TaskRunner.execute(context, new BackgroundTask<int[]>() {
            @Override
            public int[] doInBackground() {
                return countMedia(context);
            }
        }, new TaskCallback<int[]>() {
            @Override
            public void onSuccess(Context context, int[] counts) {
                // Copied for openProfile. Until the first count returns, the profile is sent three
                // zeros.
                System.arraycopy(counts, 0, mediaCounts, 0, counts.length);
                navigation.countPhotos.setText(String.valueOf(counts[0]));
                navigation.countVideos.setText(String.valueOf(counts[1]));
                navigation.countAlbums.setText(String.valueOf(counts[2]));
            }

            @Override
            public void onError(Context context, Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Photos, videos and albums (folders holding either) among the device's non-empty media. */
    private static int[] countMedia(Context context) {
        int[] counts = new int[3];
        Set<Long> albums = new HashSet<>();
        // Reads only image and video rows larger than zero bytes, with the two media types passed
        // as the selection's arguments. A null cursor leaves every count at zero.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.BUCKET_ID},
                "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE
                        + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Slot 0 counts images and slot 1 counts everything else, which the selection
                // limits to videos. For example, three images and one video in bucket A plus two
                // images in bucket B give {5, 1, 2}.
                counts[cursor.getInt(0) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? 0 : 1]++;
                albums.add(cursor.getLong(1));
            }
        }
        // Albums are distinct bucket ids, so a folder holding both photos and videos counts once.
        counts[2] = albums.size();
        return counts;
    }

    /** The header opens the profile with the counts, its views carried over by their names. */
    private void openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // The counts are sent as strings under these keys.
        intent.putExtra("detail:_photos_count", String.valueOf(mediaCounts[0]));
        intent.putExtra("detail:_video_count", String.valueOf(mediaCounts[1]));
        intent.putExtra("detail:_albums_count", String.valueOf(mediaCounts[2]));
        View[] shared = {navigation.avatar, navigation.usernameText, navigation.sloganText, navigation.countPhotos,
                navigation.countVideos, navigation.countAlbums, navigation.photosLabel, navigation.videosLabel,
                navigation.albumsLabel};
        @SuppressWarnings("unchecked")
        Pair<View, String>[] pairs = new Pair[shared.length];
        for (int i = 0; i < shared.length; i++) {
            // Each view is paired with its own transition name. The profile's views need the same
            // names for the views to be carried over.
            pairs[i] = Pair.create(shared[i], ViewCompat.getTransitionName(shared[i]));
        }
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
    }

    /** Back closes the open drawer first. */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /** After a copy or a move: the grids read the media again. */
    public void refresh() {
        // A copy or a move reaches the grids as the same DELETE action that a delete sends.
        refreshMedia();
    }

    /** After a delete: the albums grid counts its media again. */
    public void refreshMedia() {
        app.notifyAction(FileAction.DELETE);
    }
}
