/*
 * Adapts a GridItems list for the app grid by reusing ListAdaptor, with its third constructor
 * argument fixed to false; all row drawing is inherited.
 */
package com.renvinor.multi.window.adapter;

import android.content.Context;

import com.renvinor.multi.window.modelclass.GridItems;

import java.util.ArrayList;

/**
 * The grid of apps in Grid_Activity: a ListAdaptor whose cells show the app's icon without the
 * cross, since a grid tap moves the app rather than removing it.
 */
public class MyGridAdaptor extends ListAdaptor {

	public MyGridAdaptor(Context context, ArrayList<GridItems> griditems) {
		super(context, griditems, false);
	}

}
