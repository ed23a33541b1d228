/*
 * Lists the user's joined entries in a pull-to-refresh XListView with two tabs. Both tabs share
 * one data list but use different endpoints and adapters. The flag field selects the tab: true
 * uses url with ApplyAdapter, false uses url1 with ApplyAdapter1, and refreshes, page loads,
 * deletes and row clicks all branch on it. getApplyInfo fetches one page and either replaces or
 * extends data, while page tracks the last page requested. A swiped row's menu sends a delete
 * request and drops the row from data on success.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.ApplyAdapter;
import com.solrovan.solrovan.adapter.ApplyAdapter1;
import com.solrovan.solrovan.bean.Apply;
import com.solrovan.solrovan.bean.DeleteInfo;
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

/**
 * 申请区
 */

public class ApplyActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {

	private TextView mBack;
	private TextView mBackbg;
	private TextView mQzhd;
	private TextView mZrw;
	private XListView mApplyList;
	/**
	 * Backing list shared by both adapters, so clearing or appending here changes whichever tab is
	 * on screen.
	 */
	private ArrayList<Apply>  data;
	private ApplyAdapter  adapter;
	private ApplyAdapter1  adapter1;
	/**
	 * Last page requested for the current tab; reset to 1 on refresh or tab switch, advanced
	 * before a load-more request and moved back if that request fails.
	 */
	int page = 1;
	private String url;
	private String url1;
	boolean flag =true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, since Android rejects window
		// features once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply);
		init();
		data = new ArrayList<Apply>();
		ApplyAdapter1.MyClickListener adapter1Listener=new ApplyAdapter1.MyClickListener() {
			
			@Override
			public void myOnClick(DeleteInfo deleteInfo, View v) {
				int position = deleteInfo.getPosition();
				SwipeLayout swipelayout = deleteInfo.getSwipeLayout();
				switch (v.getId()) {
				case R.id.ll_menu:
					// This listener sends the row's jid as the joinId, while the first tab's
					// listener below sends the order id to the same endpoint.
					String urlString="http://www.kidsclub.example/index.php/Api/User/myJoinActDel/joinId/"+data.get(position).getJid();
					deleteApplyInfo(urlString,position,swipelayout);
					break;
				}
				
			}
		};
		ApplyAdapter.MyClickListener adapterListener=new ApplyAdapter.MyClickListener() {
			
			@Override
			public void myOnClick(DeleteInfo deleteInfo, View v) {
				int position = deleteInfo.getPosition();
				SwipeLayout swipelayout = deleteInfo.getSwipeLayout();
				switch (v.getId()) {
				case R.id.ll_menu:
					String urlString="http://www.kidsclub.example/index.php/Api/User/myJoinActDel/joinId/"+data.get(position).getOrder_id();
					deleteApplyInfo(urlString,position,swipelayout);
					break;
				}
				
			}
		};
		// Both base URLs end in /page/ so the page number is appended directly, e.g. page 2 gives
		// .../page/2; the user id is read from the cache once here.
		url ="http://www.kidsclub.example/index.php/Api/Index/myJoin/userid/" +CacheHelper.getAlias(ApplyActivity.this, "userId")+"/page/";
		url1 ="http://www.kidsclub.example/index.php/Api/User/joinFindPlay/userid/"+CacheHelper.getAlias(ApplyActivity.this, "userId")+"/page/";
		// The first fetch starts before the adapters exist; getApplyInfo skips notifying while
		// adapter is null, and the response arrives after onCreate has created both.
		getApplyInfo(url + page, "0");
		adapter1 = new ApplyAdapter1(ApplyActivity.this,data,adapter1Listener);
		adapter = new ApplyAdapter(ApplyActivity.this, data,adapterListener);
		mApplyList.setAdapter(adapter);
			mApplyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click position is reduced by one before indexing data, so position 1 opens
				// data[0]; the second tab opens the play detail page with the current coordinates,
				// the first opens the activity detail page.
				if (!flag) {
					Intent intent = new Intent();
					String urls = "http://www.kidsclub.example/index.php/Home/Solrovan/playDetail/id/"+data.get(arg2-1).getJid()+"/lng/"+LoadingActivity.jingdu + "/lat/"
							+ LoadingActivity.weidu+"/userid/"+CacheHelper.getAlias(ApplyActivity.this, "userId");
					intent.setClass(ApplyActivity.this,MainWebView.class);
					intent.putExtra("Url", urls);
					intent.putExtra("asd", "1");
					startActivity(intent);
				}else if(flag){
					Intent intent = new Intent();
					String urls = "http://www.kidsclub.example/index.php/Home/Solrovan/detail/id/"+data.get(arg2 -1).getAct_id() +"/userid/"+
					CacheHelper.getAlias(ApplyActivity.this, "userId");
					intent.setClass(ApplyActivity.this, WebView1.class);
					intent.putExtra("url",urls);
					intent.putExtra("identifying","1");
		   			startActivity(intent); 	
				}
			}
		});
		
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mBackbg = (TextView) findViewById(R.id.backbg);
		mQzhd = (TextView) findViewById(R.id.qzhd);
		mZrw = (TextView) findViewById(R.id.zrw);
		mApplyList = (XListView) findViewById(R.id.applyList);
		mApplyList.setPullLoadEnable(true);
		mApplyList.setPullRefreshEnable(true);
		mApplyList.setXListViewListener(this);
		mBack.setOnClickListener(this);
		mQzhd.setOnClickListener(this);
		mZrw.setOnClickListener(this);

	}
	
	/**
	 * Stops both the refresh and load-more indicators and stamps the current time in the default
	 * date-time format; runs after every fetch, whether it succeeded or failed.
	 */
	private void onLoad() {//获取当前刷新的时间
		Date now=new Date();
		mApplyList.stopRefresh();
		DateFormat d1=DateFormat.getDateTimeInstance();
		mApplyList.stopLoadMore();
		mApplyList.setRefreshTime(d1.format(now));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mBackbg.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		// A tab switch resets paging and empties the shared list before requesting page 1 from
		// that tab's endpoint, then installs that tab's adapter and swaps the highlight styles.
		case R.id.qzhd:
			flag = true;
			page=1;
			data.clear();
			adapter.notifyDataSetChanged();
			getApplyInfo(url+page, "0");
			mQzhd.setBackgroundResource(R.drawable.textbg);
			mQzhd.setTextColor(getResources().getColor(R.color.textbg1));
			mZrw.setBackgroundResource(R.drawable.textbg1);
			mZrw.setTextColor(getResources().getColor(R.color.black));
			mApplyList.setAdapter(adapter);
			break;
		case R.id.zrw:
				flag = false;
				page=1;
				data.clear();
				adapter.notifyDataSetChanged();
				getApplyInfo(url1+page, "0");
				mQzhd.setBackgroundResource(R.drawable.textbg1);
				mQzhd.setTextColor(getResources().getColor(R.color.black));
				mZrw.setBackgroundResource(R.drawable.textbg);
				mZrw.setTextColor(getResources().getColor(R.color.textbg1));
				mApplyList.setAdapter(adapter1);
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onRefresh() {
		page = 1;
		if(flag){
			getApplyInfo(url + page, "0");
		}else{
			getApplyInfo(url1 + page, "0");
		}
		
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request and onFailure moves it back, e.g. page 2 becomes
		// 3, the request fails, page returns to 2 and the next pull retries 3.
		page++;
		if(flag){
			getApplyInfo(url + page, "1");
		}else{
			getApplyInfo(url1 + page, "1");
		}
	
		
	}

	/**
	 * identifier "0" clears the list first so the page replaces it; any other value appends, and
	 * only "1" rolls page back on failure.
	 */
	public void getApplyInfo(String url, final String identifier) {
		HttpUtils http = new HttpUtils();
		System.out.println("==============" + url);
		if (identifier.equals("0")&&data!=null) {
			data.clear();
			if(adapter!=null){
				adapter.notifyDataSetChanged();
				adapter1.notifyDataSetChanged();
			}
		}
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

			private ArrayList<Apply> mApplyInfo;

			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("信息加载中...", ApplyActivity.this);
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
					// Status 200 carries a JSON array under data that fastjson maps to Apply beans
					// and appends; status 400 only shows a no-more-data toast; other statuses and
					// unparsable bodies add nothing but still end the indicators.
					if (status == 200) {
						String dataInfo = json.getString("data");
						mApplyInfo =  (ArrayList<Apply>) JSON.parseArray(dataInfo, Apply.class);;
						data.addAll(mApplyInfo);
						if(flag){
							adapter.notifyDataSetChanged();
						}else{
						adapter1.notifyDataSetChanged();
						}
					} else if (status == 400) {
						if(flag){
							adapter.notifyDataSetChanged();
						}else{
						adapter1.notifyDataSetChanged();
						}
						MyApplication.showToast("没有更多数据!!");
					}
				} catch (JSONException e) {

					MyApplication.dismissProgress();
				}
				MyApplication.dismissProgress();
				onLoad();
			}
		});
	}
	/**
	 * Sends a GET to the delete URL for the row at position; position is captured when the menu is
	 * tapped, so it must still index the same row in data when the reply arrives.
	 */
	public void deleteApplyInfo(String url,final int position,final SwipeLayout swipelayout){
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET,url, new RequestCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				MyApplication.showProgress("正在删除中...", ApplyActivity.this);
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				System.out.println("----------"+arg1);
				System.out.println("----------"+arg1);
				MyApplication.dismissProgress();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				try {

					JSONObject json=new JSONObject(info);
					int status=json.getInt("status");
					if(status==400){
						MyApplication.showToast("删除失败!");
					}else if(status==200){
						// On status 200 the swipe menu closes, the row leaves the shared list and
						// the visible tab's adapter refreshes; status 400 only shows a failure
						// toast and keeps the row.
						swipelayout.close();
						data.remove(position);
						if(flag){
							adapter.notifyDataSetChanged();
						}else{
						adapter1.notifyDataSetChanged();
						}
						MyApplication.showToast("删除成功!");
					}

				} catch (JSONException e) {
					e.printStackTrace();
					MyApplication.dismissProgress();
				}
				MyApplication.dismissProgress();
			}
		});
	}
}
