/*
 * Lets callers observe every activity in the process by wrapping each LifecycleListener in an
 * ActivityLifecycleCallbacks that forwards all seven events to it. On API 14 and above, the
 * tracker keeps a registry that registers each wrapper with the Application and remembers it, and
 * release unregisters them all. Below API 14 no registry exists, so register returns false and
 * release does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class LifecycleTracker {

    private final Application application;
    private LifecycleCallbackRegistry callbacks;

    public LifecycleTracker(Context context) {
        // Going through the application context means the tracker holds no Activity reference. The
        // cast expects that context to be the Application.
        this.application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            callbacks = new LifecycleCallbackRegistry(application);
        }
    }

    public void release() {
        if (callbacks != null) {
            callbacks.unregisterAll();
        }
    }

    public boolean register(final LifecycleListener listener) {
        // Returns false when no registry was made (API below 14) or when the registry could not
        // register.
        return callbacks != null && callbacks.register(listener);
    }

    static class LifecycleCallbackRegistry {

        private final Application application;
        /**
         * Kept so that unregisterAll removes exactly the callbacks this registry added. Each
         * registration adds a distinct wrapper object, so registering one listener twice gives two
         * entries and every event is delivered twice.
         */
        private final Set<ActivityLifecycleCallbacks> registeredCallbacks = new HashSet<>();

        LifecycleCallbackRegistry(Application application) {
            this.application = application;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private void unregisterAll() {
            for (ActivityLifecycleCallbacks callbacks : registeredCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
            // Clearing after unregistering lets the registry accept new listeners later without
            // trying to unregister the old callbacks again.
            registeredCallbacks.clear();
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean register(final LifecycleListener listener) {
            // Returns false without registering when no Application was supplied.
            if (application != null) {
                ActivityLifecycleCallbacks callback = new ActivityLifecycleCallbacks() {

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        listener.onActivityCreated(activity, bundle);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        listener.onActivitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.onActivityStopped(activity);
                    }
                };

                application.registerActivityLifecycleCallbacks(callback);
                registeredCallbacks.add(callback);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Every method is an empty no-op, so a subclass overrides only the events it needs.
     */
    public static abstract class LifecycleListener {

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        public void onActivityDestroyed(Activity activity) {

        }

        public void onActivityPaused(Activity activity) {

        }

        public void onActivityResumed(Activity activity) {

        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        public void onActivityStarted(Activity activity) {

        }

        public void onActivityStopped(Activity activity) {

        }
    }
}
