/*
 * Runs when billing setup finishes: on an OK code it marks billing as active and records whether
 * any purchase is owned, reading the connection from a shared holder.
 */
package callbacks;

import android.content.Context;

import billing.BillingConnection;
import billing.SetupCallback;

import blocker.camera.camerablocker.activity.MainActivity;

import holders.Holder;

public class BillingStateListener implements SetupCallback {
	public final MainActivity activity;
	public final Holder holder;

	public BillingStateListener(MainActivity activity, Holder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public final void onSetupFinished(int responseCode) {
		if (responseCode != BillingConnection.OK) {
			// Any other response code leaves both preferences untouched.
			return;
		}
		activity.getSharedPreferences("In_app_purchase_status", Context.MODE_PRIVATE).edit().putBoolean("is_active", true).apply();
		// The holder's value must already be the BillingConnection by the time setup finishes, or
		// the cast fails.
		boolean owned = !((BillingConnection) holder.value).queryPurchases().isEmpty();
		// One owned purchase is enough to write ppp; an empty list writes nnn.
		activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putString("inappads", owned ? "ppp" : "nnn").apply();
	}
}
