package unnamed;

import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library (not served), under the name its callers use: what a
 * PatternLockView reports. a() a drawing starts, a(dots) it grows, b(dots) it ends, b() it is
 * cleared.
 */
public interface gey {
    void a();

    void a(List<? extends PatternLockView.a> progressPattern);

    void b(List<? extends PatternLockView.a> pattern);

    void b();
}
