/*
 * Shows the pictures named in the "Pics" extra full screen, one per page. Each page is an
 * ImageView that ImageLoader fills from the note-picture upload folder plus the file name. The
 * adapter adds a fresh ImageView to the pager when a page is built and removes it when the pager
 * drops the page, so views are not reused.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.solrovan.solrovan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 记录图片全屏查看,一页一张;arg2 从1开始
 */
public class ShowViewPagerActivity extends Activity {
	private ViewPager mViewPager;
	private ArrayList<String> Pics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_view_pager);
		Pics = getIntent().getStringArrayListExtra("Pics");
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return Pics.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so an identity
				// check is enough to match a view to its page.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ShowViewPagerActivity.this);
				// Entries in Pics are bare file names; the folder URL is prefixed here.
				ImageLoader.getInstance().displayImage("http://www.kidsclub.example/Uploads/Notepic/" + Pics.get(position), image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// "arg2" is 1-based and the pager is 0-based: arg2 = 3 opens index 2, the third picture,
		// and a missing extra defaults to 1, the first page.
		mViewPager.setCurrentItem(getIntent().getIntExtra("arg2", 1) - 1);
	}
}
