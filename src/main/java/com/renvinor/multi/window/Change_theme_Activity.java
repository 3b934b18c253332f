/*
 * Shows a grid of background thumbnails and stores the tapped thumbnail's grid position under
 * "position" in the "multiwindow" preferences, which Grid_Activity reads to choose its
 * backgrounds. onCreate builds the grid, opens the preferences editor and then sets up the banner
 * and interstitial. The banner is paused, resumed and destroyed along with the activity.
 */
package com.renvinor.multi.window;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.renvinor.multi.window.adapter.MyBaseAdaptor;
import com.renvinor.multi.window.utility.MyDrawableUtil;
import com.renvinor.promotion.lib.AdInterstitial;
import com.myplay.services.Banner;

public class Change_theme_Activity extends Activity implements
		AdapterView.OnItemClickListener {
	SharedPreferences mPreferences;
	SharedPreferences.Editor editor;
	GridView mThemeGridView;
	Banner myBanner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_theme_activity);
		initbackgroundgallery();
		initDb();
		adMobAdd();

	}

	public void adMobAdd() {
		myBanner = new Banner(this, R.string.banner_ad_unit_id,
				R.id.admob_rl);
		AdInterstitial.initialize(this);
		AdInterstitial.show(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// myBanner is only created in adMobAdd during onCreate, so pause, resume and destroy
		// depend on that call having run.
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
	}

	public void initDb() {
		mPreferences = getSharedPreferences("multiwindow", MODE_PRIVATE);
		editor = mPreferences.edit();
	}

	private void initbackgroundgallery() {
		mThemeGridView = (GridView) findViewById(R.id.theme_grid);
		mThemeGridView.setAdapter(new MyBaseAdaptor(
				Change_theme_Activity.this, MyDrawableUtil.BACKGROUND_THUMB_ID));
		mThemeGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid_Activity uses the stored value directly as an index into MyDrawableUtil's arrays,
		// so tapping the third thumbnail stores 2. commit writes the value synchronously before
		// the toast appears.
		editor.putInt("position", position);
		editor.commit();
		Toast.makeText(this, "your background has been changed",
				Toast.LENGTH_LONG).show();
	}

}
