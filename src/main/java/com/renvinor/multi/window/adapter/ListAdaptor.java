/*
 * Feeds a list view with one row per GridItems entry, showing that package's launcher icon and a
 * close image whose visibility is fixed when the adapter is built. getView inflates a row only
 * when no recycled view is passed in, and caches its image views in a ListViewHolder tag.
 */
package com.renvinor.multi.window.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvinor.multi.window.R;
import com.renvinor.multi.window.modelclass.GridItems;

import java.util.List;

public class ListAdaptor extends BaseAdapter {
	Context context;
	private List<GridItems> listitems;
	private LayoutInflater mlistLayoutInflater;
	private boolean crossStatus;

	/**
	 * listitems must be non-null, since its size is logged here; the list is kept by reference, so
	 * getCount follows later changes to it.
	 */
	public ListAdaptor(Context context, List<GridItems> listitems,
			boolean mCrossStatus) {
		this.context = context;
		this.listitems = listitems;
		mlistLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.crossStatus = mCrossStatus;
		Log.d("check", "listitems==" + listitems.size());
	}

	/** method to get the number of items */
	@Override
	public int getCount() {
		return listitems.size();
	}

	/** method to get the position */
	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the row's GridItems.
		return position;
	}

	/** method to get the id */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/** holder for the image views of a row */
	public class ListViewHolder {
		public ImageView imageView, close_imageview;
	}

	/** method to return the view */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewHolder holder = null;

		if (convertView == null) {
			convertView = mlistLayoutInflater.inflate(R.layout.list_row,
					parent, false);
			holder = new ListViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.list_image);
			holder.close_imageview = (ImageView) convertView
					.findViewById(R.id.close_image);
			// Visibility is set only on first inflation; recycled rows keep it, which is
			// consistent because crossStatus is fixed for this adapter.
			if (crossStatus) {
				holder.close_imageview.setVisibility(View.VISIBLE);

			} else {
				holder.close_imageview.setVisibility(View.INVISIBLE);

			}
			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}
		String pakagename = listitems.get(position).getPkgName();
		// A null icon clears the image, so a recycled row never keeps the previous package's icon.
		holder.imageView.setImageDrawable(getIcon(pakagename));
		return convertView;
	}

	/**
	 * Returns null when the package has no launch intent or its activity is not found; the failure
	 * is logged, not thrown.
	 */
	public Drawable getIcon(String pkgName) {
		Drawable icon = null;
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(pkgName);
			if (i != null) {
				icon = manager.getActivityIcon(i);
			}

		} catch (PackageManager.NameNotFoundException e) {
			Log.e("ERROR", "Unable to find icon '" + pkgName + "': "
					+ e.getMessage());

		}
		return icon;

	}

}
