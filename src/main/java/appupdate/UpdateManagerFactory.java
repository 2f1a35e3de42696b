/*
 * Builds a new update manager for the given context on each call.
 */
package appupdate;

import android.content.Context;

public class UpdateManagerFactory {
	public static UpdateManager create(Context context) {
		return new UpdateManager(context);
	}
}
