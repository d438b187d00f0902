/*
 * Renders an array of direction strings as text rows added straight into a LinearLayout. Every row
 * is built once in the constructor rather than through a recycling list adapter.
 */
package com.velsania.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.mexicanbook2.R;

public class DirectionsListAdapter {

	public String[] data;
	private Activity mContext;

	public DirectionsListAdapter(Activity context,LinearLayout view, String[] data) {
		this.data = data;
		this.mContext = context;

		for (int i = 0; i < data.length; i++) {
			view.addView(getView(i));
		}
	}
	
	public String getData(int mPosition) {
		return data[mPosition];
	}

	public View getView(int position) {
		LayoutInflater mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's layout_ attributes. When addView runs, the
		// row gets the container's default layout params instead.
		View v = mInflater.inflate(R.layout.listview_thirdpage_description, null);
		TextView mTVItem = v.findViewById(R.id.tv_thirpage_description_Details);
		mTVItem.setText(getData(position));
		return v;
	}
}
