package com.renvinor.promotion.lib.backpress;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the promotion library's back-press helper. It shows no ad and reaches no network:
 * "finish_state" ends the activity, "more_state" opens the publisher's store search.
 */
public class MyBackIntertialLaunch {
	Activity activity;

	public MyBackIntertialLaunch(Activity activity) {
		this.activity = activity;
	}

	public void mLaunch(String state) {
		if (state.equals("finish_state")) {
			activity.finish();
		} else if (state.equals("more_state")) {
			// Without a store app the tap does nothing.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example+Publisher")));
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	public void mDestroy() {
	}

}
