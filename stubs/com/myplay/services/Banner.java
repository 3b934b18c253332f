package com.myplay.services;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's banner: it shows no ad and reaches no network, so the container
 * stays empty.
 */
public class Banner {

	public Banner(Activity activity, int adUnitStringId, int containerId) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

}
