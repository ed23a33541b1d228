/*
 * Shows one picture per row, each an ImageView built in code and filled by ImageLoader from a
 * fixed base URL plus the list entry.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 记录详情的图片,一行一张
 */
public class ImagesAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<String> data;

	public ImagesAdapter(Context context, ArrayList<String> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row this adapter returns is an ImageView, so a recycled convertView can be cast
		// directly; only a new view needs its params set.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = new ImageView(context);
			// AbsListView params because the parent is a list; width fills the row and height is a
			// fixed 600 pixels, cropped from the centre.
			image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 600));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		ImageLoader.getInstance().displayImage("http://www.kidsclub.example/Uploads/Notepic/" + data.get(position), image);
		return image;
	}
}
