/*
 * Binds Apply records to swipeable rows built from item_interest1, following the same
 * inflate-then-fill order and the same DeleteInfo click tagging as the other swipe adapter. Each
 * row shows the organiser's name and avatar, the theme, time, place, details, city and two counts.
 * It also shows a term line pieced together from three coded fields of the record. The avatar is
 * fetched through the static image loader held by MainActivity, so that loader has to exist before
 * any row is bound.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Apply;
import com.solrovan.solrovan.bean.DeleteInfo;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
import com.solrovan.solrovan.xlistview.swipe.adapters.BaseSwipeAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 列表展示
 *
 */
public class ApplyAdapter1 extends BaseSwipeAdapter {

	public ArrayList<Apply> data;
	public Context context;
	public LayoutInflater inflater;
	private MyClickListener mListener;
	private BitmapUtils bitmapUtils;
	/** 1970-1-1 00:00:00开始到当前时刻的毫秒数 */
	private long time;

	public ApplyAdapter1(Context context, ArrayList<Apply> data,
			MyClickListener listener) {
		this.context = context;
		this.data = data;
		// Kept so fillValues can wire every row's menu view to the same callback.
		this.mListener = listener;
		inflater = LayoutInflater.from(context);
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
		// Inflated with the parent but not attached, so the list view keeps control of adding the
		// row.
		View view = inflater.inflate(R.layout.item_interest1, parent, false);
		return view;
	}


	@Override
	public void fillValues(int position, View convertView) {

		// The menu view is the click target; its DeleteInfo tag carries the position and
		// SwipeLayout to myOnClick.
		View v = convertView.findViewById(R.id.ll_menu);
		SwipeLayout swipeLayout = (SwipeLayout) convertView
				.findViewById(getSwipeLayoutResourceId(position));
		ImageView mLarkLaunchActivityHead = (ImageView) convertView.findViewById(R.id.lark_launchactivity_head);
		TextView mLarkActivityTheme = (TextView) convertView.findViewById(R.id.lark_activity_theme);
		ImageView mNoImageView = (ImageView) convertView.findViewById(R.id.lark_launchactivity_head);
		ImageView mLarkLaunchActivityImage = (ImageView) convertView.findViewById(R.id.lark_launchactivity_image);
		TextView mLarkLaunchActivityUsername = (TextView) convertView.findViewById(R.id.lark_launchactivity_username);
		ImageView mLarkActivityImage = (ImageView) convertView.findViewById(R.id.lark_launchactivity_image);
		TextView mLarkActivityTerm = (TextView) convertView.findViewById(R.id.lark_activity_term);
		TextView mLarkActivityTime = (TextView) convertView.findViewById(R.id.lark_activity_time);
		TextView mLarkActivityPlace = (TextView) convertView.findViewById(R.id.lark_activity_place);
		TextView mLarkActivityDetails = (TextView) convertView.findViewById(R.id.lark_activity_details);
		TextView mLarkActivityRange = (TextView) convertView.findViewById(R.id.lark_activity_range);
		TextView mLarkActivityEnrollNumber = (TextView) convertView.findViewById(R.id.lark_activity_enroll_number);
		TextView mLarkActivityDiscussNumber = (TextView) convertView.findViewById(R.id.lark_activity_discuss_number);
		// Throws if position is past the end of data.
		Apply mApplyInfo = data.get(position);	
		v.setOnClickListener(mListener);
		DeleteInfo deleInfo = new DeleteInfo();
		deleInfo.setPosition(position);
		deleInfo.setSwipeLayout(swipeLayout);
		// A fresh tag is set on each bind, so a reused row never reports a stale position.
		v.setTag(deleInfo);
		// The term line is built in up to three parts: the category from type, then the join style
		// from joinType, then the age group from object. Any unmatched code adds nothing. Trace:
		// type "one", joinType "3", object "2" gives "儿童乐园·AA制(童年期)". With no matches the line is
		// empty.
		String mSetUp="";
		// The literal is the receiver in each comparison, so a null type simply matches nothing
		// instead of throwing.
		if("one".equals(mApplyInfo.getType())){
			mSetUp="儿童乐园·";
		}else if("second".equals(mApplyInfo.getType())){
			mSetUp="生活健康";
		}else if("three".equals(mApplyInfo.getType())){
			mSetUp="育儿早教";
		}else if("four".equals(mApplyInfo.getType())){
			mSetUp="月子会所";
		}else if("five".equals(mApplyInfo.getType())){
			mSetUp="亲子摄影";
		}else if("sixs".equals(mApplyInfo.getType())){
			mSetUp="演出展览";
		}else if("seven".equals(mApplyInfo.getType())){
			mSetUp="周边游";
		}else if("eight".equals(mApplyInfo.getType())){
			mSetUp="景点公园";
		}else if("nine".equals(mApplyInfo.getType())){
			mSetUp="亲子游泳";
		}
		// These codes are appended after the category, so the order of the three blocks sets the
		// order of the text.
		if("1".equals(mApplyInfo.getJoinType())){
			mSetUp=mSetUp+"我请客";
		}else if("2".equals(mApplyInfo.getJoinType())){
			mSetUp=mSetUp+"求请客";
		}else if("3".equals(mApplyInfo.getJoinType())){
			mSetUp=mSetUp+"AA制";
		}
		// The age group goes last, in parentheses.
		if("1".equals(mApplyInfo.getObject())){
			mSetUp=mSetUp+"(幼儿期)";
		}else if("2".equals(mApplyInfo.getObject())){
			mSetUp=mSetUp+"(童年期)";
		}else if("3".equals(mApplyInfo.getObject())){
			mSetUp=mSetUp+"(少年期)";
		}else if("4".equals(mApplyInfo.getObject())){
			mSetUp=mSetUp+"(不限)";
		}
		mLarkLaunchActivityUsername.setText(mApplyInfo.getUsername());
		mLarkActivityTheme.setText(mApplyInfo.getTheme());
		mLarkActivityTerm.setText(mSetUp);
		mLarkActivityTime.setText(mApplyInfo.getAct_time());
		mLarkActivityPlace.setText(mApplyInfo.getAddress());
		mLarkActivityDetails.setText(mApplyInfo.getContent());
		mLarkActivityRange.setText(mApplyInfo.getCity());
		mLarkActivityEnrollNumber.setText(mApplyInfo.getJoinNum());
		mLarkActivityDiscussNumber.setText(mApplyInfo.getStyle());
		// Depends on MainActivity.mImageLoader being set before rows are bound. The head picture
		// file name is appended to a fixed upload path.
		MainActivity.mImageLoader.loadImage("http://www.kidsapp.example/Uploads/Headpic/"
				+ mApplyInfo.getHeadpic(), mLarkLaunchActivityHead,
				R.drawable.imageview_hend);
		
	}
	


	/**
	 * onClick casts the view tag to DeleteInfo, which fillValues sets on the menu view.
	 */
	public abstract static class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			myOnClick((DeleteInfo) v.getTag(), v);
		}

		public abstract void myOnClick(DeleteInfo deleteInfo, View v);
	}

}
