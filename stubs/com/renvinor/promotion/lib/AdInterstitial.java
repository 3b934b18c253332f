package com.renvinor.promotion.lib;

import android.app.Activity;

/**
 * Stand-in for the promotion library's interstitial: it shows no ad and reaches no network.
 */
public class AdInterstitial {

	public static void initialize(Activity activity) {
	}

	public static void show(Activity activity) {
	}

}
