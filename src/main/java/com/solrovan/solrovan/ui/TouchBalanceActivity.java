/*
 * Shows the balance passed in the money extra and a paged, pull-to-refresh list of balance records
 * for the cached user. url holds the endpoint up to its page segment, and the current page number
 * is appended to it for each request. onCreate and onRefresh load page 1, and onLoadMore advances
 * page. getTouchBalanceInfo's identifier picks the mode: "0" clears data before adding the parsed
 * page, while "1" appends and moves page back if the request fails. Every response ends in onLoad,
 * which stops the XListView indicators.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.TouchBalanceAdapter;
import com.solrovan.solrovan.bean.TouchBalance;
import com.solrovan.solrovan.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TouchBalanceActivity extends Activity implements XListView.IXListViewListener{

	private TextView mBack;
	
	private TextView mMoney;
	
	private XListView mTouchBalanceList;

	private ArrayList<TouchBalance>data;
	private TouchBalanceAdapter adapter;
	/**
	 * The endpoint ends with "page/", so url+2 requests page 2.
	 */
	private String url ;
	/**
	 * One-based page of the latest request; onLoadMore raises it before sending.
	 */
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touch_balance);
		
		final String money = getIntent().getStringExtra("money");
		
		init();
		
		// The adapter below wraps this same list, so changes made in the callback show after
		// notifyDataSetChanged.
		data = new ArrayList<TouchBalance>();

		String userid =CacheHelper.getAlias(getApplicationContext(), "userId");
		url="http://www.family-app.example/index.php/Api/User/myBalanceDetail/userid/"+ userid + "/page/";
		// The first load uses mode "0", exactly like a refresh.
		getTouchBalanceInfo(url+page,"0");
		
		adapter=new TouchBalanceAdapter(this, data);
		
		mTouchBalanceList.setAdapter(adapter);
		
		mMoney.setText(money);
		
		
		
	}
	private void init(){
		mBack = (TextView) findViewById(R.id.back);
		mMoney = (TextView) findViewById(R.id.money);
		mTouchBalanceList = (XListView) findViewById(R.id.touchBalanceList);
		
		mTouchBalanceList.setPullLoadEnable(true);
		mTouchBalanceList.setPullRefreshEnable(true);
		// Both pull gestures call back into this activity's onRefresh and onLoadMore.
		mTouchBalanceList.setXListViewListener(this);
		mBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				TouchBalanceActivity.this.finish();
				
			}
			
		});
	}
	
	
	@Override
	public void onRefresh() {
		page = 1;
		getTouchBalanceInfo(url+page,"0");
		
	}
	@Override
	public void onLoadMore() {
		// The page is raised before sending, for example from 1 to 2, so the request asks for the
		// next page.
		page++;
		getTouchBalanceInfo(url+page,"1");
		
	}
	/**
	 * Stops both the refresh and load-more indicators and stamps the list with the current date
	 * and time as its last refresh.
	 */
	private void onLoad(){
		Date n = new Date();
		mTouchBalanceList.stopRefresh();
		DateFormat d1  = DateFormat.getDateTimeInstance();
		mTouchBalanceList.stopLoadMore();
		mTouchBalanceList.setRefreshTime(d1.format(n));
	}
	
	
	public void getTouchBalanceInfo(String url,String identifier){
		
		HttpUtils http=new HttpUtils();
		
		
				http.configCurrentHttpCacheExpiry(300L);
				
		http.send(HttpRequest.HttpMethod.GET,
			    url,
			    new RequestCallBack<String>() {
			        @Override
			        public void onStart()
			        {
				        super.onStart();
					
			        	MyApplication.showProgress("信息加载中...", TouchBalanceActivity.this);
			        }
			        @Override
			        public void onFailure(HttpException arg0, String arg1) {
			           System.out.println("----------"+arg1);
			          System.out.println("----------"+arg1);
			        	MyApplication.dismissProgress();
			        	// Only a failed load-more moves page back, so the next pull asks for the
			        	// same page again; a failed refresh leaves page at 1.
			        	if(identifier.equals("1")){
			        		page--;
			        	}
			        	onLoad();
			        }
			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
				        String info=responseInfo.result;
				        JSONObject mJason;
						// "0" reloads the list from scratch, "1" appends the next page
						if(identifier.equals("0")){
							// Clearing happens before parsing, so a refresh that gets a non-200
							// status or an unparsable body leaves the list empty.
							data.clear();
						}
						try {
				        	mJason = new JSONObject(info);
				        	int status = mJason.getInt("status");
				        	if(status == 200){
				        	
							
				        		String data1 = mJason.getString("data");
							
				        		// fastjson parses the data string into TouchBalance objects, which
				        		// are added after any rows already loaded.
				        		ArrayList<TouchBalance> mTouchBalanceInfo = (ArrayList<TouchBalance>) JSON.parseArray(data1, TouchBalance.class);
							
				        		data.addAll(mTouchBalanceInfo);
							
				        		adapter.notifyDataSetChanged();
				        		}else if(status ==400){
				        			MyApplication.showToast("没有更多信息!!");
				        			adapter.notifyDataSetChanged();
				        		}
						} catch (JSONException e) {
							e.printStackTrace();
							MyApplication.dismissProgress();
						}
			        	
				        // Runs for every onSuccess outcome, so the dialog from onStart is hidden
				        // and the list's indicators are reset.
				        MyApplication.dismissProgress();
				        onLoad();
				        System.out.println("------------------"+info);
			        }
			});
		}
}
