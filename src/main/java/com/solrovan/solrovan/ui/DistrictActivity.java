/*
 * Shows a region picker whose rows come from CallOnFavourable.mCountries1, with the first entry
 * replaced by an all-regions label. Choosing a row sends the region text to EventFramgment through
 * its static handler and closes the picker. The condition button switches to ConditionActivity,
 * and the region button or the shaded area simply close the picker.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.framgment.EventFramgment;

import java.util.ArrayList;

public class DistrictActivity extends Activity implements OnClickListener {

	private ImageButton mCondition;
	private ImageButton mRegion;
	private ListView mDistrictList;
	private TextView mShadow;
	private ArrayList<String> areaInfo;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_district);
		String[] countries = CallOnFavourable.mCountries1;
		areaInfo = new ArrayList<String>();
		for (int i = 0; i < countries.length; i++) {
			// Index 0 of the source array is never shown: ["x", "A", "B"] becomes the all-regions
			// label followed by "A" and "B".
			if (i == 0) {
				areaInfo.add("全部区域");
			} else {
				areaInfo.add(countries[i]);
			}
		}
		adapter = new ArrayAdapter<String>(this, R.layout.item_region,
				R.id.regionName, areaInfo);

		init();
		mDistrictList.setAdapter(adapter);
		mCondition.setOnClickListener(this);
		mShadow.setOnClickListener(this);
		mRegion.setOnClickListener(this);

		mDistrictList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the row position, which matches areaInfo's index because the adapter is
				// built on that list.
				String area = areaInfo.get(arg2);
				// 把选中的区域发给EventFramgment
				Message msg = new Message();
				// The receiving handler tells this message apart by what = 26 and reads the region
				// string from obj.
				msg.what = 26;
				msg.obj = area;
				EventFramgment.handle.sendMessage(msg);
				finish();
			}
		});
	}

	private void init() {
		mCondition = (ImageButton) findViewById(R.id.condition);
		mRegion = (ImageButton) findViewById(R.id.region);
		mDistrictList = (ListView) findViewById(R.id.districtList);
		mShadow = (TextView) findViewById(R.id.shadow);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.condition:
			Intent intent = new Intent();
			intent.setClass(this, ConditionActivity.class);
			startActivity(intent);
			// This activity finishes after starting ConditionActivity, so pressing back from there
			// does not return to it.
			finish();
			break;
		case R.id.region:
			finish();
			break;
		case R.id.shadow:
			finish();
			break;
		}
	}
}
