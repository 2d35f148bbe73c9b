package unnamed;

import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library (not served), under the name its callers use: a pattern
 * as text, each dot by its number in the grid (row * dots per row + column).
 */
public final class gez {

    private gez() {
    }

    public static String a(PatternLockView view, List<PatternLockView.a> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.a dot : pattern) {
            text.append(dot.row * view.getDotCount() + dot.column);
        }
        return text.toString();
    }
}
