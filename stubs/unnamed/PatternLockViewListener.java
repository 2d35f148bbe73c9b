package unnamed;

import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library (not served): what a PatternLockView reports. A drawing
 * starts, grows, ends, or is cleared.
 */
public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<? extends PatternLockView.Dot> progressPattern);

    void onComplete(List<? extends PatternLockView.Dot> pattern);

    void onCleared();
}
