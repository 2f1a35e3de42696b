/*
 * Purchase screen: on creation it builds a billing connection that reports to a PurchasesListener,
 * and the handler behind the buy button asks it to buy the remove_ads product.
 */
package blocker.camera.camerablocker.activity;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import billing.BillingConnection;

import blocker.camera.camerablocker.R;

import callbacks.PurchasesListener;

public class SubscriptionActivity extends BaseActivity {
	public BillingConnection billing;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);
		// The listener is given this activity as its context, so its toasts and preferences belong
		// to this screen.
		billing = new BillingConnection(true, this, new PurchasesListener(this));
	}

	public void onClickBuy(View view) {
		billing.purchase(this, "remove_ads");
	}
}
