package unnamed;

import android.content.Context;

/**
 * Stand-in for the push-notification service (not rebuilt here): there is no push server. It
 * keeps the handler the app registers and hands it each notification that the host delivers.
 */
public class PushService {

    private static NotificationReceivedHandler handler;

    public interface NotificationReceivedHandler {
        void notificationReceived(PushNotification notification);
    }

    public static void init(Context context, NotificationReceivedHandler receivedHandler) {
        handler = receivedHandler;
    }

    /** The host delivers a notification: it goes to the registered handler, if any. */
    public static void deliver(PushNotification notification) {
        if (handler != null) {
            handler.notificationReceived(notification);
        }
    }
}
