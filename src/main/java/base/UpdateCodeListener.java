/*
 * Completion listener keyed by id, where only id 9 does anything: it parses the task's string
 * result as a version code and, when that is larger than the installed one, shows a dialog whose
 * Update button goes to the dialog click listener with id 10.
 */
package base;

import android.app.AlertDialog;

import blocker.camera.camerablocker.activity.MainActivity;

import callbacks.DialogClickListener;

import tasks.OnCompleteListener;
import tasks.Task;

public class UpdateCodeListener implements OnCompleteListener {
	public final MainActivity activity;
	public final int id;

	public UpdateCodeListener(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	// Remote "code" above the installed version code offers the update.
	@Override
	public final void onComplete(Task task) {
		switch (id) {
			case 9:
				try {
					// Any failure, such as a failed task, a non-numeric string or a failed package
					// lookup, is swallowed by the catch and shows nothing; with an installed code
					// of 1, "2" shows the dialog and "1" does not.
					if (task.isSuccessful() && Integer.parseInt((String) task.result) > activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode) {
						AlertDialog.Builder b = new AlertDialog.Builder(activity);
						b.setMessage("A new version of Camera Blocker is available.");
						b.setTitle("Update available");
						b.setPositiveButton("Update", new DialogClickListener(activity, 10));
						b.create().show();
					}
				} catch (Exception e) {
				}
				break;
		}
	}
}
