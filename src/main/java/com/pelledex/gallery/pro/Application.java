package com.pelledex.gallery.pro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ConnectivityListener;
import unnamed.FileAction;
import unnamed.FileSelectionListener;
import unnamed.PrefsManager;
import unnamed.UpdateApp;

/**
 * The app's process-wide state: preferences, the listener lists that screens and grids register
 * in, and the main-thread handler.
 */
public class Application extends UpdateApp {

    public PrefsManager prefs;
    public PrefsManager prefsManager;
    public Handler handler;
    /** The phone's locale at start, before a saved app language replaces it. */
    public Locale locale;
    public boolean inForeground;
    public boolean needsInit = true;

    public final List<ConnectivityListener> connectivityListeners = new ArrayList<>();
    public final List<FileSelectionListener> selectionListeners = new ArrayList<>();
    public final List<FileSelectionListener> backPressedListeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        locale = Locale.getDefault();
        prefs = prefsManager = PrefsManager.getInstance(this);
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
