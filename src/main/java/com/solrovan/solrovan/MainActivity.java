/*
 * Runs the app's home screen: a WebView showing the server's main page, a pop-up publish menu, and
 * a left sliding menu with the user's avatar, name and bound community. Login state lives in
 * static fields shared with other screens, chiefly LoadingActivity.mUserNamePhone and the "mPhone"
 * entry of the "SP" preferences. Network lookups run on plain threads and report back only through
 * the static handler, which updates the views. ImageShow's reply leads the handler to call
 * GainVillage, whose reply sets the community label. The field i counts publish-menu toggles, and
 * most buttons first close that menu when i is odd.
 */
package com.solrovan.solrovan;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrovan.solrovan.ui.DiscountCouponActivity;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.ui.MenuListShowActivity;
import com.solrovan.solrovan.ui.PublishActivity;
import com.solrovan.solrovan.ui.SheZhiActivity;
import com.solrovan.solrovan.ui.VillageScreenActivity;
import com.solrovan.solrovan.ui.VillageShowActivity;
import com.solrovan.solrovan.widget.ShangChuanShuJu;
import com.example.duanxin.CircleImageView;
import com.solrovan.solrovan.ui.NewLandingActivity;
import com.example.duanxin.ReplenishMessage;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.justlcw.cache.cache.CacheHelper;
import com.justlcw.cache.cache.ImageCache;
import com.justlcw.cache.cache.loader.ImageFetcher;
import com.justlcw.cache.cache.loader.ImageWorker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences lint about enabling JavaScript and about exposing this activity to page scripts, both
 * done in intn.
 */
@SuppressLint({ "SetJavaScriptEnabled","JavascriptInterface" })
public class MainActivity extends FragmentActivity implements OnClickListener {
	private LinearLayout bt1,bt4,bt7;
	SlidingMenu menu;
	TextView mBtnLogin;
	ImageButton mKongJian,mMainWanle,mMainXiaoWo;//空间与玩乐
	ImageView mPublishMenu;//菜单
	private RelativeLayout mShowLayout;
	// Set true on the first press of the menu image and never cleared in this class; the publish
	// buttons open PublishActivity only once it is true, and otherwise they reload the home page.
	boolean mPage;
	// Static so the static handler and static helpers can reach them; they hold the views from the
	// latest onCreate.
	static TextView mBtnUsernameOne,mDiZhi;//名字，地址
	private static DisplayImageOptions photoOptions;//图画选项
	static CircleImageView mMainHend,mImageUsernameHendimage;
	// The handler swaps these: front is shown while logged out, behind while logged in.
	public static LinearLayout mLoadingFront,mLoadingBehind;
	ProgressBar progressBar;
	// Phone of the logged-in user, passed to ReplenishMessage; set from preferences in onCreate
	// and on message 99.
	public static String phString;//手机号
	public static Context context;//这个应用总context
	public static ImageWorker mImageLoader;
	static WebView mShowActivity;
	public static Editor editor;
	public static SharedPreferences sharedPreferences;
	// Whether the user has a bound community, which picks the screen the address label opens;
	// written by the handler, onActivityResult and GainVillage's background thread.
	static boolean hasVillage=true;
	// Count of publish-menu toggles, changed only by startClick; an odd value means the menu is
	// open.
	int i = 0;
	// Receives results from the background threads by message code and applies them to the static
	// views; codes not listed are ignored.
	@SuppressWarnings("deprecation")
	public static Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Logout: restore the default avatars, show the logged-out panel and the unbound
			// label.
			case 23://退出登录
				mMainHend.setImageResource(R.drawable.main_hend);
				mImageUsernameHendimage.setImageResource(R.drawable.main_hend);
				mLoadingFront.setVisibility(View.VISIBLE);
				mLoadingBehind.setVisibility(View.GONE);
				mDiZhi.setText("未绑定小区");
				break;
			// Profile reply from ImageShow, holding the raw first response line. Only code "200"
			// sets the name and loads both avatars from the uploads folder plus the pic value; a
			// malformed body is printed and dropped.
			case 123:
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					if (jsonObject.getString("code").equals("200")) {
						mBtnUsernameOne.setText(jsonObject.getString("name"));
						System.out.println(jsonObject.getString("pic").toString() + "><<><><><++++ashndesdji");
						try {
							ImageLoader.getInstance().displayImage("http://parenting-api.example/api/API_login/uploads/"+ jsonObject.getString("pic").toString(), mMainHend);
							ImageLoader.getInstance().displayImage("http://parenting-api.example/api/API_login/uploads/"+ jsonObject.getString("pic").toString(),mImageUsernameHendimage);
							// The community lookup starts only after a code-200 profile, and is
							// skipped if building either image request throws.
							GainVillage();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Login: reload the phone from preferences into both static copies, then fall through
			// to case 22's panel switch and profile refresh.
			case 99://登录
				LoadingActivity.mUserNamePhone = sharedPreferences.getString("mPhone", "");
				phString = LoadingActivity.mUserNamePhone;
				// fall through
			case 22:
				mLoadingFront.setVisibility(View.GONE);
				mLoadingBehind.setVisibility(View.VISIBLE);
				ImageShow();
				break;
			// Community reply from GainVillage. An empty value marks the user unbound; otherwise
			// the label shows the cached alias "title" rather than msg.obj, and is left unchanged
			// when that alias is empty.
			case 11223://小区
				if ("".equals(msg.obj.toString())) {
					mDiZhi.setText("未绑定小区");
					hasVillage = false;
					break;
				}
				String title = CacheHelper.getAlias(MyApplication.getContext(), "title");
				if (!TextUtils.isEmpty(title)) {
					mDiZhi.setText(title);
				}
				hasVillage = true;
				break;
			// Reloads the home WebView and clears hasVillage.
			case 1239:
				mShowActivity.reload();
				hasVillage = false;
				break;
			case 12345:
				mDiZhi.setText("未绑定小区");
				break;
			}
		}
	};
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);
		
		// Image loader backed by the shared ImageCache, kept in a public static field.
		mImageLoader = new ImageFetcher(this);
		mImageLoader.setImageCache(ImageCache.getInstance(this));
		
		mShowLayout = (RelativeLayout) findViewById(R.id.show_image);
		mDiZhi = (TextView) findViewById(R.id.di_zhi);
		mMainWanle = (ImageButton) findViewById(R.id.main_wanle);
		mPublishMenu = (ImageView) findViewById(R.id.main_menu);
		mMainXiaoWo = (ImageButton) findViewById(R.id.main_xiaowo);
		System.out.println(LoadingActivity.str1+">>>>>>>>>>>>>>>>..");
		// Posts message 12345, which shows the unbound label. The local i starts at 10, so the
		// wait condition i < 9 is false at once and the message goes out without sleeping,
		// whatever LoadingActivity.str1 holds.
		new Thread(new Runnable(){
			@Override
			public void run() {
				int i =10;
				while (true) {
					try {
						while (i < 9 && "".equals(LoadingActivity.str1)) {
							Thread.sleep(1000);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						continue;
					}
					Message mMessage = new Message();
					mMessage.what = 12345;
					handle.sendMessage(mMessage);
					break;
				}
			}}).start();
		// 玩乐图
		mMainWanle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Closes the publish menu if it is open; otherwise the click does nothing.
				if (i%2 ==1) {
					MainActivity.this.startClick();
				}
				
			}
		});

		// 小窝图标
		mMainXiaoWo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// With the publish menu open this only closes it; with it closed the user is told
				// the feature is not yet available.
				if (i%2 ==1) {
					MainActivity.this.startClick();
				}else {
					Toast.makeText(getApplicationContext(), "小窝暂未开通，敬请期待下一版。", Toast.LENGTH_LONG).show();
				}
			}
		});

		// 菜单按钮
		bt1 = (LinearLayout) findViewById(R.id.publish_btn1);
		bt4 = (LinearLayout) findViewById(R.id.publish_btn4);
		bt7 = (LinearLayout) findViewById(R.id.publish_btn7);

		bt1.setOnClickListener(this);
		bt4.setOnClickListener(this);
		bt7.setOnClickListener(this);
		
		// Rounded, memory- and disk-cached display options with the launcher icon as placeholder
		// for loading, empty URI and failure.
		photoOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(10)).build();// 图画选项
		// 菜单 动画
		mPublishMenu.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the menu when closed (even i); when open it closes only if mPage is
				// already true. mPage is then set and stays true.
				if (i % 2 == 0) {
					startClick();
				} else if (mPage) {
					startClick();
				}
				mPage = true;
			}
		});
		mShowActivity = (WebView) findViewById(R.id.show_activity);
		System.out.println(LoadingActivity.jingdu+"sdahdsadja"+LoadingActivity.weidu);
		//侧滑菜单
		menu = new SlidingMenu(this);
		// With touch mode none the sliding menu cannot be swiped open and is toggled only from the
		// avatar button.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu.setBehindOffset(100);
		menu.setFadeDegree(0.35f);
		menu.setFadeEnabled(true);
		menu.setBehindScrollScale(0.133f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.fragment_left_menu);
		// Application context stored in a public static field for use outside this activity.
		context = this.getApplicationContext();
		mBtnUsernameOne = (TextView) findViewById(R.id.btn_username_one);//用户名
		mMainHend = (CircleImageView) findViewById(R.id.main_hend);//头像
		mImageUsernameHendimage = (CircleImageView) findViewById(R.id.image_username_hendimage);//侧滑菜单头像
		//跳转到信息修改界面
		mImageUsernameHendimage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), ReplenishMessage.class);
				intent.putExtra("phone", phString);
				startActivity(intent);
			}
		});
		mDiZhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires a login. A bound user opens VillageScreenActivity; an unbound one opens
				// VillageShowActivity with dizhis "1". Both use request code 6, which
				// onActivityResult checks.
				if (!"".equals(LoadingActivity.mUserNamePhone)) {
					if (hasVillage) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),VillageScreenActivity.class);
						startActivityForResult(intent, 6);
					}else {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),VillageShowActivity.class);
						intent.putExtra("dizhis", "1");
						startActivityForResult(intent, 6);
					}
				}else {
					Toast.makeText(getApplicationContext(), "请先登录再绑定小区", Toast.LENGTH_LONG).show();
				}
			}
		});
		mLoadingFront = (LinearLayout) findViewById(R.id.loading_front);
		mLoadingBehind = (LinearLayout) findViewById(R.id.loading_behind);
		mBtnLogin = (TextView) findViewById(R.id.btn_login);
		mBtnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(),NewLandingActivity.class);
				intent.putExtra("identifying", "1");
				startActivity(intent);
			}
		});
		mMainHend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closes the publish menu first if it is open, then toggles the left sliding menu.
				if (i % 2 == 1) {
					MainActivity.this.startClick();
				}
				menu.setMode(SlidingMenu.LEFT);
				if (menu.isMenuShowing()) {
					menu.showContent();
				} else {
					menu.showMenu();
				}
			}
		});
		// A non-empty saved "mPhone" counts as logged in: both phone fields are set, the logged-in
		// panel is shown, the profile is fetched and ShangChuanShuJu runs on its own thread.
		sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		if (!"".equals(sharedPreferences.getString("mPhone", ""))) {
			phString = sharedPreferences.getString("mPhone", "");
			LoadingActivity.mUserNamePhone = phString;
			mLoadingFront.setVisibility(View.GONE);
			mLoadingBehind.setVisibility(View.VISIBLE);
			ImageShow();
			new Thread(new ShangChuanShuJu()).start();
		}else {
			System.out.println("没保存了"+ sharedPreferences.getString("mPhone", ""));
		}
		// The query carries the coordinates and phone from LoadingActivity as they stand at this
		// call, so a logged-out start sends an empty or default mob value.
		intn("https://parenting-api.example/api/Paternity/index.php?lng="+ LoadingActivity.jingdu + "&lat="+ LoadingActivity.weidu+ "&mob="+ LoadingActivity.mUserNamePhone);
		findViewById(R.id.fubu_activity).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The three list entries share one pattern: a logged-in user opens
						// MenuListShowActivity with Menu "1", "2" or "3", and anyone else gets a
						// login hint.
						if (!LoadingActivity.mUserNamePhone.equals("")) {
							Intent intent = new Intent();
							intent.setClass(MainActivity.this,MenuListShowActivity.class);
							intent.putExtra("Menu", "1");
							startActivity(intent);
						}else {
							Toast.makeText(getApplicationContext(), "请先登录，再查看已发布的活动", Toast.LENGTH_LONG).show();
						}
					}
				});
		findViewById(R.id.ganxingqu_activity).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!LoadingActivity.mUserNamePhone.equals("")) {
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(),MenuListShowActivity.class);
							intent.putExtra("Menu", "2");
							startActivity(intent);
						}else {
							Toast.makeText(getApplicationContext(), "请先登录，再查看感兴趣的活动", Toast.LENGTH_LONG).show();
						}
					}
				});
		findViewById(R.id.canjia_activity).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (!LoadingActivity.mUserNamePhone.equals("")) {
							Intent intent = new Intent();
							intent.setClass(getApplicationContext(),MenuListShowActivity.class);
							intent.putExtra("Menu", "3");
							startActivity(intent);
						}else {
							Toast.makeText(getApplicationContext(), "请先登录，再查看已参加的活动", Toast.LENGTH_LONG).show();
						}
					}
				});
		findViewById(R.id.shezhi).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), SheZhiActivity.class);
				startActivity(intent);
			}
		});
		findViewById(R.id.sxtz1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 6&& requestCode ==6) {
			String title = CacheHelper.getAlias(MyApplication.getContext(),"title");
			mDiZhi.setText(title);
			hasVillage = true;
		}
	}
	// 取小区
	private static void GainVillage() {
		new Thread(new Runnable() {
			URL url;
			@Override
			public void run() {
				try {
					url = new URL("http://parenting-api.example/api/community/secommun.php?moblie="+ LoadingActivity.mUserNamePhone); 
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					System.out.println("开始31");
					connection.setConnectTimeout(5000);
					System.out.println("开始3");
					connection.connect();
					System.out.println("连接中3");
					if (connection.getResponseCode() == 200) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(connection.getInputStream()));
						String str = reader.readLine();
						reader.close();
						if (str != null) {
							System.out.println(str.toString());
							String z = new JSONObject(str.toString()).getString("code");
							System.out.println(z);
							// data must be a non-empty array; otherwise getJSONArray or
							// getJSONObject(0) throws, the catch below swallows it and nothing is
							// posted.
							if ("200".equals(z)) {
								String mas = new JSONObject(str.toString()).getJSONArray("data").getJSONObject(0).getString("community");
								Message mMessage = new Message();
								mMessage.what = 11223;
								mMessage.obj = mas;
								handle.sendMessage(mMessage);
								System.out.println("关闭连接3" + str.toString());
							}else {
								hasVillage = false;
							}
						}
					}
					System.out.println("连接超时3。。。。。。");
				} catch (Exception e) {
					System.out.println("出现异常");
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 菜单动画
	public void startClick() {
		// The increment makes i odd to open and even to close. From i = 0 one call gives 1,
		// showing the layout and playing the enter animations; the next gives 2, playing the exit
		// animations and hiding the layout. bt4 uses its own enterz/exitz pair.
		i++;
		Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.enter);
		Animation animation3 = AnimationUtils
				.loadAnimation(this, R.anim.enterz);
		Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.exit);
		Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.exitz);
		if (i % 2 != 0) {
			mShowLayout.setVisibility(View.VISIBLE);
			bt1.startAnimation(animation1);
			bt4.startAnimation(animation3);
			bt7.startAnimation(animation1);

		} else {
			bt1.startAnimation(animation2);
			bt4.startAnimation(animation4);
			bt7.startAnimation(animation2);
			mShowLayout.setVisibility(View.GONE);
		}
	}
	// Called from page script as func.qinzi(); opens the activity list page in MainWebView with
	// coordinates and phone.
	@JavascriptInterface
	public void qinzi() {
		Intent intent = new Intent();
		intent.setClass(this, MainWebView.class);
		intent.putExtra("Url", "http://parenting-api.example/api/Paternity/index.php/activity/index.html?lng="+ LoadingActivity.jingdu + "&lat="+ LoadingActivity.weidu+ "&mob="+ LoadingActivity.mUserNamePhone);
		intent.putExtra("asd", "1");
		System.out.println(LoadingActivity.jingdu+"_____"+ LoadingActivity.weidu);
		startActivity(intent);
	}

	// Like qinzi but opens the tash page, sending coordinates and no phone.
	@JavascriptInterface
	public void zhaoperson() {
		Intent intent = new Intent();
		intent.setClass(this, MainWebView.class);
		intent.putExtra("Url", "http://parenting-api.example/api/Paternity/index.php/tash/index.html?lng="+ LoadingActivity.jingdu + "&lat="+ LoadingActivity.weidu);
		intent.putExtra("asd", "1");
		startActivity(intent);
	}

	// Called from page script to open the coupon screen.
	@JavascriptInterface
	public void youhui() {
		Intent intent = new Intent();
		intent.setClass(this, DiscountCouponActivity.class);
		startActivity(intent);
	}

	// 图片更新
	private static void ImageShow() {
		// Fetches the profile for mUserNamePhone on a new thread and posts the raw first line as
		// message 123. The handler parses it and chains to GainVillage. Non-200 statuses and null
		// bodies post nothing, and exceptions are printed and swallowed.
		new Thread(new Runnable() {
			URL url;
			@Override
			public void run() {
				try {
					url = new URL( "http://parenting-api.example/api/API_login/getPic.php?moblie="+ LoadingActivity.mUserNamePhone); 
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					System.out.println("开始31");
					connection.setConnectTimeout(5000);
					System.out.println("开始3");
					connection.connect();
					System.out.println("连接中3");
					if (connection.getResponseCode() == 200) {
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(connection.getInputStream()));
						String str = reader.readLine();
						reader.close();
						if (str != null) {
							Message mMessage = new Message();
							mMessage.what = 123;
							mMessage.obj = str.toString();
							handle.sendMessage(mMessage);
							System.out.println("关闭连接3" + str.toString());
						}
					}
					System.out.println("连接超时3。。。。。。");
				} catch (Exception e) {
					System.out.println("出现异常");
					e.printStackTrace();
				}
			}
		}).start();
	}

	// Adds a new horizontal bar, 3 pixels high, inside the WebView and points progressBar at it. A
	// repeat call, as from onClick, leaves the older bars in place and updates only the newest. It
	// then registers this activity as "func" for page script, loads the URL and sets up JavaScript
	// and both clients.
	private void intn(String url) {
		progressBar = new ProgressBar(getApplicationContext(), null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 3));

		mShowActivity.addView(progressBar);

		mShowActivity.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
		mShowActivity.getSettings().setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
		mShowActivity.addJavascriptInterface(this,"func");
		mShowActivity.loadUrl(url);
		WebSettings webSettings = mShowActivity.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mShowActivity.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returns true for every link, so the WebView itself never navigates. Links to the
				// app's hosts open in MainWebView with asd "1"; inApp has already sent any other
				// link to an external viewer.
				System.out.println(url);
				if (!inApp(MainActivity.this, url)) {
					return true;
				}
				Intent intent = new Intent(getApplicationContext(),MainWebView.class);
				intent.putExtra("asd", "1");
				intent.putExtra("Url", url);
				System.out.println(url + "+++++++++++++++++++++++");
				startActivity(intent);
				return true;
			}
		});

		mShowActivity.setWebChromeClient(new WebChromeClient());
	}

	// 应用自己的站点（代码里用到的主机）
	private static final List<String> HOSTS = Arrays.asList("parenting-api.example", "family-app.example",
			"www.family-app.example", "kids-events.example", "www.kids-events.example", "www.kidsapp.example",
			"www.parenting.example", "www.kidsclub.example", "www.orders.example", "www.kidsplay.example",
			"shop-portal.example", "www.shop-portal.example", "www.appserver.example", "www.parenting-portal.example",
			"www.app.example", "www.events-cdn.example", "www.mallsite.example", "www.kidmall.example",
			"upload.example", "publish.example");

	/** 应用自己站点的链接留在应用里；其余链接交给系统浏览器，返回false */
	public static boolean inApp(Context context, String url) {
		if (HOSTS.contains(Uri.parse(url).getHost())) {
			return true;
		}
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// 100 means loaded and hides the bar. Any lower value shows it again if hidden and
			// sets it; for example, 40 leaves a visible bar at 40 of the default maximum 100.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With the publish menu open, any key just closes it; otherwise only Back runs the
		// double-press exit. Every key returns false without calling super.
		if (i % 2 == 1) {
			MainActivity.this.startClick();
		}else if (keyCode == KeyEvent.KEYCODE_BACK) {
		exitBy2Click(); // 调用双击退出函数
		}
		return false;
	}

	/**
	 * 双击退出函数
	 */
	private static Boolean isExit = false;

	// The first Back press sets isExit, shows a hint and schedules a task to clear it after 2000
	// ms on the Timer's own thread. A second press inside that window finishes the activity and
	// ends the process with System.exit(0).
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			finish();
			System.exit(0);
		}

	}

	public void onResume() {
		super.onResume();
		// Forwards resume and pause to the analytics agent.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View view) {
		// Handles the three publish buttons, each of which first toggles the menu via startClick.
		// With mPage true, btn1 and btn4 open PublishActivity with Type "1" or "2", and btn7 shows
		// a not-yet-available hint. With mPage false, each calls intn again with the home URL.
		Intent intent = new Intent(getApplicationContext(),PublishActivity.class);
			switch (view.getId()) {
			case R.id.publish_btn1:
				startClick();
				if (mPage) {
					intent.putExtra("Type", "1");
					startActivity(intent);
				} else {
					intn("https://parenting-api.example/api/Paternity/index.php?lng="
							+ LoadingActivity.jingdu + "&lat="
							+ LoadingActivity.weidu + "&mob="
							+ LoadingActivity.mUserNamePhone);
				}
				System.out.println("1");
				break;
			case R.id.publish_btn4:
				startClick();
				if (mPage) {
					intent.putExtra("Type", "2");
					startActivity(intent);
				} else {
					intn("https://parenting-api.example/api/Paternity/index.php?lng="
							+ LoadingActivity.jingdu + "&lat="
							+ LoadingActivity.weidu + "&mob="
							+ LoadingActivity.mUserNamePhone);
				}
				break;
			case R.id.publish_btn7:
				startClick();
				if (mPage) {
					Toast.makeText(getApplicationContext(), "互动暂未开通，敬请期待下一版。",
							Toast.LENGTH_LONG).show();
				} else {
					intn("https://parenting-api.example/api/Paternity/index.php?lng="
							+ LoadingActivity.jingdu + "&lat="
							+ LoadingActivity.weidu + "&mob="
							+ LoadingActivity.mUserNamePhone);
				}
				break;
			}
	}
 }
