// Stand-in for the store's billing service (not rebuilt here). It answers unpaid: nothing is owned
// and a purchase ends not completed, unless a test's own call has put the product into owned.
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BillingConnection {
	public static final int OK = 0, NOT_COMPLETED = 1;
	public static final HashSet<String> owned = new HashSet<>();
	public final PurchaseCallback purchaseCallback;

	public BillingConnection(boolean enablePendingPurchases, Context context, PurchaseCallback purchaseCallback) {
		this.purchaseCallback = purchaseCallback;
	}

	public final void startConnection(SetupCallback callback) {
		callback.onSetupFinished(OK);
	}

	public final List<String> queryPurchases() {
		return new ArrayList<>(owned);
	}

	public final void purchase(Activity activity, String productId) {
		purchaseCallback.onPurchaseResult(owned.contains(productId) ? OK : NOT_COMPLETED, productId);
	}
}
