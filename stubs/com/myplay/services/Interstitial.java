package com.myplay.services;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial: it shows no ad and reaches no network.
 */
public class Interstitial {

	public Interstitial(Activity activity, int adUnitStringId, boolean showOnLoad) {
	}

}
