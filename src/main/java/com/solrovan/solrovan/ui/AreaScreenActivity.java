/*
 * Lets the user pick an area from CallOnFavourable.mCountries1 and hands the choice back to the
 * calling screen. Entry 0 is shown as "全部区域" instead of its own text, and a tap returns the shown
 * text as extra "screen" under result code 9. The back view closes the screen without setting a
 * result.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovan.solrovan.R;

import java.util.ArrayList;

public class AreaScreenActivity extends Activity {

	private ListView listScreen;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> areaInfo;
	private TextView returns_e;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_area_screen);
		
		listScreen = (ListView) findViewById(R.id.listScreen);
		returns_e = (TextView) findViewById(R.id.returns_e);
		
		
		
		areaInfo = new ArrayList<String>();
		
		
		// The list keeps the array's length and order; only index 0 gets a different label.
		String[] areas = CallOnFavourable.mCountries1;
		// 第一项显示为“全部区域”
		for(int i = 0;i<areas.length;i++){
			if(i!=0){
				areaInfo.add(areas[i]);
			}else{
				areaInfo.add("全部区域");
			}
			
		}
		adapter = new ArrayAdapter<String>(this, R.layout.item_list_screen, R.id.info, areaInfo);
		listScreen.setAdapter(adapter);
		
		listScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent i = new Intent();
				i.setClass(AreaScreenActivity.this, MainWebView.class);
				// arg2 indexes areaInfo directly because the adapter is built over that same list.
				// Tapping the first row therefore returns "全部区域", not areas[0].
				i.putExtra("screen", areaInfo.get(arg2));

				// The caller has to check for result code 9 to read "screen".
				setResult(9, i);
				finish();
			}
		});
		
		returns_e.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no setResult call, the caller receives RESULT_CANCELED.
				finish();
			}
		});
	}
	
}
