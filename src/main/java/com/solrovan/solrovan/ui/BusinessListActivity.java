/*
 * Shows a paged seller list in an AutoListView with pull-to-refresh and load-more. The "Menu"
 * extra picks the mode. "1" loads the logged-in user's favourite sellers and opens their details
 * on tap. Any other value loads the category named by "leixing", and a tap returns the seller's
 * name and id to the caller. loadData fetches a page on a background thread and passes the body to
 * handler with what 0 (refresh: replace the list) or 1 (load more: append). The page field holds
 * the last page requested.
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
import com.solrovan.solrovan.adapter.BusinessListAdapter;
import com.solrovan.solrovan.entity.SellerShangJiaList;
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
public class BusinessListActivity extends Activity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
	TextView mMenuListTitle;
	/**
	 * Static, so every instance shares one list. The adapter is given this same object, and
	 * changes appear after notifyDataSetChanged.
	 */
	public static List<SellerShangJiaList> list = new ArrayList<SellerShangJiaList>();
	BusinessListAdapter adapter;
	String mType;
	String leixing;
	private AutoListView lstv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list_show);
		mMenuListTitle = (TextView) findViewById(R.id.menu_list_title);

		mMenuListTitle.setText("收藏的商家");
		Intent intent = getIntent();
		mType = intent.getStringExtra("Menu");
		leixing=intent.getStringExtra("leixing");
		lstv = (AutoListView) findViewById(R.id.lstv);
		adapter = new BusinessListAdapter(list, this);
		lstv.setAdapter(adapter);
		lstv.setOnRefreshListener(this);
		lstv.setOnLoadListener(this);
		
		// mType must be non-null here; it is read again in loadData to pick the URL.
		if(mType.equals("1")){
			lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Position arg2 maps to list index arg2 - 1, so arg2 = 1 opens list.get(0);
					// the check drops 0 and positions past the list.
					if (arg2 > 0 && arg2 <= list.size()) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),BusinessContentActivity.class);
						intent.putExtra("sellerId", list.get(arg2 - 1).getId());
						startActivity(intent);
					}
				}
			});
		}else{
			lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
				{
					if (arg2 > 0 && arg2 <= list.size()) {
						Intent intent = new Intent();
						intent.putExtra("dizhi", list.get(arg2 - 1).getName());
						intent.putExtra("spId", list.get(arg2 - 1).getId());
						// The caller reads "dizhi" and "spId" under result code 2.
						BusinessListActivity.this.setResult(2, intent);
						BusinessListActivity.this.finish();
					}
				}
			});
		}
		initData();
	}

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

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(android.os.Message msg) {
			// msg.obj is the raw response body; msg.what is 0 for a refresh and 1 for load more.
			String result = (String) msg.obj;
			// This fixed server text means the page has no data. A refresh empties the list, while
			// load more keeps the rows already shown; in both cases lstv is told the page size is
			// 0.
			if (result.equals("对不起,没有您搜索的页数")) {
				if (msg.what == 0) {// 加载更多没有数据时保留已有的
				lstv.onRefreshComplete();
				list.clear();
				} else {
					lstv.onLoadComplete();
				}
				lstv.setResultSize(0);
				adapter.notifyDataSetChanged();
			} else {
				Gson gson = new Gson();
				// Parses the body as a JSON array of sellers.
				List<SellerShangJiaList> result1 = gson.fromJson(result,  new TypeToken<List<SellerShangJiaList>>() {
						}.getType());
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
				default:
					break;
				}
				// Reports this page's size to lstv, e.g. a page of 10 sellers passes 10.
				lstv.setResultSize(result1.size());
				adapter.notifyDataSetChanged();
			}

		};
	};

	private void initData() {
		// Pages start at 1; the first load behaves like a refresh.
		page = 1;
		loadData(0, page);
	}


	@Override
	public void onRefresh() {
		page = 1;
		loadData(0, page);
	}

	@Override
	public void onLoad() {
		// The page is advanced before the request; the failure path below steps it back.
		page++;
		loadData(1, page);
	}

	private void loadData(final int what, final int m) {
		new Thread(new Runnable() {
			URL url;

			@Override
			public void run() {
				try {
					// 发送请求的地址
					if (mType.equals("1")) {
						// Favourites mode pages by the phone in "moblie"; the other mode puts
						// leixing into the path.
						url = new URL("http://www.shop-portal.example/api/API_shoplist/index.php?moblie="
								+ LoadingActivity.mUserNamePhone + "&page="+ m);
					} else {
						url = new URL("http://shop-portal.example/api/API_Mod_"+leixing+"/index.php?page="+m);
					}
					HttpURLConnection http = (HttpURLConnection) url.openConnection();// 强转
					System.out.println("开始31");
					http.setConnectTimeout(5000);
					System.out.println("开始3");
					http.connect();
					System.out.println("连接中3");
					// 如果响应码 == 200 就说明后台活着，
					if (http.getResponseCode() == 200) {
						BufferedReader br = new BufferedReader(new InputStreamReader(http.getInputStream()));
						StringBuffer sb = new StringBuffer();// 拼接返回内容
						while (true) {
							String s = br.readLine();
							if (s == null) {
								break;
							}
							sb.append(s);
						}
						if (sb.toString() != null) {
							// 将返回的数据交给handler
							Message msg = handler.obtainMessage();
							msg.what = what;
							msg.obj = sb.toString();
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace(); // 输出报错
					// 请求失败：结束刷新或加载，退回加载更多时加的页码
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (what == 0) {
								lstv.onRefreshComplete();
							} else {
								// Undoes the increment from onLoad so the next load asks for the
								// same page again.
								page--;
								lstv.onLoadComplete();
								lstv.setResultSize(list.size());
							}
						}
					});
				}
			}
		}).start();
	}
	/**
	 * Last page requested, counted from 1; reset by refresh and advanced by load more.
	 */
	int page=1;
}
