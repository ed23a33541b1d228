/*
 * The owning screen supplies one MyClickListener subclass; getView attaches it to each row's grab
 * button and stores the row position in that button's tag, which onClick reads back.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.OneYuanToRob;

import java.util.ArrayList;

/**
 * 1元抢宝 rows: the theme, the price and a 立即抢 button that reports its row position.
 */
public class OneYuanToRoAdapter extends BaseAdapter {

	public ArrayList<OneYuanToRob> data;
	public LayoutInflater inflater;
	private MyClickListener mListener;

	public OneYuanToRoAdapter(Context context, ArrayList<OneYuanToRob> data, MyClickListener mListener) {
		this.data = data;
		this.mListener = mListener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires a non-null list.
		return data.size();
	}

	@Override
	public OneYuanToRob getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_one_yuan_to_rob, null);
		}
		OneYuanToRob info = data.get(position);
		((TextView) convertView.findViewById(R.id.theme)).setText(info.getTheme());
		((TextView) convertView.findViewById(R.id.price)).setText("￥" + info.getPrice());
		View grab = convertView.findViewById(R.id.immediatelyGrab);
		grab.setOnClickListener(mListener);
		// Set on every bind, not only at inflation, because a recycled row must report its current
		// position.
		grab.setTag(position);
		return convertView;
	}

	public abstract static class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The tag must be the Integer stored by getView; the cast unboxes it.
			myOnClick((Integer) v.getTag(), v);
		}

		/**
		 * Subclasses receive the clicked row's position and the clicked view.
		 */
		public abstract void myOnClick(int position, View v);
	}
}
