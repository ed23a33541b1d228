/*
 * Lets the user pick an age range on two wheels and returns it to the caller with result code 9 as
 * the extras age1 and age2. The first wheel shows 1 to 12 and 其他. Each change rebuilds the second
 * wheel from the matching row of age1, which starts at the chosen age. The adapters write each
 * shown label into the "behind" key of list_age1 or list_age2 at that index, and the confirm
 * button reads the chosen values back from those maps.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class AgeSelectActivity extends Activity{
	private WheelView agetext1;
	private WheelView agetext2;
	private Button makeSure;
	private int baseSize ;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pixels per 1 dp on this screen; getItem multiplies it by 40 to size each wheel row.
		baseSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics());
		// Window features must be requested before setContentView or Android throws; here the call
		// follows super.onCreate, which still comes before the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_age_select);
		initData();
		agetext1 = (WheelView)findViewById(R.id.age1);
		agetext2 = (WheelView)findViewById(R.id.age2);
		makeSure = (Button)findViewById(R.id.makeSure);
		
		agetext1.setViewAdapter(new AgeAdapter(this,age,list_age1));
		
		agetext2.setViewAdapter(new AgeAdapter(this,age1[0],list_age2));
		
		agetext1.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				age1Num= newValue;
				// E.g. choosing index 3 ("4") gives the second wheel the row {"4",...,"12","其他"},
				// so its item 0 now means 4.
				agetext2.setViewAdapter(new AgeAdapter(AgeSelectActivity.this,age1[newValue],list_age2));
			}
		});

		agetext2.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				age2Num= newValue;
			}
		});
		
		makeSure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The values come from the maps, so each is the label last rendered at that index;
				// before any rendering it is the index text put there by initData.
				String info1 = list_age1.get(age1Num).get("behind");
				String info2 = list_age2.get(age2Num).get("behind");
				intent.setClass(AgeSelectActivity.this, PublishActivity.class);
				intent.putExtra("age1", info1);
				intent.putExtra("age2", info2);
				setResult(9, intent);
				finish();
			}
		});
		
	}
	private void initData(){
		int a ;
		 // Builds 20 placeholder maps per list, more than the 13 items the longest row needs, so
		 // getItem can always index into them.
		 for( a=0;a<20;a++){
			   Map<String, String> map_front = new HashMap<String,String>();
			   map_front.put("front", ""+a);
			   list_age1.add(map_front);
			   
			   Map<String, String> map_behind = new HashMap<String,String>();
			   map_behind.put("behind",""+a);
			   list_age2.add(map_behind);
		   }
	}
	public int age1Num;//第一个年龄滑轮的值
	public int age2Num;//第二个年龄滑轮的值
	String age[] ={"1","2","3","4","5","6","7","8","9","10","11","12","其他"};
	String age1[][] = 
		{{"1","2","3","4","5","6","7","8","9","10","11","12","其他"},
			{"2","3","4","5","6","7","8","9","10","11","12","其他"},
			{"3","4","5","6","7","8","9","10","11","12","其他"},
			{"4","5","6","7","8","9","10","11","12","其他"},
			{"5","6","7","8","9","10","11","12","其他"},
			{"6","7","8","9","10","11","12","其他"},
			{"7","8","9","10","11","12","其他"},
			{"8","9","10","11","12","其他"},
			{"9","10","11","12","其他"},
			{"10","11","12","其他"},
			{"11","12","其他"},
			{"12","其他"},
			{"其他"}};
	
	
	
	ArrayList<Map<String, String>> list_age1 = new ArrayList<Map<String, String>>(); 
	ArrayList<Map<String, String>> list_age2 =  new ArrayList<Map<String, String>>(); 
	
	public class AgeAdapter extends AbstractWheelTextAdapter{
		public String[] data ;
		public Context context = AgeSelectActivity.this;
		ArrayList<Map<String, String>> dataArrayList;
		public AgeAdapter(Context context, String[] data, ArrayList<Map<String, String>> dataArrayList) {
			super(context);
			this.data = data;
			this.dataArrayList = dataArrayList;
		}
		@Override
		public int getItemsCount() {
			return data.length;
		}
		@Override
		protected CharSequence getItemText(int index) {
			return data[index];
		}
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			TextView t = new TextView(AgeSelectActivity.this);
			t.setText(data[index]);
			String str = data[index];
			// Records the shown label so the confirm handler can read it by wheel index.
			dataArrayList.get(index).put("behind", str);
			t.setTextSize(18);
			t.setHeight(40*baseSize);
			t.setGravity(Gravity.CENTER);
			return t;
		}
	}
}
