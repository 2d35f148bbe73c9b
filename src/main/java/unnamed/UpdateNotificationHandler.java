/*
 * Push-notification handler that copies update details from a notification's extra data into the
 * application's update preferences. Only payloads whose update flag is true are stored. Missing
 * keys fall back to defaults, and any exception is logged as an analytics event and printed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.crashlytics.android.answers.CustomEvent;
import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;

import org.json.JSONObject;

public class UpdateNotificationHandler implements PushService.NotificationReceivedHandler {

    private Application application;

    public UpdateNotificationHandler(Application application){
        this.application = application;
    }

    @Override
    public void notificationReceived(PushNotification notification) {
        try {
            JSONObject data = notification.payload.additionalData;
            // If the data is null or the update flag is absent or false, the preferences are left
            // untouched.
            if(data != null && data.optBoolean("update", false)){
                SharedPreferences prefs = application.getUpdatePrefs();
                // version and minversion default to 7, force to false, and the message to the
                // app's update_msg string.
                int version =  data.optInt("version", 7);
                boolean force =  data.optBoolean("force", false);
                String description =  data.optString("updatemsg", application.getString(R.string.update_msg));
                int minVersion =  data.optInt("minversion", 7);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("version",version).apply();
                editor.putBoolean("force",force).apply();
                editor.putString("updatemsg",description).apply();
                editor.putInt("minversion",minVersion).apply();
            }
        } catch (Exception e) {
            CustomEvent customEvent = new CustomEvent("Notification Error").putCustomAttribute("Error", e.getMessage());
            AnalyticsLogger.logEvent(customEvent);
            e.printStackTrace();
        }
    }
}
