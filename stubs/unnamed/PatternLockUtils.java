package unnamed;

import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library (not served): a pattern as text, each dot by its number
 * in the grid (row * dots per row + column).
 */
public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            text.append(dot.row * view.getDotCount() + dot.column);
        }
        return text.toString();
    }
}
