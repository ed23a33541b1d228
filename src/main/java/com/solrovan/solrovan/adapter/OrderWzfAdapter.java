/*
 * Binds OrderInfo entries to swipeable item_order_wfk rows via BaseSwipeAdapter. generateView
 * inflates the row, and fillValues looks up its views on every call and shows price, theme, end
 * state, category badge and cover. One DeleteInfo holding the position and the row's SwipeLayout
 * is tagged on ll_menu1, payment and title1, all wired to the same MyClickListener. The caller
 * tells the three apart by the View it receives.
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
import com.solrovan.solrovan.bean.OrderInfo;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
import com.solrovan.solrovan.xlistview.swipe.adapters.BaseSwipeAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderWzfAdapter extends BaseSwipeAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<OrderInfo> data;
	private BitmapUtils bitmapUtils;
	private MyClickListener mListener;
	/**
	 * Always shows two decimals, so 3.5 formats as "3.50". The format is not used by this
	 * adapter.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");
	

	public OrderWzfAdapter(Context context, ArrayList<OrderInfo> data,MyClickListener mListener) {
		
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
	public OrderInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// fillValues passes this id to findViewById to reach the row's SwipeLayout, so it must
		// match the id inside item_order_wfk.
		return R.id.swipe1;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_order_wfk, parent, false);
		return view;
	}

	@Override
	public void fillValues(int position, View convertView) {
		
		View v = convertView.findViewById(R.id.ll_menu1);
		SwipeLayout swipeLayout = (SwipeLayout)convertView.findViewById(getSwipeLayoutResourceId(position));
		ImageView mImage = (ImageView)convertView.findViewById(R.id.image1);
		TextView mTitle = (TextView)convertView.findViewById(R.id.title1);
		TextView money = (TextView)convertView.findViewById(R.id.money);
		ImageView mActiveState = (ImageView)convertView.findViewById(R.id.activeState1);
		ImageView mActivityClassification = (ImageView)convertView.findViewById(R.id.activityClassification1);
		ImageView payment = (ImageView)convertView.findViewById(R.id.payment);
		OrderInfo mOrderInfo=data.get(position);
		DeleteInfo deleInfo = new DeleteInfo();
		
		// A price of 12 shows as ￥12元; the price string is inserted as returned, without
		// formatting.
		money.setText("￥"+mOrderInfo.getPrice()+"元");
		
		mTitle.setText(mOrderInfo.getAct_theme());
		String mJmj = mOrderInfo.getEnd();
		// End values 1 and 0 choose the state icon; other values keep the previous image, and null
		// throws NullPointerException.
		if(mJmj.equals("1")){
			mActiveState.setImageResource(R.drawable.hdyjs_bq);
		}else if(mJmj.equals("0")){
			mActiveState.setImageResource(R.drawable.hdjxz_bq);
		}
		
		// getTags is called again for each comparison. Tags 1 to 4 pick a badge and other values
		// leave it unchanged, while a null tag throws on the first equals.
		if(mOrderInfo.getTags().equals("1")){
			mActivityClassification.setImageResource(R.drawable.jxhd_bq);
		}else if(mOrderInfo.getTags().equals("2")){
			mActivityClassification.setImageResource(R.drawable.gfxl_bq);
		}else if(mOrderInfo.getTags().equals("3")){
			mActivityClassification.setImageResource(R.drawable.qszd_bq);
		}else if(mOrderInfo.getTags().equals("4")){
			mActivityClassification.setImageResource(R.drawable.mfw_bq);
		}
		
		
		bitmapUtils.display(mImage, "http://www.events-cdn.example/Uploads/Activity/upload/" + mOrderInfo.getCover());
		// The same DeleteInfo instance is shared by all three clickable views, so a handler that
		// changes it also changes what the other two report until the next bind.
		deleInfo.setPosition(position);
		deleInfo.setSwipeLayout(swipeLayout);
		v.setOnClickListener(mListener);
		v.setTag(deleInfo);
		payment.setOnClickListener(mListener);
		payment.setTag(deleInfo);
		mTitle.setOnClickListener(mListener);
		mTitle.setTag(deleInfo);
		
	}
	
	public abstract static class MyClickListener implements View.OnClickListener {  
		  
        @Override  
        public void onClick(View v) {  
            // Casts the clicked view's tag to the DeleteInfo set in fillValues; a tag of another
            // type throws ClassCastException.
            myOnClick((DeleteInfo) v.getTag(), v);  
        }  
        public abstract void myOnClick(DeleteInfo info, View v);  
    } 
}
