/*
 * Holds the context and builds one update service client from it when the manager is made.
 */
package appupdate;

import android.content.Context;

public class UpdateManager {
	public final Context context;
	public final UpdateService service;

	public UpdateManager(Context context) {
		this.context = context;
		service = new UpdateService(context);
	}
}
