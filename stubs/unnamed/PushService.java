package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-notification service (not rebuilt here): with no push server, no
 * notification ever reaches the handler the app registers.
 */
public class PushService {

    public interface NotificationReceivedHandler {
        void notificationReceived(PushNotification notification);
    }

    public static void init(Context context, NotificationReceivedHandler receivedHandler) {
    }
}
