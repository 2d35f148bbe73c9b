package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity that the app's screens build on.
 */
public class AppActivity extends AppCompatActivity {

    /** Set when the screen sent its task to the background instead of finishing. */
    public boolean movedToBack;
}
