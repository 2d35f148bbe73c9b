/*
 * Sends custom analytics events through Crashlytics Answers. Each event is tagged with a fixed
 * version string, the OS release and manufacturer from getDeviceInfo, and a root flag from
 * AppUtils. The three logEvent overloads accept an enum event with a premium flag, a ready
 * CustomEvent, or a plain event name. Only the enum form adds the premium and display-language
 * attributes. Exceptions raised while building or sending the event are printed and swallowed, so
 * the event is simply dropped.
 */
package unnamed;

import android.os.Build;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Locale;

public class AnalyticsLogger {
    /**
     * isPremium is a boxed Boolean. If it is null, String.valueOf turns it into "null", but the
     * ternary for the Rooted value then throws while unboxing it; the catch swallows that and
     * nothing is sent.
     */
    public static void logEvent(AnalyticsEvent event, Boolean isPremium) {
        String[] deviceInfo = getDeviceInfo();
        try {
            // The Rooted attribute gets a premium suffix; for example, a rooted premium device
            // records "true (Premium)".
            Answers.getInstance()
                    .logCustom(new CustomEvent(event.toString())
                            .putCustomAttribute("Version", "1.0.4")
                            .putCustomAttribute("OS", deviceInfo[0])
                            .putCustomAttribute("MANUFACTUR", deviceInfo[1])
                            .putCustomAttribute("Premium", String.valueOf(isPremium))
                            .putCustomAttribute("Language", Locale.getDefault().getDisplayLanguage())
                            .putCustomAttribute("Rooted", AppUtils.isRooted() + (isPremium ? " (Premium)" : "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event.
     *
     * @param event the event
     */
    public static void logEvent(CustomEvent event) {
        String[] deviceInfo = getDeviceInfo();
        try {
            // The attributes are added to the caller's own event object before it is sent.
            Answers.getInstance()
                    .logCustom(event
                            .putCustomAttribute("Version", "1.0.4")
                            .putCustomAttribute("OS", deviceInfo[0])
                            .putCustomAttribute("MANUFACTUR", deviceInfo[1])
                            .putCustomAttribute("Rooted", String.valueOf(AppUtils.isRooted())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Log event.
     *
     * @param event the event
     */
    public static void logEvent(String event) {
        String[] deviceInfo = getDeviceInfo();
        try {
            Answers.getInstance()
                    .logCustom(new CustomEvent(event)
                            .putCustomAttribute("Version", "1.0.4")
                            .putCustomAttribute("OS", deviceInfo[0])
                            .putCustomAttribute("MANUFACTUR", deviceInfo[1])
                            .putCustomAttribute("Rooted", String.valueOf(AppUtils.isRooted())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the OS release and manufacturer at indices 0 and 1. On failure it returns a
     * two-element array of nulls, so the callers' reads of [0] and [1] stay in bounds.
     */
    public static String[] getDeviceInfo() {
        try {
            return new String[]{Build.VERSION.RELEASE, Build.MANUFACTURER};
        } catch (Exception e) {
            return new String[2];
        }

    }

    /**
     * toString yields the event name used by the enum overload; START is logged as "Start".
     */
    public enum AnalyticsEvent {
        START("Start");

        private String label;

        AnalyticsEvent(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
