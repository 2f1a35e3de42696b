// Stand-in for the store's billing service (not rebuilt here).
package billing;

public interface SetupCallback {
	void onSetupFinished(int responseCode);
}
