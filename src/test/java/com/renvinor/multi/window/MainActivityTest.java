/*
 * Robolectric tests of MainActivity, the home screen, plus helpers that the other test classes
 * import. The first open imports every launchable app into the database in MyAsyncTask, so open()
 * waits for AsyncTask's executor and then drains the main looper before any assert. State persists
 * within a test through the "multiwindow" preferences (check, current_count_value, position) and
 * the database, so calling open() again simulates reopening the app. The tests cover the start
 * button and service, the one-time import and the reload, share and store links, the rate prompt
 * and its network check, and the exit dialog.
 */
package com.renvinor.multi.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.renvinor.multi.window.db.DatabaseHandler;
import com.renvinor.multi.window.modelclass.GridItems;
import com.renvinor.multi.window.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Installs a package; with launcher true it gets a MAIN/LAUNCHER activity. */
	static void installApp(String pkg, boolean launcher) {
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment
				.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// The label is the package name, so lists can be compared by package alone.
		info.applicationInfo.nonLocalizedLabel = pkg;
		packageManager.installPackage(info);
		if (launcher) {
			// The activity class name is arbitrary; only the package and the intent filter matter
			// to the app.
			ComponentName main = new ComponentName(pkg, pkg + ".Main");
			packageManager.addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packageManager.addIntentFilterForActivity(main, filter);
		}
	}

	/**
	 * Same file and mode the app reads and writes, so the tests can preset or inspect its flags.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"multiwindow", Context.MODE_PRIVATE);
	}

	static List<String> packages(List<GridItems> items) {
		List<String> names = new ArrayList<String>();
		for (GridItems item : items) {
			names.add(item.getPkgName());
		}
		return names;
	}

	/**
	 * Runs every task already due on the main looper; delayed posts stay queued.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until MyAsyncTask has run on AsyncTask's real executor and posted its result. */
	static void waitForImport() throws InterruptedException {
		// The serial executor runs tasks one at a time in order, so this latch only counts down
		// after an import queued earlier by AsyncTask.execute has finished; 20 seconds caps the
		// wait.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// The result is posted back to the main looper, so it needs an idle before the database or
		// dialogs can be checked.
		idle();
	}

	/**
	 * Each call builds a new activity over the same preferences and database.
	 */
	static MainActivity open() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		waitForImport();
		return activity;
	}

	/**
	 * The drawable resource id a view's background was inflated from, comparable with R.drawable
	 * ids.
	 */
	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Idles after the click so the dialog's dismissal and any posted work have run before the
	 * asserts.
	 */
	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void opensWithStartButtonAfterCheckFlag() throws Exception {
		// With check already true, opening shows the disable image and starts MyService.
		prefs().edit().putBoolean("check", true).commit();
		MainActivity activity = open();
		assertEquals(R.drawable.disable_btn,
				backgroundOf(activity.findViewById(R.id.btn_start)));
		assertEquals(MyService.class.getName(), shadowOf(activity)
				.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void firstOpenImportsLaunchableAppsOnce() throws Exception {
		installApp("com.example.alpha", true);
		installApp("com.example.beta", true);
		installApp("com.example.nolauncher", false);
		MainActivity activity = open();
		// The progress dialog was shown during the import and has been dismissed by the time the
		// result is posted.
		assertTrue(ShadowDialog.getShownDialogs().contains(
				activity.myProgressDialog));
		assertFalse(activity.myProgressDialog.isShowing());
		// current_count_value marks the import as done, so the second open below leaves the newly
		// installed gamma out.
		assertTrue(prefs().getBoolean("current_count_value", false));
		DatabaseHandler db = new DatabaseHandler(activity);
		List<String> grid = packages(db.getAllDataForGridTable());
		assertTrue(grid.contains("com.example.alpha"));
		assertTrue(grid.contains("com.example.beta"));
		assertFalse(grid.contains("com.example.nolauncher"));
		assertTrue(db.getAllDataListTable().isEmpty());

		installApp("com.example.gamma", true);
		open();
		assertFalse(packages(db.getAllDataForGridTable()).contains(
				"com.example.gamma"));

		// Adding a package that is already stored must still leave exactly one alpha row.
		db.addDataTable(new GridItems("com.example.alpha", "alpha", "true"));
		assertEquals(1, packages(db.getAllDataForGridTable()).stream()
				.filter("com.example.alpha"::equals).count());
	}

	@Test
	public void reloadAddsNewAppsAndKeepsFlags() throws Exception {
		installApp("com.example.alpha", true);
		MainActivity activity = open();
		DatabaseHandler db = new DatabaseHandler(activity);
		// Moves alpha to the side list so the reload must keep that flag rather than reset it.
		db.updateGridData(0, "false", "com.example.alpha");
		installApp("com.example.gamma", true);
		List<Cursor> cursors = new ArrayList<Cursor>();
		// Replaces the activity's handler before the click so every cursor the reload looks up is
		// recorded and can be checked as closed afterwards.
		activity.databaseHandler = new DatabaseHandler(activity) {
			@Override
			public Cursor getCursorRecordwherepackName(String packName) {
				Cursor cursor = super.getCursorRecordwherepackName(packName);
				cursors.add(cursor);
				return cursor;
			}
		};
		activity.findViewById(R.id.btn_reload).performClick();
		waitForImport();
		// A non-empty list proves the reload looked up at least one package, so the closed check
		// is not vacuous.
		assertFalse(cursors.isEmpty());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
		// Gamma is added to the grid exactly once, while alpha stays on the side list.
		assertEquals(1, db.getAllDataForGridTable().stream()
				.filter(item -> item.getPkgName().equals("com.example.gamma"))
				.count());
		assertEquals(List.of("com.example.alpha"),
				packages(db.getAllDataListTable()));
	}

	@Test
	public void startButtonTogglesServiceAndImage() throws Exception {
		MainActivity activity = open();
		View start = activity.findViewById(R.id.btn_start);
		assertEquals(R.drawable.enable_btn, backgroundOf(start));
		// With check false, opening stops MyService; draining that stop lets the stop after the
		// second click be checked alone.
		shadowOf(activity).getNextStoppedService();

		start.performClick();
		assertTrue(prefs().getBoolean("check", false));
		assertEquals(R.drawable.disable_btn, backgroundOf(start));
		assertEquals(MyService.class.getName(), shadowOf(activity)
				.getNextStartedService().getComponent().getClassName());

		start.performClick();
		assertFalse(prefs().getBoolean("check", true));
		assertEquals(R.drawable.enable_btn, backgroundOf(start));
		assertEquals(MyService.class.getName(), shadowOf(activity)
				.getNextStoppedService().getComponent().getClassName());

		// After unchecking, a fresh open starts no service.
		open();
		assertNull(shadowOf(activity).getNextStartedService());
	}

	@Test
	public void shareOffersStoreLink() throws Exception {
		MainActivity activity = open();
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"details?id=com.renvinor.multi.window"));
	}

	@Test
	public void moreAppsOpensPublisherSearch() throws Exception {
		MainActivity activity = open();
		activity.findViewById(R.id.btn_moreapp).performClick();
		assertEquals("market://search?q=pub:Example+Publisher", shadowOf(
				activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void ratePromptFollowsNetwork() throws Exception {
		MainActivity activity = open();
		// With the default connected network the rate prompt shows on open; its negative button
		// opens this app's store page and its positive one only dismisses.
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.renvinor.multi.window",
				shadowOf(activity).getNextStartedActivity().getDataString());

		open();
		rate = ShadowAlertDialog.getLatestAlertDialog();
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertFalse(rate.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Clears the recorded dialogs so the null check proves no prompt opens once every network
		// is disconnected.
		ShadowAlertDialog.reset();
		for (NetworkInfo network : ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAsksThenNoFinishesAndYesSearches() throws Exception {
		MainActivity activity = open();
		// Back only asks; the negative answer opens the publisher search through
		// MyBackIntertialLaunch, the positive one finishes.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(activity.isFinishing());
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://search?q=pub:Example+Publisher", shadowOf(
				activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());

		// without a store app the tap does nothing
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(),
				AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(),
				AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
