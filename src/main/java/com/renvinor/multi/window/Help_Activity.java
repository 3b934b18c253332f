/*
 * Builds the help screen in code, with no layout file: the help string goes into a padded
 * TextView, which sits inside a ScrollView so that a long text can scroll.
 */
package com.renvinor.multi.window;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Tells how the floating button, the side panel, edit mode and the themes are used.
 */
public class Help_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView mHelpText = new TextView(this);
		mHelpText.setPadding(24, 24, 24, 24);
		mHelpText.setText(R.string.help_text);
		ScrollView mScrollView = new ScrollView(this);
		mScrollView.addView(mHelpText);
		setContentView(mScrollView);
	}

}
