/*
 * Makes one binder call: the package name goes out in a parcel as the first call transaction, the
 * int read from the reply completes the task source, and a RemoteException, also raised when the
 * remote side does not handle the call, fails it.
 */
package appupdate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskSource;

// Asks the bound update service for the newest version code of a package in one transaction.
public class UpdateInfoRequest {
	public final TaskSource source;
	public final String packageName;

	public UpdateInfoRequest(UpdateService service, TaskSource source, String packageName, TaskSource resultSource, int flags) {
		this.source = source;
		this.packageName = packageName;
	}

	public final void run(IBinder binder) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeString(packageName);
			if (!binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)) {
				throw new RemoteException("Unknown transaction");
			}
			source.setResult(reply.readInt());
		} catch (RemoteException e) {
			source.setException(e);
		} finally {
			// Both parcels go back to the pool on every path, whether the call succeeded or
			// failed.
			data.recycle();
			reply.recycle();
		}
	}
}
