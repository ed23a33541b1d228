/*
 * Shows a web page in a WebView, with the URL taken from the fragment's "url" argument, and swaps
 * in an offline panel with a reload button when there is no network. Link clicks are routed by
 * MyWebViewClient: some stay in the WebView, some open other screens and some go to the system.
 * The page can call this class's JavascriptInterface methods through the name "func". The static
 * handle receives filter (what 25) and area (what 26) messages from other screens, builds a
 * filtered URL from urlString and loads it through the static intn. Because the WebView, progress
 * bar and URLs are static, those loads go to whichever instance last ran onCreateView.
 */
package com.solrovan.solrovan.framgment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.HorizListAdapter;
import com.solrovan.solrovan.bean.ConditionInfo;
import com.solrovan.solrovan.tool.NetworkJudge;
import com.solrovan.solrovan.ui.ConditionActivity;
import com.solrovan.solrovan.ui.DistrictActivity;
import com.solrovan.solrovan.ui.NewLandingActivity;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.ui.WebviewActivity;
import com.justlcw.cache.cache.CacheHelper;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFramgment extends Fragment implements View.OnClickListener{
	/**
	 * Static so that the static handle and intn can reach it; it is replaced each time
	 * onCreateView runs.
	 */
	private static WebView mMainShowActivity;
	private static ProgressBar progressBar;
	private View view;
	private HorizListAdapter adapter;
	private ImageButton mCondition,mRegion;
	private View mIsNetworkbg;
	private ImageView mReload;
	/**
	 * Last filtered URL built by handle. It stays null until the first filter or area message
	 * arrives.
	 */
	public static String urlString2;
	/**
	 * Unfiltered base URL from the arguments. Every filter path in handle is appended to it.
	 */
	public static String urlString;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.framgment_event, null, false);
		init();
		if (NetworkJudge.isNetworkAvailable(getActivity())) {
			mIsNetworkbg.setVisibility(View.GONE);
			mMainShowActivity.setVisibility(View.VISIBLE);
			// The "url" argument is required: getArguments() must be non-null here, and a null URL
			// would be passed to loadUrl.
			String url = getArguments().getString("url");
			urlString=url;
			intn(url);
		} else {
			mMainShowActivity.setVisibility(View.GONE);
			mIsNetworkbg.setVisibility(View.VISIBLE);
		}
		mReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkJudge.isNetworkAvailable(getActivity())) {
					mIsNetworkbg.setVisibility(View.GONE);
					mMainShowActivity.setVisibility(View.VISIBLE);
					String url = getArguments().getString("url");
					intn(url);
				} else {
					mMainShowActivity.setVisibility(View.GONE);
					mIsNetworkbg.setVisibility(View.VISIBLE);
				}

			}
		});
		mMainShowActivity.loadUrl("javascript:function()");
		// Registers this fragment as the JavaScript object "func", so every @JavascriptInterface
		// method below becomes callable from the page.
		mMainShowActivity.addJavascriptInterface(this, "func");

		mMainShowActivity.getSettings().setUseWideViewPort(true);
		mMainShowActivity.getSettings().setLoadWithOverviewMode(true);
		WebSettings webSettings = mMainShowActivity.getSettings();
		webSettings.setJavaScriptEnabled(true);
		mMainShowActivity.setWebViewClient(new MyWebViewClient());
		mMainShowActivity.setWebChromeClient(new WebChromeClient());
		mCondition.setOnClickListener(this);
		mRegion.setOnClickListener(this);
		return view;
	}

	private void init() {
		mMainShowActivity = (WebView) view.findViewById(R.id.main_show_activity);
		mIsNetworkbg = view.findViewById(R.id.isNetworkbg);
		mReload = (ImageView) view.findViewById(R.id.reload);
		mCondition=(ImageButton) view.findViewById(R.id.condition);
		mRegion=(ImageButton) view.findViewById(R.id.region);
		
		
	}
	/**
	 * Each call adds a new 3-pixel-high horizontal progress bar to the WebView and stores it in
	 * the static field, so WebChromeClient updates the newest bar.
	 */
	private static void intn(String url) {
		progressBar = new ProgressBar(MyApplication.getContext(), null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
		mMainShowActivity.addView(progressBar);
		mMainShowActivity.loadUrl(url);
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			// Returning true tells the WebView not to load the URL itself. URLs that
			// MainActivity.inApp rejects are dropped silently.
			if (!MainActivity.inApp(getActivity(), url)) {
				return true;
			}
			
			String detail = "detail";
			int f = url.indexOf(detail);
			System.out.println("==============="+url);
			// A URL containing "detail" anywhere opens WebView1 with identifying "2" and request
			// code 110 instead of navigating in place.
			if (f != -1) {
				
				Intent intent = new Intent();
				intent.setClass(getActivity(), WebView1.class);
				intent.putExtra("url", url);
				intent.putExtra("identifying", "2");
				startActivityForResult(intent, 110);
			} else if (isAppPage(url)) {
			
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
			// Always true, so in-place navigation happens only through the explicit view.loadUrl
			// call above.
			return true;
		}
		

	}

	/**
	 * True only when url's host equals the host of the "url" argument, ignoring case, so hosts
	 * differing only in letter case match. A missing argument, a null url or a URL without a host
	 * gives false.
	 */
	private boolean isAppPage(String url) {
		Bundle args = getArguments();
		String base = args == null ? null : args.getString("url");
		if (base == null || url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// At 100 the bar is hidden; any lower value makes it visible again, so each new page
			// load shows it.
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
	/**
	 * JavascriptInterface methods are called on a background thread, so WebView and UI work is
	 * posted to the WebView's thread.
	 */
	@JavascriptInterface
	public void renovateactivity(){
		mMainShowActivity.post(new Runnable() {
			@Override
			public void run() {
				mMainShowActivity.reload();
			}
		});
	}
	@JavascriptInterface
	public void duhuakuang(final String content){
		mMainShowActivity.post(new Runnable() {
			@Override
			public void run() {
		new AlertDialog.Builder(getActivity())
		.setTitle("爱宝玩")
		.setMessage(content)
		.setPositiveButton("确定",
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(
					DialogInterface dialog,
					int which) {
			}
		}).show();
			}
		});
	}
	/**
	 * A non-empty stored phone counts as logged in and opens WebviewActivity with the given URL
	 * and "Url1" set to "1". Otherwise it opens NewLandingActivity with identifying "1".
	 */
	@JavascriptInterface
	public void zhifu(String Url){
		Intent intent = new Intent();
		String namePhone = LoadingActivity.mUserNamePhone;
		if(!TextUtils.isEmpty(namePhone)){
			intent.setClass(getActivity(), WebviewActivity.class);
			intent.putExtra("Url", Url);
			intent.putExtra("Url1", "1");
			startActivity(intent);
		}else{
			intent.setClass(getActivity(), NewLandingActivity.class);
			intent.putExtra("identifying", "1");
			startActivity(intent);
		}
	}
	@JavascriptInterface
	public String userphone(){
		return LoadingActivity.mUserNamePhone;
	}
	@JavascriptInterface
	public void Shart(){
		// The share link is read from the cache alias "paramString" and used as title URL, URL and
		// site URL.
		String mFenXiang = CacheHelper.getAlias(getActivity(), "paramString");
		
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.share));
		oks.setTitleUrl(mFenXiang);
		oks.setText("我在爱宝玩发现了一个有趣的活动，快来参加吧。");
		oks.setUrl(mFenXiang);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(mFenXiang);
		oks.show(getActivity());
		}
	
	/**
	 * Returns a one-element JSON array string, for example ["{"mob":"p","uid":"u"}"] without the
	 * inner quotes, that is [{"mob":"p","uid":"u"}].
	 */
	@JavascriptInterface
	public String userphone(String uid){
		JSONObject obj=new JSONObject();
		try {
			obj.put("mob",LoadingActivity.mUserNamePhone);
			obj.put("uid", uid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s=obj.toString();
		System.out.println("["+s+"]");
		return "["+s+"]";
	}
	/**
	 * Same array-wrapped JSON shape as userphone(uid), carrying ids, content and the stored phone.
	 */
	@JavascriptInterface
	public String returnIds(String ids,String content) {
		JSONObject obj=new JSONObject();
		try {
			obj.put("ids",ids);
			obj.put("content",content);
			obj.put("mob",LoadingActivity.mUserNamePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s=obj.toString();
		return "["+s+"]";
		
	}
	@JavascriptInterface
	public String returnId(String ids) {
		JSONObject obj=new JSONObject();
		try {
			obj.put("ids",ids);
			obj.put("mob",LoadingActivity.mUserNamePhone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String s=obj.toString();
		System.out.println("["+s+"]");
		return "["+s+"]";
		
	}

	@JavascriptInterface
	public static String zhifuCS(String id) {
		return LoadingActivity.mUserNamePhone;
	}

	/**
	 * Opens a private RongIM chat only when a phone is stored; otherwise a long toast is posted to
	 * the UI thread.
	 */
	@JavascriptInterface
	public void sixin(String Uid ,String name){
		String namePhone = LoadingActivity.mUserNamePhone;
			if(!TextUtils.isEmpty(namePhone)){
				RongIM.getInstance().startPrivateChat(getActivity(), Uid, name);
			}else{
				mMainShowActivity.post(new Runnable() {
					@Override
					public void run() {
				Toast.makeText(getActivity(), "亲,你暂未登陆,请先登录!", Toast.LENGTH_LONG).show();
					}
				});
			}
		
	}
	// 设置回调传值 用于更新视图
	public static Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 25:
				ConditionInfo mConditionInfo=(ConditionInfo) msg.obj;
				if(TextUtils.isEmpty(mConditionInfo.getTag())){
					// With no tag, the price-only case and the no-filter case (plain urlString)
					// are handled separately from the cases where type or age is present.
					if(TextUtils.isEmpty(mConditionInfo.getContent())&&TextUtils.isEmpty(mConditionInfo.getAge1())){
						if(TextUtils.isEmpty(mConditionInfo.getMoney1())){
							urlString2=urlString;
						}else{
							urlString2=urlString+"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2();
						}
					}else{
						urlString2=urlString+(TextUtils.isEmpty(mConditionInfo.getContent())?"":"/type/"+mConditionInfo.getContent())+(TextUtils.isEmpty(mConditionInfo.getAge1())?"":"/age/"+mConditionInfo.getAge1()+","+mConditionInfo.getAge2())+(TextUtils.isEmpty(mConditionInfo.getMoney1())?"":"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2());
					}
				}else{
					if(TextUtils.isEmpty(mConditionInfo.getContent())){
						if(TextUtils.isEmpty(mConditionInfo.getAge1())){
							if(TextUtils.isEmpty(mConditionInfo.getMoney1())){
								urlString2=urlString+"/tag/"+mConditionInfo.getTag();
							}else{
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2();
							}
						}else{
							if(TextUtils.isEmpty(mConditionInfo.getMoney1())){
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/age/"+mConditionInfo.age1+","+mConditionInfo.getAge2();
							}else{
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/age/"+mConditionInfo.age1+","+mConditionInfo.getAge2()+"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2();
							}
						}
					}else{
						if(TextUtils.isEmpty(mConditionInfo.getAge1())){
							if(TextUtils.isEmpty(mConditionInfo.getMoney1())){
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/type/"+mConditionInfo.getContent();
							}else{
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/type/"+mConditionInfo.getContent()+"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2();
							}
						}else{
							if(TextUtils.isEmpty(mConditionInfo.getMoney1())){
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/type/"+mConditionInfo.getContent()+"/age/"+mConditionInfo.getAge1()+","+mConditionInfo.getAge2();
							}else{
								urlString2=urlString+"/tag/"+mConditionInfo.getTag()+"/type/"+mConditionInfo.getContent()+"/age/"+mConditionInfo.getAge1()+","+mConditionInfo.getAge2()+"/price/"+mConditionInfo.getMoney1()+","+mConditionInfo.getMoney2();
							}
						}
						}
					}
				intn(urlString2);
				
				break;
			// What 26 carries an area name and keeps one /city/ segment at the end of urlString2.
			case 26:
				String area=(String) msg.obj;
				// The all-areas choice removes a trailing /city/ segment instead of adding one.
				if(area.equals("全部区域")){
					if(TextUtils.isEmpty(urlString2)){
						urlString2=urlString;
					}
					// The pattern only matches a /city/ segment at the very end. For example,
					// "B/price/1,2/city/A" becomes "B/price/1,2", and with area "C" in the other
					// branch it becomes "B/price/1,2/city/C".
					urlString2=urlString2.replaceFirst("/city/[^/]*$","");
				}else{
					if(TextUtils.isEmpty(urlString2)){
						urlString2=urlString+"/city/"+area;
					}else{
						urlString2=urlString2.replaceFirst("/city/[^/]*$","")+"/city/"+area;
					}
				}
				intn(urlString2);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * The filter and area buttons only open their picker screens; the results come back through
	 * handle.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.condition:
			intent.setClass(getActivity(), ConditionActivity.class);
			startActivity(intent);	
			break;
		case R.id.region:
			 intent.setClass(getActivity(), DistrictActivity.class);
			startActivity(intent);
			break;
		
		}
		}
}
