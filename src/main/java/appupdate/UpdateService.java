/*
 * Decides once, at construction, whether the store's update service can be bound, by resolving its
 * bind intent against the package manager.
 */
package appupdate;

import android.content.Context;
import android.content.Intent;

import billing.Logger;

import connection.ServiceConnectionManager;

/**
 * The client of the store's in-app update service. connection stays null when the device has no
 * such service.
 */
public class UpdateService {
	public static final Logger logger = new Logger("AppUpdateService");
	public final ServiceConnectionManager connection;

	public UpdateService(Context context) {
		// setPackage limits resolution to the store package, so only a service in that package can
		// match the action.
		Intent intent = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");
		connection = context.getPackageManager().resolveService(intent, 0) == null ? null : new ServiceConnectionManager(context, intent);
	}
}
