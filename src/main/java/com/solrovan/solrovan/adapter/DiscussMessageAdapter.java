/*
 * Fills a plain ListView with discussion messages, reusing row views through a ViewHolder kept in
 * each row's tag. Each row shows the source theme, your content and the reply, and a reply date
 * built from a seconds timestamp. Two flags toggle a view's visibility and swap a selection icon.
 * The source area and the selection icon share one listener and carry the row position as an
 * Integer tag. MyClickListener passes that position and the tapped view to myOnClick, so the
 * caller can tell which row and which control was hit.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.DiscussMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DiscussMessageAdapter extends BaseAdapter {
	public ArrayList<DiscussMessage> data;
	public Context context;
	public LayoutInflater inflater;
	private MyClickListener mListener;
	/**
	 * One formatter per adapter turns dates into year-month-day text with Chinese unit characters.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

	public DiscussMessageAdapter(Context context,
			ArrayList<DiscussMessage> data, MyClickListener mListener) {
		this.context = context;
		this.data = data;
		this.mListener = mListener;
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
	public DiscussMessage getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// The child views are looked up only when a row is first inflated; recycled rows take them
		// from the holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_discuss_messages, null);
			holder.wxz = convertView.findViewById(R.id.wxz);
			holder.xuanze = (ImageView) convertView.findViewById(R.id.xuanze);
			holder.laiyuans = convertView.findViewById(R.id.laiyuans);
			holder.laiyuan = (TextView) convertView.findViewById(R.id.laiyuan);
			holder.myAppraise = (TextView) convertView
					.findViewById(R.id.myAppraise);
			holder.myAppraiseInfo = (TextView) convertView
					.findViewById(R.id.myAppraiseInfo);
			holder.replyTimes = (TextView) convertView
					.findViewById(R.id.replyTimes);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DiscussMessage mDiscussMessageInfo = data.get(position);
		// Both controls share one listener, so myOnClick tells them apart by the view it is passed
		// and finds the row from the Integer tag.
		holder.laiyuans.setOnClickListener(mListener);
		holder.laiyuans.setTag(position);
		holder.xuanze.setOnClickListener(mListener);
		holder.xuanze.setTag(position);
		// 来源
		String theme = mDiscussMessageInfo.getTheme();
		// An empty or null theme gets placeholder text instead of a blank line.
		if (TextUtils.isEmpty(theme)) {
			holder.laiyuan.setText("主题暂时为空!");
		} else {
			holder.laiyuan.setText(theme);
		}
		// 我回复的信息
		holder.myAppraise.setText(mDiscussMessageInfo.getContent());
		holder.myAppraiseInfo.setText("回复:"
				+ mDiscussMessageInfo.getReply());
		// update_time is seconds since the epoch. It is multiplied by 1000 to give the
		// milliseconds Date expects, so "1700000000" becomes 1700000000000 ms. Non-numeric text
		// throws NumberFormatException.
		String replyTime = mDiscussMessageInfo.getUpdate_time();
		long times = Long.parseLong(replyTime);
		String date = sdf.format(new Date(times * 1000L));
		holder.replyTimes.setText(date);
		// Both branches set visibility explicitly, so a recycled row never keeps the previous
		// item's state. Only "0" hides the view, and any other value shows it.
		if (mDiscussMessageInfo.getCheckbox().equals("0")) {
			holder.wxz.setVisibility(View.GONE);
		} else {
			holder.wxz.setVisibility(View.VISIBLE);
		}
		// "0" selects wxz_btn and every other value selects xz_btn.
		if (mDiscussMessageInfo.getChoice().equals("0")) {
			holder.xuanze.setImageResource(R.drawable.wxz_btn);
		} else {
			holder.xuanze.setImageResource(R.drawable.xz_btn);
		}
		return convertView;
	}

	class ViewHolder {
		View wxz;
		TextView replyTimes;
		TextView myAppraiseInfo;
		TextView myAppraise;
		View laiyuans;
		ImageView xuanze;
		TextView laiyuan;
	}

	/**
	 * onClick unboxes the Integer position tag set in getView, so it must only be attached to
	 * views tagged that way.
	 */
	public abstract static class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

}
