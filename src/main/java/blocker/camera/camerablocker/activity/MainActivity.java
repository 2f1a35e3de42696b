/*
 * Main screen of a camera-blocking app. It either flips the device-admin camera policy, optionally
 * running CameraService alongside it, or starts and stops the CameraService_forAnd10 foreground
 * service, and shows the result in the lock icon, status texts and button. updateLockUi reads the
 * admin policy up to Android 9 and the service's running state from Android 10. onCreate wires the
 * views, billing, Unity Ads, a banner and an update check. onResume re-reads preferences to pick
 * delays and promo views, restarts the saved lock and finishes a pending admin request. The banner
 * and interstitial show only while the stored "inappads" value is "nnn".
 */
package blocker.camera.camerablocker.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import appupdate.UpdateInfoRequest;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;
import appupdate.UpdateService;

import base.BaseActivity;
import base.UpdateCodeListener;

import billing.BillingConnection;
import billing.Logger;

import blocker.camera.camerablocker.R;
import blocker.camera.camerablocker.services.CameraService;
import blocker.camera.camerablocker.services.CameraService_forAnd10;

import callbacks.BannerListener;
import callbacks.BillingStateListener;
import callbacks.ClickListener;
import callbacks.DelayedTask;
import callbacks.DialogClickListener;
import callbacks.InterstitialLoadListener;
import callbacks.InterstitialShowListener;
import callbacks.NotificationSwitchListener;
import callbacks.PurchasesListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import compat.ContextHelper;
import compat.DrawableLoader;

import connection.ServiceConnectionManager;

import exceptions.UpdateException;

import handlers.ConfigCompleteListener;

import holders.Holder;

import remoteconfig.RemoteConfig;

import tasks.SuccessListenerEntry;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

import updates.UpdateInfoListener;

public class MainActivity extends BaseActivity implements IUnityAdsInitializationListener {

	/**
	 * Set by toggleCameraLock just before it sends the user off to grant device admin. onResume
	 * checks it when the user comes back, then clears it. Being static, it lives on the class
	 * rather than on one activity instance.
	 */
	public static boolean pendingAdminRequest = false;
	/**
	 * Shown with the progress bar while a posted DelayedTask is pending, both from the lock button
	 * and from onResume.
	 */
	public TextView waitText;
	/**
	 * Visibility of this frame and of pro is chosen in onResume from the purchase and ad
	 * preferences.
	 */
	public FrameLayout fabFrame;
	public LinearLayout pro;

	/**
	 * Device-admin receiver whose ComponentName becomes adminComponent. The admin must be active
	 * before devicePolicyManager will accept camera changes. Only onDisableRequested does
	 * anything: it returns the device_admin string for the system to show when the user tries to
	 * turn the admin off.
	 */
	public static class AdminR extends DeviceAdminReceiver {
		@Override
		public final void onEnabled(Context context, Intent intent) {
		}

		@Override
		public final void onDisabled(Context context, Intent intent) {
		}

		@Override
		public final CharSequence onDisableRequested(Context context, Intent intent) {
			return context.getString(R.string.device_admin);
		}

		@Override
		public final void onPasswordChanged(Context context, Intent intent) {
		}
	}

	// Starts or stops the camera service used on Android 10 and up
	public static void toggleCameraService(MainActivity activity) {
		// Without CAMERA the method only shows a request dialog whose buttons go to
		// DialogClickListener codes 8 and 9. Nothing is toggled on this path, so the method has to
		// be called again once the permission is granted.
		if (ContextHelper.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
			try {
				AlertDialog.Builder b = new AlertDialog.Builder(activity);
				b.setMessage("For Android Version 10 and up Camera Blocker need Camera permissions. if you agree then give permission other wise app will not work  ");
				b.setTitle("Camera permissions");
				b.setPositiveButton("Allow", new DialogClickListener(activity, 8));
				b.setNegativeButton("Cancel", new DialogClickListener(activity, 9));
				b.setCancelable(true);
				b.create().show();
			} catch (Exception e) {
			}
		} else {
			// A missing overlay permission only raises its dialog. The toggle below still runs
			// either way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
				activity.showOverlayPermissionDialog();
			}
			// The live service state, not the stored flag, decides which way to toggle. Each
			// branch then writes the opposite state into the "camlock" preference, so onResume can
			// restart the service after the app comes back.
			if (activity.isCameraServiceRunning()) {
				try {
					activity.showInterstitialAd();
				} catch (Exception e) {
				}
				activity.stopService(new Intent(activity, CameraService_forAnd10.class));
				activity.showUnlockedUi();
				SharedPreferences.Editor editor = activity.getSharedPreferences("camlock", Context.MODE_PRIVATE).edit();
				editor.putBoolean("lock", false);
				editor.apply();
			} else {
				try {
					activity.showInterstitialAd();
				} catch (Exception e) {
				}
				// The service is started through ContextHelper as a foreground service. The UI and
				// the "lock" flag are updated right away, without waiting for the service to
				// confirm.
				ContextHelper.startForegroundService(activity, new Intent(activity, CameraService_forAnd10.class));
				activity.showLockedUi();
				SharedPreferences.Editor editor = activity.getSharedPreferences("camlock", Context.MODE_PRIVATE).edit();
				editor.putBoolean("lock", true);
				editor.apply();
			}
		}
	}

	/**
	 * Only asks for confirmation. The OK and Cancel buttons hand off to DialogClickListener codes
	 * 1 and 2.
	 */
	public final void showUninstallDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage("It will uninstall the app. Are you sure you would like to continue?");
		b.setTitle("Remove Camera blocker");
		b.setPositiveButton("OK", new DialogClickListener(this, 1));
		b.setNegativeButton("Cancel", new DialogClickListener(this, 2));
		b.create().show();
	}

	/**
	 * Looks up the floating-menu views, so it must run after setContentView. The four sub-layouts
	 * get ClickListener codes 3 to 6 and the main button gets code 0. The closing hideFabMenu call
	 * makes fabMenuOpen false to match the hidden sub-buttons.
	 */
	public final void setupFabMenu() {
		fabMain = findViewById(R.id.fabSetting);
		fabSaveLayout = findViewById(R.id.layoutFabSave);
		fabEditLayout = findViewById(R.id.layoutFabEdit);
		fabPhotoLayout = findViewById(R.id.layoutFabPhoto);
		fabPhoto2Layout = findViewById(R.id.layoutFabPhoto2);

		// Set up listeners for sub-buttons
		fabSaveLayout.setOnClickListener(new ClickListener(this, 3));

		fabEditLayout.setOnClickListener(new ClickListener(this, 4));

		fabPhotoLayout.setOnClickListener(new ClickListener(this, 5));

		fabPhoto2Layout.setOnClickListener(new ClickListener(this, 6));

		fabMain.setOnClickListener(new ClickListener(this, 0));

		// Start with the menu hidden
		hideFabMenu();
	}

	public FloatingActionButton fabMain;
	public LinearLayout fabSaveLayout, fabEditLayout, fabPhotoLayout, fabPhoto2Layout;
	/**
	 * True only while the sub-buttons are visible. hideFabMenu resets it to false.
	 */
	public boolean fabMenuOpen = false;

	/**
	 * Checks whether CameraService_forAnd10 is alive by comparing class names over
	 * getRunningServices, with Integer.MAX_VALUE as the count limit. From Android 8 this call
	 * lists only the caller's own services, which covers this app's service.
	 */
	public final boolean isCameraServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Check if the service's class name matches the CameraService_forAnd10 class
			if (CameraService_forAnd10.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public final void hideFabMenu() {
		fabSaveLayout.setVisibility(View.INVISIBLE);
		fabEditLayout.setVisibility(View.INVISIBLE);
		fabPhotoLayout.setVisibility(View.INVISIBLE);
		fabPhoto2Layout.setVisibility(View.INVISIBLE);
		// Restores the closed-menu icon on the main button.
		fabMain.setImageResource(R.drawable.ic_menu);
		fabMenuOpen = false;
	}

	public final void rateApp() {
		String appPackageName = getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	/**
	 * If starting the flagged intent fails, it retries the same URL with a fresh intent that has
	 * no extra flags.
	 */
	public final void openDeveloperPage() {
		String developerPageUrl = "https://play.google.com/store/apps/developer?id=Example-Apps";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(developerPageUrl)));
		}
	}

	/**
	 * Sends the store link for this package as plain text through the system chooser.
	 */
	public final void shareApp() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + getPackageName());
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Any failure while building or showing the dialog is caught and dropped, so the menu action
	 * simply does nothing.
	 */
	public final void showAboutDialog() {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage("Camera Blocker 2023 is app which will Prevent spyware, malware and viruses from taking unauthorized pictures and video recordings on your phone");
			b.setTitle("About");
			b.setPositiveButton("OK", new DialogClickListener(this, 0));
			b.setCancelable(true);
			b.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * Raised from toggleCameraService and onRequestPermissionsResult. Its buttons go to
	 * DialogClickListener codes 6 and 7.
	 */
	public final void showOverlayPermissionDialog() {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setMessage("For Android Version 10 and up Camera Blocker need Display Over Other Apps permissions. if you agree then give permission other wise app will not work  ");
			b.setTitle("Display Over Other Apps permissions");
			b.setPositiveButton("Allow", new DialogClickListener(this, 6));
			b.setNegativeButton("Cancel", new DialogClickListener(this, 7));
			b.setCancelable(true);
			b.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * With admin active, it writes the negation of the current camera policy. It then reads the
	 * policy back, so the branch taken reflects the state actually in force. Without admin it sets
	 * pendingAdminRequest and shows a dialog (code 3). onResume then completes the toggle once the
	 * user returns with admin active.
	 */
	public final void toggleCameraLock() {
		boolean isAdmin = devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent);
		if (isAdmin) {
			devicePolicyManager.setCameraDisabled(adminComponent, !devicePolicyManager.getCameraDisabled(adminComponent));
			if (devicePolicyManager.getCameraDisabled(adminComponent)) {
				try {
					showInterstitialAd();
				} catch (Exception e) {
				}
				try {
					SharedPreferences getShared = getSharedPreferences("Service_status", Context.MODE_PRIVATE);
					Boolean is_active = getShared.getBoolean("is_active", false);
					// CameraService starts only if the "Service_status" preference is on and the
					// service is not already running. This avoids a second start request.
					if (is_active && !isSettingsServiceRunning()) {
						serviceIntent = new Intent(getApplicationContext(), CameraService.class);
						startService(serviceIntent);
					}
				} catch (Exception e) {
				}
				Toast.makeText(getApplicationContext(), "Cameras are locked", Toast.LENGTH_LONG).show();
			} else {
				try {
					showInterstitialAd();
				} catch (Exception e) {
				}
				try {
					// On unlock the CameraService is stopped only when it is found running.
					if (isSettingsServiceRunning()) {
						stopCameraService();
					}
				} catch (Exception e) {
				}
				Toast.makeText(getApplicationContext(), "Cameras are unlocked", Toast.LENGTH_LONG).show();
			}
			// Counts successful admin toggles in the activity's own preferences under "tC".
			// showRatingPrompt asks for a rating once this exceeds 9. For example, the tenth
			// toggle stores 10, and the next onResume shows the prompt if "RatingAsked" is still
			// false.
			int tapCount;
			SharedPreferences settings = getPreferences(MODE_PRIVATE);
			tapCount = settings.getInt("tC", 0);
			tapCount++;
			SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
			editor.putInt("tC", tapCount);
			editor.apply();
			updateLockUi();
			boolean isCameraDisabled = devicePolicyManager.getCameraDisabled(adminComponent);
		} else {
			// Read and cleared in onResume after the user comes back from the admin screen.
			pendingAdminRequest = true;
			try {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setMessage("App need to activate device administrator permission to lock or unlock cameras. Please Activate it in the next screen to continue.");
				b.setTitle("Permission Required");
				b.setPositiveButton("OK", new DialogClickListener(this, 3));
				b.create().show();
			} catch (Exception e) {
			}
			return;
		}
	}



	/**
	 * From Android 10 (SDK above P) the state comes from whether CameraService_forAnd10 runs.
	 * Otherwise it comes from devicePolicyManager, which must already be assigned, so onCreate
	 * calls this only after setting it. The older branch repeats the same view changes as
	 * showLockedUi and showUnlockedUi, so a visual change must be made in both places.
	 */
	public final void updateLockUi() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			if (isCameraServiceRunning()) {
				showLockedUi();
			} else {
				showUnlockedUi();
			}
		} else {
			if (devicePolicyManager.getCameraDisabled(adminComponent)) {
				try {
					lockIcon.setImageResource(R.drawable.ic_lock);
					lockIcon.setContentDescription("Locked");
				} catch (Exception e) {
				}
				statusText.setText("Cameras are locked");
				descriptionText.setText("Click icon to unblocked cameras");
				descriptionText.setTextColor(Color.parseColor("#0C5900"));
				try {
					lockButton.setTextColor(Color.parseColor("#ffffff"));
					try {
						Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
						lockButton.startAnimation(myAnim);
					} catch (Exception e) {

					}
					lockButton.setBackground(DrawableLoader.getDrawable(getApplicationContext(), R.drawable.blocked));
				} catch (Exception e) {

				}
			} else {
				try {
					lockIcon.setImageResource(R.drawable.lock_open);
					lockIcon.setContentDescription("Unlocked");
				} catch (Exception e) {
				}

				statusText.setText("Cameras are unlocked");
				descriptionText.setText("Click icon to blocked cameras");
				descriptionText.setTextColor(Color.parseColor("#800000"));

				try {
					lockButton.setTextColor(Color.parseColor("#ffffff"));
					try {
						Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
						lockButton.startAnimation(myAnim);
					} catch (Exception e) {

					}
					lockButton.setBackground(DrawableLoader.getDrawable(getApplicationContext(), R.drawable.unblocked));
				} catch (Exception e) {

				}
			}
		}

	}

	/**
	 * The icon and button updates sit in their own try blocks and are skipped if they fail.
	 * statusText and descriptionText are not guarded, so they must be found before this runs. The
	 * bounce animation replays on every call.
	 */
	public final void showLockedUi() {
		try {
			lockIcon.setImageResource(R.drawable.ic_lock);
			lockIcon.setContentDescription("Locked");
		} catch (Exception e) {
		}
		statusText.setText("Cameras are locked");
		descriptionText.setText("Click icon to unblocked cameras");
		descriptionText.setTextColor(Color.parseColor("#0C5900"));
		try {
			lockButton.setTextColor(Color.parseColor("#ffffff"));
			try {
				Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
				lockButton.startAnimation(myAnim);
			} catch (Exception e) {

			}
			lockButton.setBackground(DrawableLoader.getDrawable(getApplicationContext(), R.drawable.blocked));
		} catch (Exception e) {

		}
	}

	public final void showUnlockedUi() {
		try {
			lockIcon.setImageResource(R.drawable.lock_open);
			lockIcon.setContentDescription("Unlocked");
		} catch (Exception e) {
		}
		statusText.setText("Cameras are unlocked");
		descriptionText.setText("Click icon to blocked cameras");
		descriptionText.setTextColor(Color.parseColor("#800000"));
		try {
			lockButton.setTextColor(Color.parseColor("#ffffff"));
			try {
				Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
				lockButton.startAnimation(myAnim);
			} catch (Exception e) {

			}
			lockButton.setBackground(DrawableLoader.getDrawable(getApplicationContext(), R.drawable.unblocked));
		} catch (Exception e) {

		}
	}

	/**
	 * Only passes the result to the superclass; no request codes are handled here.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Does not toggle directly. It disables the button, shows the wait text and progress bar, then
	 * posts DelayedTask code 1 four seconds later. It uses a Handler on the calling thread's
	 * looper, which is the UI thread for a click.
	 */
	public void onClickButtonLockToggle(View view) {
		try {
			waitText.setVisibility(View.VISIBLE);
			lockButton.setEnabled(false);
			try {
				progressBar.setVisibility(View.VISIBLE);
			} catch (Exception e) {

			}
			Handler handler = new Handler();
			handler.postDelayed(new DelayedTask(MainActivity.this, 1), 4000);
		} catch (Exception e1) {
		}
	}

	public TextView statusText, descriptionText;
	public Switch notificationSwitch;
	public Button lockButton;
	public ComponentName adminComponent;
	public DevicePolicyManager devicePolicyManager;

	public ImageView lockIcon;

	public final String logTag = "MainActivity";
	/**
	 * Assigned when toggleCameraLock starts CameraService.
	 */
	public Intent serviceIntent;
	public UpdateManager appUpdateManager;

	public ProgressBar progressBar;

	/**
	 * Order matters here: setContentView comes first so findViewById works. devicePolicyManager
	 * and adminComponent must be set before updateLockUi. setupFabMenu and setupNotificationSwitch
	 * run after their views exist. Unity Ads is initialised with this activity as listener, so
	 * onInitializationComplete later loads the interstitial.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		try {
			// The helper is put into the holder before startConnection, so BillingStateListener
			// can reach the connection through the shared holder. Any failure is only printed.
			Holder billingHolder = new Holder();
			billingHolder.value = null;
			System.out.println("mypurchase12 2 = ");
			PurchasesListener purchasesUpdatedListener = new PurchasesListener(MainActivity.this);
			BillingConnection billingHelper = new BillingConnection(true, this, purchasesUpdatedListener);
			billingHolder.value = billingHelper;
			billingHelper.startConnection(new BillingStateListener(this, billingHolder));
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception f) {

			}
		}


		// Unity Ads initialize
		UnityAds.initialize(this.getApplicationContext(), unityGameId, unityTestMode, this);


		try {
			SharedPreferences shared2 = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
			shared2.edit();
			String status11 = shared2.getString("inappads", "nnn");
			// "nnn" is also the default when the key is missing, so the 320x50 banner loads unless
			// another value has been stored. bannerContainer is assigned only inside this branch.
			if (status11.equals("nnn")) {
				bannerView = new BannerView(this, bannerPlacementId, new UnityBannerSize(320, 50));
				bannerView.setListener(bannerListener);
				bannerContainer = findViewById(R.id.banner_container);
				bannerView.load();
				bannerContainer.addView(bannerView);

			}
		} catch (Exception e) {

		}


		try {
			initAppUpdate();
		} catch (Exception e) {

		}
		RelativeLayout tot_ads = findViewById(R.id.all_ads);
		fabFrame = findViewById(R.id.fabFrame);
		pro = findViewById(R.id.lay_pro);
		lockIcon = findViewById(R.id.imagev);
		notificationSwitch = findViewById(R.id.switch1);
		statusText = findViewById(R.id.textView);
		descriptionText = findViewById(R.id.textView3);
		waitText = findViewById(R.id.textView4);
		lockButton = findViewById(R.id.but);
		devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(this, AdminR.class);
		updateLockUi();
		// The notification switch is hidden from Android 10 up, where the lock uses
		// CameraService_forAnd10 rather than CameraService.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			notificationSwitch.setVisibility(View.INVISIBLE);
		} else {
			notificationSwitch.setVisibility(View.VISIBLE);
		}
		try {
			// ClickListener code 1 handles taps on the lock button.
			lockButton.setOnClickListener(new ClickListener(this, 1));
		} catch (Exception e) {

		}
		try {
			Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
			lockButton.startAnimation(myAnim);
		} catch (Exception e) {

		}
		try {
			progressBar = findViewById(R.id.progressBar2);
			progressBar.setVisibility(View.INVISIBLE);
		} catch (Exception e) {

		}

		try {
			setupFabMenu();
		} catch (Exception e) {

		}
		try {
			setupNotificationSwitch();
		} catch (Exception e) {

		}
		// Not wrapped in a try, so the layout must contain lay_pro or onCreate throws here.
		pro.setOnClickListener(new ClickListener(this, 2));

	}

	/**
	 * Inflates the menu and hides the action_constant item every time. Returning true makes the
	 * menu appear.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);


		// Retrieve your custom MenuItem
		MenuItem constant = menu.findItem(R.id.action_constant);
		MenuItem removeAds = menu.findItem(R.id.action_remove_ads);

		try {
			constant.setVisible(false);
			// Retrieve the boolean value directly
			SharedPreferences shared = getSharedPreferences("constant_country", Context.MODE_PRIVATE);
			boolean isActive = shared.getBoolean("is_active", false);
		} catch (Exception e) {

		}

		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// When no banner was created, bannerContainer is still null. The resulting
			// NullPointerException is caught, so destroy still completes.
			bannerContainer.removeAllViews();
			bannerContainer = null;
			bannerView = null;
		} catch (Exception e) {

		}
	}

	/**
	 * Each handled item returns true to consume the event, and anything else goes to the
	 * superclass. action_constant is consumed without any action, and action_remove_ads opens
	 * SubscriptionActivity.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int menuItemId = item.getItemId();
		if (menuItemId == R.id.action_privacy) {
			try {
				String url = "https://privacy-policy.example/";
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(browserIntent);
			} catch (Exception e) {


			}

			return true;
		} else if (menuItemId == R.id.action_rate) {

			try {
				rateApp();
			} catch (Exception e) {

			}
			return true;
		} else if (menuItemId == R.id.action_more) {
			openDeveloperPage();
			return true;
		} else if (menuItemId == R.id.action_about) {
		try {
			showAboutDialog();
		} catch (Exception e) {

		}
			return true;
		} else if (menuItemId == R.id.action_share) {
			try {
				shareApp();
			} catch (Exception e) {

			}

			return true;
		} else if (menuItemId == R.id.action_remove_ads) {
			try {
				Intent intent = new Intent(getApplicationContext(), SubscriptionActivity.class);
				startActivity(intent);
			} catch (Exception e) {

			}

			return true;
		} else if (menuItemId == R.id.action_uninstall) {
			try {
				showUninstallDialog();
			} catch (Exception e) {
			}
			return true;
		} else if (menuItemId == R.id.action_constant) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For request code 1, once the first permission is granted on Android 6 or later, it
		// chains straight into the overlay prompt if drawing over other apps is not yet allowed.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
			showOverlayPermissionDialog();
		}
	}

	// Stops the CameraService
	public final void stopCameraService() {
		// Stops CameraService by class with a new intent. stopService matches on the component, so
		// this works even when serviceIntent was never set in this instance.
		if (serviceIntent != null) {
			stopService(new Intent(getApplicationContext(), CameraService.class));
		} else {
			stopService(new Intent(getApplicationContext(), CameraService.class));
		}
	}

	/**
	 * Shows the interstitial only while "inappads" is "nnn". It relies on the ad loaded in
	 * onInitializationComplete, and reports through adShowListener. Errors are swallowed here, and
	 * callers wrap it in a try as well.
	 */
	public final void showInterstitialAd() {
		try {
			SharedPreferences shared2 = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
			shared2.edit();
			String status11 = shared2.getString("inappads", "nnn");
			if (status11.equals("nnn")) {

				UnityAds.show(this, interstitialPlacementId, new UnityAdsShowOptions(), adShowListener);
			}
		} catch (Exception e) {
		}
	}

	// Function to check if the CameraService is running
	public final boolean isSettingsServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			// Check if the service's class name matches the CameraService class
			if (CameraService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public BannerView bannerView;
	public RelativeLayout bannerContainer; // Container to hold the banner ad view
	/**
	 * Delays in milliseconds, assigned in onResume from the ad status. longDelay sets when
	 * DelayedTask code 0 runs.
	 */
	public int shortDelay = 0, longDelay = 0;
	// Unity Ads
	public final String unityGameId = "YOUR_UNITY_GAME_ID";
	public final Boolean unityTestMode = false;
	public final String interstitialPlacementId = "CameraBlockerInterstitial";
	public final String bannerPlacementId = "CameraBlockerBanner";
	public final InterstitialLoadListener adLoadListener = new InterstitialLoadListener();
	/**
	 * Built when the instance is created, with this activity passed in, so it exists before
	 * onCreate runs.
	 */
	public final InterstitialShowListener adShowListener = new InterstitialShowListener(this);
	public final BannerListener bannerListener = new BannerListener(this);

	/**
	 * Loads the interstitial as soon as the SDK is ready, so later showInterstitialAd calls have
	 * an ad. A failed initialisation is only logged, and no ad is loaded.
	 */
	@Override
	public final void onInitializationComplete() {
		UnityAds.load(interstitialPlacementId, adLoadListener);
	}

	@Override
	public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
		Log.e("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
	}

	/**
	 * A missing "inappads" key reads as "nnn", which takes the second branch: longDelay 7000. Pro
	 * is shown if "In_app_purchase_status" is active, otherwise the fab frame. For "ppp" the
	 * delays become 1000 and 1500 and only the fab frame shows. Both branches overwrite the 4000
	 * and 7000 set first.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		try {
			showRatingPrompt();
		} catch (Exception e) {
		}

		shortDelay = 4000;
		longDelay = 7000;
		pro.setVisibility(View.GONE);
		fabFrame.setVisibility(View.GONE);

		SharedPreferences get0Shared = getSharedPreferences("In_app_purchase_status", MODE_PRIVATE);
		Boolean is_active = get0Shared.getBoolean("is_active", false);



		SharedPreferences shared2 = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
		shared2.edit();
		String status11 = shared2.getString("inappads", "nnn");
		if (status11.equals("ppp")) {
			shortDelay = 1000;
			longDelay = 1500;
			pro.setVisibility(View.GONE);
			fabFrame.setVisibility(View.VISIBLE);
		} else {
			shortDelay = 5000;
			longDelay = 7000;
			fabFrame.setVisibility(View.GONE);
			if (is_active) {
				pro.setVisibility(View.VISIBLE);
			} else {
				fabFrame.setVisibility(View.VISIBLE);
			}
		}



		SharedPreferences shared = getApplicationContext().getSharedPreferences("camlock", Context.MODE_PRIVATE);
		boolean lockCamera = shared.getBoolean("lock",false);

		// Restores the service lock that toggleCameraService saved if the service is no longer
		// running. No SDK check is made here; only toggleCameraService ever writes the "lock"
		// flag.
		if (lockCamera) {
			if (!isCameraServiceRunning()) {
				try {
					showInterstitialAd();
				} catch (Exception e3) {

				}
				ContextHelper.startForegroundService(this, new Intent(this, CameraService_forAnd10.class));
			}
		}


		// Completes a toggle begun without admin. The policy is flipped only up to Android 9 and
		// only when admin is now active; otherwise a toast explains why. The flag is cleared in
		// both cases so the dialog flow runs once.
		if (pendingAdminRequest) {
			boolean isAdmin = devicePolicyManager != null && devicePolicyManager.isAdminActive(adminComponent);
			if (isAdmin) {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
					toggleCameraLock();
				}
			} else {
				Toast.makeText(getApplicationContext(), "You need to activate device administrator permission to lock or unlock cameras thanks.", Toast.LENGTH_LONG).show();
			}
			pendingAdminRequest = false;
		}
		// After refreshing the UI it locks the button and shows progress, then posts DelayedTask
		// code 0 after longDelay.
		updateLockUi();
		try {
			waitText.setVisibility(View.VISIBLE);
			lockButton.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			Handler handler = new Handler();
			handler.postDelayed(new DelayedTask(this, 0), longDelay);
		} catch (Exception e4) {

		}
	}

	/**
	 * The checked state and label come from the "Service_status" preference. They are set before
	 * the listener is attached, so that setChecked does not fire NotificationSwitchListener during
	 * setup.
	 */
	public final void setupNotificationSwitch() {
		try {
			SharedPreferences getShared = getSharedPreferences("Service_status", Context.MODE_PRIVATE);
			Boolean is_active = getShared.getBoolean("is_active", false);
			if (is_active) {
				notificationSwitch.setChecked(true);
				notificationSwitch.setText("Disable notification");
			} else {
				notificationSwitch.setChecked(false);
				notificationSwitch.setText("Enable notification");
			}
			// Add a listener to detect changes in switch state
			notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
		} catch (Exception e) {
		}
	}


	/**
	 * A failure while creating the update manager or requesting update info is swallowed. The
	 * remote-config request for test ads still runs after it, outside that try, and reports to
	 * ConfigCompleteListener code 1.
	 */
	public final void initAppUpdate() {
		try {
			appUpdateManager = UpdateManagerFactory.create(this);
			requestAppUpdate();
		} catch (Exception e) {
		}
		RemoteConfig.getInstance().request("My_device_show_only_test_ads").addOnCompleteListener(
				new ConfigCompleteListener(this, 1)
		);
		SharedPreferences getShared = getSharedPreferences("Appodeal_key", Context.MODE_PRIVATE);
		String key = getShared.getString("Appodeal_key", "");
		RelativeLayout totAds = findViewById(R.id.all_ads);

	}


	/**
	 * The rating dialog needs "RatingAsked" false and "tC" above 9. Its buttons go to
	 * DialogClickListener codes 4 and 5. The later steps, the "code" lookup through
	 * UpdateCodeListener when "Update_status" is on and the banner preference read, each have
	 * their own try, so one failing does not skip the next.
	 */
	public final void showRatingPrompt() {
		try {
			// Retrieve shared preferences
			SharedPreferences settings = getPreferences(MODE_PRIVATE);
			// Check if the rating has been asked before
			boolean ratingAsked = settings.getBoolean("RatingAsked", false);
			int tapCount = settings.getInt("tC", 0);
			// If not asked before, show the rating prompt
			if (!ratingAsked && tapCount > 9) {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setMessage("Do you Like this app? is it useful for you? simple and easy to use? Let us know by rating it.thanks");
				b.setTitle("Please Leave a Review");
				b.setPositiveButton("ok", new DialogClickListener(this, 4));
				b.setNegativeButton("No, thanks", new DialogClickListener(this, 5));
				b.create().show();
			}
		} catch (Exception e) {
		}


		try {
			SharedPreferences point = getSharedPreferences("Update_status", MODE_PRIVATE);
			boolean status = point.getBoolean("is_active", false);
			if(status)
			{
				RemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance();

				firebaseRemoteConfig.request("code").addOnCompleteListener(
						new UpdateCodeListener(this, 9)
				);
			}



		} catch (Exception e) {

		}

		try {
			SharedPreferences shared2 = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
			shared2.edit();
			String status11 = shared2.getString("inappads", "nnn");
			if (status11.equals("nnn")) {
				SharedPreferences get0Shared = getSharedPreferences("Appodeal_banner_ads_is_active", MODE_PRIVATE);
				boolean is_active = get0Shared.getBoolean("is_active", false);
			}
		} catch (Exception e) {

		}


	}


	/**
	 * Needs appUpdateManager, so initAppUpdate calls it right after creating the manager. With no
	 * connection it logs -9 and builds a Task already holding UpdateException(-9, 1). Otherwise it
	 * binds an UpdateInfoRequest whose TaskSource supplies the task. In both cases
	 * UpdateInfoListener code 1 is queued on the main-thread executor, then flushListeners is
	 * called.
	 */
	public final void requestAppUpdate() {

		// Creates a request for app update info
		String packageName = appUpdateManager.context.getPackageName();
		UpdateService updateService = appUpdateManager.service;
		Logger logger = UpdateService.logger;
		ServiceConnectionManager connectionManager = updateService.connection;
		Task task;
		if (connectionManager == null) {
			logger.error("onError(%d)", -9);
			task = new Task();
			task.setException(new UpdateException(-9, 1));
		} else {
			logger.info("requestUpdateInfo(%s)", packageName);
			TaskSource taskCompletionSource = new TaskSource();
			connectionManager.bind(new UpdateInfoRequest(updateService, taskCompletionSource, packageName, taskCompletionSource, 0), taskCompletionSource);
			task = taskCompletionSource.task;
		}


		UpdateInfoListener onSuccessListener = new UpdateInfoListener(this, 1);
		task.listeners.add(new SuccessListenerEntry(TaskExecutors.mainThread, onSuccessListener));
		task.flushListeners();
	}
}
