/*
 * Shows each DailyRecord as a row with its date, its text and, when it has pictures, the first one
 * loaded through ImageLoader. Rows are recycled, with a ViewHolder kept in each view's tag so the
 * child lookups run only on inflation.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.DailyRecord;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 每日记录列表:日期、内容和第一张图片
 */
public class DailyRecordAdapter extends BaseAdapter {
	public Context context;
	public ArrayList<DailyRecord> data;
	public LayoutInflater inflater;
	/**
	 * One formatter per adapter, used from getView; it formats in the device's default time zone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

	public DailyRecordAdapter(Context context, ArrayList<DailyRecord> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return data != null ? data.size() : 0;
	}

	@Override
	public DailyRecord getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_daily_record, null);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DailyRecord record = data.get(position);
		// createtime holds seconds, multiplied by 1000 for Date's milliseconds: "60" becomes 60000
		// ms. A null or non-numeric value throws NumberFormatException.
		holder.time.setText(sdf.format(new Date(Long.parseLong(record.getCreatetime()) * 1000L)));
		holder.title.setText(record.getText());
		// Visibility is set in both branches because a recycled row may still be hidden or showing
		// another record's picture.
		if (record.getPics() != null && record.getPics().size() > 0) {
			holder.image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("http://www.kidsclub.example/Uploads/Notepic/" + record.getPics().get(0), holder.image);
		} else {
			holder.image.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView title;
		ImageView image;
	}
}
