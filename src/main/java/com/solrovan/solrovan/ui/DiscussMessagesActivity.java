/*
 * Lists the user's own comments page by page in a pull-to-refresh list and lets the user select
 * several of them and delete them at once. Each GET fetches one page whose URL ends in the page
 * number; a refresh clears the list before appending, while load-more only appends. An edit toggle
 * shows the choice box and marks the rows as selectable, and the ids of chosen rows are kept in
 * mIdInfo, which the delete button joins with commas and posts. On a 200 reply, the chosen rows
 * are removed locally, or the whole list is cleared when select-all was on.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.DiscussMessageAdapter;
import com.solrovan.solrovan.adapter.DiscussMessageAdapter.MyClickListener;
import com.solrovan.solrovan.bean.DiscussMessage;
import com.solrovan.solrovan.xlistview.XListView;
import com.solrovan.solrovan.xlistview.XListView.IXListViewListener;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussMessagesActivity extends Activity implements
		OnClickListener, IXListViewListener {

	private TextView mBack;
	private TextView mTextView1;
	private TextView mCompile;
	private XListView mDiscussMessagesList;
	/**
	 * Rows shown by the adapter; this same list object is cleared and refilled, never replaced, so
	 * the adapter keeps seeing the current rows.
	 */
	private ArrayList<DiscussMessage> data;
	private DiscussMessageAdapter adapter;
	/**
	 * Base URL ending in "/page/"; each request appends the page number, so page 2 gives
	 * ".../page/2".
	 */
	private String url;
	// 标记
	int page = 1;
	/**
	 * True while not in edit mode; refresh and load-more only fetch while it is true.
	 */
	boolean falg = true;
	/**
	 * True while select-all is off; on a successful delete it decides between removing the chosen
	 * rows and clearing everything.
	 */
	boolean falg1 = true;
	private View choiceBox;
	private Button mQuanxuan;
	private Button mDelete;
	/**
	 * eva_id values of the rows currently chosen for deletion.
	 */
	private ArrayList<String> mIdInfo;
	/**
	 * Buffer for the comma-joined id list; emptied after each delete click and when leaving edit
	 * mode.
	 */
	private StringBuffer sb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_messages);
		data = new ArrayList<DiscussMessage>();
		mIdInfo = new ArrayList<String>();
		sb = new StringBuffer();
		String userid = CacheHelper.getAlias(getApplicationContext(), "userId");
		url = "http://www.parenting-portal.example/index.php/Api/Index/myComment/userid/"
				+ userid + "/page/";
		getDiscussMessagesInfo(url + page, "0");

		MyClickListener mListener = new MyClickListener() {
			@Override
			public void myOnClick(int position, View v) {
				// position indexes into data, the same list the adapter shows.
				DiscussMessage mDiscussMessage = data.get(position);
				String id = mDiscussMessage.getEva_id();
				String url = "http://www.parenting-portal.example/index.php/Home/Solrovan/detail/id/"
						+ id;
				switch (v.getId()) {
				// 选择
				case R.id.xuanze:
					// A choice other than "0" means the row was chosen: its id is taken out of
					// mIdInfo, the row is marked unchosen, and select-all is turned off because
					// not every row is chosen any more.
					if (!mDiscussMessage.getChoice().equals("0")) {
						for (int i = 0; i < mIdInfo.size(); i++) {
							if (id.equals(mIdInfo.get(i))) {
								mIdInfo.remove(i);
							}
						}
						mDiscussMessage.setChoice("0");
						falg1 = true;
						mQuanxuan.setText("全选");
					} else {
						mDiscussMessage.setChoice("1");
						mIdInfo.add(id);
					}
					adapter.notifyDataSetChanged();
					break;
				// 来源
				case R.id.laiyuans:
					Intent intent = new Intent();
					intent.setClass(DiscussMessagesActivity.this, MainWebView.class);
					// Opens the comment's detail page, built from its eva_id, with "asd" passed as
					// "6".
					intent.putExtra("Url", url);
					intent.putExtra("asd", "6");
					startActivity(intent);
					break;
				}
			}
		};
		adapter = new DiscussMessageAdapter(this, data, mListener);

		init();

		mDiscussMessagesList.setAdapter(adapter);
	}

	private void init() {
		mBack = (TextView) findViewById(R.id.back);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mCompile = (TextView) findViewById(R.id.compile);
		mDiscussMessagesList = (XListView) findViewById(R.id.discussMessagesList);
		mDiscussMessagesList.setPullLoadEnable(true);
		mDiscussMessagesList.setPullRefreshEnable(true);
		mDiscussMessagesList.setXListViewListener(this);
		choiceBox = findViewById(R.id.choiceBox);
		mQuanxuan = (Button) findViewById(R.id.quanxuan);
		mDelete = (Button) findViewById(R.id.delete);

		mBack.setOnClickListener(this);
		mCompile.setOnClickListener(this);
		mQuanxuan.setOnClickListener(this);
		mDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		// 编辑
		case R.id.compile:
			if (falg) {
				mCompile.setText("取消");
				mQuanxuan.setText("全选");
				falg1 = true;
				falg = false;
				choiceBox.setVisibility(View.VISIBLE);
				// Marking every row with checkbox "1" lets the adapter show selection controls;
				// leaving edit mode sets both checkbox and choice back to "0".
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setCheckbox("1");
				}
			} else {
				mCompile.setText("编辑");
				falg = true;
				choiceBox.setVisibility(View.GONE);
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setCheckbox("0");
					data.get(i).setChoice("0");
				}
				// 清空数据
				sb.setLength(0);
				mIdInfo.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.quanxuan:
			if (falg1) {
				// Clearing first makes the loop add each id exactly once, even if some rows were
				// already chosen.
				mIdInfo.clear();
				falg1 = false;
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setChoice("1");
					mIdInfo.add(data.get(i).getEva_id());
				}
				mQuanxuan.setText("取消");
			} else {
				falg1 = true;
				for (int i = 0; i < data.size(); i++) {
					data.get(i).setChoice("0");
				}
				mQuanxuan.setText("全选");
				mIdInfo.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.delete:
			if (mIdInfo.size() > 0) {
				// Joins the ids with commas and no trailing comma: ["5", "9"] becomes "5,9".
				for (int i = 0; i < mIdInfo.size(); i++) {
					if (i == mIdInfo.size() - 1) {
						sb.append(mIdInfo.get(i));
					} else {
						sb.append(mIdInfo.get(i)+",");
					}
				}
				String id = sb.toString();
				String url = "http://www.parenting-portal.example/index.php/Api/Index/myCommentDel";
				deleteinfo(url, id);
			} else {
				MyApplication.showToast("亲,你没选则要删除的信息!");
			}
			// Reset in both branches so the next delete does not repeat earlier ids.
			sb.setLength(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators and stamps the refresh time in the
	 * default date-time format.
	 */
	private void onLoad() {
		Date now = new Date();
		mDiscussMessagesList.stopRefresh();
		DateFormat d1 = DateFormat.getDateTimeInstance();
		mDiscussMessagesList.stopLoadMore();
		mDiscussMessagesList.setRefreshTime(d1.format(now));
	}

	@Override
	public void onRefresh() {
		page = 1;
		// In edit mode the pull gestures only stop their indicators, so the list does not change
		// under the current selection.
		if (falg) {
			getDiscussMessagesInfo(url + page, "0");
		} else {
			onLoad();
		}
	}

	@Override
	public void onLoadMore() {
		page++;
		if (falg) {
			getDiscussMessagesInfo(url + page, "1");
		} else {
			onLoad();
		}
	}

	/**
	 * identifier "0" makes the reply replace the list and "1" makes it append; when a load-more
	 * fails, page is rolled back so the same page is asked for next time. The progress dialog is
	 * dismissed and the list indicators are stopped on both failure and success.
	 */
	public void getDiscussMessagesInfo(String url, String identifier) {
		HttpUtils http = new HttpUtils();
		// 设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(10L);

		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					private ArrayList<DiscussMessage> mDiscussInfo;

					@Override
					public void onStart() {
						super.onStart();
						String info = "信息加载中...";
						MyApplication.showProgress(info,
								DiscussMessagesActivity.this);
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
						boolean empty = TextUtils.isEmpty(info);
						if (!empty) {
							// The list is cleared only once a non-empty body has arrived, so a
							// failed or empty refresh leaves the old rows showing.
							if (identifier.equals("0")) {
								if (data != null)
									data.clear();
							}
							try {
								JSONObject json = new JSONObject(info);
								int status = json.getInt("status");
								if (status == 200) {
									String datas = json.getString("data");
									// fastjson maps the "data" array to DiscussMessage objects; a
									// status of 400 is treated as having no more pages.
									mDiscussInfo = (ArrayList<DiscussMessage>) JSON
											.parseArray(datas,
													DiscussMessage.class);
									data.addAll(mDiscussInfo);
									adapter.notifyDataSetChanged();
								} else if (status == 400) {
									adapter.notifyDataSetChanged();
									MyApplication.showToast("没有更多的信息了!");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								MyApplication.dismissProgress();
							}
						}
						System.out.println("------------------" + info);
						MyApplication.dismissProgress();
						onLoad();
					}
				});
	}

	public void deleteinfo(String url, String id) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// The cached user id is sent in the form body together with the comma-separated eva ids.
		String userid = CacheHelper.getAlias(getApplicationContext(), "userId");
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("evaid", id);
		// 设置http的请求头
		params.addHeader("Content-Type", "application/x-www-form-urlencoded");
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						String info = "正在删除中...";
						MyApplication.showProgress(info,
								DiscussMessagesActivity.this);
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
						boolean empty = TextUtils.isEmpty(info);
						try {
							if (!empty) {
								JSONObject json = new JSONObject(info);
								int status = json.getInt("status");
								if (status == 200) {
									// With select-all off, only rows whose eva_id is in mIdInfo
									// are removed; with it on, every loaded row was chosen, so the
									// list is simply cleared.
									if (falg1) {
										// 倒序遍历,删除后下标不会错位
										for (int i = data.size() - 1; i >= 0; i--) {
											for (int j = 0; j < mIdInfo.size(); j++) {
												if (mIdInfo.get(j).equals(
														data.get(i)
																.getEva_id())) {
													data.remove(i);
													break;
												}
											}
										}
									} else {
										data.clear();
										falg1 = true;
										mQuanxuan.setText("全选");
									}
									adapter.notifyDataSetChanged();
									mIdInfo.clear();
									MyApplication.showToast("删除成功!");
								} else {
									MyApplication.showToast("删除失败!");
								}
								MyApplication.dismissProgress();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							MyApplication.dismissProgress();
						}
					}
				});
	}
}
