/*
 * Lists activities of one of three kinds, chosen by the "Menu" extra ("1", "2" or "3"), which sets
 * the title and picks the endpoint. loadData fetches one page on a background thread and posts the
 * body to the main-thread handler, tagged what=0 for refresh or what=1 for load-more. The handler
 * parses the JSON with Gson and either replaces or appends to list, which the adapter displays.
 * Refresh resets page to 1, load-more increments it first, and tapping an item opens MainWebView
 * on that item's detail URL.
 */
package com.solrovan.solrovan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.ListViewAdapter;
import com.solrovan.solrovan.entity.LarkContent;
import com.solrovan.solrovan.widget.AutoListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MenuListShowActivity extends Activity implements
	AutoListView.OnRefreshListener, AutoListView.OnLoadListener, View.OnClickListener {
	private AutoListView lstv;
	TextView mMenuListTitle;
	private ListViewAdapter adapter;
	String mListNumber="1";
	private TextView return_c;
	private TextView return_c1;
	public List<LarkContent> list = new ArrayList<LarkContent>();
	/**
	 * Created by the field initializer during construction on the main thread, so it runs on the
	 * main looper and may touch the list and adapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result = (String) msg.obj;
			
			// The server answers with this exact text when the requested page has no data;
			// anything else is parsed as a JSON array of LarkContent.
			if (result.equals("对不起,没有您搜索的页数")) {
				if (msg.what == 0) {// 加载更多没有数据时保留已有的
					lstv.onRefreshComplete();
					list.clear();
				}
				lstv.setResultSize(0);
				adapter.notifyDataSetChanged();
				
			}else {
				Gson gson = new Gson();
				List<LarkContent> result1 = gson.fromJson(
						result, new TypeToken<List<LarkContent>>() {
						}.getType());

				// what 0 (refresh) replaces the list and what 1 (load-more) appends; both report
				// the page's item count to setResultSize.
				switch (msg.what) {
				case 0:
					lstv.onRefreshComplete();
					list.clear();
					list.addAll(result1);
					break;
				case 1:
					lstv.onLoadComplete();
					list.addAll(result1);
					break;
				}
				lstv.setResultSize(result1.size());
				
				adapter.notifyDataSetChanged();
			}
		};


	};
	/**
	 * Last requested page; onLoad increments it before fetching, so a load-more after a refresh
	 * requests page 2.
	 */
	int page = 1;


	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list_show);
		mMenuListTitle = (TextView) findViewById(R.id.menu_list_title);
		return_c = (TextView) findViewById(R.id.return_c);
		return_c1 = (TextView) findViewById(R.id.return_c1);
		// Required extra; it is compared again in the item click handler and in loadData.
		mListNumber = getIntent().getStringExtra("Menu");
		if (mListNumber.equals("1")) {
			mMenuListTitle.setText("已发布的活动");
		}else if (mListNumber.equals("2")) {
			mMenuListTitle.setText("感兴趣的活动");
		}else if (mListNumber.equals("3")) {
			mMenuListTitle.setText("参加过得活动");
		}
		System.out.println("ewrwesadsadsa"+mListNumber);
		lstv = (AutoListView) findViewById(R.id.lstv);
		adapter = new ListViewAdapter(MenuListShowActivity.this, list);
		lstv.setAdapter(adapter);
		lstv.setOnRefreshListener(this);
		lstv.setOnLoadListener(this);
		lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// 跳过列表底部的加载项
				if(arg2 !=list.size()+1){
					// Both branches build the same detail URL from the tapped item's id, the
					// location statics and the phone, and both set "asd" to "1".
					if (mListNumber.equals("2")) {
						Intent intent = new Intent();
						intent.setClass(MenuListShowActivity.this, MainWebView.class);
						intent.putExtra("Url","http://family-app.example/api/Paternity/index.php/Index/peract/id/"+list.get(arg2-1).getId()+"/lng/"+LoadingActivity.jingdu+"/lat/"+LoadingActivity.weidu+"/mob/"+LoadingActivity.mUserNamePhone);
						intent.putExtra("asd", "1");
						startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.setClass(MenuListShowActivity.this, MainWebView.class);
						intent.putExtra("Url","http://family-app.example/api/Paternity/index.php/Index/peract/id/"+list.get(arg2-1).getId()+"/lng/"+LoadingActivity.jingdu+"/lat/"+LoadingActivity.weidu+"/mob/"+LoadingActivity.mUserNamePhone);
						System.out.println(list.get(arg2-1).toString());
						System.out.println("http://family-app.example/api/Paternity/index.php/Index/peract/id/"+list.get(arg2-1).getId()+"/lng/"+LoadingActivity.jingdu+"/lat/"+LoadingActivity.weidu+"/mob/"+LoadingActivity.mUserNamePhone);
						intent.putExtra("asd", "1");
						startActivity(intent);
					}
				}
			}
		});
		initData();
		return_c.setOnClickListener(this);
		return_c1.setOnClickListener(this);
	}

	private void initData() {
		page = 1;
		loadData(0, page);
	}

	private void loadData(final int what, final int m) {
		// Each call starts a new thread; the URL is held in a field of the Runnable and chosen by
		// mListNumber.
		new Thread(new Runnable() {

			java.net.URL url;
			@Override
			public void run() {
				try {
					if (mListNumber.equals("1")) {
						url = new URL("http://www.family-app.example/api/API_published/index.php?moblie="+LoadingActivity.mUserNamePhone+"&lat="+LoadingActivity.weidu+"&lng="+LoadingActivity.jingdu+"&page="+m);
						System.out.println("1");
					}else if (mListNumber.equals("2")) {
						url = new URL("http://www.family-app.example/api/API_ganxqu/index.php?moblie="+LoadingActivity.mUserNamePhone+"&lat="+LoadingActivity.weidu+"&lng="+LoadingActivity.jingdu+"&page="+m);
						System.out.println("2");
					}else if (mListNumber.equals("3")) {
						url = new URL("http://family-app.example/api/API_Participated/index.php?moblie="+LoadingActivity.mUserNamePhone+"&lat="+LoadingActivity.weidu+"&lng="+LoadingActivity.jingdu+"&page="+m);
						System.out.println("3");
					}
					HttpURLConnection http = (HttpURLConnection) url.openConnection();
					System.out.println("开始31");
					// Only the connect timeout is set (5000 ms). A non-200 response or any
					// exception sends no message, so the handler never runs for that request.
					http.setConnectTimeout(5000);
					System.out.println("开始3");
					http.connect();
					System.out.println("连接中3");
					int code = http.getResponseCode();
					if (code == 200) {
						BufferedReader br = new BufferedReader(
								new InputStreamReader(http.getInputStream()));
						String s;
						StringBuffer sb = new StringBuffer();
						// readLine drops line breaks, so the body is the lines joined without
						// separators.
						while ((s = br.readLine()) != null) {
							sb.append(s);
						}
						System.out.println("<><><><><><" + sb.toString());
						if (sb.toString() != null) {
							// The message carries the refresh/load tag in what and the whole body
							// in obj, and is handled on the main thread.
							Message msg = handler.obtainMessage();
							msg.what = what;
							msg.obj = sb.toString();
							handler.sendMessage(msg);

						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 with what=0 makes the handler replace the list instead of
		// appending.
		page = 1;
		loadData(0, page);
	}

	@Override
	public void onLoad() {
		page = page + 1;
		loadData(1, page);
	}
	@Override
	public void onClick(View v) {
		// Both back controls just finish the activity.
		switch (v.getId()) {
		case R.id.return_c:
			finish();
			break;
		case R.id.return_c1:
			finish();
			break;
		}
	}
}
