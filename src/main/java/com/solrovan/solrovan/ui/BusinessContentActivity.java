/*
 * Shows one seller's details, taking the seller id from the "sellerId" extra, and lets a logged-in
 * user add or remove that seller as a favourite. onCreate binds the views and starts two
 * background threads: one asks the server whether this phone/seller pair is already a favourite,
 * the other fetches the seller record. Both report to handler, which runs on the main thread and
 * updates the views and mSellerBeInterested. A tap on the favourite icon reads that flag to choose
 * the remove or add request, and both requests report back with the same message codes 112 and
 * 113. A tap on the share icon opens a share dialog.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.entity.LarkSeller;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class BusinessContentActivity extends Activity implements View.OnClickListener {

	ImageView mSellerImageShow;
	TextView mSellerUsernameShow;
	TextView mSellerAddressShow;
	TextView mSellerPhoneShow;
	TextView mSellerTimeShow;
	TextView mSellerMetroShow;
	TextView mSellerJockeyShow;
	TextView mSellerSummaryShow;
	ImageView mSellerShare;
	ImageView mSellerBeInterestedIn;
	/**
	 * Set once in onCreate and concatenated into every request URL, so a missing extra becomes the
	 * text "null".
	 */
	String mSellerId;
	/**
	 * Written only by handler cases 112 and 113; read in onClick to choose between remove and add.
	 * It stays false until the status check answers, so a tap before then takes the add branch.
	 */
	boolean mSellerBeInterested = false;
	/**
	 * Replaced as a whole by each case 115 message; only element 0 is displayed.
	 */
	List<LarkSeller> list = new ArrayList<LarkSeller>();

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the call in onPause.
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
		setContentView(R.layout.activity_seller_detailed);
		Intent intent = getIntent();
		mSellerId = intent.getStringExtra("sellerId");
		// 方法自定义
		init();

		// 查询是否已收藏
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Status check keyed by LoadingActivity.mUserNamePhone and the seller id. A
					// "code" of "403" sends 113 (not favourited); any other code sends 112. A
					// non-200 reply sends nothing, so the icon and flag keep their defaults.
					URL url = new URL("http://www.shop-portal.example/api/API_shoplist/theres.php?moblie="
							+ LoadingActivity.mUserNamePhone+ "&avt_id=" + mSellerId);
					// 发送请求的地址
					HttpURLConnection http = (HttpURLConnection) url.openConnection();// 强转
					System.out.println("开始31");
					// Waits up to 5000 ms for the connection.
					http.setConnectTimeout(5000);
					System.out.println("开始3");
					http.connect();
					System.out.println("连接中3");
					if (http.getResponseCode() == 200) {
						BufferedReader br = new BufferedReader(new InputStreamReader(http.getInputStream()));
						StringBuffer sb = new StringBuffer();
						// readLine strips line endings, so the joined body has no newlines; the
						// JSON parse does not need them.
						while (true) {
							String s = br.readLine();
							if (s == null) {
								break;
							}
							sb.append(s);
						}
						br.close();
						// 获取返回数据的 code
						String str = new JSONObject(sb.toString()).getString("code");
						// 通过 handler发送消息
						Message msg = handler.obtainMessage();
						if (str.equals("403")) {
							msg.what = 113;
							handler.sendMessage(msg);
						} else {
							msg.what = 112;
							handler.sendMessage(msg);
						}
					}
					http.disconnect();
				} catch (Exception e) {
					e.printStackTrace(); // 输出报错
				}
			}
		}).start();
		//店铺详情
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Detail request keyed only by seller id. The raw body goes to handler as
					// msg.obj and is parsed on the main thread.
					URL url = new URL("http://www.shop-portal.example/api/API_Mod_info/?id="
							+ mSellerId);// 发送请求的地址
					HttpURLConnection http = (HttpURLConnection) url.openConnection();// 强转
					System.out.println("开始31");
					http.setConnectTimeout(5000);
					System.out.println("开始3");
					http.connect();
					System.out.println("连接中3");
					if (http.getResponseCode() == 200) {
						BufferedReader br = new BufferedReader(new InputStreamReader(http.getInputStream()));
						StringBuffer sb = new StringBuffer();
						while (true) {
							String s = br.readLine();
							if (s == null) {
								break;
							}
							sb.append(s);
						}
						br.close();
						// 通过 handler发送消息
						Message msg = handler.obtainMessage();
						
							msg.what = 115;
							msg.obj = sb.toString();
							handler.sendMessage(msg);
						
					}
					http.disconnect();
				} catch (Exception e) {
					e.printStackTrace(); // 输出报错
				}
			}
		}).start();

		mSellerBeInterestedIn.setOnClickListener(this);
		mSellerShare.setOnClickListener(this);
	}

	/**
	 * Built during field initialisation on the thread that creates the Activity, so the
	 * no-argument Handler uses that thread's Looper and handleMessage may update views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 112:// 已收藏
				mSellerBeInterestedIn
						.setBackgroundResource(R.drawable.collect_after);
				mSellerBeInterested = true;
				break;
			case 113:// 未收藏
				mSellerBeInterestedIn
						.setBackgroundResource(R.drawable.seller_collect_front);
				mSellerBeInterested = false;
				break;
			case 115:
				// Expects a JSON array of LarkSeller. An empty array stops here, before any view
				// is touched, so the layout keeps its defaults.
				String  aString=msg.obj.toString();
				Gson gson= new Gson();
				list=gson.fromJson(aString,new TypeToken<List<LarkSeller>>() {}.getType());
				if (list.isEmpty()) {
					break;
				}
				
				
				mSellerUsernameShow.setText(list.get(0).getName());
				mSellerAddressShow.setText(list.get(0).getAddress());
	    		mSellerPhoneShow.setText(list.get(0).getTel());
	    		mSellerTimeShow.setText(list.get(0).getBusinessHous());
	    		// E.g. subway "2" is shown as "地铁2号线".
	    		mSellerMetroShow.setText("地铁"+list.get(0).getSubway()+"号线");
	    		// The text "0" selects the no-parking message; any other value, e.g. "5", gives
	    		// "目前有5个停车位".
	    		if(list.get(0).getPassBus().equals("0")){
	    			mSellerJockeyShow.setText("暂无停车位");
	    		}else{
	    			mSellerJockeyShow.setText("目前有"+list.get(0).getPassBus()+"个停车位");
	    		}
	    		// The record's getArea value is appended to the image base path.
	    		MainActivity.mImageLoader.loadImage("http://www.shop-portal.example/group/"+list.get(0).getArea(), mSellerImageShow, R.drawable.header_default);
	    		 
				break;
			default:
				break;
			}

		};
	};

	/**
	 * findViewById searches the layout set in onCreate, so this must run after setContentView.
	 */
	private void init() {
		mSellerImageShow = (ImageView) findViewById(R.id.seller_image_show);
		mSellerUsernameShow = (TextView) findViewById(R.id.seller_username_show);
		mSellerAddressShow = (TextView) findViewById(R.id.seller_address_show);
		mSellerPhoneShow = (TextView) findViewById(R.id.seller_phone_show);
		mSellerTimeShow = (TextView) findViewById(R.id.seller_time_show);
		mSellerMetroShow = (TextView) findViewById(R.id.seller_metro_show);
		mSellerJockeyShow = (TextView) findViewById(R.id.seller_jockey_show);
		mSellerSummaryShow = (TextView) findViewById(R.id.seller_summary_show);
		mSellerShare = (ImageView) findViewById(R.id.seller_share);
		mSellerBeInterestedIn = (ImageView) findViewById(R.id.seller_be_interested_in);
	}

	@Override
	public void onClick(View arg0) {
		// One listener serves both icons; the view id picks the action.
		switch (arg0.getId()) {
		case R.id.seller_share:
			// 初始化分享sdk
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();

			// 分享标题
			oks.setTitle(getString(R.string.share));
			oks.setTitleUrl("www.shop-portal.example");
			// 分享文本
			oks.setText("我在乐享家发现了一个有趣的活动，快来参加吧。");
			oks.setUrl("www.shop-portal.example");
			// 分享此内容的网站名称
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl("www.shop-portal.example");
			// 启动分享GUI
			oks.show(this);
			System.out.println("dasdhasdj");
			break;
		case R.id.seller_be_interested_in:
			// 已经登陆
			if (!LoadingActivity.mUserNamePhone
					.equals("")) {
				// 已收藏则取消收藏
				if(mSellerBeInterested)
				{
					// Removal takes two requests on one client. The first looks up the favourite
					// record's "id" for this phone and seller, and the second deletes by that id.
					// Only a delete "code" of "200" sends 113; any other reply or exception is
					// swallowed and the state stays as it was.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								DefaultHttpClient client1 = new DefaultHttpClient();
								HttpResponse response1 = client1
										.execute(new HttpGet(
												"http://www.shop-portal.example/api/API_shoplist/therey.php?moblie="
														+ LoadingActivity.mUserNamePhone
														+ "&avt_id="
														+ mSellerId));
								if (response1.getStatusLine().getStatusCode() == 200) {
									// 获取返回的字符串
									String str = EntityUtils.toString(response1
											.getEntity());
									// 字符串转换成JSON对象
									JSONObject obj = new JSONObject(str);
									String code = obj.getString("id");
									HttpResponse response2 = client1.execute(new HttpGet(
													"http://www.shop-portal.example/api/API_shoplist/del.php?Id="+code));
									if (response2.getStatusLine().getStatusCode() == 200) {
										// 获取返回的字符串
										String str1 = EntityUtils.toString(response2.getEntity());
										// 字符串转换成JSON对象
										JSONObject obj1 = new JSONObject(str1);
										String code1 = obj1.getString("code");
										if (code1.equals("200")) {
											Message message = new Message();
											message.what = 113;
											handler.sendMessage(message);
										} 
									}
								}

							} catch (Exception e) {

							}
						}
					}).start();
				}else{
					// 收藏
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// Any HTTP 200 reply counts as success and sends 112; the body is
								// only printed.
								DefaultHttpClient client = new DefaultHttpClient();
								HttpResponse response = client
										.execute(new HttpGet(
												"http://www.shop-portal.example/api/API_shopAction/index.php?moblie="
														+ LoadingActivity.mUserNamePhone
														+ "&shop_id="
														+ mSellerId));
								if (response.getStatusLine().getStatusCode() == 200) {
									// 获取返回的字符串
									String str = EntityUtils.toString(response
											.getEntity());
									System.out.println(str);
									Message message = new Message();
									message.what = 112;
									handler.sendMessage(message);

								}

							} catch (Exception e) {

							}
						}
					}).start();
				}
			} else {
				// The application context is used, so the toast does not depend on this Activity's
				// window.
				Toast.makeText(getApplicationContext(), "还未登录，请先登录后再操作", Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}

}
