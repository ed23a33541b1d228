/*
 * Fills a ListView with expert entries, reusing rows through a ViewHolder stored in the row tag.
 * Each row shows a name, title, baby age and a sex-coded age badge, and two images from one upload
 * path. Two different image libraries are used: Universal Image Loader's singleton draws the round
 * avatar, and the adapter's own BitmapUtils draws the cover. The cover load goes through a
 * callback that puts in a bundled picture when loading fails.
 */
package com.solrovan.solrovan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.Expert;
import com.example.duanxin.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExpertAdapter extends BaseAdapter {

	public ArrayList<Expert> data;
	public Context context;
	
	/**
	 * Built once in the constructor and shared by every row's cover load.
	 */
	BitmapUtils bitmapUtils;
	public LayoutInflater inflater;

	public ExpertAdapter(Context context, ArrayList<Expert> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
		
		bitmapUtils = new BitmapUtils(context);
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
	public Expert getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are inflated with a null parent, which this lint rule warns about; the annotation
	 * silences that warning.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The view lookups run only on first inflation, and the holder is stored in the tag for
		// reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_expert, null);
			holder.titleImage = (CircleImageView) convertView
					.findViewById(R.id.titleImage);
			holder.peopleName = (TextView) convertView
					.findViewById(R.id.peopleName);
			holder.titleAgebg = convertView.findViewById(R.id.titleAgebg);
			holder.titleAge = (TextView) convertView.findViewById(R.id.titleAge);
			holder.images = (ImageView) convertView.findViewById(R.id.images);
			holder.titleInfo = (TextView) convertView
					.findViewById(R.id.titleInfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Expert mExpert = data.get(position);
		String sex = mExpert.getBaby_sex();
		// Only "0" and "1" restyle the badge. Any other code leaves whatever background and icon
		// the recycled row had before.
		if (sex.equals("0")) {
			holder.titleAgebg.setBackgroundResource(R.drawable.girl_bg);
			// Passing 0 for the other three sides puts the icon only on the left of the age text.
			holder.titleAge.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.girl_icon, 0, 0, 0);
		} else if (sex.equals("1")) {
			holder.titleAgebg.setBackgroundResource(R.drawable.boy_bg);
			holder.titleAge.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.boy_icon, 0, 0, 0);
		}
		holder.titleAge.setText(mExpert.getBaby_age());
		holder.peopleName.setText(mExpert.getMom_name());
		holder.titleInfo.setText(mExpert.getTitle());
		// Uses the ImageLoader singleton, which must be initialised before any row is shown.
		ImageLoader
				.getInstance()
				.displayImage(
						"http://www.kidsapp.example/Uploads/Mom/"
								+ mExpert.getMom_pic(), holder.titleImage);
		// The callback is what puts the cover on screen: a success sets the bitmap and a failure
		// sets pic1.
		bitmapUtils.display(holder.images, "http://www.kidsapp.example/Uploads/Mom/"
				+ mExpert.getCover_pic(), new BitmapLoadCallBack<ImageView>() {
			
			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				// Sets the loaded bitmap on the container that the cover load was started for.
				container.setImageBitmap(bitmap);           
			} 

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
				// A failed load shows the bundled pic1 picture instead of leaving the old image in
				// place.
				container.setImageResource(R.drawable.pic1);
			}
		});
		return convertView;
	}

	class ViewHolder {
		CircleImageView titleImage;
		TextView peopleName;
		View titleAgebg;
		TextView titleAge;
		ImageView images;
		TextView titleInfo;
	}

}
