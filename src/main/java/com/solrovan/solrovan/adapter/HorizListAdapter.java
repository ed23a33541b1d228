/*
 * Fills a horizontal list of titled buttons, reusing rows through a ViewHolder kept in the row
 * tag. An identifying code on each item picks the colours of the button text and a background bar.
 * Every button shares one listener and carries its position as an Integer tag, and MyClickListener
 * unboxes that tag into myOnClick.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Horizlist;

import java.util.ArrayList;

public class HorizListAdapter extends BaseAdapter {

	public ArrayList<Horizlist> data;
	public Context context;
	
	public LayoutInflater inflater;
	/**
	 * The same listener goes on every button; the position tag tells rows apart.
	 */
	public MyClickListener mListener;

	public HorizListAdapter(Context context, ArrayList<Horizlist> data,MyClickListener mListener) {
		this.context = context;
		this.data = data;
		this.mListener=mListener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (data != null) {
			return data.size();
		} else {
			return 0;
		}
	}

	@Override
	public Horizlist getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// The lookups run only when a row is inflated; reused rows take their views from the
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_horizontal_list, null);
			holder.button1 = (Button) convertView.findViewById(R.id.button1);
			holder.textbg=(TextView) convertView.findViewById(R.id.textbg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Horizlist info =data.get(position);
		holder.button1.setText(info.getTitle());
		// "0" and "1" set colour pairs for the text and the bar. Any other code keeps the recycled
		// row's colours.
		if(info.getIdentifying().equals("0")){
			holder.button1.setTextColor(context.getResources().getColor(R.color.black));
			holder.textbg.setBackgroundColor(context.getResources().getColor(R.color.fengexian_bg));
		}else if(info.getIdentifying().equals("1")){
			holder.button1.setTextColor(context.getResources().getColor(R.color.text_bg));
			holder.textbg.setBackgroundColor(context.getResources().getColor(R.color.text));
		}
		holder.button1.setOnClickListener(mListener);
		// The tag is reset on each bind, so a reused button reports its current position.
		holder.button1.setTag(position);
		return convertView;
	}

	/**
	 * onClick casts the tag to Integer, as set in getView.
	 */
	public  abstract static class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	class ViewHolder {
		Button button1;
		TextView textbg;
	}

}
