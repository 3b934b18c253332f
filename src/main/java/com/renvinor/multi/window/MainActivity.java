/*
 * Home screen that switches the floating MyService on and off and keeps that choice in the "check"
 * preference. It also fills DatabaseHandler's table with launchable installed apps. On first run,
 * or when reload is tapped, MyAsyncTask shows a blocking progress dialog, runs loadApps off the
 * main thread and then sets "current_count_value" so onCreate skips the scan afterwards. init must
 * set up the preferences and handler before checkSevice reads "check". Back opens a dialog instead
 * of leaving at once.
 */
package com.renvinor.multi.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renvinor.multi.window.db.DatabaseHandler;
import com.renvinor.multi.window.modelclass.GridItems;
import com.renvinor.multi.window.service.MyService;
import com.renvinor.multi.window.utility.Util;
import com.renvinor.promotion.lib.backpress.MyBackIntertialLaunch;
import com.myplay.services.Banner;
import com.myplay.services.Interstitial;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

	ImageView mBtn_start, mBtn_Share, mBtn_MoreApp, mBtn_How_to_Use,
			mBtn_Background, mBtn_Reload;
	SharedPreferences mPreferences;
	DatabaseHandler databaseHandler;
	SharedPreferences.Editor editor;
	Date mDate;
	long mCurrenttime;
	boolean checkstate;
	MyBackIntertialLaunch myBackIntertialLaunch;
	static Calendar result;
	String dateString1, strLong;
	String listdatate;
	ProgressDialog myProgressDialog;
	Banner myBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The dialog is created before init because init may start MyAsyncTask, whose onPreExecute
		// shows it.
		myProgressDialog = new ProgressDialog(this);
		myProgressDialog.setMessage("Please Wait... Loading new Apps");
		myProgressDialog.setCancelable(false);

		adMobAdd();
		init();

		// checkSevice reads mPreferences, so it must follow init. It makes the service match the
		// saved switch; for example, "check" true restarts the service when the app is reopened.
		checkSevice();

		if (Util.isNetworkAvailable(MainActivity.this)) {
			ratedialogShow();
		}
	}

	public void ratedialogShow() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Thank for Using!");
		alertDialogBuilder
				.setMessage("Please rate for more improvement of this app")
				.setCancelable(false)
				.setPositiveButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				})
				.setNegativeButton("Rate Us",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Uri uri = Uri
										.parse("market://details?id="
												+ getPackageName());
								Intent goToMarket = new Intent(
										Intent.ACTION_VIEW, uri);
								// If no app handles market links, the exception is ignored and the
								// tap just closes the dialog.
								try {
									startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {

								}
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	public void adMobAdd() {
		myBackIntertialLaunch = new MyBackIntertialLaunch(this);
		myBanner = new Banner(this, R.string.banner_ad_unit_id,
				R.id.admob_rl);
		new Interstitial(MainActivity.this, R.string.ins_ad_unit_id,
				false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		myBanner.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		myBanner.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myBanner.destroy();
		myBackIntertialLaunch.mDestroy();
	}

	public void checkSevice() {
		// "check" defaults to false, so on a fresh install the service is stopped.
		boolean serviceStatus = mPreferences.getBoolean("check", false);
		if (serviceStatus) {
			startService(new Intent(this, MyService.class));
		} else {
			stopService(new Intent(this, MyService.class));
		}
	}

	private void init() {
		mPreferences = getSharedPreferences("multiwindow", MODE_PRIVATE);
		editor = mPreferences.edit();
		// MyAsyncTask's loadApps() writes through databaseHandler, so it must exist first.
		databaseHandler = new DatabaseHandler(this);
		// The flag is written only in onPostExecute, so the scan starts on every onCreate until
		// one run has completed.
		boolean current_count_value = mPreferences.getBoolean(
				"current_count_value", false);
		if (!current_count_value) {
			// Any exception from starting the task is ignored, and the screen carries on loading.
			try {
				new MyAsyncTask().execute();
			} catch (Exception e) {
			}
		}
		mBtn_start = (ImageView) findViewById(R.id.btn_start);
		mBtn_Share = (ImageView) findViewById(R.id.btn_share);
		mBtn_Background = (ImageView) findViewById(R.id.btn_background);
		mBtn_MoreApp = (ImageView) findViewById(R.id.btn_moreapp);
		mBtn_How_to_Use = (ImageView) findViewById(R.id.btn_howtouse);
		mBtn_Reload = (ImageView) findViewById(R.id.btn_reload);
		mBtn_start.setOnClickListener(this);
		mBtn_Share.setOnClickListener(this);
		mBtn_Background.setOnClickListener(this);
		mBtn_MoreApp.setOnClickListener(this);
		mBtn_How_to_Use.setOnClickListener(this);
		mBtn_Reload.setOnClickListener(this);
		// checkstate mirrors "check" and decides both the button image and which branch a tap
		// takes; disable_btn is shown while the service is on.
		checkstate = mPreferences.getBoolean("check", false);
		if (checkstate) {
			mBtn_start.setBackgroundResource(R.drawable.disable_btn);
		} else {
			mBtn_start.setBackgroundResource(R.drawable.enable_btn);
		}
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly. Leaving goes through the dialog's "No" button, which
		// passes "finish_state" to MyBackIntertialLaunch.
		dialogShow();
	}
	
	public void dialogShow() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle("Thank for Using!");
		alertDialogBuilder
				.setMessage("Would you like to try more app ?")
				.setCancelable(false)
				.setPositiveButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								myBackIntertialLaunch.mLaunch("finish_state");
							}
						})
				.setNegativeButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								try {
									startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://search?q=pub:Example+Publisher")));
								} catch (ActivityNotFoundException e) {

								}
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	public void reload() {
		try {
			// Each tap starts a new task, which shows the progress dialog again and rescans every
			// installed package.
			new MyAsyncTask().execute();
		} catch (Exception e) {
		}
	}

	public class MyAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			// The dialog cannot be dismissed while scanning; onPostExecute makes it cancellable
			// again before dismissing it.
			myProgressDialog.setCancelable(false);
			myProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... urls) {
			// Errors from the scan are ignored, so onPostExecute still runs and marks the scan as
			// done even if loadApps threw.
			try {
				// The returned list is discarded; only the inserts that loadApps makes into
				// databaseHandler have any effect.
				loadApps(true);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			myProgressDialog.setCancelable(true);
			myProgressDialog.dismiss();
			editor.putBoolean("current_count_value", true);
			editor.commit();
		}
	}

	@Override
	public void onClick(View v) {
		int clickaction = v.getId();
		switch (clickaction) {
		case R.id.btn_start:
			// A tap flips the saved "check" flag, the service and the button image together. The
			// flag is committed before the service starts or stops, so checkSevice sees the same
			// value on the next launch.
			if (checkstate) {
				editor = mPreferences.edit();
				editor.putBoolean("check", false);
				editor.commit();
				stopService(new Intent(this, MyService.class));
				checkstate = false;
				mBtn_start.setBackgroundResource(R.drawable.enable_btn);
			} else {
				editor = mPreferences.edit();
				editor.putBoolean("check", true);
				editor.commit();
				checkstate = true;
				startService(new Intent(this, MyService.class));
				mBtn_start.setBackgroundResource(R.drawable.disable_btn);
			}
			break;
		case R.id.btn_reload:
			reload();
			break;
		case R.id.btn_background:
			startActivity(new Intent(this, Change_theme_Activity.class));
			break;
		case R.id.btn_moreapp:
			myBackIntertialLaunch.mLaunch("more_state");
			break;
		case R.id.btn_howtouse:
			startActivity(new Intent(this, Help_Activity.class));
			break;
		case R.id.btn_share:
			try {
				// Share sends plain text with the app name as subject and a Play Store link built
				// from this package name. Any failure to start the chooser is ignored.
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext()
						.getString(R.string.app_name));
				String sAux = "\nLet me recommend you this application\n\n";
				sAux = sAux
						+ "https://play.google.com/store/apps/details?id=" +
						getPackageName();
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "choose one"));
			} catch (Exception e) {

			}
			break;
		}
	}
	

	@SuppressLint("NewApi")
	private List<GridItems> loadApps(boolean includeSysApps) {
		List<GridItems> list = new ArrayList<GridItems>();
		PackageManager packageManager = getPackageManager();
		List<PackageInfo> packs = packageManager.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo pkg = packs.get(i);
			ApplicationInfo applicationInfo = pkg.applicationInfo;

			// Each pass overwrites dateString1 and strLong, so after the loop they hold the values
			// from the last package that got through this block.
			final SimpleDateFormat formatter = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm");
			try {
				final PackageInfo packageInfo = packageManager.getPackageInfo(
						applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
				long lastUpdateTime = packageInfo.lastUpdateTime;
				ApplicationInfo appInfo1 = packageManager.getApplicationInfo(
						"com.example.multiwimdowproject", 0);
				String appFile1 = appInfo1.sourceDir;
				long installed = new File(appFile1).lastModified();
				dateString1 = formatter.format(new Date(lastUpdateTime));
				strLong = Long.toString(installed);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			final Intent intentlaunch = packageManager
					.getLaunchIntentForPackage(applicationInfo.packageName);
			// system apps (FLAG_SYSTEM) are only taken when requested
			if (includeSysApps
					|| (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {

				Cursor mCursor = null;
				try {
					// A package with no launcher intent gives a null intentlaunch, so this call
					// throws. The catch prints it, and that package is neither stored nor
					// returned.
					if (intentlaunch.getAction() != null) {
						String gridFlag = Boolean.toString(true);
						GridItems appInfo = new GridItems();
						appInfo.setTitle(pkg.applicationInfo.loadLabel(
								packageManager).toString());
						appInfo.setPkgName(pkg.packageName);
						appInfo.setBooleanvalue(gridFlag);
						mCursor = databaseHandler
								.getCursorRecordwherepackName(pkg.packageName);
						// A package with no matching row is inserted with the flag "true", so a
						// rescan inserts only packages that are not yet stored.
						if (mCursor.getCount() == 0) {
							databaseHandler.addDataTable(new GridItems(
									pkg.packageName, pkg.applicationInfo
											.loadLabel(packageManager)
											.toString(), gridFlag));
						}

						mCursor.moveToFirst();
						do {
							int val = mCursor.getInt(0);
							if (val == 0) {
								databaseHandler.addDataTable(new GridItems(
										pkg.packageName, pkg.applicationInfo
												.loadLabel(packageManager)
												.toString(), gridFlag));
							}
						} while (mCursor.moveToNext());
						list.add(appInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (mCursor != null) {
						mCursor.close();
					}
				}
			}
		}
		return list;
	}

}
