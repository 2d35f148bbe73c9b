package unnamed;

import org.json.JSONObject;

/**
 * Stand-in for the push-notification service: a received notification and its data.
 */
public class PushNotification {

    public final Payload payload = new Payload();

    public PushNotification(JSONObject additionalData) {
        payload.additionalData = additionalData;
    }

    public static class Payload {
        public JSONObject additionalData;
    }
}
