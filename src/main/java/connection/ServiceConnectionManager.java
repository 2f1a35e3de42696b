/*
 * Drives one update check over a bound connection: bind stores the request and binds, the system
 * calls back with the binder, the request runs on it, and the connection is dropped straight away.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import appupdate.UpdateInfoRequest;

import exceptions.UpdateException;

import tasks.TaskSource;

// Binds the update service and runs the request once it is connected.
public class ServiceConnectionManager implements ServiceConnection {
	public final Context context;
	public final Intent intent;
	/**
	 * Set by bind and read in onServiceConnected; a later bind replaces it.
	 */
	public UpdateInfoRequest request;

	public ServiceConnectionManager(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	public final void bind(UpdateInfoRequest request, TaskSource source) {
		this.request = request;
		if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
			// A bind the system refuses never reaches onServiceConnected, so the source is failed
			// here with code -9 instead of staying pending.
			source.setException(new UpdateException(-9, 1));
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		request.run(binder);
		// Unbinding right after the single request means each check binds afresh.
		context.unbindService(this);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
