/*
 * Tests MyService's floating button and the boot receiver. The start intent captured from the home
 * screen is used to build the service, whose static overlay view m_viewAlert must be in the window
 * manager while running and gone after destroy. Tapping that view must start Grid_Activity with
 * exactly NEW_TASK and CLEAR_TOP. A boot broadcast stops the service while check is false and
 * starts it once check is true.
 */
package com.renvinor.multi.window;

import static com.renvinor.multi.window.MainActivityTest.idle;
import static com.renvinor.multi.window.MainActivityTest.open;
import static com.renvinor.multi.window.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.renvinor.multi.window.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ServiceAndBootTest {

	@Test
	public void floatingButtonOpensPanelUntilStopped() throws Exception {
		MainActivity main = open();
		main.findViewById(R.id.btn_start).performClick();
		Intent start = shadowOf(main).getNextStartedService();
		ServiceController<MyService> controller = Robolectric.buildService(
				MyService.class, start).create().startCommand(0, 1);
		MyService service = controller.get();
		// The shadow window manager lists the views added as overlays.
		ShadowWindowManagerImpl windowManager = Shadow.extract(service
				.getSystemService(Context.WINDOW_SERVICE));
		assertTrue(windowManager.getViews().contains(
				MyService.m_viewAlert));

		MyService.m_viewAlert.findViewById(R.id.root_view).performClick();
		Intent panel = shadowOf(service).getNextStartedActivity();
		assertEquals(Grid_Activity.class.getName(), panel.getComponent()
				.getClassName());
		// Compares the whole flag set, so any extra flag on the intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP, panel.getFlags());

		controller.destroy();
		assertFalse(windowManager.getViews().contains(
				MyService.m_viewAlert));
	}

	@Test
	public void bootStartsServiceOnlyWhenChecked() {
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast is delivered on the main looper, so the receiver only runs after idle().
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(MyService.class.getName(), shadowOf(app)
				.getNextStoppedService().getComponent().getClassName());

		prefs().edit().putBoolean("check", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(MyService.class.getName(), shadowOf(app)
				.getNextStartedService().getComponent().getClassName());
	}
}
