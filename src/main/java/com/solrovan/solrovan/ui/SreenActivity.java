/*
 * Lets the user pick one of three fixed screen conditions and returns it to the caller as an
 * activity result. Tapping a row sets result code 9 with the chosen string under screenCondition
 * and then finishes. Either back view finishes without setting a result.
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

public class SreenActivity extends Activity implements View.OnClickListener{

	private ArrayList<String> info;
	
	private ArrayAdapter<String> adapter;
	private ListView screenConditionList;

	private TextView return_c;
	private TextView return_c1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);

		
		
			// The list must be filled before init, which wraps it in the adapter; a row's position
			// then indexes this same order.
			info = new ArrayList<String>();
			info.add("一起玩");
			info.add("一起学");
			info.add("一起说");
			
		init();
		
		screenConditionList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				Intent intent = new Intent();
				intent.setClass(SreenActivity.this, ZhaorenwanActivityWebView.class);
				intent.putExtra("screenCondition", info.get(arg2));
				// The caller receives this intent in onActivityResult with result code 9; the
				// class set on the intent does not start anything.
				setResult(9,intent);
				finish();
				
			}
			
		});
		
		
		
		
	}
	
	
	private void init(){
			return_c = (TextView) findViewById(R.id.return_c);
			return_c1 = (TextView) findViewById(R.id.return_c1);
			screenConditionList=(ListView) findViewById(R.id.screenCondition);
			return_c.setOnClickListener(this);
			return_c1.setOnClickListener(this);
			adapter=new ArrayAdapter<String>(this,R.layout.item_list_screen,R.id.info,info);
			screenConditionList.setAdapter(adapter);
		}
	
	
	

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.return_c:
			finish();
			break;
		// Both back views act the same way, and because no result is set the caller gets
		// RESULT_CANCELED.
		case R.id.return_c1:
			finish();
			break;
		
		}
		
	}
}
