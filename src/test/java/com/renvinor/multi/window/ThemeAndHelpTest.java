/*
 * Tests the theme chooser and the help screen, both reached from home screen buttons. openFrom
 * opens the home screen, taps a button, checks which activity the captured intent targets and
 * builds that activity from the intent. A tapped theme's cell position is saved as "position", and
 * assertThemeDrawn checks that the panel, its edit mode and the floating button then all draw the
 * entry at that same index of four MyDrawableUtil arrays.
 */
package com.renvinor.multi.window;

import static com.renvinor.multi.window.MainActivityTest.backgroundOf;
import static com.renvinor.multi.window.MainActivityTest.open;
import static com.renvinor.multi.window.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvinor.multi.window.service.MyService;
import com.renvinor.multi.window.utility.MyDrawableUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeAndHelpTest {

	/** Opens the screen that a tap on the given home screen button starts. */
	static <T extends Activity> ActivityController<T> openFrom(int button,
			Class<T> screen) throws Exception {
		MainActivity main = open();
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building from the captured intent keeps any extras the home screen put in it.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static void assertThemeDrawn(int theme) {
		Grid_Activity grid = GridActivityTest.openPanel();
		// intValue unboxes the Integer array entry so both sides compare as ints.
		assertEquals(MyDrawableUtil.BG_IMAGE_STRIPS_IDS[theme].intValue(),
				backgroundOf(grid.findViewById(R.id.btn_inside)));
		assertEquals(MyDrawableUtil.BG_STRIPS_IDS[theme].intValue(),
				backgroundOf(grid.findViewById(R.id.child_layout)));
		// The root background is only checked after entering edit mode.
		grid.findViewById(R.id.btn_edit).performClick();
		assertEquals(MyDrawableUtil.BACKGROUND_BG[theme].intValue(),
				backgroundOf(grid.findViewById(R.id.root)));
		// A newly created service rebuilds m_viewAlert, so its background reflects the theme saved
		// just before.
		Robolectric.buildService(MyService.class).create();
		assertEquals(MyDrawableUtil.BUTTON_STRIPS_ID[theme].intValue(),
				backgroundOf(MyService.m_viewAlert));
	}

	@Test
	public void tappedThemeIsSavedAndDrawn() throws Exception {
		ActivityController<Change_theme_Activity> controller = openFrom(
				R.id.btn_background, Change_theme_Activity.class);
		Change_theme_Activity themes = controller.get();
		GridView grid = (GridView) themes.findViewById(R.id.theme_grid);
		ListAdapter thumbs = grid.getAdapter();
		// Nine thumbnails, and cell 4 shows BACKGROUND_THUMB_ID[4], so a cell position is the
		// theme index.
		assertEquals(9, thumbs.getCount());
		assertEquals(MyDrawableUtil.BACKGROUND_THUMB_ID[4].intValue(),
				shadowOf(((ImageView) thumbs.getView(4, null,
						grid)).getDrawable()).getCreatedFromResId());

		// Tapping 4 and then 7 checks that a later choice replaces the saved one; for 7,
		// "position" reads 7 and every array is read at 7.
		for (int theme : new int[] { 4, 7 }) {
			grid.performItemClick(null, theme, theme);
			assertEquals(theme, prefs().getInt("position", -1));
			assertEquals("your background has been changed",
					ShadowToast.getTextOfLatestToast());
			assertThemeDrawn(theme);
		}
		// the ad stand-ins let the screen pause and close
		controller.pause().stop().destroy();
		assertTrue(themes.isDestroyed());
	}

	@Test
	public void howToUseShowsHelp() throws Exception {
		Help_Activity help = openFrom(R.id.btn_howtouse, Help_Activity.class)
				.get();
		// android.R.id.content holds the view passed to setContentView; its first child is the
		// ScrollView and that view's first child the TextView.
		ViewGroup content = (ViewGroup) help.findViewById(android.R.id.content);
		TextView text = (TextView) ((ScrollView) content.getChildAt(0))
				.getChildAt(0);
		assertEquals(help.getString(R.string.help_text), text.getText()
				.toString());
	}
}
