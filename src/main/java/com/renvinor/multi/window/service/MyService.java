/*
 * Runs as a started service that places a floating strip over other apps, and a tap on it opens
 * Grid_Activity. onCreate reads the saved theme index from shared preferences, inflates the root
 * layout, gives it the matching strip background and adds it to the window manager. onDestroy
 * removes that same view.
 */
package com.renvinor.multi.window.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvinor.multi.window.Grid_Activity;
import com.renvinor.multi.window.R;
import com.renvinor.multi.window.utility.MyDrawableUtil;
import com.renvinor.multi.window.utility.Util;

public class MyService extends Service {
	/**
	 * Static so other classes can reach the overlay; it is replaced each time the service is
	 * created.
	 */
	public static RelativeLayout m_viewAlert;
	LayoutInflater inflator;
	WindowManager mWindowManager;
	WindowManager.LayoutParams mWLayoutParams1, mWLayoutParams2;
	Display mdiDisplay;
	Animation animSlideUp, animSideDown;
	float windowwith, windowheight;
	ImageView mImageView;
	RelativeLayout mRelativeLayout;
	Editor editor;
	SharedPreferences mPreferences;
	int buttonposition;

	@Override
	public void onCreate() {
		super.onCreate();

		mPreferences = getSharedPreferences(Util.SHARED_PREF_NAME, MODE_PRIVATE);
		// Saved theme index, 0 when absent; it must lie within 0 to 8 to index the nine entries of
		// BUTTON_STRIPS_ID.
		buttonposition = mPreferences.getInt(Util.IMAGE_POSITION, 0);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		windowheight = mWindowManager.getDefaultDisplay().getHeight();
		inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		m_viewAlert = (RelativeLayout) inflator.inflate(R.layout.root_view,
				null);
		mRelativeLayout = (RelativeLayout) m_viewAlert
				.findViewById(R.id.root_view);
		m_viewAlert
				.setBackgroundResource(MyDrawableUtil.BUTTON_STRIPS_ID[buttonposition]);
		mWLayoutParams1 = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		mWLayoutParams1.gravity = Gravity.TOP | Gravity.LEFT;
		// TYPE_PHONE lets the strip draw above other apps; FLAG_NOT_FOCUSABLE leaves key input to
		// the app beneath while the strip still takes touches on itself.
		mWLayoutParams2 = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		mWLayoutParams2.gravity = Gravity.LEFT;
		mWLayoutParams2.x = 0;
		mWLayoutParams2.y = 0;
		
		mWindowManager.addView(m_viewAlert, mWLayoutParams2);
		mRelativeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mIntent = new Intent(MyService.this, Grid_Activity.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// A service is not an activity, so NEW_TASK is needed to start one from here;
				// CLEAR_TOP closes activities above an existing Grid_Activity in its task.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
			}

		});

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the view added in onCreate; without this the strip would stay on screen after
		// the service stops.
		mWindowManager.removeView(m_viewAlert);
	}

}
