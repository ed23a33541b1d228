/*
 * Builds the home screen: a list of recommended activities under a header view that holds a
 * looping banner pager, category shortcuts and a featured mom card. onCreateView inflates both
 * layouts, binds the header's widgets in init, starts three GET requests whose callbacks fill
 * strDrawables, arrayInfo and data, then sets the adapters and listeners. A background thread
 * posts page indexes to viewHandler every TIME_INTERVAL ms to auto-advance the banner. Touches on
 * the pager pause that thread through the shared isContinue flag, and the page index saved in open
 * tells a banner tap which banner to open. List and banner taps open WebView1 with request code
 * 123, and a result code of 6 reloads the list.
 */
package com.solrovan.solrovan.framgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.InformationAdapter;
import com.solrovan.solrovan.bean.Banner;
import com.solrovan.solrovan.bean.HomeMom;
import com.solrovan.solrovan.bean.Information;
import com.solrovan.solrovan.tool.NetworkJudge;
import com.solrovan.solrovan.ui.ExpertDetailsActivity;
import com.solrovan.solrovan.ui.MainWebView;
import com.solrovan.solrovan.ui.MoreClassifiersActivity;
import com.solrovan.solrovan.ui.OneYuanToRobActivity;
import com.solrovan.solrovan.ui.WebView1;
import com.solrovan.solrovan.view.MyViewPager;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFramgment extends Fragment implements View.OnClickListener {
	/**
	 * Written on the main thread and read by the auto-scroll thread, so it is volatile;
	 * onDestroyView sets it to null, which ends that thread's loop.
	 */
	private volatile View view;

	private ListView mListInfo;
	private View mIsNetworkbg;

	private ImageView mReload;
	private SamplePagerAdapter adapter1;
	private ImageView mHeadImage1;
	private TextView mHandMade;
	private TextView mEducationTeachEntertainment;
	private TextView mArtisticEnlightenment;
	private TextView mParentChildParadise;
	private ImageView mBusinessActivities;
	private ImageView mClassify;
	private ImageView mOneYuanToPlay;
	private TextView mHeadLine;
	private TextView mContent;
	private TextView mKidsPhotography;
	private TextView mSportsAmedical;
	private TextView mRests;
	private TextView mKitchenette;

	private LinearLayout icon1;
	private LinearLayout icon2;

	private LinearLayout darenmama;

	private View headView;
	private MyViewPager mViewPager;

	// 轮播开始
	private static final long TIME_INTERVAL = 5000;
	private InformationAdapter adapter;
	private ArrayList<Information> data;

	// 定时任务
	private int currentItem = 0; // 当前图片的索引号
	/**
	 * Shared with the auto-scroll thread: the touch listener sets it false while a finger is down
	 * or moving and true otherwise, and the thread posts a page change only while it is true.
	 */
	private volatile boolean isContinue = true;
	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	private AtomicInteger what = new AtomicInteger(0);

	/**
	 * Banners parsed from the banner request; the pager adapter and the tap handler both index it
	 * modulo its size, and it stays empty until that request succeeds.
	 */
	public ArrayList<Banner> strDrawables;

	/**
	 * Created while the fragment is constructed, so it runs on that thread's looper; each
	 * message's what field is the page index to show, which moves the pager change off the
	 * background thread.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	// 原点
	public ArrayList<ImageView> imageArray;
	/**
	 * Only getMom assigns this field, because the other callbacks declare locals of the same name;
	 * element 0 fills the mom card and builds the expert details link.
	 */
	public List<HomeMom> arrayInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment layout holds the list, the no-network background and the reload button; its
		// reference is also the token that keeps the auto-scroll thread running.
		view = inflater.inflate(R.layout.framgment_home, null, false);

		// 实例化xUtils
		LayoutInflater infla = LayoutInflater.from(getActivity());

		// Loads the banner images in SamplePagerAdapter; it must exist before the pager asks for
		// pages.
		bitmapUtils = new BitmapUtils(getActivity());
		// 头布局
		headView = infla.inflate(R.layout.item_home_head, null);

		imageArray = new ArrayList<ImageView>();

		// Must run after headView is inflated and imageArray is created, because it looks up views
		// in both layouts and adds the three indicator dots to imageArray.
		init();

		data = new ArrayList<Information>();
		// Created before the requests are sent, because their callbacks add to these lists; the
		// adapters those callbacks notify are assigned further down this method, before any
		// response can be handled.
		strDrawables = new ArrayList<Banner>();
		// 网络获取

		// 先获取banner(广告栏)
		getBanner("http://www.parenting.example/index.php/Api/Solrovan/Banner");

		getMom("http://www.parenting.example/index.php/Api/Solrovan/mom");

		// The list query carries longitude, latitude and phone number from LoadingActivity's
		// static fields, so those must be set before this fragment is created; onActivityResult
		// rebuilds the same URL.
		getRecommendationActivities("http://www.parenting.example/index.php/Api/Solrovan/IsTop/lng/"
				+ LoadingActivity.jingdu + "/lat/" + LoadingActivity.weidu
				+ "/mob/" + LoadingActivity.mUserNamePhone);

		// 轮播

		adapter1 = new SamplePagerAdapter();

		// The pager reports Integer.MAX_VALUE pages, so the page indexes posted by the auto-scroll
		// thread keep moving forward and the adapter wraps them onto the banners.
		mViewPager.setAdapter(adapter1);
		mViewPager.setOnPageChangeListener(new GuidePageChangeListener());

		// 轮播结束

		// 判断网络
		if (NetworkJudge.isNetworkAvailable(getActivity())) {
			// Only visibility is switched here; the requests above are sent whether or not the
			// network check passes.
			mIsNetworkbg.setVisibility(View.GONE);
			mListInfo.setVisibility(View.VISIBLE);
		} else {
			mListInfo.setVisibility(View.GONE);
			mIsNetworkbg.setVisibility(View.VISIBLE);
		}

		// The reload button checks the network again and swaps the list and the no-network
		// background; it does not send the requests again.
		mReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetworkJudge.isNetworkAvailable(getActivity())) {
					mIsNetworkbg.setVisibility(View.GONE);
					mListInfo.setVisibility(View.VISIBLE);
				} else {
					mListInfo.setVisibility(View.GONE);
					mIsNetworkbg.setVisibility(View.VISIBLE);
				}
			}
		});

		// Handles taps inside a list row; only the collect button is handled, and a tap with no
		// stored user id shows a login toast instead of sending a request.
		InformationAdapter.MyClickListener mListener = new InformationAdapter.MyClickListener() {
			@Override
			public void myOnClick(int position, View v) {
				switch (v.getId()) {
				case R.id.collect:// 收藏文章

					String userid = CacheHelper.getAlias(getActivity(),
							"userId");
					if (TextUtils.isEmpty(userid)) {
						MyApplication.showToast("亲,请先登录!");
					} else {
						// A row whose collection value is "1" is posted to the collection endpoint
						// and one with "0" to colldel; any other value sends nothing, and the
						// success handler in ModifyTheCollectionStatus flips the value.
						if (data.get(position).getCollection().equals("1")) {
							ModifyTheCollectionStatus("http://www.parenting.example/index.php/Api/Solrovan/collection",
									data.get(position).getAct_id(), userid,
									position);
						} else if (data.get(position).getCollection()
								.equals("0")) {
							ModifyTheCollectionStatus("http://www.parenting.example/index.php/Api/Solrovan/colldel",
									data.get(position).getAct_id(), userid,
									position);

						}
					}

					break;
				}
			}
		};
		// The adapter holds the same data list that getRecommendationActivities clears and
		// refills, so notifyDataSetChanged is enough to redraw it.
		adapter = new InformationAdapter(getActivity(), data, mListener);

		// 头布局添加
		mListInfo.addHeaderView(headView, null, true);
		// 添加适配器
		mListInfo.setAdapter(adapter);

		// All twelve shortcuts share this fragment's onClick, which tells them apart by view id.
		mHandMade.setOnClickListener(this);
		mEducationTeachEntertainment.setOnClickListener(this);
		mArtisticEnlightenment.setOnClickListener(this);
		mParentChildParadise.setOnClickListener(this);
		mClassify.setOnClickListener(this);
		mBusinessActivities.setOnClickListener(this);
		mOneYuanToPlay.setOnClickListener(this);
		mKidsPhotography.setOnClickListener(this);
		mSportsAmedical.setOnClickListener(this);
		mKitchenette.setOnClickListener(this);
		mRests.setOnClickListener(this);
		darenmama.setOnClickListener(this);

		// ViewPager的OnTouch事件
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Down and move stop the auto-scroll and any other action starts it again.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;

				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				// Returning false leaves the event to the pager, so swiping and the single-touch
				// callback still work.
				return false;
			}
		});

		// Saves the current layout so the thread can tell when this view is destroyed; a later
		// onCreateView starts a new thread with its own saved reference.
		final View page = view;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Loops until onDestroyView sets view to null or a new layout replaces it; while
				// isContinue is false the loop goes round without sending or sleeping.
				while (view == page) {
					if (isContinue) {
						// Sends the current index and then advances it and sleeps, so pages 0, 1,
						// 2 and so on are shown about five seconds apart.
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}
		}).start();

		// 放置ViewPager单击事件
		mViewPager
				.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {

					@Override
					public void onSingleTouch() {
						// No banners have loaded yet, so there is no link to open.
						if (strDrawables.size() == 0) {
							return;
						}

						// open holds the last selected page, which can be far above the banner
						// count; with 3 banners, page 7 maps to banner 1.
						int index = (open % strDrawables.size());
						String url = strDrawables.get(index).getUrl();

						if (!TextUtils.isEmpty(url)) {
							// Keeps the part of the banner link before "/userid/" and appends the
							// stored user id; for "a/userid/5" and user 9 the result is
							// "a/userid/9", and a link without that marker gets "/userid/9" added
							// to its end.
							String[] urls = url.split("/userid/");
							String urlString = urls[0] + "/userid/"
									+ CacheHelper.getAlias(getActivity(), "userId");

							Intent intent = new Intent();
							intent.setClass(getActivity(), WebView1.class);
							intent.putExtra("url", urlString);
							intent.putExtra("identifying", "1");
							// Request code 123 is used for every WebView1 launch; onActivityResult
							// only checks the result code.
							startActivityForResult(intent, 123);

						}
					}
				});

		mListInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 头布局不对应任何活动
				if (position < 1) {
					return;
				}
				// Position 0 is the header view, so row positions are one ahead of data: position
				// 3 opens the activity at data index 2.
				String urlString = "http://www.parenting.example/index.php/Home/Solrovan/detail/id/"
						+ data.get(position - 1).getAct_id() + "/userid/"
						+ CacheHelper.getAlias(getActivity(), "userId");

				Intent intent = new Intent();
				intent.setClass(getActivity(), WebView1.class);
				intent.putExtra("url", urlString);
				intent.putExtra("identifying", "1");
				startActivityForResult(intent, 123);
			}
		});

		DisplayMetrics dm1 = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm1);
		// 获取屏幕分辨率宽度
		int screenWidth1 = dm1.widthPixels;
		// Dividing by 1 keeps the full screen width, so each icon row is exactly one screen wide;
		// on a 1080-pixel screen both get 1080 pixels and fill the parent's height.
		int width = screenWidth1 / 1;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.FILL_PARENT);

		icon1.setLayoutParams(params);
		icon2.setLayoutParams(params);

		return view;
	}

	/**
	 * Advances the shared page index by one and then blocks the calling thread; it is called only
	 * from the auto-scroll thread, so the sleep never lands on the main thread.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() % imageArray.size() > imageArray.size() - 1) {
			what.getAndAdd(-4);

		}
		try {
			// An interrupt only ends the wait early; the loop keeps running.
			Thread.sleep(TIME_INTERVAL);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Binds the fragment's three views and the header's widgets by id; the header views are found
	 * through headView because the header is a separate layout added to the list later.
	 */
	private void init() {

		mListInfo = (ListView) view.findViewById(R.id.listInfo);
		mIsNetworkbg = view.findViewById(R.id.isNetworkbg);

		mReload = (ImageView) view.findViewById(R.id.reload);

		// 头布局中的控件
		mViewPager = (MyViewPager) headView.findViewById(R.id.viewPager);
		mHandMade = (TextView) headView.findViewById(R.id.handMade);
		mEducationTeachEntertainment = (TextView) headView
				.findViewById(R.id.educationTeachEntertainment);
		mArtisticEnlightenment = (TextView) headView
				.findViewById(R.id.artisticEnlightenment);
		mParentChildParadise = (TextView) headView
				.findViewById(R.id.parentChildParadise);
		mBusinessActivities = (ImageView) headView
				.findViewById(R.id.businessActivities);
		mClassify = (ImageView) headView.findViewById(R.id.classify);
		mOneYuanToPlay = (ImageView) headView.findViewById(R.id.oneYuanToPlay);

		mHeadImage1 = (ImageView) headView.findViewById(R.id.headImage1);
		mHeadLine = (TextView) headView.findViewById(R.id.headLine);
		mContent = (TextView) headView.findViewById(R.id.content);
		mKidsPhotography = (TextView) headView
				.findViewById(R.id.kidsPhotography);
		mSportsAmedical = (TextView) headView.findViewById(R.id.sportsAmedical);
		mKitchenette = (TextView) headView.findViewById(R.id.kitchenette);
		mRests = (TextView) headView.findViewById(R.id.rests);

		icon1 = (LinearLayout) headView.findViewById(R.id.icon1);
		icon2 = (LinearLayout) headView.findViewById(R.id.icon2);
		darenmama = (LinearLayout) headView.findViewById(R.id.darenmama);

		// The three dots are added in order, so dot i matches banner index i in onPageSelected.
		imageArray.add((ImageView) headView.findViewById(R.id.origin1));
		imageArray.add((ImageView) headView.findViewById(R.id.origin2));
		imageArray.add((ImageView) headView.findViewById(R.id.origin3));

	}

	/**
	 * The eight category shortcuts each save a meuList link with their own type number, 1 to 8,
	 * under the cache key urlString1 and pass the same link to MainWebView as the Url extra; the
	 * stored user id is read again for each use.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.handMade:

			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/1/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/1/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);

			break;
		case R.id.educationTeachEntertainment:

			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/2/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/2/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.artisticEnlightenment:

			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/3/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/3/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.parentChildParadise:
			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/4/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/4/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.kidsPhotography:
			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/5/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/5/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.sportsAmedical:
			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/6/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/6/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.kitchenette:
			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/7/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/7/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.rests:
			CacheHelper.setAlias(
					getActivity(),
					"urlString1",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/8/userid/"
							+ CacheHelper.getAlias(getActivity(), "userId"));

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/meuList/type/8/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId"));
			startActivity(intent);
			break;
		case R.id.classify:
			intent.setClass(getActivity(), MoreClassifiersActivity.class);
			startActivity(intent);
			break;

		case R.id.businessActivities:
			// The nearby-activities link adds the user id and the location from LoadingActivity;
			// it is both cached and passed in the same way as the category links.
			CacheHelper
					.setAlias(
							getActivity(),
							"urlString1",
							"http://www.parenting.example/index.php/Home/Solrovan/solrovanList/userid/"
									+ CacheHelper.getAlias(getActivity(),
											"userId") + "/lng/"
									+ LoadingActivity.jingdu + "/lat/"
									+ LoadingActivity.weidu);

			intent.setClass(getActivity(), MainWebView.class);
			intent.putExtra("asd", "1");
			intent.putExtra(
					"Url",
					"http://www.parenting.example/index.php/Home/Solrovan/solrovanList/userid/"
							+ CacheHelper.getAlias(getActivity(),
									"userId") + "/lng/"
							+ LoadingActivity.jingdu + "/lat/"
							+ LoadingActivity.weidu);
			startActivity(intent);
			break;
		case R.id.oneYuanToPlay:
			intent.setClass(getActivity(), OneYuanToRobActivity.class);
			startActivity(intent);
			break;
		case R.id.darenmama:
			// 妈妈信息尚未加载
			if (arrayInfo == null || arrayInfo.isEmpty()) {
				break;
			}
			// Reached only when getMom has loaded at least one mom; the first mom's id and the
			// phone number make up the details link.
			intent.setClass(getActivity(), ExpertDetailsActivity.class);
			intent.putExtra(
					"url",
					"http://www.parenting.example/index.php/Home/Myababy/momDetail/momid/"
							+ arrayInfo.get(0).getMom_id()
							+ "/mobile/" + LoadingActivity.mUserNamePhone);
			startActivity(intent);

			break;
		}
	}

	/**
	 * Supplies banner pages for an effectively endless pager, inflating a fresh page each time and
	 * wrapping the position onto strDrawables.
	 */
	class SamplePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		SamplePagerAdapter() {
			inflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			// The very large count lets the pager keep moving in one direction and loop through
			// the banners without a last page.
			return Integer.MAX_VALUE;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			View imageLayout = inflater.inflate(R.layout.pro_imageshow1,
					container, false);
			final ImageView photoView = (ImageView) imageLayout
					.findViewById(R.id.image);

			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			// With 3 banners, position 4 shows banner 1; before any banners load, every page shows
			// the default banner drawable.
			if (strDrawables.size() != 0) {

				// 请求图片
				String imgUrl = strDrawables.get(
						position % strDrawables.size()).getBanner();
				// Each stored banner value is a file name appended to the upload folder URL; the
				// spinner is shown while loading and hidden when the load finishes or fails.
				bitmapUtils.display(photoView, "http://www.parenting.example/Uploads/Banner/"
						+ imgUrl, new BitmapLoadCallBack<ImageView>() {
					// 开始加载的时候
					@Override
					public void onLoadStarted(ImageView container, String uri,
							BitmapDisplayConfig config) {
						super.onLoadStarted(container, uri, config);
						spinner.setVisibility(View.VISIBLE);
					}

					// 加载中
					@Override
					public void onLoading(ImageView container, String uri,
							BitmapDisplayConfig config, long total, long current) {
						super.onLoading(container, uri, config, total, current);
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onPreLoad(ImageView container, String uri,
							BitmapDisplayConfig config) {
						super.onPreLoad(container, uri, config);
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadCompleted(ImageView imageView,
							String uri, Bitmap bitmap,
							BitmapDisplayConfig config, BitmapLoadFrom from) {
						spinner.setVisibility(View.GONE);
						imageView.setImageBitmap(bitmap);
					}

					@Override
					public void onLoadFailed(ImageView imageView, String uri,
							Drawable drawable) {
						spinner.setVisibility(View.GONE);
						// A failed load falls back to the same default banner used when no banners
						// are known.
						imageView.setImageResource(R.drawable.banner);
					}

				});
			} else {
				photoView.setImageResource(R.drawable.banner);
			}

			((ViewPager) container).addView(imageLayout, 0);

			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are not reused; each removed page is dropped and instantiateItem inflates a
			// new one.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 **/
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Saves the page for the banner tap handler and highlights the dot for the matching
		 * banner; with 3 banners, page 5 selects dot 2, and only indexes 0 to 2 match a dot.
		 */
		public void onPageSelected(int arg0) {
			open = arg0;
			int index = 0;
			if (strDrawables.size() != 0) {
				index = (arg0 % strDrawables.size());
			} else {
				index = arg0;
			}
			for (int i = 0; i < imageArray.size(); i++) {
				if (index != i) {
					imageArray.get(i).setImageResource(R.drawable.tuoyuan1);
				} else {
					imageArray.get(i).setImageResource(R.drawable.tuoyuan);
				}
			}

		}

	}

	// 轮播结束

	// 跳转当前页面
	int open = 0;

	BitmapUtils bitmapUtils;

	// ListView的头设置页
	// 首页Banner广告
	public void getBanner(String url) {
		// Each request builds its own HttpUtils and sets a 300 cache expiry on it; the three GET
		// loaders share the same shape and check for status 200 in the JSON body.
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("----------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String info = responseInfo.result;

						try {
							JSONObject json = new JSONObject(info);
							int status = json.getInt("status");
							if (status == 200) {
								String dataString = json.getString("data");

								List<Banner> arrayInfo = JSON.parseArray(
										dataString, Banner.class);

								// Appends without clearing, so a second successful call would
								// repeat the banners.
								strDrawables.addAll(arrayInfo);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs whether or not parsing succeeded, so the pager is refreshed on
						// every successful response.
						adapter1.notifyDataSetChanged();
						System.out.println("------------------" + info);
					}

				});
	}

	// 首页妈妈质量栏
	public void getMom(String url) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("----------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String info = responseInfo.result;

						try {
							JSONObject json = new JSONObject(info);
							int status = json.getInt("status");
							// The second check needs data to be a JSON array with at least one
							// entry before element 0 is read; an empty array leaves the card and
							// arrayInfo unchanged.
							if (status == 200 && json.getJSONArray("data").length() > 0) {
								String dataString = json.getString("data");

								arrayInfo = JSON.parseArray(dataString,
										HomeMom.class);

								mHeadLine
										.setText(arrayInfo.get(0).getMom_name());
								mContent.setText(arrayInfo.get(0).getTitle());

								ImageLoader.getInstance().displayImage(
										"http://www.parenting.example/Uploads/Mom/"
												+ arrayInfo.get(0).getMom_pic(),
										mHeadImage1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println("------------------" + info);
					}

				});
	}

	// 首页推荐活动
	public void getRecommendationActivities(String url) {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(300L);
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("----------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String info = responseInfo.result;

						try {
							JSONObject json = new JSONObject(info);
							int status = json.getInt("status");
							if (status == 200) {
								String dataString = json.getString("data");

								// This local shadows the arrayInfo field, so the list request
								// never changes the mom data that darenmama uses.
								List<Information> arrayInfo = JSON.parseArray(
										dataString, Information.class);

								// Clearing before adding makes a reload replace the list rather
								// than extend it; a non-200 status keeps the old rows.
								data.clear();
								data.addAll(arrayInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						System.out.println("------------------" + info);
						adapter.notifyDataSetChanged();
					}

				});
	}

	// 收藏文章
	public void ModifyTheCollectionStatus(String url, String actid,
			String userid, final int position) {

		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();

		// Sent as form fields in the POST body; position is final so the callback can update the
		// same row later.
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("actid", actid);

		params.addHeader("Content-Type", "application/x-www-form-urlencoded");

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						System.out.println("----------" + msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String info = responseInfo.result;
						try {
							JSONObject json = new JSONObject(info);
							int status = json.getInt("status");
							String message = json.getString("message");
							// The status alone is not enough: the message decides the new value,
							// with the add-success message setting "0" and the cancel-success
							// message setting "1", and any other message leaves the row unchanged.
							if (status == 200) {
								if (message.equals("收藏成功")) {
									data.get(position).setCollection("0");
									adapter.notifyDataSetChanged();
								} else if (message.equals("取消收藏成功")) {
									data.get(position).setCollection("1");
									adapter.notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						System.out.println("==============" + info);

					}

				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the reference ends the auto-scroll thread started for this view, because its
		// loop checks view against the saved page.
		view = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; a result of 6 from any launched activity reloads the
		// list with the current location and phone number.
		switch (resultCode) {

		case 6:
			getRecommendationActivities("http://www.parenting.example/index.php/Api/Solrovan/IsTop/lng/"
					+ LoadingActivity.jingdu + "/lat/" + LoadingActivity.weidu
					+ "/mob/" + LoadingActivity.mUserNamePhone);
			break;

		default:
			break;
		}
	}

}
