/*
 * Supplies a ListView with one row per Information entry, filling a new or recycled
 * item_information layout from that entry. getView keeps the row's child views in a ViewHolder
 * stored as the row tag. It sets the title, address, coloured price, distance, state and collect
 * icons, and fills three tag images from the tags, moreShop and moreCoupon strings. It then starts
 * an asynchronous cover load through BitmapUtils. Taps on the collect icon reach the caller's
 * MyClickListener, which gets the row position back from the icon's tag.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Information;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.ArrayList;

public class InformationAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<Information> data;
	BitmapUtils bitmapUtils;
	private MyClickListener mListener;

	

	public InformationAdapter(Context context, ArrayList<Information> data,MyClickListener mListener) {
		this.context = context;
		this.data = data;
		this.mListener = mListener;
		inflater = LayoutInflater.from(context);
		 bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem and getView still index data directly and need
		// a non-null list for any position they are given.
		return data != null ? data.size() : 0;
	}

	@Override
	public Information getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder	holder;
		// Only a fresh row is inflated and has its child views looked up; a recycled row gets them
		// back from the holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_information, null);
			holder.activityTitle = (TextView)convertView.findViewById(R.id.activityTitle);
			holder.address = (TextView)convertView.findViewById(R.id.address);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			holder.obstruct1 = (TextView)convertView.findViewById(R.id.obstruct1);
			holder.obstruct2 = (TextView)convertView.findViewById(R.id.obstruct2);
			holder.distance = (TextView)convertView.findViewById(R.id.distance);
			
			holder.activeState = (ImageView)convertView.findViewById(R.id.activeState);
			holder.imager = (ImageView)convertView.findViewById(R.id.imager);
			holder.collect = (ImageView)convertView.findViewById(R.id.collect);
			holder.yyw = (ImageView)convertView.findViewById(R.id.yyw);
			holder.ddkx = (ImageView)convertView.findViewById(R.id.ddkx);
			holder.mf = (ImageView)convertView.findViewById(R.id.mf);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		Information informationInfo=data.get(position);
		holder.activityTitle.setText(informationInfo.getTheme());
		holder.address.setText(informationInfo.getAddress());
		holder.price.setText("￥"+informationInfo.getPrice()+"起");
		// The span covers the text just set. For a price of 58 the text is ￥58起, length 4, so the
		// span runs from index 1 to 3 and colours only the digits, leaving the first and last
		// characters in the default colour.
		SpannableStringBuilder builder = new SpannableStringBuilder(holder.price.getText().toString());  
		ForegroundColorSpan Span = new ForegroundColorSpan(context.getResources().getColor(R.color.money));  
		builder.setSpan(Span, 1, (holder.price.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		holder.price.setText(builder);  
		holder.distance.setText("距离小区"+informationInfo.getJuli()+"km");
		String bq=informationInfo.getBiaoqian();
		// Only 0 and 2 change the state icon; any other value leaves the image the view already
		// had, and a null value throws NullPointerException.
		if(bq.equals("0")){
			holder.activeState.setImageResource(R.drawable.hdyjs);
		}else if(bq.equals("2")){
			holder.activeState.setImageResource(R.drawable.hdjxz);
		}
		
		String Collection=informationInfo.getCollection();
		if(Collection.equals("0")){
			holder.collect.setImageResource(R.drawable.icon_dz);
		}else if(Collection.equals("1")){
			holder.collect.setImageResource(R.drawable.icon_wdz);
		}
		
		String tags =informationInfo.getTags();
		String moreShop = informationInfo.getMoreShop();
		String moreCoupon = informationInfo.getMoreCoupon();
		// The three views act as slots filled from the left. Each badge that applies, yyw for tags
		// 3, ddkx for moreShop 0 and mf for moreCoupon 0, takes the next free slot, and bg1 fills
		// the rest; with tags 3, moreShop 1 and moreCoupon 0 the slots show yyw, mf, bg1. Only
		// when none applies are the three views set GONE. Each other branch sets them VISIBLE
		// because a recycled row may still carry GONE from an earlier one.
		if(tags.equals("3")){
			holder.yyw.setImageResource(R.drawable.yyw);
			if(moreShop.equals("0")){
				holder.ddkx.setImageResource(R.drawable.ddkx);
				if(moreCoupon.equals("0")){
					holder.yyw.setVisibility(View.VISIBLE);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.mf);
				}else{
					holder.yyw.setVisibility(View.VISIBLE);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}
			}else{
				if(moreCoupon.equals("0")){
					holder.yyw.setVisibility(View.VISIBLE);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.ddkx.setImageResource(R.drawable.mf);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}else{
					holder.yyw.setVisibility(View.VISIBLE);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.ddkx.setImageResource(R.drawable.bg1);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}
			}
		}else{
			if(moreShop.equals("0")){
				if(moreCoupon.equals("0")){
					holder.yyw.setVisibility(View.VISIBLE);
					holder.yyw.setImageResource(R.drawable.ddkx);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.ddkx.setImageResource(R.drawable.mf);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}else{
					holder.yyw.setVisibility(View.VISIBLE);
					holder.yyw.setImageResource(R.drawable.ddkx);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.ddkx.setImageResource(R.drawable.bg1);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}
			}else{
				if(moreCoupon.equals("0")){
					holder.yyw.setVisibility(View.VISIBLE);
					holder.yyw.setImageResource(R.drawable.mf);
					holder.ddkx.setVisibility(View.VISIBLE);
					holder.ddkx.setImageResource(R.drawable.bg1);
					holder.mf.setVisibility(View.VISIBLE);
					holder.mf.setImageResource(R.drawable.bg1);
				}else{
					holder.mf.setVisibility(View.GONE);
					holder.yyw.setVisibility(View.GONE);
					holder.ddkx.setVisibility(View.GONE);
				}
			}
		}
		
		// The tag is read only on click, so it is rewritten on every bind; otherwise a recycled
		// row would report the position it showed before.
		holder.collect.setOnClickListener(mListener);
		holder.collect.setTag(position);

		// The cover file name is appended to a fixed upload path. On success the callback sets the
		// decoded bitmap, and on failure it shows the pic1 drawable instead.
		bitmapUtils.display(holder.imager, "http://www.events-cdn.example/Uploads/Activity/upload/" + informationInfo.getCover(),
                new BitmapLoadCallBack<ImageView>() {
                    @Override
                    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                                BitmapDisplayConfig config, BitmapLoadFrom from) {
                        container.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                        container.setImageResource(R.drawable.pic1);
                    }
                });
		return convertView;
	}
	
	class ViewHolder{
		TextView activityTitle,address,price,obstruct1,obstruct2,distance;
		ImageView activeState,imager,collect,yyw,ddkx,mf;
	} 
	
	/**
	 * Turns a click into myOnClick with the Integer position that getView stored in the view's
	 * tag; a tag of any other type makes the cast throw ClassCastException.
	 */
	public abstract static class MyClickListener implements View.OnClickListener {  
  
        @Override  
        public void onClick(View v) {  
            myOnClick((Integer) v.getTag(), v);  
        }  
        public abstract void myOnClick(int position, View v);  
    }  
}
