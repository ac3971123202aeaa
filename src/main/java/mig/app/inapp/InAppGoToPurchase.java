/*
 * Routes purchase calls to a store backend chosen in initilizeInAppObject; as written, only the
 * Google branch does any work. The expected order is: construct with the activity, call
 * setPurchaseResult, then setProductList, which creates the Google helper, and after that forward
 * onActivityResult, onClickBuyId, restoreTransictions and onDestroy. The helper reports back
 * through SetBuyStatus, and the outcome reaches the PurchaseResult together with the last
 * requested id.
 */
package mig.app.inapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.inapp.SetBuyStatus;
import com.inapp.google.InAppGoogleActivity;

import java.util.List;
import java.util.Set;

public class InAppGoToPurchase {
	/**
	 * The "Not set" text is the marker onClickBuyId checks before buying.
	 */
	private String PUBLIC_KEY_FOR_INAPP ="Not set";
	private boolean IS_AMAZON;
	private boolean IS_GOOGLE;
	private boolean IS_SAMSUNG;
	private boolean IS_NOKIA;
	private Set<String> IN_APP_ID_SET;
	/**
	 * Id of the last buy request, passed as orderId on success.
	 */
	private String ORDER_ID = "NA";
	private PurchaseResult result;
	Activity activity;
	private InAppGoogleActivity google;
	private final String DUC_AMAZON="A202";
	private final String DUC_GOOGLE="A410";
	private final String DUC_NOKIA="A200";
	private final String DUC_SAMSUNG="A203";
	private String Duc="A";

	protected InAppGoToPurchase(Activity activity,String duc) {
		this.activity = activity;
		this.Duc = duc;
	}
	
	/**
	 * Must run before any buy or restore, since it creates the helper; calling it again builds a
	 * new helper for the new set.
	 */
	protected void setProductList(Set<String> IN_APP_ID_SET){
		this.IN_APP_ID_SET = IN_APP_ID_SET;
		initilizeInAppObject(Duc);
	}

	private void initilizeInAppObject(String duc) {
		IS_AMAZON = false;
		IS_GOOGLE = false;
		IS_SAMSUNG = false;
		IS_NOKIA = false;
		
		// The store is fixed to Google regardless of the given duc
		String s = "A410";
		if (s.equals(DUC_GOOGLE)) {
			IS_GOOGLE = true;
			PUBLIC_KEY_FOR_INAPP ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn4zOOuGxFLv3wHRc4n1g1wNVwc8/LoGZLLa7/DCG8w5sS7E26yciGRqyshfaHCHs2/hP46+1QSjtTayHANU40vgiOhZO5VuMOB8Rr+CY35Qppb+KyZUrTGTEKGPA1ytu3oFa6ZGEHnfW56lZhmr7iSZgVwK4S1SJ61Hj+eJxTuyk2IvUUSM6Aj+Aya5xOVEkoB8xU/R7qZjDPjJK7c+syR7vTYfUThJEVcXYCxNUjS8ajCrSvJ12WsYaqOv4DgqJGZq57JMladbH+c/ptT7f7o8u9V1VDgrH8DqB2T8suilP8PD84vbwlBGRTqnMIPCtbW3QYj7JYxVmRQCehbiNXwIDAQAB";
			google = new InAppGoogleActivity(activity,PUBLIC_KEY_FOR_INAPP, IN_APP_ID_SET);
			// Both callbacks forward to result, so setPurchaseResult must have been called before
			// a purchase finishes.
			google.setAppBuyStatus(new SetBuyStatus() {
				@Override
				public void finish(String msg) {
					successResult(msg);
				}
				@Override
				public void error(String msg) {
					errorAlert(msg);
				}
			});
			
		} else if (s.equals(DUC_SAMSUNG)) {
			IS_SAMSUNG = true;
		} else if (s.equals(DUC_NOKIA)) {
			
		}else if (s.equals(DUC_AMAZON)) {
			
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (IS_NOKIA) {

		} 
		if (IS_GOOGLE) {
			// Forwarded so the helper can finish the purchase flow it started.
			google.onActivityResult(requestCode, resultCode, data);
		}
		if (IS_SAMSUNG) {

		}
	}
	
	// Removes already purchased features from the list
	protected void restoreTransictions(List<InAppData> appDataList){
		if (IS_GOOGLE) {
			int size = appDataList == null ? 0 : appDataList.size();
			if(google != null && appDataList != null && size > 0){
				// Walks backwards so removing index i doesn't shift entries not yet checked: with
				// size 3 it checks 2, 1, 0, and removing 1 leaves 0 in place.
				for (int i=size-1; i>=0; i--) {
					InAppData data = appDataList.get(i);
					if(google.onRestore(data.getFeature_id())){
						appDataList.remove(i);
					}
				}
			}
		}
	}

	protected void onClickBuyId(String inapp_id) {
		System.out.println("Hello CallInAppPage.onClickBuyId() "+inapp_id);
		if (IS_NOKIA) {
			ORDER_ID = inapp_id;
		}
		if (IS_AMAZON) {
			ORDER_ID = inapp_id;
		}
		if (IS_GOOGLE) {
			// Shows a toast and skips the purchase when no key is set.
			if(PUBLIC_KEY_FOR_INAPP == null || PUBLIC_KEY_FOR_INAPP.equals("") || PUBLIC_KEY_FOR_INAPP.equals("Not set")){
				Toast.makeText(activity, "Please set Public key!", Toast.LENGTH_SHORT).show();
				return;
			}
			ORDER_ID = inapp_id;
			google.onBuy(inapp_id);
		}
		if (IS_SAMSUNG) {
		}
	}

	protected void onDestroy() {
		if (IS_NOKIA) {

		}
		// Releases the helper and clears the reference.
		if (IS_GOOGLE && google != null)
		{
			google.onDestroy();
			google = null;
		}
		if (IS_SAMSUNG) {

		}
	}
	
	/**
	 * The helper's message is passed as the productId argument.
	 */
	private void successResult(String msg){
		result.onSuccess(msg, ORDER_ID);
	}
	
	protected void errorAlert(String msg){
		result.onError(msg);
	}
	
	protected void setPurchaseResult(PurchaseResult result){
		this.result = result;
	}
	
	protected interface PurchaseResult{
		public void onSuccess(String productId,String orderId);
		public void onError(String errMsg);
	}
}
