/*
 * Shows a paged, pull-to-refresh list of one-yuan purchase items fetched as JSON from the mall
 * API, and opens an item's detail page in WebView1 when its grab button is tapped. getInfo sends a
 * GET for url plus the page number. Mode "0" (refresh) empties the shared data list first, and
 * mode "1" (load more) appends to it. The success callback parses the "data" array into
 * OneYuanToRob objects, adds them to data and notifies the adapter, and both callbacks finish with
 * onLoad. page is the shared cursor: onRefresh resets it to 1, onLoadMore advances it, and a
 * failed load-more steps it back.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.OneYuanToRoAdapter;
import com.solrovan.solrovan.bean.OneYuanToRob;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1元抢宝
 */
public class OneYuanToRobActivity extends Activity implements
		XListView.IXListViewListener {

	private TextView mBack;
	private TextView mTextView1;
	private XListView mListInfo;
	private String url;
	private ArrayList<OneYuanToRob> data;
	private OneYuanToRoAdapter adapter;
	/**
	 * Next page to request, starting at 1, appended directly to url.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_one_yuan_to_rob);

		// Base URL ending in "/p/", so url + page gives for example .../p/3 for the third page.
		url = "http://www.mallsite.example//index.php/Api/One/index/" + "lng"
				+ "/" + LoadingActivity.jingdu + "/" + "lat" + "/"
				+ LoadingActivity.weidu + "/" + "p" + "/";
		// This first fetch runs before the list and adapter are set up. data is still null at this
		// point, so getInfo skips its clear step.
		getInfo(url + page, "0");
		init();
		data = new ArrayList<OneYuanToRob>();
		OneYuanToRoAdapter.MyClickListener mListener = new OneYuanToRoAdapter.MyClickListener() {

			@Override
			public void myOnClick(int position, View v) {
				switch (v.getId()) {
				case R.id.immediatelyGrab:// 立即抢购
					Intent intent = new Intent();
					intent.setClass(OneYuanToRobActivity.this, WebView1.class);
					// Detail URL combines the tapped item's act_id with the userId alias cached by
					// CacheHelper.
					intent.putExtra("url", "http://www.mallsite.example/index.php/Home/Solrovan/detail/id/"
							+ data.get(position).getAct_id()+"/userid/"+CacheHelper.getAlias(OneYuanToRobActivity.this, "userId"));
					intent.putExtra("identifying", "1");
					startActivity(intent);
					break;
				}
			}
		};
		adapter = new OneYuanToRoAdapter(this, data,mListener);
		mListInfo.setAdapter(adapter);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextView1.setBackgroundResource(R.drawable.fanhui);
				finish();
			}
		});
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mListInfo = (XListView) findViewById(R.id.listInfo);
		// Turns on both gestures, and the listener set below turns them into onRefresh and
		// onLoadMore calls.
		mListInfo.setPullLoadEnable(true);
		mListInfo.setPullRefreshEnable(true);
		mListInfo.setXListViewListener(this);

	}

	@Override
	public void onRefresh() {
		page = 1;
		getInfo(url + page, "0");
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the request is sent. onFailure undoes this in mode "1",
		// so a retry asks for the same page again.
		page++;
		getInfo(url + page, "1");
	}

	/**
	 * Runs after every response, success or failure, to stop whichever indicator is showing and
	 * record the refresh time in the default date-time format.
	 */
	private void onLoad() {
		Date now = new Date();
		mListInfo.stopRefresh();
		@SuppressWarnings("deprecation")
		DateFormat d1 = DateFormat.getDateTimeInstance();
		mListInfo.stopLoadMore();
		mListInfo.setRefreshTime(d1.format(now));
	}

	/**
	 * @param path
	 *            获取Http数据
	 * @param identification
	 *            标识：来区分下拉上加载事件
	 */
	public void getInfo(final String path, final String identification) {
		HttpUtils http = new HttpUtils();
		// Sets the cache expiry for GET results from this HttpUtils instance to 300.
		http.configCurrentHttpCacheExpiry(300L);
		// A refresh clears the list and redraws it before the request, so old rows are not mixed
		// with the new first page.
		if (identification.equals("0") && data != null) {
			data.clear();
			adapter.notifyDataSetChanged();
		}
		http.send(HttpRequest.HttpMethod.GET, path, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("数据加载中...",
						OneYuanToRobActivity.this);
			}

			@Override
			public void onFailure(HttpException arg0, String msg) {
				System.out.println("----------" + msg);
				MyApplication.dismissProgress();
				if (identification.equals("1")) {
					page--;
				}
				onLoad();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				try {
					JSONObject json = new JSONObject(info);
					// Only a status of 200 carries items. Any other status is shown to the user as
					// no more data.
					if (json.getInt("status") == 200) {
						String dataString = json.getString("data");
						List<OneYuanToRob> OneYuanToRobArray = JSON.parseArray(
								dataString, OneYuanToRob.class);
						data.addAll(OneYuanToRobArray);
					} else {
						MyApplication.showToast("没有更多数据");
						MyApplication.dismissProgress();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
				onLoad();
				System.out.println("------------------" + info);
				MyApplication.dismissProgress();
			}
		});
	}

}
