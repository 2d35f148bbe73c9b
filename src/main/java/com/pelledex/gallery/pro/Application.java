package com.pelledex.gallery.pro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AdManager;
import unnamed.ConnectivityListener;
import unnamed.FileAction;
import unnamed.FileSelectionListener;
import unnamed.MediaItem;
import unnamed.PaletteDbHelper;
import unnamed.PrefsManager;
import unnamed.PushService;
import unnamed.UpdateApp;
import unnamed.UpdateNotificationHandler;

/**
 * The app's process-wide state: preferences, ads, the listener lists that screens and grids
 * register in, the list the video player plays, and the main-thread handler.
 */
public class Application extends UpdateApp {

    public PrefsManager prefs;
    public AdManager ads;
    /** The settings screen's name for ads. */
    public AdManager adManager;
    public Handler handler;
    /** The phone's locale at start, before a saved app language replaces it. */
    public Locale locale;
    public boolean inForeground;
    public boolean needsInit = true;
    /** Whether the app's lock stands; the vault clears it once opened with its password. */
    public boolean locked;
    /** Scratch value for theme attributes that screens resolve. */
    public final TypedValue typedValue = new TypedValue();
    /** The colour palettes of the thumbnails loaded so far, by file path. */
    public final Map<String, Palette> cache = new HashMap<>();
    /** The dominant and vibrant colours of the thumbnails ever loaded, by media id. */
    public PaletteDbHelper palettes;
    private List<MediaItem> mediaList = new ArrayList<>();

    public final List<ConnectivityListener> connectivityListeners = new ArrayList<>();
    public final List<FileSelectionListener> selectionListeners = new ArrayList<>();
    public final List<FileSelectionListener> backPressedListeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        locale = Locale.getDefault();
        prefs = PrefsManager.getInstance(this);
        ads = new AdManager(this);
        palettes = new PaletteDbHelper(this);
        adManager = ads;
        PushService.init(this, new UpdateNotificationHandler(this));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Whether the "remove ads" purchase was made. */
    public boolean isAdFree() {
        return prefs.getBoolean(PrefsManager.PrefKeys.REMOVE_ADS_KEY, false);
    }

    /** The ads, as the newer settings screen names them. */
    public AdManager getAdConfig() {
        return ads;
    }

    /** The settings screen's name for isAdFree(). */
    public boolean removeAdsPurchased() {
        return isAdFree();
    }

    /** The theme colour a screen resolved last into typedValue (the newer screens' two names). */
    public TypedValue getThemeColor() {
        return typedValue;
    }

    public TypedValue colorValue() {
        return typedValue;
    }

    public List<MediaItem> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaItem> mediaList) {
        this.mediaList = mediaList;
    }

    /** Called by the first screen of a visit: the app is in the foreground again. */
    public void registerActivity(Activity activity) {
        inForeground = true;
    }

    /** One-time setup that needs an activity; runs from the first screen that is created. */
    public void init(Activity activity) {
        needsInit = false;
    }

    /** Tells every registered grid about a file action. */
    public void notifyAction(FileAction action) {
        for (FileSelectionListener listener : new ArrayList<>(selectionListeners)) {
            listener.onSelectionChanged(action);
        }
    }
}
