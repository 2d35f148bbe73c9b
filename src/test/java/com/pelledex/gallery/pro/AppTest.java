package com.pelledex.gallery.pro;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.PrefsManager;

/**
 * Base of the app's tests. Robolectric makes a new Application for each test, while PrefsManager
 * keeps the first one's preferences for the life of the process; it is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = (Application) RuntimeEnvironment.getApplication();

    @After
    public void clearPrefsManager() throws Exception {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
