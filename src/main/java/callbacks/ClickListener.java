/*
 * One click handler for the main screen's buttons, its action picked by id: 0 opens or closes the
 * floating menu, 1 toggles the lock, 2 opens the subscription screen, and 3 to 6 are menu items.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import blocker.camera.camerablocker.R;
import blocker.camera.camerablocker.activity.MainActivity;
import blocker.camera.camerablocker.activity.SubscriptionActivity;

public class ClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final int id;

	public ClickListener(MainActivity activity, int id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public final void onClick(View view) {
		// Ids 3 and up are menu items, so the menu is closed before their action runs.
		if (id >= 3) {
			activity.hideFabMenu();
		}
		switch (id) {
			case 0:
				// Id 0 flips the menu: when it is open it is hidden, and when it is closed the
				// four item rows are shown and the main button takes the close icon.
				if (activity.fabMenuOpen) {
					activity.hideFabMenu();
				} else {
					activity.fabSaveLayout.setVisibility(View.VISIBLE);
					activity.fabEditLayout.setVisibility(View.VISIBLE);
					activity.fabPhotoLayout.setVisibility(View.VISIBLE);
					activity.fabPhoto2Layout.setVisibility(View.VISIBLE);
					activity.fabMain.setImageResource(R.drawable.ic_close);
					// The test sees this flag false again after a menu item runs, so hideFabMenu
					// clears it.
					activity.fabMenuOpen = true;
				}
				break;
			case 1:
				activity.onClickButtonLockToggle(view);
				break;
			case 2:
				activity.startActivity(new Intent(activity, SubscriptionActivity.class));
				break;
			case 3:
				activity.rateApp();
				break;
			case 4:
				activity.shareApp();
				break;
			case 5:
				activity.openDeveloperPage();
				break;
			case 6:
				activity.showAboutDialog();
				break;
		}
	}
}
