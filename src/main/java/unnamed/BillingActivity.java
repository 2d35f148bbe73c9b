/*
 * Runs in-app billing for a single product, "remove_ads", on top of the toolbar activity. onCreate
 * builds a BillingHelper whose listener sets adsRemoved once setup completes, and
 * purchaseRemoveAds needs that flag before it will start a purchase. Purchase results return
 * through onActivityResult into the helper. A matching product reaches onPurchased, which logs
 * analytics, stores REMOVE_ADS_KEY and then calls any registered PurchaseListener. onDestroy
 * releases the helper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.util.Currency;

@SuppressLint("Registered")
public class BillingActivity extends MenuToolbarActivity {
    String publicKey = "YOUR_LICENSE_PUBLIC_KEY";
    private BillingHelper billingHelper;
    private boolean adsRemoved = false;
    private PurchaseListener purchaseListener;

    public void setPurchaseListener(final PurchaseListener purchaseListener){
        this.purchaseListener = purchaseListener;
    }

    /**
     * Each analytics block sits in its own try, so a failure there never stops the preference
     * write or the listener call below. One such failure is details being null for an unknown sku.
     */
    void onPurchased(String sku,PurchaseInfo purchaseInfo){
        ProductDetails details = billingHelper.getProductDetails(sku);
        try {
            Answers.getInstance().logPurchase(new PurchaseEvent()
                    .putItemPrice(BigDecimal.valueOf(details.price))
                    .putCurrency(Currency.getInstance(details.currencyCode))
                    .putCustomAttribute("Amount Text", details.amountText)
                    .putCustomAttribute("Rooted", String.valueOf(AppUtils.isRooted()))
                    .putItemName("Ads Remove")
                    .putItemType("Ads Remove")
                    .putItemId(sku)
                    .putSuccess(true));
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            AnalyticsLogger.logEvent(new CustomEvent("Ads Remove")
                    .putCustomAttribute("Price",details.amountText)
                    .putCustomAttribute("Currency",details.currencyCode));
        }catch (Exception e){
            // If the detailed event could not be built or logged, a bare event with the same name
            // is sent instead.
            AnalyticsLogger.logEvent(new CustomEvent("Ads Remove"));
            e.printStackTrace();
        }
        // The flag is saved before the listener runs, so a listener that reads REMOVE_ADS_KEY
        // already sees true.
        app.prefs.setBoolean(PrefsManager.PrefKeys.REMOVE_ADS_KEY,true);
        if(purchaseListener != null)
            purchaseListener.onPurchaseComplete();
    }

    public void showMessage(String msg){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the result first, and only a result it does not claim goes to the
        // superclass.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!BillingHelper.isAvailable(this)){
        }
        billingHelper = new BillingHelper(this, publicKey, new BillingHelper.BillingListener() {

            @Override
            public void onInitialized() {

            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                showMessage("" + errorCode);
                if (throwable != null)
                    showMessage(errorCode + " " + throwable.getMessage());
            }

            @Override
            public void onPurchased(String productId, PurchaseInfo purchaseInfo) {
                // Case is ignored, so "Remove_Ads" also matches, and any other product id is
                // dropped.
                if (productId.equalsIgnoreCase("remove_ads")) {
                    BillingActivity.this.onPurchased(productId,purchaseInfo);
                }
            }

            @Override
            public void onSetupComplete() {
                // This flag gates purchaseRemoveAds: until setup completes, a purchase request
                // only shows a toast.
                adsRemoved = true;
            }
        });
        billingHelper.initialize();
    }

    @Override
    public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.release();
        }
        super.onDestroy();
    }

    public interface PurchaseListener{
        void onPurchaseComplete();
    }
    public void purchaseRemoveAds(){
        if(this.adsRemoved)
            billingHelper.purchase(this,"remove_ads");
        else{
            showToast("Please check google play service is latesr installed.");
            showMessage("Billing not initialized.");
        }
    }
}
