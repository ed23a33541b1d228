/*
 * Splits getView into two hooks. generateView builds a row only when the list offers no recycled
 * view, and fillValues binds data on every call. A recycled row must therefore be fully rewritten
 * in fillValues.
 */
package com.solrovan.solrovan.xlistview.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrovan.solrovan.xlistview.swipe.interfaces.SwipeAdapterInterface;

/**
 * 行里带SwipeLayout的Adapter：新行由generateView生成，每次都由fillValues填值。
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateView(position, parent);
		}
		fillValues(position, convertView);
		return convertView;
	}
}
