/*
 * Holds five parallel arrays of drawable resource ids, nine per array, one entry per theme, with
 * theme n at index n - 1. One saved theme index picks the same theme from each array; MyService
 * uses the index stored under Util.IMAGE_POSITION to choose from BUTTON_STRIPS_ID.
 */
package com.renvinor.multi.window.utility;

import com.renvinor.multi.window.R;

public class MyDrawableUtil {
	public static Integer[] BACKGROUND_THUMB_ID = { R.drawable.theme1,
			R.drawable.theme2, R.drawable.theme3, R.drawable.theme4,
			R.drawable.theme5, R.drawable.theme6, R.drawable.theme7,
			R.drawable.theme8, R.drawable.theme9 };

	
	

	/**
	 * Any index used here must stay within 0 to 8; for example, index 2 gives button_strip_theme3.
	 */
	public static Integer[] BUTTON_STRIPS_ID = { R.drawable.button_strip_theme1,
			R.drawable.button_strip_theme2, R.drawable.button_strip_theme3,
			R.drawable.button_strip_theme4, R.drawable.button_strip_theme5,
			R.drawable.button_strip_theme6, R.drawable.button_strip_theme7,
			R.drawable.button_strip_theme8, R.drawable.button_strip_theme9 };

	public static Integer[] BACKGROUND_BG = { R.drawable.bg_theme1,
			R.drawable.bg_theme2, R.drawable.bg_theme3, R.drawable.bg_theme4,
			R.drawable.bg_theme5, R.drawable.bg_theme6, R.drawable.bg_theme7,
			R.drawable.bg_theme8, R.drawable.bg_theme9 };

	public static Integer[] BG_STRIPS_IDS = { R.drawable.bg_strip_theme1,
			R.drawable.bg_strip_theme2, R.drawable.bg_strip_theme3,
			R.drawable.bg_strip_theme4, R.drawable.bg_strip_theme5,
			R.drawable.bg_strip_theme6, R.drawable.bg_strip_theme7,
			R.drawable.bg_strip_theme8, R.drawable.bg_strip_theme9 };

	public static Integer[] BG_IMAGE_STRIPS_IDS = { R.drawable.bg_image_strip_theme1,
			R.drawable.bg_image_strip_theme2, R.drawable.bg_image_strip_theme3,
			R.drawable.bg_image_strip_theme4, R.drawable.bg_image_strip_theme5,
			R.drawable.bg_image_strip_theme6, R.drawable.bg_image_strip_theme7,
			R.drawable.bg_image_strip_theme8, R.drawable.bg_image_strip_theme9 };
	
}
