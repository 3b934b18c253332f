/*
 * Robolectric tests of the Grid_Activity side panel. Before each test four launchable apps are
 * stored on the grid, and GAMMA and DELTA are then moved to the side list. Each test opens the
 * panel with the intent MyService sends, then checks the lists, launch taps, edit-mode moves (in
 * memory and in the database), the delayed service restart on leaving, and the settings button.
 * The shown and launched helpers turn adapter rows and started intents into plain strings for the
 * asserts.
 */
package com.renvinor.multi.window;

import static com.renvinor.multi.window.MainActivityTest.installApp;
import static com.renvinor.multi.window.MainActivityTest.packages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.renvinor.multi.window.db.DatabaseHandler;
import com.renvinor.multi.window.modelclass.GridItems;
import com.renvinor.multi.window.service.MyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
	/**
	 * Asserts rely on this order: the grid starts as ALPHA, BETA and the side list as GAMMA,
	 * DELTA.
	 */
	static final String ALPHA = "com.example.alpha", BETA = "com.example.beta",
			GAMMA = "com.example.gamma", DELTA = "com.example.delta";
	DatabaseHandler db;

	/** Stores the apps as the import does, then moves two of them to the side list. */
	@Before
	public void fillDatabase() {
		// Robolectric gives each test a fresh application, so this database starts empty every
		// time.
		db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		for (String pkg : new String[] { ALPHA, BETA, GAMMA, DELTA }) {
			// A MAIN/LAUNCHER activity is needed so that a tap can start the app and launched()
			// can read its package.
			installApp(pkg, true);
			// The "true" flag keeps the app on the grid; the updates below set "false" to move an
			// app to the side list.
			db.addDataTable(new GridItems(pkg, pkg, "true"));
		}
		db.updateGridData(0, "false", GAMMA);
		db.updateGridData(0, "false", DELTA);
	}

	/** Opens the panel as MyService's tap does. */
	static Grid_Activity openPanel() {
		// Same target and flags as the floating button's tap, which ServiceAndBootTest checks
		// exactly.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				Grid_Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setup() runs create, start and resume, so the service stop and list loading have already
		// happened when the panel is returned.
		return Robolectric.buildActivity(Grid_Activity.class, intent).setup()
				.get();
	}

	/**
	 * Builds every row with a null convertView, so each is a fresh view; it asserts an icon is
	 * drawn and gives "x" where the close image is visible, else "". For example, two side-list
	 * rows in launch mode give ["", ""].
	 */
	static List<String> shown(AdapterView<ListAdapter> view) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = view.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, view);
			assertNotNull(((ImageView) row.findViewById(R.id.list_image))
					.getDrawable());
			names.add(row.findViewById(R.id.close_image).getVisibility()
					== View.VISIBLE ? "x" : "");
		}
		return names;
	}

	/**
	 * Takes the next recorded start, so each call consumes one intent; it fails with a
	 * NullPointerException if nothing was started.
	 */
	static String launched(Grid_Activity panel) {
		return shadowOf(panel).getNextStartedActivity().getComponent()
				.getPackageName();
	}

	@Test
	public void opensWithSideListAndStopsService() {
		Grid_Activity panel = openPanel();
		// Opening the panel stops MyService at once, and grid_child stays hidden until edit mode.
		assertEquals(MyService.class.getName(), shadowOf(panel)
				.getNextStoppedService().getComponent().getClassName());
		assertEquals(List.of(GAMMA, DELTA), packages(panel.listItems));
		assertEquals(List.of("", ""), shown(panel.mListView));
		assertEquals(View.INVISIBLE, panel.findViewById(R.id.grid_child)
				.getVisibility());
	}

	@Test
	public void launchModeTapLaunchesApp() {
		Grid_Activity panel = openPanel();
		// Position 1 of GAMMA, DELTA is DELTA, so DELTA's package must be the one launched.
		panel.mListView.performItemClick(null, 1, 1);
		assertEquals(DELTA, launched(panel));
	}

	@Test
	public void editModeMovesAppsBothWays() {
		Grid_Activity panel = openPanel();
		panel.findViewById(R.id.btn_edit).performClick();
		assertEquals(View.VISIBLE, panel.findViewById(R.id.grid_child)
				.getVisibility());
		assertEquals(List.of("x", "x"), shown(panel.mListView));
		assertEquals(List.of(ALPHA, BETA), packages(panel.allapplistfromphone));
		assertEquals(2, shown(panel.mGridView).size());

		// Tapping grid cell 0 (ALPHA) appends it to the side list and removes it from the grid;
		// tapping side row 0 (GAMMA) then appends it to the grid.
		panel.mGridView.performItemClick(null, 0, 0);
		assertEquals(List.of(GAMMA, DELTA, ALPHA), packages(panel.listItems));
		assertEquals(List.of(BETA), packages(panel.allapplistfromphone));
		panel.mListView.performItemClick(null, 0, 0);
		assertEquals(List.of(DELTA, ALPHA), packages(panel.listItems));
		assertEquals(List.of(BETA, GAMMA), packages(panel.allapplistfromphone));
		// The database already holds both moves before Done is pressed, but its side list reads
		// ALPHA, DELTA while memory shows DELTA, ALPHA; the reopened panel below follows the
		// database order.
		assertEquals(List.of(BETA, GAMMA), packages(db.getAllDataForGridTable()));
		assertEquals(List.of(ALPHA, DELTA), packages(db.getAllDataListTable()));

		panel.findViewById(R.id.btn_done).performClick();
		assertEquals(View.INVISIBLE, panel.findViewById(R.id.grid_child)
				.getVisibility());
		// After Done the side list is DELTA, ALPHA, so position 1 now launches ALPHA.
		panel.mListView.performItemClick(null, 1, 1);
		assertEquals(ALPHA, launched(panel));

		Grid_Activity reopened = openPanel();
		assertEquals(List.of(ALPHA, DELTA), packages(reopened.listItems));
		assertEquals(List.of(BETA, GAMMA),
				packages(reopened.allapplistfromphone));
	}

	@Test
	public void leavingRestartsButtonASecondLater() {
		// 0 stands for the back key; the two ids are views whose click leaves the panel.
		for (int way : new int[] { 0, R.id.btn_inside, R.id.grid_main_layout }) {
			Grid_Activity panel = openPanel();
			// Drains the stop made on opening, so later asserts see only what leaving does.
			shadowOf(panel).getNextStoppedService();
			if (way == 0) {
				panel.onBackPressed();
			} else {
				panel.findViewById(way).performClick();
			}
			assertTrue(panel.isFinishing());
			// Nothing restarts straight away; advancing the main looper clock by one second lets
			// the posted restart of MyService run.
			assertNull(shadowOf(panel).getNextStartedService());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(MyService.class.getName(), shadowOf(panel)
					.getNextStartedService().getComponent().getClassName());
		}
	}

	@Test
	public void settingStopsServiceAndOpensHome() {
		Grid_Activity panel = openPanel();
		// Drains the stop made on opening, so the stop asserted next comes from the settings tap.
		shadowOf(panel).getNextStoppedService();
		panel.findViewById(R.id.btn_setting).performClick();
		assertEquals(MyService.class.getName(), shadowOf(panel)
				.getNextStoppedService().getComponent().getClassName());
		assertEquals(MainActivity.class.getName(), shadowOf(panel)
				.getNextStartedActivity().getComponent().getClassName());
		assertTrue(panel.isFinishing());
	}
}
