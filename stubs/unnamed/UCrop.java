package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the image-crop library (its builds need the old support library): reads the
 * cropped file's Uri from a crop screen's result.
 */
public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
