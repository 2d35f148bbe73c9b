/*
 * Forwards each page-load progress value a web view reports to the listener given at construction;
 * nothing is stored, filtered or reordered between them.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hands a web view's page-load progress (0 to 100) to a listener. */
public class ProgressChromeClient extends WebChromeClient {

    public interface ProgressListener {
        void onProgress(int newProgress);
    }

    private final ProgressListener listener;

    public ProgressChromeClient(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The listener is never checked for null, so the constructor needs a non-null one.
        listener.onProgress(newProgress);
    }
}
