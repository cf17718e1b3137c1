package lib.system.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing service's client; no store is reached. Setup succeeds and the
 * inventory is empty: every SKU is unpaid. A purchase flow only waits; nothing here completes it.
 * It is finished by handleActivityResult, which on a device the store's purchase screen triggers;
 * here only a test's own call does: RESULT_OK for the waiting request code reports the purchase,
 * any other result reports a failure.
 */
public class IabHelper {
	private final Set<String> owned = new HashSet<String>();
	private int pendingRequestCode = -1;
	private String pendingSku = null;
	private String pendingPayload = null;
	private IabPurchaseFinishedListener pendingListener = null;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(IabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), new Inventory(owned));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			IabPurchaseFinishedListener listener, String extraData) {
		pendingRequestCode = requestCode;
		pendingSku = sku;
		pendingPayload = extraData;
		pendingListener = listener;
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != pendingRequestCode || pendingListener == null) return false;
		IabPurchaseFinishedListener listener = pendingListener;
		pendingListener = null;
		pendingRequestCode = -1;
		// RESULT_OK succeeds even with null data, where the usual IabHelper reports a failure for
		// null data.
		if (resultCode == Activity.RESULT_OK) {
			owned.add(pendingSku);
			listener.onIabPurchaseFinished(new IabResult(true, "Success"), new Purchase(pendingSku, pendingPayload));
		} else {
			listener.onIabPurchaseFinished(new IabResult(false, "User canceled."), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, ConsumeFinishedListener listener) {
		boolean had = owned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(had, had ? "Successful consume of sku " + purchase.getSku() : "Item not owned"));
	}

	public void dispose() {
		pendingListener = null;
	}
}
