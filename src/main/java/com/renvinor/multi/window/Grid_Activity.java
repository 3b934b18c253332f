/*
 * Shows installed apps split between a side list and a grid, both loaded through DatabaseHandler.
 * Tapping a grid cell moves that app to the list and calls updateGridData with "false". In edit
 * state, tapping a list row moves the app back to the grid with "true"; in launching state,
 * tapping a row starts the app. MyService is stopped while this screen is open, and going back
 * restarts it one second later. The saved "position" preference picks the background drawables.
 */
package com.renvinor.multi.window;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvinor.multi.window.adapter.ListAdaptor;
import com.renvinor.multi.window.adapter.MyGridAdaptor;
import com.renvinor.multi.window.db.DatabaseHandler;
import com.renvinor.multi.window.modelclass.GridItems;
import com.renvinor.multi.window.service.MyService;
import com.renvinor.multi.window.utility.MyDrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class Grid_Activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * check is static and reset on every onCreate. The views and adapters belong to each
	 * instance, so a destroyed screen is not kept alive through them.
	 */
	public static boolean check;
	public MyGridAdaptor gridAdaptor;
	public ArrayList<GridItems> listItems;
	boolean checkanimation;
	SharedPreferences mPreferences;
	SharedPreferences.Editor editor;
	public ArrayList<GridItems> allapplistfromphone;
	public RelativeLayout mRootlayout, listviewcontainer;
	RelativeLayout mGrid_main_layout, mGridchild_layout;
	ImageView mBtn_inside, mBtn_edit, mBtn_setting, mBtn_done;
	String tempPkg;
	public final static String EDIT_STATE = "edit_state";
	public final static String LAUNCHING_STATE = "launched_state";
	public String current_state;
	int positionofimage;
	public GridView mGridView;
	public ListView mListView;
	ListAdaptor listAdaptor;
	String lastInsatllDate = "";
	DatabaseHandler databaseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_activity);
		Grid_Activity.this.overridePendingTransition(R.anim.slide_right,
				R.anim.slide_left);

		// The floating service stays off while this screen shows; setAnimation starts it again
		// after a back press.
		stopService(new Intent(this, MyService.class));

		initDb();
		initItem();
		// Starts in launching state, so list taps open apps until the edit button switches
		// current_state to EDIT_STATE.
		current_state = LAUNCHING_STATE;
	}

	public void initDb() {
		mPreferences = getSharedPreferences("multiwindow", MODE_PRIVATE);
		databaseHandler = new DatabaseHandler(this);
	}

	public void initItem() {
		checkanimation = false;
		// The saved index, 0 by default, is used directly as an array index in the background
		// setters, so it must be valid for every array they read.
		positionofimage = mPreferences.getInt("position", 0);
		check = false;
		mRootlayout = (RelativeLayout) findViewById(R.id.root);
		mGrid_main_layout = (RelativeLayout) findViewById(R.id.grid_main_layout);
		mGridchild_layout = (RelativeLayout) findViewById(R.id.grid_child);
		mBtn_inside = (ImageView) findViewById(R.id.btn_inside);
		mBtn_edit = (ImageView) findViewById(R.id.btn_edit);
		mListView = (ListView) findViewById(R.id.listview);
		mBtn_setting = (ImageView) findViewById(R.id.btn_setting);
		mGridView = (GridView) findViewById(R.id.gridView);
		mBtn_done = (ImageView) findViewById(R.id.btn_done);
		// The child layout starts hidden; the edit button slides it in and done hides it again.
		mGridchild_layout.setVisibility(View.INVISIBLE);
		listviewcontainer = (RelativeLayout) findViewById(R.id.child_layout);
		setimagebackground(positionofimage);
		setbackgroundoflistviewcotainer(positionofimage);
		setBackgroundOf_edit_and_setting_buttons(positionofimage);
		listItems = new ArrayList<GridItems>();
		allapplistfromphone = new ArrayList<GridItems>();
		listItems.clear();
		allapplistfromphone.clear();
		addSideList();
		setListner();
		setGridAdapters();
	}

	public void addSideList() {
		// This replaces the list created in initItem with the list-table rows, and the list
		// adapter is then built on the new object, so later adds and removes must go to this same
		// list.
		listItems = (ArrayList<GridItems>) databaseHandler
				.getAllDataListTable();
		setListAdapters(false);
	}

	public void setGridAdapters() {
		allapplistfromphone.clear();
		try {
			// If loading throws, the exception is only printed and allapplistfromphone keeps the
			// empty list cleared just above, so the grid shows no items.
			allapplistfromphone = (ArrayList<GridItems>) databaseHandler
					.getAllDataForGridTable();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A fresh adapter is built on every call, which is how the list-to-grid move in
		// onItemClick refreshes the grid.
		gridAdaptor = new MyGridAdaptor(Grid_Activity.this, allapplistfromphone);
		gridAdaptor.notifyDataSetChanged();
		mGridView.setAdapter(gridAdaptor);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {

				// The package and id are read before the remove shifts later positions. The moved
				// item uses the package name for both of its GridItems string fields.
				String gridpack = allapplistfromphone.get(position)
						.getPkgName();
				int keyid = allapplistfromphone.get(position).getId();
				databaseHandler.updateGridData(keyid, Boolean.toString(false),
						gridpack);
				allapplistfromphone.remove(position);
				gridAdaptor.notifyDataSetChanged();
				listItems.add(new GridItems(keyid, gridpack, gridpack));
				listAdaptor.notifyDataSetChanged();
			}
		});
	}

	public void setListAdapters(boolean crossStatus) {
		listAdaptor = new ListAdaptor(Grid_Activity.this, listItems,
				crossStatus);
		mListView.setAdapter(listAdaptor);
		listAdaptor.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the list adapter with crossStatus true in edit mode and false otherwise, replacing
	 * listAdaptor each time.
	 */
	public void enableCross(boolean tempBoolean) {
		if (!tempBoolean) {
			setListAdapters(false);
		} else {

			setListAdapters(true);
		}
	}

	public void setimagebackground(int temp) {
		// Both background setters index arrays with the same value, so a stored position must
		// exist in BG_IMAGE_STRIPS_IDS and BG_STRIPS_IDS.
		mBtn_inside.setBackgroundResource(MyDrawableUtil.BG_IMAGE_STRIPS_IDS[temp]);
	}

	private void setbackgroundoflistviewcotainer(int temp) {
		listviewcontainer
				.setBackgroundResource(MyDrawableUtil.BG_STRIPS_IDS[temp]);
	}

	private void setBackgroundOf_edit_and_setting_buttons(int temp) {
		mBtn_edit.setBackgroundResource(R.drawable.edit_1);
		mBtn_setting.setBackgroundResource(R.drawable.setting_1);
	}

	private void setListner() {
		mBtn_edit.setOnClickListener(this);
		mBtn_setting.setOnClickListener(this);
		mGrid_main_layout.setOnClickListener(this);
		mBtn_inside.setOnClickListener(this);
		mBtn_done.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity. setAnimation then overrides the exit
		// transition and schedules the service restart.
		super.onBackPressed();
		setAnimation();
		mGrid_main_layout.setOnClickListener(this);
	}

	private void setAnimation() {
		Grid_Activity.this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		checkanimation = true;
		Handler handler = new Handler();
		// restart the floating service shortly after leaving the grid
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startService(new Intent(Grid_Activity.this,
						MyService.class));
			}
		}, 1000);
	}

	@Override
	public void onClick(View v) {
		int clickaction = v.getId();
		switch (clickaction) {
		case R.id.btn_edit:
			// The index is re-read so that a value saved after onCreate is used for the full root
			// background.
			positionofimage = mPreferences.getInt("position", 0);
			check = true;
			current_state = EDIT_STATE;
			enableCross(true);
			mGrid_main_layout.setOnClickListener(null);
			mRootlayout
					.setBackgroundResource(MyDrawableUtil.BACKGROUND_BG[positionofimage]);
			mGrid_main_layout.setOnClickListener(this);
			mGridchild_layout.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_right);
			mGridchild_layout.setAnimation(animation);
			animation.start();
			break;
		case R.id.btn_setting:
			mGrid_main_layout.setOnClickListener(null);
			// Settings stops the service and opens MainActivity. finish keeps this screen off the
			// back stack.
			stopService(new Intent(this, MyService.class));
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case R.id.btn_inside:
			// The inside button behaves like a back press, including the delayed service restart,
			// and then plays the slide-left animation on the child layout.
			onBackPressed();
			animationleft();
			break;
		case R.id.grid_main_layout:
			onBackPressed();
			break;
		case R.id.btn_done:
			// Done leaves edit mode: the list adapter loses its crosses, the child panel slides
			// out and hides, and the root background becomes transparent.
			current_state = LAUNCHING_STATE;
			enableCross(false);
			Animation animation1 = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_left);
			mGridchild_layout.setAnimation(animation1);
			animation1.start();
			mGridchild_layout.setVisibility(View.INVISIBLE);
			mRootlayout.setBackgroundColor(Color.TRANSPARENT);
			break;
		}
	}

	private void animationleft() {
		Animation mAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_left);
		mGridchild_layout.setAnimation(mAnimation);
		mAnimation.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final String pkgName = listItems.get(position).getPkgName();
		int itemKeyCode = listItems.get(position).getId();

		// getLaunchIntentForPackage returns null for a package with no launcher entry, such as one
		// removed since it was stored. In that case the tap does nothing.
		if (current_state.equalsIgnoreCase(LAUNCHING_STATE)) {
			Intent i = getPackageManager().getLaunchIntentForPackage(pkgName);
			if (i != null) {
				startActivity(i);
			}
		} else if (current_state.equalsIgnoreCase(EDIT_STATE)) {
			// The tapped package is matched against the stored list table, ignoring case. Each
			// matching row triggers a call to updateGridData with "true" for this row's id, so
			// duplicate rows cause repeated calls.
			List<GridItems> deletelistitem = databaseHandler
					.getAllDataListTable();
			for (GridItems cnlistdata : deletelistitem) {
				String listtempPkg = cnlistdata.getPkgName();
				if (listtempPkg.equalsIgnoreCase(pkgName)) {
					databaseHandler.updateGridData(itemKeyCode,
							Boolean.toString(true), pkgName);
					gridAdaptor.notifyDataSetChanged();
				}
			}
			// setGridAdapters then replaces allapplistfromphone with the grid-table rows, so the
			// grid afterwards shows what the database holds after updateGridData.
			allapplistfromphone
					.add(new GridItems(itemKeyCode, pkgName, pkgName));
			listItems.remove(position);
			mGridView.invalidate();
			setGridAdapters();
			this.listAdaptor.notifyDataSetChanged();
			return;
		}
	}
}
