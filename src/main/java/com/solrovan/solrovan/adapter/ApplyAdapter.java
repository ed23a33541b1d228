/*
 * Binds a list of Apply records to swipeable rows, inflating each row in generateView and filling
 * it in fillValues, the two steps BaseSwipeAdapter asks for. Each row's menu view gets the one
 * shared MyClickListener and a DeleteInfo tag that holds the row position and its SwipeLayout.
 * When the menu is tapped, the listener unpacks that tag and hands it to myOnClick. The clock is
 * read once, at construction, and every row's end time is compared with that reading to pick a
 * status badge, while BitmapUtils loads the cover image by URL.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Apply;
import com.solrovan.solrovan.bean.DeleteInfo;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
import com.solrovan.solrovan.xlistview.swipe.adapters.BaseSwipeAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class ApplyAdapter extends BaseSwipeAdapter {

	public ArrayList<Apply> data;
	public Context context;
	public LayoutInflater inflater;
	private MyClickListener mListener;
	/**
	 * One loader is built per adapter and reused for every row's cover image.
	 */
	private BitmapUtils bitmapUtils;
	/** 1970-1-1 00:00:00开始到当前时刻的毫秒数 */
	private long time;

	public ApplyAdapter(Context context, ArrayList<Apply> data,
			MyClickListener listener) {
		this.context = context;
		this.data = data;
		this.mListener = listener;
		inflater = LayoutInflater.from(context);
		// Read only here, so rows bound later still use the construction-time clock, and badges
		// move to "ended" only when a new adapter is created.
		time = System.currentTimeMillis();
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		if ((data != null))
			return data.size();
		else
			return 0;
	}

	@Override
	public Apply getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_interest, parent, false);
		return view;
	}


	@Override
	public void fillValues(int position, View convertView) {

		View v = convertView.findViewById(R.id.ll_menu);
		SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		ImageView mImage=(ImageView) convertView.findViewById(R.id.image);
		TextView mTitle = (TextView) convertView.findViewById(R.id.title);
		ImageView mActiveState=(ImageView) convertView.findViewById(R.id.activeState);
		ImageView mActivityClassification=(ImageView) convertView.findViewById(R.id.activityClassification);
		TextView mMoney=(TextView) convertView.findViewById(R.id.money);
		// Throws if position is outside data, so the list must not change without the adapter
		// being told.
		Apply mApplyInfo = data.get(position);	
		// The listener and a fresh tag are set on every bind, so a recycled row always reports its
		// current position and SwipeLayout.
		v.setOnClickListener(mListener);
		DeleteInfo deleInfo = new DeleteInfo();
		deleInfo.setPosition(position);
		deleInfo.setSwipeLayout(swipeLayout);
		v.setTag(deleInfo);
		mTitle.setText(mApplyInfo.getTheme());
		String endTime = mApplyInfo.getEnd_time();
		// end_time is read as seconds since the epoch, so the millisecond clock is divided by
		// 1000. For example, 1700000500000 ms becomes 1700000500 s, which is past an end of
		// "1700000000" and selects hdyjs_bq. Long.parseLong throws NumberFormatException on null
		// or non-numeric text.
		if(time/1000>Long.parseLong(endTime)){
			mActiveState.setImageResource(R.drawable.hdyjs_bq);
		}else{
			mActiveState.setImageResource(R.drawable.hdjxz_bq);
		}
		bitmapUtils.display(mImage, "http://www.kidsapp.example/Uploads/Activity/upload/"+mApplyInfo.getCover());
		// Only tags "1" to "4" set a classification badge; any other value leaves the image as it
		// was in this call.
		if(mApplyInfo.getTags().equals("1")){
			mActivityClassification.setImageResource(R.drawable.jxhd_bq);
		}else if(mApplyInfo.getTags().equals("2")){
			mActivityClassification.setImageResource(R.drawable.gfxl_bq);
		}else if(mApplyInfo.getTags().equals("3")){
			mActivityClassification.setImageResource(R.drawable.qszd_bq);
		}else if(mApplyInfo.getTags().equals("4")){
			mActivityClassification.setImageResource(R.drawable.mfw_bq);
		}
		// The price string is shown unformatted, wrapped between the currency sign and 元.
		mMoney.setText("￥"+mApplyInfo.getPrice()+"元");
	}
	


	/**
	 * onClick assumes the clicked view's tag is a DeleteInfo, so the listener must be attached
	 * only to views tagged as in fillValues.
	 */
	public abstract static class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			myOnClick((DeleteInfo) v.getTag(), v);
		}

		public abstract void myOnClick(DeleteInfo deleteInfo, View v);
	}

}
