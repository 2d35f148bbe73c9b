/*
 * Base for the app's screens, adding shared helpers and lifecycle hooks on top of the inherited
 * media-transfer activity. On create it builds a connectivity broadcast receiver and puts itself
 * in the application's shared connectivity listener list, taking itself out again on destroy. The
 * receiver reads the current state from ConnectivityManager and passes it to
 * onConnectivityChanged. A back press first polls the application's back-pressed listeners. It
 * then closes an open album fragment, sends the main screen to the background, or falls through to
 * the default handling. Each resume applies full-screen mode, the navigation bar colour and the
 * status bar colour again from stored settings, and isActive and isVisible track the lifecycle.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.MainActivity;

import java.util.Locale;

public class BaseActivity extends MediaTransferActivity implements ConnectivityListener {

    /**
     * Set on every resume and cleared only on destroy, so unlike isVisible it stays true while the
     * screen is paused.
     */
    public boolean isActive;
    /**
     * True from onResume until onPause, and also cleared on destroy.
     */
    public boolean isVisible;
    /** The dialog the newer settings screen shows last. */
    public androidx.appcompat.app.AlertDialog currentDialog;
    /** Set when the screen sent its task to the background instead of finishing. */
    public boolean movedToBack;
    private int flags = 0;
    /**
     * Built by initReceiver during onCreate; the filter matches only the connectivity-change
     * action, so the receiver below sees no other broadcasts through it.
     */
    IntentFilter connectivityFilter;
    BaseActivity.ConnectivityReceiver receiver;

    private void initReceiver(){
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new ConnectivityReceiver();
    }

    /**
     * Adds to a list held by the application rather than by this screen, so the listener stays
     * there until removeCallback runs; when app is null the call does nothing.
     */
    public synchronized void addCallback(ConnectivityListener callback){
        if(app != null) {
            app.connectivityListeners.add(callback);
        }
    }

    /**
     * Works like addCallback: listeners go into the application's shared list that onBackPressed
     * polls, and nothing is added when app is null.
     */
    public synchronized void addBackPressedListener(FileSelectionListener backListener){
        if(app != null) {
            app.backPressedListeners.add(backListener);
        }
    }

    /**
     * The true argument makes the lookup follow references, so out holds the final resolved value
     * and not the id of another attribute.
     */
    public void resolveThemeAttr(TypedValue out, int id){
        getTheme().resolveAttribute(id, out, true);
    }

    @Override
    public void onConnectivityChanged(Boolean connected) {

    }

    /**
     * Built with app as its context, not with this activity.
     */
    public void showToast2(String msg){
       Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Changes both the process-wide default locale and this activity's resources, using a
     * configuration that holds only the locale; setLanguage does the same, starting from a
     * language code.
     */
    public void setLocale(Locale locale){
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, null);
    }

    /**
     * Slides the album app bar in or out over 200 ms. The distance is the theme's actionBarSize in
     * pixels, or 0 if that attribute does not resolve, and then only the alpha animates. Showing
     * first moves the bar one bar-height up and then brings it down while fading it in.
     */
    public void setAlbumToolbar(boolean setVisible, String title, String subtitle){
        View appbarlayout = findViewById(R.id.appbarlayout_album);
        int actionBarHeight = 0;

        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,getResources().getDisplayMetrics());}

        if(setVisible) {
            Toolbar toolbar = ViewFinder.findView(this, R.id.toolbar_album);
            toolbar.setTitle(title);
            appbarlayout.setVisibility(View.VISIBLE);
            appbarlayout.setTranslationY(-actionBarHeight);
            appbarlayout.animate().translationY(0).alpha(1.0f).setDuration(200);
        }else {
            // The bar is only set to GONE at the end if its alpha is still 0, so a show that
            // raised the alpha before this callback leaves it visible.
            appbarlayout.animate().translationY(-actionBarHeight).alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(findViewById(R.id.appbarlayout_album).getAlpha() == 0){
                        findViewById(R.id.appbarlayout_album).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public synchronized void removeCallback(ConnectivityListener callback){
        if(app != null) {
            app.connectivityListeners.remove(callback);
        }
    }

    public synchronized void removeBackPressedListener(FileSelectionListener backPressed){
        if(app != null) {
            app.backPressedListeners.remove(backPressed);
        }
    }

    public void setLanguage(String code){
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, null);
    }

    /**
     * Density times dp, rounded to the nearest pixel: at density 2.75, 10 dp gives 27.5, which
     * rounds to 28 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(displayMetrics.density * dp);
        return px;
    }


    /**
     * Any exception thrown while starting, such as when no activity matches the intent, is printed
     * and swallowed. From Jelly Bean on, the start passes a null options bundle.
     */
    public void startActivitySafely(Intent i){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(i, null);
            }else {
                startActivity(i);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getColorCompat(int id){
        return ContextCompat.getColor(this, id);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void updateNavigationBarColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(app.prefs.getBoolean(PrefsManager.PrefKeys.NAVIGATION_BAR_KEY, false)){
                getWindow().setNavigationBarColor(app.prefs.getInt(PrefsManager.PrefKeys.NAVIGATION_BAR_COLOR_KEY, getColorCompat(R.color.colorPrimary)));
            }else {
                getWindow().setNavigationBarColor(Color.BLACK);
            }
        }
    }

    /**
     * Returns false when the connectivity service or its active network info is null; a network
     * that is still connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if(connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Any listener whose canGoBack() is false vetoes the default handling, but every listener is
     * still polled. An empty list lets it proceed.
     */
    @Override
    public void onBackPressed() {
        boolean canGoBack = true;
        for (FileSelectionListener listener : app.backPressedListeners) {
            if (!listener.canGoBack()) {
                canGoBack = false;
            }
        }
        if (canGoBack) {
            // An album fragment on the stack is closed first, and the album bar is hidden along
            // with it.
            if(getSupportFragmentManager().findFragmentByTag("Album") != null){
                getSupportFragmentManager().popBackStack();
                setAlbumToolbar(false, "", "");
            }else if(this instanceof MainActivity) {
                moveTaskToBack(true);
                app.inForeground = false;
                app.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions thrown in the delayed work are printed rather than passed up
                        // through the handler.
                        try {
                            if(app != null) {
                                app.notifyAction(FileAction.TOP);
                            }
                            MainActivity activity = (MainActivity) BaseActivity.this;
                            activity.viewPager.setCurrentItem(0);
                            activity.bottomNavigation.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
                movedToBack = true;
            }else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it applies to everything inflated from then on.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        initReceiver();
        // This activity listens to itself for connectivity changes; onDestroy takes it out of the
        // list again.
        addCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        isVisible  = false;
        removeCallback(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's memory cache and trims it at level 80, then asks for a garbage
        // collection.
        Glide.get(getApplicationContext()).clearMemory();
        Glide.get(getApplicationContext()).trimMemory(80);
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button runs the same back handling; the item is still passed to super
        // afterwards, and super's result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                    onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        isActive = true;

        // A failure while changing the window flags is printed, and the colour updates below still
        // run.
        try {
            if(app.prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false)){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        updateNavigationBarColor();
        applyThemeMode();
    }

    public boolean isActive() {
        return isActive;
    }

    public void openActivity(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public DialogBuilder getDialogBuilder() {
        // Returns a new builder on every call, bound to this activity.
        return new DialogBuilder(this);
    }

    /** The newer screens' view lookup. */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /**
     * Another name for the same findViewById lookup as findCachedViewById.
     */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    /** The newer screens' action bar: the toolbar with its title and the up button. */
    public void setupToolbar(Toolbar toolbar, String title) {
        // The title and up button are set on the action bar created from the toolbar, so
        // setSupportActionBar has to come first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Passes the message on to the inherited showToast.
     */
    public void showMessage(String message) {
        showToast(message);
    }

    public void launchActivity(Class<?> screen) {
        openActivity(screen);
    }

    /**
     * The newer settings screen's hooks after a change. The grids read the column count again
     * when they resume, and no screen reads the action scroll yet, so there is nothing to redo at
     * once.
     */
    public void applyColumnCount(int count) {
    }

    /** The status bar by the stored bar mode: 0 black, 2 transparent, else the theme's colour. */
    public void applyThemeMode() {
        int mode = AppConfig.getConfig(this).getThemeMode();
        if (mode == 0) {
            getWindow().setStatusBarColor(Color.BLACK);
        } else if (mode == 2) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            TypedValue value = new TypedValue();
            // Used for mode 1 and for any other value; value.data holds the colour itself because
            // resolveThemeAttr follows references.
            resolveThemeAttr(value, android.R.attr.statusBarColor);
            getWindow().setStatusBarColor(value.data);
        }
    }

    public void applyActionScroll() {
    }

    /** The application under the newer screens' names for it. */
    public com.pelledex.gallery.pro.Application getApp() {
        return app;
    }

    public com.pelledex.gallery.pro.Application getAppInstance() {
        return app;
    }

    public com.pelledex.gallery.pro.Application appInstance() {
        return app;
    }

    /**
     * Checks the action so that only connectivity broadcasts reach onConnectivityChanged. The
     * state comes from isNetworkConnected, not from the intent's extras.
     */
    class ConnectivityReceiver extends BroadcastReceiver { //We receive network broadcast events here.
        private ConnectivityReceiver(){
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Boolean connected = isNetworkConnected();
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                onConnectivityChanged(connected);
            }
        }
    }
}
