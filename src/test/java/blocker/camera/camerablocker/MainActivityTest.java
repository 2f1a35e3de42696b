/*
 * Robolectric tests that build MainActivity, advance the main looper's clock so its delayed work
 * runs, and then check screens, preferences, started and stopped services, dialogs and toasts.
 * Static fakes for Unity Ads, billing and remote config are cleared before each test, and the SDK
 * level, which some tests lower to 28 for the device-admin path, is restored after it. Helpers
 * start the activity, toggle the lock, mark services as running, set up device-admin state, press
 * dialog buttons and describe the next started activity.
 */
package blocker.camera.camerablocker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import billing.BillingConnection;

import blocker.camera.camerablocker.activity.MainActivity;
import blocker.camera.camerablocker.activity.SubscriptionActivity;
import blocker.camera.camerablocker.services.CameraService;
import blocker.camera.camerablocker.services.CameraService_forAnd10;

import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import remoteconfig.RemoteConfig;

// Tests of the app through MainActivity, driven the way its users drive it.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Captured before any test changes SDK_INT, so restoreSdk can put the real level back.
	 */
	public final int sdk = Build.VERSION.SDK_INT;

	@Before
	public void reset() {
		// Static state survives between tests in one JVM, so each flag and fake store is emptied
		// here.
		MainActivity.pendingAdminRequest = false;
		UnityAds.loaded.clear();
		BillingConnection.owned.clear();
		RemoteConfig.instance.values.clear();
	}

	@After
	public void restoreSdk() {
		// Reflection resets the static field that admin() overwrote.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	public static MainActivity start() {
		// setup runs the lifecycle to resumed; the 7000 ms that follow let the delayed end of the
		// wait state run.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(7000);
		return activity;
	}

	public static void idle(long ms) {
		// idleFor moves the main looper's clock forward and runs everything due by then, including
		// posted callbacks and task listeners.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void toggle(MainActivity activity) {
		activity.lockButton.performClick();
		// 4000 ms is enough, in these tests, for the click's delayed work to finish.
		idle(4000);
	}

	public void running(Class<?> service) {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, service);
		// Replaces the running list with only this service, so the next toggle finds the lock
		// service running and stops it.
		shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(info));
	}

	public DevicePolicyManager admin(boolean active) {
		// Lowering SDK_INT to 28 sends the activity down the Android 9 device-admin branch;
		// restoreSdk undoes it.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
		if (active) {
			// Only the active case registers the admin component; false leaves the policy manager
			// without one.
			shadowOf(dpm).setActiveAdmin(new ComponentName(app, MainActivity.AdminR.class));
		}
		return dpm;
	}

	public static AlertDialog click(int button) {
		// Presses a button on the newest dialog, then drains the looper so its click handler's
		// effects are visible.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		idle(0);
		return dialog;
	}

	public String nextActivity(MainActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Gives the action followed by the short class name for an explicit intent, or by the data
		// URI otherwise, for example the delete action followed by "package:" and the package
		// name.
		return intent.getAction() + " " + (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString());
	}

	@Test
	public void startShowsUnlockedScreenAndWaitsBeforeTheButton() {
		// Built without start() so the state before the wait is visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Cameras are unlocked", activity.statusText.getText().toString());
		assertEquals(View.INVISIBLE, activity.notificationSwitch.getVisibility());
		assertFalse(activity.lockButton.isEnabled());
		assertEquals(View.VISIBLE, activity.waitText.getVisibility());
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		idle(7000);
		assertTrue(activity.lockButton.isEnabled());
		assertEquals(View.INVISIBLE, activity.waitText.getVisibility());
	}

	@Test
	public void lockStartsTheCameraServiceAndUnlockStopsIt() {
		// Granting camera and overlay avoids both permission dialogs, so the toggle goes straight
		// to the lock.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		ShadowSettings.setCanDrawOverlays(true);
		MainActivity activity = start();
		toggle(activity);
		Intent started = shadowOf(activity).getNextStartedService();
		// The default test SDK is above 28, so locking starts the camera-holding service.
		assertEquals(CameraService_forAnd10.class.getName(), started.getComponent().getClassName());
		assertEquals("Cameras are locked", activity.statusText.getText().toString());
		assertTrue(app.getSharedPreferences("camlock", Context.MODE_PRIVATE).getBoolean("lock", false));

		// Marking it running lets the second toggle find and stop it.
		running(CameraService_forAnd10.class);
		toggle(activity);
		assertEquals(CameraService_forAnd10.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertEquals("Cameras are unlocked", activity.statusText.getText().toString());
		assertFalse(app.getSharedPreferences("camlock", Context.MODE_PRIVATE).getBoolean("lock", true));

		// Two shadow cameras make getNumberOfCameras return 2, so onCreate should hold both.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		// The service is built from the intent the activity sent and driven through create and one
		// start command.
		ServiceController<CameraService_forAnd10> service = Robolectric.buildService(CameraService_forAnd10.class, started).create().startCommand(0, 1);
		assertEquals(2, service.get().cameras.size());
		// The parent's onStartCommand still posted the foreground notification.
		assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
		Camera first = service.get().cameras.get(0);
		// destroy releases each camera and empties the list, checked here on the first one.
		service.destroy();
		assertTrue(shadowOf(first).isReleased() && service.get().cameras.isEmpty());
	}

	@Test
	public void permissionDialogsAskForCameraThenOverlay() {
		// Nothing is granted, so toggling shows the camera dialog first.
		MainActivity activity = start();
		toggle(activity);
		// Its positive button requests the camera permission with request code 1 and starts no
		// service.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertNull(shadowOf(activity).getNextStartedService());

		// Reporting the grant (0) moves on to the overlay dialog, whose positive button opens the
		// overlay settings for this package.
		activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:" + app.getPackageName(), nextActivity(activity));

		// Without the overlay permission the lock still goes on; Cancel only closes the dialog.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		toggle(activity);
		assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertNotNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void deviceAdminLockDisablesCamerasAndCountsTaps() {
		// An active admin at SDK 28 selects the policy-based lock.
		DevicePolicyManager dpm = admin(true);
		// With the notification preference on, the switch is shown and locking also starts the
		// notification service.
		app.getSharedPreferences("Service_status", Context.MODE_PRIVATE).edit().putBoolean("is_active", true).apply();
		MainActivity activity = start();
		assertEquals(View.VISIBLE, activity.notificationSwitch.getVisibility());
		toggle(activity);
		// Locking disabled the cameras through the policy manager and announced the new state in a
		// toast.
		assertTrue(dpm.getCameraDisabled(activity.adminComponent));
		assertEquals("Cameras are locked", ShadowToast.getTextOfLatestToast());
		assertEquals(CameraService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals("Cameras are locked", activity.statusText.getText().toString());

		running(CameraService.class);
		toggle(activity);
		assertFalse(dpm.getCameraDisabled(activity.adminComponent));
		assertEquals("Cameras are unlocked", ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(activity).getNextStoppedService());
		// Two toggles leave 2 under the activity's tC preference.
		assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("tC", 0));
	}

	@Test
	public void missingAdminAsksForItAndRetriesOnceOnResume() {
		// Robolectric's policy shadow throws where Android reads "not disabled" for a missing
		// admin, so the screen starts on the Android 10+ branch and only the toggles run on 9.
		MainActivity activity = start();
		// admin(false) drops to SDK 28 after the activity is on screen, with no admin registered.
		DevicePolicyManager dpm = admin(false);
		toggle(activity);
		// The dialog's positive button asks the system to activate the app's admin component.
		click(DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, intent.getAction());
		assertEquals(activity.adminComponent, intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		// Back on the default SDK, resuming without an admin only shows a reminder toast.
		restoreSdk();
		activity.onResume();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You need to activate"));

		// Second round: after another request the admin becomes active before resume, and onResume
		// completes the pending lock and clears the flag.
		admin(false);
		toggle(activity);
		shadowOf(dpm).setActiveAdmin(activity.adminComponent);
		activity.onResume();
		assertTrue(dpm.getCameraDisabled(activity.adminComponent));
		assertFalse(MainActivity.pendingAdminRequest);
		// The admin receiver's warning on disable is the device_admin string.
		assertEquals(app.getString(R.string.device_admin), new MainActivity.AdminR().onDisableRequested(app, new Intent()));
	}

	@Test
	public void notificationSwitchSavesStateAndRunsTheService() {
		DevicePolicyManager dpm = admin(true);
		MainActivity activity = start();
		// Cameras must already be disabled by policy for the switch to start the service.
		dpm.setCameraDisabled(activity.adminComponent, true);
		// setChecked calls NotificationSwitchListener at once, so the preference, label and
		// service can be checked right after.
		activity.notificationSwitch.setChecked(true);
		assertTrue(app.getSharedPreferences("Service_status", Context.MODE_PRIVATE).getBoolean("is_active", false));
		assertEquals("Disable notification", activity.notificationSwitch.getText().toString());
		assertEquals(CameraService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		activity.notificationSwitch.setChecked(false);
		assertEquals("Enable notification", activity.notificationSwitch.getText().toString());
		assertEquals(CameraService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void savedLockRestartsTheServiceOnResume() {
		// A saved lock flag alone makes start() restart the camera-holding service, with no tap.
		app.getSharedPreferences("camlock", Context.MODE_PRIVATE).edit().putBoolean("lock", true).apply();
		MainActivity activity = start();
		assertEquals(CameraService_forAnd10.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void fabMenuOpensClosesAndRunsItsItems() {
		MainActivity activity = start();
		// The first click opens the menu, the second closes it and hides the item rows again.
		activity.fabMain.performClick();
		assertTrue(activity.fabMenuOpen);
		assertEquals(View.VISIBLE, activity.fabPhoto2Layout.getVisibility());
		activity.fabMain.performClick();
		assertEquals(View.INVISIBLE, activity.fabSaveLayout.getVisibility());
		// Each item click closes the menu and runs its action: the store page, the share chooser,
		// then the developer page.
		activity.fabSaveLayout.performClick();
		assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), nextActivity(activity));
		activity.fabEditLayout.performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		activity.fabPhotoLayout.performClick();
		assertTrue(nextActivity(activity).endsWith("developer?id=Example-Apps"));
		// The menu is reopened so the last item's click can be seen closing it again and showing
		// the About dialog.
		activity.fabMain.performClick();
		activity.fabPhoto2Layout.performClick();
		assertFalse(activity.fabMenuOpen);
		assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void optionsMenuOpensPagesDialogsAndUninstall() {
		MainActivity activity = start();
		RoboMenu menu = new RoboMenu(activity);
		// The constant item is hidden once the menu is created.
		activity.onCreateOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_constant).isVisible());
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
		assertEquals(Intent.ACTION_VIEW + " https://privacy-policy.example/", nextActivity(activity));
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_remove_ads));
		assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
		// An active admin is set so uninstall has to deactivate it before the delete screen.
		shadowOf(dpm).setActiveAdmin(activity.adminComponent);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_uninstall));
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(dpm.isAdminActive(activity.adminComponent));
		assertEquals(Intent.ACTION_DELETE + " package:" + app.getPackageName(), nextActivity(activity));
	}

	@Test
	public void ratingPromptAfterTenTapsIsAskedOnce() {
		// getPreferences is keyed by the activity class, so an unstarted MainActivity writes the
		// same file that start() then reads.
		Robolectric.buildActivity(MainActivity.class).get().getPreferences(Context.MODE_PRIVATE).edit().putInt("tC", 10).apply();
		MainActivity activity = start();
		// start() shows the rating prompt; its positive button opens the store page and records
		// RatingAsked.
		AlertDialog prompt = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), nextActivity(activity));
		assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("RatingAsked", false));
		activity.onResume();
		// Once RatingAsked is set, resuming shows no new dialog.
		assertSame(prompt, ShadowAlertDialog.getLatestDialog());
	}

	public boolean logged(String tag, String message) {
		// True when any log line under the tag has exactly this message.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}

	@Test
	public void adsShowAndReloadOnlyWhileUnpaidAndRemoteFlagSetsTestMode() {
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		ShadowSettings.setCanDrawOverlays(true);
		MainActivity activity = start();
		// An unpaid start loads the interstitial and leaves test mode off.
		assertTrue(UnityAds.loaded.contains(activity.interstitialPlacementId) && !UnityAds.testMode);
		// The banner is the first child of its container.
		assertSame(activity.bannerView, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0));
		ShadowLog.clear();
		toggle(activity);
		// Toggling shows the interstitial and reloads it, which shows up as the load listener's
		// log line.
		assertTrue(logged("UnityAds", "Interstitial loaded: " + activity.interstitialPlacementId));

		// Owning remove_ads and setting the remote flag change the next start: no banner, no
		// reload, and test mode on.
		BillingConnection.owned.add("remove_ads");
		RemoteConfig.instance.values.put("My_device_show_only_test_ads", "true");
		activity = start();
		assertNull(activity.bannerView);
		ShadowLog.clear();
		toggle(activity);
		assertFalse(logged("UnityAds", "Interstitial loaded: " + activity.interstitialPlacementId));
		assertTrue(UnityAds.testMode);
	}

	@Test
	public void billingStateChoosesBetweenProViewAndFabFrame() {
		MainActivity activity = start();
		// Setup with OK marks billing active and, with nothing owned, writes nnn.
		assertTrue(app.getSharedPreferences("In_app_purchase_status", Context.MODE_PRIVATE).getBoolean("is_active", false));
		assertEquals("nnn", app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("inappads", ""));
		// Unpaid, the pro button shows and the floating menu frame is gone; the button opens the
		// subscription screen.
		assertEquals(View.VISIBLE, activity.pro.getVisibility());
		assertEquals(View.GONE, activity.fabFrame.getVisibility());
		activity.pro.performClick();
		assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Owning remove_ads flips both: ppp is stored, pro is hidden and the menu frame is shown.
		BillingConnection.owned.add("remove_ads");
		activity = start();
		assertEquals("ppp", app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("inappads", ""));
		assertEquals(View.GONE, activity.pro.getVisibility());
		assertEquals(View.VISIBLE, activity.fabFrame.getVisibility());
	}

	@Test
	public void removeAdsPurchaseCountsOnlyWhenOwned() {
		SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
		// With nothing owned the purchase fails: a toast only, and the ad flag is not written.
		activity.findViewById(R.id.buy).performClick();
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		assertFalse(app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).contains("inappads"));
		// Once the product is owned, the same click stores ppp.
		BillingConnection.owned.add("remove_ads");
		activity.findViewById(R.id.buy).performClick();
		assertEquals("ppp", app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("inappads", ""));
	}

	@Test
	public void updateCheckWithoutStoreServiceFailsWithMinusNine() {
		// Nothing resolves the store's bind intent here, so UpdateService is built without a
		// connection.
		start();
		assertTrue(logged("AppUpdateService", "onError(-9)"));
		assertFalse(app.getSharedPreferences("Update_status", Context.MODE_PRIVATE).contains("is_active"));
	}

	@Test
	public void updateCheckSavesANewerStoreVersionAndFailsOnABadAnswer() {
		Intent intent = new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "UpdateService";
		// Registering a resolve result makes UpdateService create its connection.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
		int[] answer = {5};
		// Fake store binder: it always writes the current answer, but reports the call handled
		// only for a positive answer and this app's package name.
		Binder store = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				reply.writeInt(answer[0]);
				return answer[0] > 0 && app.getPackageName().equals(data.readString());
			}
		};
		// bindService for the intent now connects to the fake binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName("com.android.vending", "UpdateService"), store);
		MainActivity activity = start();
		SharedPreferences status = app.getSharedPreferences("Update_status", Context.MODE_PRIVATE);
		// Answer 5 is newer than the installed code, so true is stored.
		assertTrue(status.getBoolean("is_active", false));

		answer[0] = 1;
		activity.initAppUpdate();
		// idle(0) runs the listener callbacks posted to the main thread.
		idle(0);
		// Answer 1 is not newer, so false is stored.
		assertFalse(status.getBoolean("is_active", true));
		status.edit().clear().apply();
		// A negative answer makes transact return false, so the request fails and nothing is
		// stored.
		answer[0] = -1;
		activity.initAppUpdate();
		idle(0);
		assertFalse(status.contains("is_active"));
	}

	@Test
	public void remoteCodeAboveInstalledOffersTheUpdate() {
		app.getSharedPreferences("Update_status", Context.MODE_PRIVATE).edit().putBoolean("is_active", true).apply();
		// Remote code 2 is above the installed version, so start() shows the offer, and its Update
		// button opens the store page.
		RemoteConfig.instance.values.put("code", "2");
		MainActivity activity = start();
		AlertDialog offer = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(), nextActivity(activity));
		// Code 1 is not above it, so resuming shows no new dialog.
		RemoteConfig.instance.values.put("code", "1");
		activity.onResume();
		idle(0);
		assertSame(offer, ShadowAlertDialog.getLatestDialog());
	}
}
