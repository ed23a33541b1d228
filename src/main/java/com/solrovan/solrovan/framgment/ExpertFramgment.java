/*
 * Shows a paged list of expert entries in an XListView with pull-to-refresh and load-more, and
 * opens a detail page when an entry is tapped. getMomInfo fetches one page with a GET to url +
 * "/p/" + page. The identifying argument selects replacing the list ("0") or appending to it
 * ("1"). The page field is shared between the refresh and load-more callbacks and the failure
 * handler.
 */
package com.solrovan.solrovan.framgment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.ExpertAdapter;
import com.solrovan.solrovan.bean.Expert;
import com.solrovan.solrovan.ui.ExpertDetailsActivity;
import com.solrovan.solrovan.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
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
 * 达人页面
 */
public class ExpertFramgment extends Fragment implements XListView.IXListViewListener {
	private ArrayList<Expert> data;
	private ExpertAdapter adapter;
	private XListView mExpertList;
	private View view;
	private String url;
	/**
	 * Current page number, starting at 1. onLoadMore raises it before the request, and a failed
	 * load-more lowers it again.
	 */
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.framgment_expert, null, false);
		data = new ArrayList<Expert>();
		adapter = new ExpertAdapter(getActivity(), data);
		init();
		mExpertList.setAdapter(adapter);
		mExpertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), ExpertDetailsActivity.class);
				// The tapped position is reduced by one, so list position 1 maps to data index 0.
				intent.putExtra(
						"url",
						"http://www.kidsplay.example/index.php/Home/Myababy/momDetail/momid/"
								+ data.get(arg2 - 1).getMom_id()
								+ "/mobile/"
								+ LoadingActivity.mUserNamePhone);
				startActivity(intent);
			}
		});
		url = "http://www.kidsplay.example/index.php/Api/Mom/index";
		getMomInfo(url, "0", page);

		return view;
	}

	private void init() {
		mExpertList = (XListView) view.findViewById(R.id.expertList);
		mExpertList.setPullLoadEnable(true);
		mExpertList.setPullRefreshEnable(true);
		mExpertList.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		getMomInfo(url, "0", page);
	}

	@Override
	public void onLoadMore() {
		page++;
		getMomInfo(url, "1", page);
	}

	/**
	 * Stops both XListView indicators and stamps the refresh time in the default locale. It is
	 * only called after a successful response.
	 */
	private void onLoad() {
		Date now = new Date();
		mExpertList.stopRefresh();
		DateFormat d1 = DateFormat.getDateTimeInstance(); // 默认语言再格式化
		mExpertList.stopLoadMore();
		mExpertList.setRefreshTime(d1.format(now));
	}

	public void getMomInfo(String url, String identifying, int page) {
		// "0" clears the list before the request, so a refresh starts empty even if the request
		// later fails.
		if (identifying.equals("0")) {
			data.clear();
			adapter.notifyDataSetChanged();
		}
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300L);
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.GET, url + "/p/" + page, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						MyApplication.showProgress("信息加载中...", getActivity());
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						System.out.println("----------" + arg1);
						MyApplication.dismissProgress();
						MyApplication.showToast("你的的网络可能有问题!");
						// Only a failed load-more ("1") undoes the page increment, so the next
						// load-more asks for the same page again.
						if (identifying.equals("1")) {
							ExpertFramgment.this.page--;
						}
						mExpertList.stopRefresh();
						mExpertList.stopLoadMore();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						String info = responseInfo.result;
						JSONObject json;
						try {
							json = new JSONObject(info);
							String code = json.getString("status");
							String mess = json.getString("message");
							// Rows are appended only when status is "200" and the message equals
							// the exact success text. Any other response shows the
							// no-more-information toast and leaves the list as it is.
							if (code.equals("200")
									&& mess.equals("达人妈妈列表获取成功")) {
								String dataString = json.getString("data");
								List<Expert> arrayInfo = JSON.parseArray(
										dataString, Expert.class);
								data.addAll(arrayInfo);
								adapter.notifyDataSetChanged();
							} else {
								MyApplication.showToast("没有更多信息");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyApplication.dismissProgress();
						}
						System.out.println("==============" + info);
						MyApplication.dismissProgress();
						onLoad();
					}

				});

	}
}
