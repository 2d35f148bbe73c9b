package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing library and the store behind it (a billing service, not
 * rebuilt here). There is no store: billing is never available, setup never completes, nothing
 * is ever bought and no product has details, so the app stays unpaid.
 */
public class BillingHelper {

    public interface BillingListener {
        void onInitialized();

        void onError(int errorCode, Throwable throwable);

        void onPurchased(String productId, PurchaseInfo purchaseInfo);

        void onSetupComplete();
    }

    public BillingHelper(Activity activity, String licenseKey, BillingListener listener) {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }

    public void initialize() {
    }

    public void release() {
    }

    public boolean purchase(Activity activity, String productId) {
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public ProductDetails getProductDetails(String productId) {
        return null;
    }
}
