// Stand-in for the billing library's Google Play helper. It answers unpaid: there is no store
// here, so a purchase ends in SetBuyStatus.error and a restore finds nothing.
package com.inapp.google;

import android.app.Activity;
import android.content.Intent;

import com.inapp.SetBuyStatus;

import java.util.Set;

public class InAppGoogleActivity {

    private SetBuyStatus buyStatus;

    public InAppGoogleActivity(Activity activity, String base64PublicKey, Set<String> skus) {
    }

    public void setAppBuyStatus(SetBuyStatus buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void onBuy(String sku) {
        if (buyStatus != null) {
            buyStatus.error("Billing is not available.");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onRestore(String sku) {
        return false;
    }

    public void onDestroy() {
        buyStatus = null;
    }
}
