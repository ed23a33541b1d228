/*
 * Shows the user's favourites as a paged list that supports pull-to-refresh and load-more. A swipe
 * menu deletes an entry, and tapping an entry opens its detail page in WebView1. The base URL
 * holds the cached user id and ends in /page/, and the current page number is appended to it.
 * getInteresInfo takes an identifier: 0 replaces the list and 1 appends to it. Both requests edit
 * the shared data list, which the adapter displays.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.InterestAdapter;
import com.solrovan.solrovan.bean.DeleteInfo;
import com.solrovan.solrovan.bean.Interest;
import com.solrovan.solrovan.xlistview.XListView;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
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

public class InterestActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {

	private TextView backbg;
	private TextView mQzhd;
	private TextView mZrw;
	private InterestAdapter adapter;
	private ArrayList<Interest> data;
	private XListView mInterestList;
	/** 返回按钮 */
	private TextView mBack;
	/** 请求路径 */
	private String url;
	/** 页数 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest);
		init();
		// Built once in onCreate, and each request appends the page number, e.g. page 2 gives
		// .../page/2.
		url = "http://www.kidsplay.example/index.php/Api/index/myFavorite/userid/" + CacheHelper.getAlias(InterestActivity.this, "userId")+"/page/";
		data = new ArrayList<Interest>();
		InterestAdapter.MyClickListener mListener = new InterestAdapter.MyClickListener() {

			@Override
			public void myOnClick(DeleteInfo deleteInfo, View v) {
				// The position indexes straight into data, so it must still match the list when
				// the delete succeeds.
				int position = deleteInfo.getPosition();
				SwipeLayout swipelayout = deleteInfo.getSwipeLayout();
				switch (v.getId()) {
				case R.id.ll_menu:
					// 删除activity请求地址
					String urlString = "http://www.kidsplay.example/index.php/Api/Index/myFavoriteDel/userid/" + CacheHelper.getAlias(InterestActivity.this, "userId")
							+ "/fid/" + data.get(position).getId();
					deleteInterstInfo(urlString, position, swipelayout);
					break;
				}
			}
		};
		// Starts the first load before the adapter exists. The null check in getInteresInfo covers
		// the clearing step, and the response callbacks rely on the adapter set on the next line.
		getInteresInfo(url+page, "0");
		adapter = new InterestAdapter(this, data, mListener);
		mInterestList.setAdapter(adapter);
		mInterestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent intent = new Intent();
				// urls 是要跳转到活动详情路径
				String urls = "http://www.kidsplay.example/index.php/Home/Solrovan/detail/id/" + data.get(arg2 - 1).getAct_id() + "/userid/"
						+ CacheHelper.getAlias(InterestActivity.this, "userId");
				intent.setClass(InterestActivity.this, WebView1.class);
				intent.putExtra("url", urls);
				intent.putExtra("identifying", "1");
				startActivity(intent);
			}
		});
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		backbg = (TextView) findViewById(R.id.backbg);
		mQzhd = (TextView) findViewById(R.id.qzhd);
		mZrw = (TextView) findViewById(R.id.zrw);
		mInterestList = (XListView) findViewById(R.id.interestList);
		// 允许加载更多
		mInterestList.setPullLoadEnable(true);
		// 允许刷新
		mInterestList.setPullRefreshEnable(true);
		// XlistView监听器
		mInterestList.setXListViewListener(this);
		mBack.setOnClickListener(this);
		mQzhd.setOnClickListener(this);
		mZrw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			backbg.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		// 亲子活动
		case R.id.qzhd:
			// The two tabs only swap their backgrounds and do not reload the list.
			mQzhd.setBackgroundResource(R.drawable.qzhd_tab);
			mZrw.setBackgroundResource(R.drawable.zrw_tab_wdj);
			break;
		//周日玩
		case R.id.zrw:
			mQzhd.setBackgroundResource(R.drawable.qzhd_tab_wdj);
			mZrw.setBackgroundResource(R.drawable.zrw_tab);
			break;
		}

	}

	// XlistView刷新接口
	@Override
	public void onRefresh() {
		// Going back to page 1 with identifier 0 clears the list before the fresh page arrives.
		page = 1;
		getInteresInfo(url+page, "0");

	}

	// XlistView加载更多
	@Override
	public void onLoadMore() {
		// The page moves forward before the request, and onFailure steps it back so a retry asks
		// for the same page.
		page++;
		getInteresInfo(url+page, "1");
	}

	/**
	 * Ends both the refresh and load-more indicators and stamps the refresh time with the current
	 * date and time.
	 */
	private void onLoad() {
		Date now = new Date();
		mInterestList.stopRefresh();
		DateFormat d1 = DateFormat.getDateTimeInstance();
		mInterestList.stopLoadMore();
		mInterestList.setRefreshTime(d1.format(now));
	}

	/** 我的兴趣页面信息 */
	public void getInteresInfo(String url, final String identifier) {
		HttpUtils http = new HttpUtils();
		// Clearing happens before the request is sent, so the list empties right away on a
		// refresh.
		if (identifier.equals("0") && data != null) {
			data.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		// Sets the HttpUtils cache expiry for this request to 300.
		http.configCurrentHttpCacheExpiry(300);
		// 发送请求
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			private ArrayList<Interest> mInterestInfo;

			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("信息加载中...", InterestActivity.this);
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				System.out.println("----------" + arg1);
				MyApplication.dismissProgress();
				if (identifier.equals("1")) {
					page--;
				}
				onLoad();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					int status = json.getInt("status");
					// Status 200 parses the data array with fastjson and appends it to the list.
					// Status 400 means there are no more items, and only shows a toast.
					if (status == 200) {// 加载
						String dataInfo = json.getString("data");
						mInterestInfo = (ArrayList<Interest>) JSON.parseArray(dataInfo, Interest.class);
						data.addAll(mInterestInfo);
						adapter.notifyDataSetChanged();
					} else if (status == 400) {
						adapter.notifyDataSetChanged();
						MyApplication.showToast("没有更多信息!!");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.dismissProgress();
				}
				// Reached after any response, parsed or not, so the progress dialog and list
				// indicators always end.
				MyApplication.dismissProgress();
				onLoad();
			}
		});
	}

	/** 根据Id 删除我的兴趣的某一项 */
	public void deleteInterstInfo(String url, final int position, final SwipeLayout swipelayout) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300);
		// 发送请求
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在删除...", InterestActivity.this);
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------" + arg1);
				System.out.println("----------" + arg1);
				MyApplication.dismissProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					int status = json.getInt("status");
					String message = json.getString("message");
					// On 400 only the server message is shown. On 200 the swipe menu closes, the
					// row at the captured position is removed and the list redraws.
					if (status == 400) {
						MyApplication.showToast(message + "!");
					} else if (status == 200) {
						swipelayout.close();
						data.remove(position);
						adapter.notifyDataSetChanged();
						MyApplication.showToast(message + "!");
					}
					MyApplication.dismissProgress();
				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.dismissProgress();
				}
			}
		});
	}
}
