// Stand-in for the store's billing service (not rebuilt here).
package billing;

public interface PurchaseCallback {
	void onPurchaseResult(int responseCode, String productId);
}
