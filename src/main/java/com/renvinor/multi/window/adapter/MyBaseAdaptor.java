/*
 * Feeds a GridView one ImageView per drawable id, reusing recycled cells, so cell n always shows
 * thumbIds[n].
 */
package com.renvinor.multi.window.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one theme thumbnail per cell, in the order of the given drawable ids, so a cell's position
 * is the theme's index in the MyDrawableUtil arrays.
 */
public class MyBaseAdaptor extends BaseAdapter {
	Context context;
	private Integer[] thumbIds;

	public MyBaseAdaptor(Context context, Integer[] thumbIds) {
		this.context = context;
		this.thumbIds = thumbIds;
	}

	/** method to get the number of items */
	@Override
	public int getCount() {
		return thumbIds.length;
	}

	/** method to get the drawable id */
	@Override
	public Object getItem(int position) {
		return thumbIds[position];
	}

	/** method to get the id */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a click listener's id argument equals the index into
		// thumbIds.
		return position;
	}

	/** method to return the view */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell arrives as convertView; it is only created and sized when the grid has
		// none to hand back.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		// The image is set on every call, new or recycled, since a reused cell still shows the
		// thumbnail of the position it held before.
		imageView.setImageResource(thumbIds[position]);
		return imageView;
	}

}
