/*
 * Purchase result callback: an OK code marks ads as removed (ppp) and thanks the user; any other
 * code only shows a failure toast.
 */
package callbacks;

import android.content.Context;
import android.widget.Toast;

import billing.BillingConnection;
import billing.PurchaseCallback;

public class PurchasesListener implements PurchaseCallback {
	public final Context context;

	public PurchasesListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onPurchaseResult(int responseCode, String productId) {
		if (responseCode == BillingConnection.OK) {
			// Unlike the setup check, this never writes nnn, so a failed purchase leaves an
			// earlier value as it was.
			context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putString("inappads", "ppp").apply();
			Toast.makeText(context, "Ads removed, thank you", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, "Purchase not completed", Toast.LENGTH_LONG).show();
		}
	}
}
