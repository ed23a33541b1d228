/*
 * Binds Interest entries to swipeable item_interest rows through the BaseSwipeAdapter hooks.
 * generateView inflates a row, getSwipeLayoutResourceId names its SwipeLayout, and fillValues
 * looks up the child views on every call and fills them from the entry. The ll_menu view carries a
 * DeleteInfo with the position and the row's SwipeLayout, which MyClickListener passes to the
 * caller.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.DeleteInfo;
import com.solrovan.solrovan.bean.Interest;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
import com.solrovan.solrovan.xlistview.swipe.adapters.BaseSwipeAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class InterestAdapter extends BaseSwipeAdapter{
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<Interest> data;
	private BitmapUtils bitmapUtils;
	private MyClickListener mListener;

	public InterestAdapter(Context context, ArrayList<Interest> data,MyClickListener mListener) {
		
		this.context = context;
		this.data = data;
		this.mListener = mListener;
		inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
	}
	
	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Interest getItem(int position) {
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
		// Inflating against parent without attaching keeps the row's layout parameters and leaves
		// attachment to the list.
		View view = inflater.inflate(R.layout.item_interest, parent, false);
		return view;
	}

	@Override
	public void fillValues(int position, View convertView) {
		
		View v = convertView.findViewById(R.id.ll_menu);
		SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		ImageView mImage = (ImageView)convertView.findViewById(R.id.image);
		TextView mTitle = (TextView)convertView.findViewById(R.id.title);
		ImageView mActiveState = (ImageView)convertView.findViewById(R.id.activeState);
		ImageView mActivityClassification = (ImageView)convertView.findViewById(R.id.activityClassification);
		TextView mMoney = (TextView)convertView.findViewById(R.id.money);
		Interest mInterstInfo=data.get(position);
		
		// A new DeleteInfo is tagged on every bind, so a recycled row reports its current position
		// and its own SwipeLayout.
		v.setOnClickListener(mListener);
		DeleteInfo deleInfo = new DeleteInfo();
		deleInfo.setPosition(position);
		deleInfo.setSwipeLayout(swipeLayout);
		v.setTag(deleInfo);
		
		mTitle.setText(mInterstInfo.getTheme());
		String mEnd = mInterstInfo.getEnd();
		// Only 1 and 0 set the state icon; other values keep the previous image, and a null end
		// value throws NullPointerException.
		if(mEnd.equals("1")){
			mActiveState.setImageResource(R.drawable.hdyjs_bq);
		}else if(mEnd.equals("0")){
			mActiveState.setImageResource(R.drawable.hdjxz_bq);
		}
		
			// No callback is passed, so success and failure display are left to BitmapUtils.
			bitmapUtils.display(mImage, "http://www.events-cdn.example/Uploads/Activity/upload/" + mInterstInfo.getCover());
		String tags=mInterstInfo.getTags();
		// Tags 1 to 4 each pick a classification badge; any other value leaves the badge
		// unchanged.
		if(tags.equals("1")){
			mActivityClassification.setImageResource(R.drawable.jxhd_bq);
		}else if(tags.equals("2")){
			mActivityClassification.setImageResource(R.drawable.gfxl_bq);
		}else if(tags.equals("3")){
			mActivityClassification.setImageResource(R.drawable.qszd_bq);
		}else if(tags.equals("4")){
			mActivityClassification.setImageResource(R.drawable.mfw_bq);
		}
		// A price of 12 shows as ￥12元.
		mMoney.setText("￥"+mInterstInfo.getPrice()+"元");
		

	}
	
	public abstract static class MyClickListener implements View.OnClickListener {  
		  
        @Override  
        public void onClick(View v) {  
            // The cast expects the DeleteInfo set in fillValues; a tag of another type throws
            // ClassCastException.
            myOnClick((DeleteInfo) v.getTag(), v);  
        }  
        public abstract void myOnClick(DeleteInfo info, View v);  
    }  

}
