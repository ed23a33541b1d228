/*
 * Runs a filter screen where the user picks one option in each of four groups: an event tag, a
 * detail category, an age range and a price range. The user can also type custom age and price
 * bounds. Every pick is stored as a string in a single ConditionInfo. onClick drives the radio
 * buttons by hand, pairing each button with a Boolean flag so a second tap clears it. The four
 * TextWatchers link the custom fields to the preset ranges. On confirm, onClick checks the typed
 * bounds and, if they pass, sends the ConditionInfo to EventFramgment.handle as message 25 and
 * closes the screen.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.ConditionInfo;
import com.solrovan.solrovan.framgment.EventFramgment;
import com.solrovan.solrovan.tool.AppManager;

/**
 * 筛选条件界面 1.初始化相关控件 2.给各控件添加点击事件，确定按钮把条件发送至活动页面，
 * 返回按钮及阴影则关闭当前界面，取消按钮清空所选条件
 * 
 */
public class ConditionActivity extends Activity implements View.OnClickListener {
	// 声明
	private ImageButton mCondition;
	/**
	 * Opens the district screen. See the region case in onClick.
	 */
	private ImageButton mRegion;
	/**
	 * These are the four event-tag buttons. Tapping one writes a tag code from "1" to "4", in the
	 * order the buttons are declared here, into mConditionInfo.
	 */
	private RadioButton mEventHandpick;
	private RadioButton mEventBusinessArea;
	private RadioButton mEventYiYuanWan;
	private RadioButton mEventLowest;
	/**
	 * These are the eight detail-category buttons. Tapping one writes a content code from "1"
	 * (mHandWork) to "8" (mRests) into mConditionInfo.
	 */
	private RadioButton mHandWork;
	private RadioButton mEducation;
	private RadioButton mArtisticEnlightenment;
	private RadioButton mParentChildParadise;
	private RadioButton mKidsPhotography;
	private RadioButton mMovementExperience;
	private RadioButton mKitchen;
	private RadioButton mRests;
	/**
	 * This clears every selection, flag and typed bound but leaves the screen open.
	 */
	private TextView mCallOff;
	/**
	 * This checks the typed bounds and, only if they pass, sends the conditions and closes the
	 * screen.
	 */
	private TextView mNotarize;

	/**
	 * These are the preset age ranges. Each one writes its two ends as text into age1 and age2;
	 * for example, mAge3_6 stores "3" and "6".
	 */
	private RadioButton mAge1_3;
	private RadioButton mAge3_6;
	private RadioButton mAge6_9;
	private RadioButton mAge9_12;
	/**
	 * These are the typed age bounds. Confirm sends only when both are empty, or when both are
	 * filled and the first is strictly less than the second.
	 */
	private EditText mAgeInput1;
	private EditText mAgeInput2;
	/**
	 * These are the preset price ranges. Each one writes its ends into money1 and money2; for
	 * example, mMoney100_200 stores "100" and "200".
	 */
	private RadioButton mMoney1_100;
	private RadioButton mMoney100_200;
	private RadioButton mMoney200_300;
	private RadioButton mMoney300_400;
	/**
	 * These are the typed price bounds. They follow the same both-or-neither and
	 * strictly-increasing rules as the age bounds.
	 */
	private EditText mMoneyInput1;
	private EditText mMoneyInput2;
	/**
	 * This is an overlay outside the panel. Tapping it closes the screen the same way as the back
	 * button.
	 */
	private TextView mShadow;
	private View mTitles;

	/**
	 * Each flag is true while its button is not the selected one, so the next tap selects it. A
	 * false flag marks the selected button of its group, and a tap while it is false deselects the
	 * whole group. After any click, at most one flag per group is false.
	 */
	public Boolean ageIdentifying1 = true;
	public Boolean ageIdentifying2 = true;
	public Boolean ageIdentifying3 = true;
	public Boolean ageIdentifying4 = true;
	public Boolean mMoneyIdentifying1 = true;
	public Boolean mMoneyIdentifying2 = true;
	public Boolean mMoneyIdentifying3 = true;
	public Boolean mMoneyIdentifying4 = true;
	/**
	 * These are the flags for the four event-tag buttons, in the same order as the button fields.
	 */
	public Boolean eventIdentifying1 = true;
	public Boolean eventIdentifying2 = true;
	public Boolean eventIdentifying3 = true;
	public Boolean eventIdentifying4 = true;
	/**
	 * These are the flags for the eight detail-category buttons, in the same order as the button
	 * fields.
	 */
	public Boolean detailsIdentifying1 = true;
	public Boolean detailsIdentifying2 = true;
	public Boolean detailsIdentifying3 = true;
	public Boolean detailsIdentifying4 = true;
	public Boolean detailsIdentifying5 = true;
	public Boolean detailsIdentifying6 = true;
	public Boolean detailsIdentifying7 = true;
	public Boolean detailsIdentifying8 = true;
	
	//包含所有条件的对象
	private ConditionInfo mConditionInfo;

	
	
	/**
	 * Sets up the screen in this order: bind the views, create the empty condition holder, then
	 * attach the listeners. init must run before the setOnClickListener calls, or the fields would
	 * still be null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The title feature is requested before super.onCreate and setContentView, because Android
		// throws if requestWindowFeature is called after the content has been set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_condition);
		AppManager.getAppManager().addActivity(this);
		
		//初始化控件
		init();
		
		//初始化对象
		mConditionInfo=new ConditionInfo();
		
		// 对按钮分别设置监听
		mCondition.setOnClickListener(this);
		mRegion.setOnClickListener(this);
		mEventHandpick.setOnClickListener(this);
		mEventBusinessArea.setOnClickListener(this);
		mEventYiYuanWan.setOnClickListener(this);
		mEventLowest.setOnClickListener(this);
		mHandWork.setOnClickListener(this);
		mEducation.setOnClickListener(this);
		mArtisticEnlightenment.setOnClickListener(this);
		mParentChildParadise.setOnClickListener(this);
		mKidsPhotography.setOnClickListener(this);
		mMovementExperience.setOnClickListener(this);
		mKitchen.setOnClickListener(this);
		mRests.setOnClickListener(this);
		mCallOff.setOnClickListener(this);
		mNotarize.setOnClickListener(this);
		mAge1_3.setOnClickListener(this);
		mAge3_6.setOnClickListener(this);
		mAge6_9.setOnClickListener(this);
		mAge9_12.setOnClickListener(this);
		mMoney1_100.setOnClickListener(this);
		mMoney100_200.setOnClickListener(this);
		mMoney200_300.setOnClickListener(this);
		mMoney300_400.setOnClickListener(this);
		mShadow.setOnClickListener(this);
		// 防止自定义输入文本框被加载后自动获取焦点
		mTitles.setFocusable(true);
		mTitles.setFocusableInTouchMode(true);
		mTitles.requestFocus();
		// 对editText写监听，若输入则取消对其他按钮的选择
		mAgeInput1.addTextChangedListener(mTextWatcher1);
		mAgeInput2.addTextChangedListener(mTextWatcher2);
		mMoneyInput1.addTextChangedListener(mTextWatcher3);
		mMoneyInput2.addTextChangedListener(mTextWatcher4);
		
		
	}


	/**
	 * Looks up each view by id in activity_condition. A cast fails at runtime if the layout uses a
	 * different widget type for one of these ids.
	 */
	private void init() {
		// 初始化当前页面Activity中的控件
		mCondition = (ImageButton) findViewById(R.id.condition);
		mRegion = (ImageButton) findViewById(R.id.region);
		mEventHandpick = (RadioButton) findViewById(R.id.eventHandpick);
		mEventBusinessArea = (RadioButton) findViewById(R.id.eventBusinessArea);
		mEventYiYuanWan = (RadioButton) findViewById(R.id.eventYiYuanWan);
		mEventLowest = (RadioButton) findViewById(R.id.eventLowest);
		mHandWork = (RadioButton) findViewById(R.id.handWork);
		mEducation = (RadioButton) findViewById(R.id.education);
		mArtisticEnlightenment = (RadioButton) findViewById(R.id.artisticEnlightenment);
		mParentChildParadise = (RadioButton) findViewById(R.id.parentChildParadise);
		mKidsPhotography = (RadioButton) findViewById(R.id.kidsPhotography);
		mMovementExperience = (RadioButton) findViewById(R.id.movementExperience);
		mKitchen = (RadioButton) findViewById(R.id.kitchen);
		mRests = (RadioButton) findViewById(R.id.rests);
		mCallOff = (TextView) findViewById(R.id.callOff);
		mNotarize = (TextView) findViewById(R.id.notarize);
		mTitles = findViewById(R.id.titles);
		mAge1_3 = (RadioButton) findViewById(R.id.age1_3);
		mAge3_6 = (RadioButton) findViewById(R.id.age3_6);
		mAge6_9 = (RadioButton) findViewById(R.id.age6_9);
		mAge9_12 = (RadioButton) findViewById(R.id.age9_12);
		mAgeInput1 = (EditText) findViewById(R.id.ageInput1);
		mAgeInput2 = (EditText) findViewById(R.id.ageInput2);
		mMoney1_100 = (RadioButton) findViewById(R.id.money1_100);
		mMoney100_200 = (RadioButton) findViewById(R.id.money100_200);
		mMoney200_300 = (RadioButton) findViewById(R.id.money200_300);
		mMoney300_400 = (RadioButton) findViewById(R.id.money300_400);
		mMoneyInput1 = (EditText) findViewById(R.id.moneyInput1);
		mMoneyInput2 = (EditText) findViewById(R.id.moneyInput2);
		mShadow = (TextView) findViewById(R.id.shadow);
	}


	/**
	 * Dispatches every tap through one switch on the view id. Group exclusivity is enforced by
	 * setting the checked state and flags of each button explicitly, so tapping a selected option
	 * clears both the option and its stored value.
	 */
	@Override
	public void onClick(View v) {

		// A new Intent is built on every click, but only the region case uses it.
		Intent intent=new Intent();
		switch (v.getId()) {
			// 点击返回按钮或遮影
		case R.id.shadow:
		// This finishes the screen without sending, so any picks made here go no further.
		case R.id.condition:
			 finish();
			break;
			
			//跳转到搜索地区界面
		case R.id.region:
			// This opens DistrictActivity and closes this screen. mConditionInfo is not passed
			// along, so the current picks are dropped.
			intent.setClass(this, DistrictActivity.class);
			startActivity(intent);
			finish();
			break;

			// 精品推荐
		case R.id.eventHandpick:
			// If the flag is true, this button was not the selected one, so it is checked, the
			// other three are cleared, and tag "1" is stored. If the flag is false, it was already
			// selected, so all four are cleared and the tag becomes an empty string.
			if (eventIdentifying1) {
				mEventHandpick.setChecked(true);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = false;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("1");
			} else {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("");
			}

			break;
			
		case R.id.eventBusinessArea:
			// This is the same toggle as above, with tag code "2".
			if (eventIdentifying2) {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(true);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = false;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("2");
			} else {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("");
			}
			break;
		case R.id.eventYiYuanWan:
			// This is the same toggle, with tag code "3".
			if (eventIdentifying3) {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(true);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = false;
				eventIdentifying4 = true;
				mConditionInfo.setTag("3");
			} else {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("");
			}

			break;
		case R.id.eventLowest:
			// This is the same toggle, with tag code "4".
			if (eventIdentifying4) {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(true);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = false;
				mConditionInfo.setTag("4");
			} else {
				mEventHandpick.setChecked(false);
				mEventBusinessArea.setChecked(false);
				mEventYiYuanWan.setChecked(false);
				mEventLowest.setChecked(false);
				eventIdentifying1 = true;
				eventIdentifying2 = true;
				eventIdentifying3 = true;
				eventIdentifying4 = true;
				mConditionInfo.setTag("");
			}
			break;
		// 手工制作
		case R.id.handWork:
			// This is the same toggle applied to all eight category buttons. Selecting stores
			// content "1" and clears the other seven buttons and flags. Tapping again clears
			// everything in the group.
			if (detailsIdentifying1) {
				mHandWork.setChecked(true);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = false;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("1");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 教育培训
		case R.id.education:
			// This is the category toggle with content code "2".
			if (detailsIdentifying2) {
				mHandWork.setChecked(false);
				mEducation.setChecked(true);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = false;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("2");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 艺术熏陶
		case R.id.artisticEnlightenment:
			// This is the category toggle with content code "3".
			if (detailsIdentifying3) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(true);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = false;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("3");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 亲子乐园
		case R.id.parentChildParadise:
			// This is the category toggle with content code "4".
			if (detailsIdentifying4) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(true);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = false;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("4");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 儿童摄影
		case R.id.kidsPhotography:
			// This is the category toggle with content code "5".
			if (detailsIdentifying5) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(true);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = false;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("5");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 运动体验
		case R.id.movementExperience:
			// This is the category toggle with content code "6".
			if (detailsIdentifying6) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(true);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = false;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("6");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 亲子厨房
		case R.id.kitchen:
			// This is the category toggle with content code "7".
			if (detailsIdentifying7) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(true);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = false;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("7");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		case R.id.rests:
			// This is the last category option, content code "8". Every other category flag is
			// reset to true here too.
			if (detailsIdentifying8) {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(true);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = false;
				mConditionInfo.setContent("8");
			} else {
				mHandWork.setChecked(false);
				mEducation.setChecked(false);
				mArtisticEnlightenment.setChecked(false);
				mParentChildParadise.setChecked(false);
				mKidsPhotography.setChecked(false);
				mMovementExperience.setChecked(false);
				mKitchen.setChecked(false);
				mRests.setChecked(false);
				detailsIdentifying1 = true;
				detailsIdentifying2 = true;
				detailsIdentifying3 = true;
				detailsIdentifying4 = true;
				detailsIdentifying5 = true;
				detailsIdentifying6 = true;
				detailsIdentifying7 = true;
				detailsIdentifying8 = true;
				mConditionInfo.setContent("");
			}
			break;

		// 年龄
		case R.id.age1_3:
			// Selecting a preset clears both typed age fields first and stores the bounds only
			// afterwards. The order matters because setText fires mTextWatcher1 and mTextWatcher2,
			// whose afterTextChanged blanks age1 and age2. Storing first would lose the range.
			// Since the new text is empty, the watchers leave this preset checked.
			if (ageIdentifying1) {
				mAge1_3.setChecked(true);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = false;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				mAgeInput1.setText("");
				mAgeInput2.setText("");
				mConditionInfo.setAge1("1");
				mConditionInfo.setAge2("3");
			} else {
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				// Deselecting leaves the typed fields untouched and blanks both stored bounds.
				mConditionInfo.setAge1("");
				mConditionInfo.setAge2("");
			}
			break;
		case R.id.age3_6:
			if (ageIdentifying2) {
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(true);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = false;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				mAgeInput1.setText("");
				mAgeInput2.setText("");
				// Tapping this button while it is unselected stores age1 "3" and age2 "6".
				mConditionInfo.setAge1("3");
				mConditionInfo.setAge2("6");
			} else {
				mAge1_3.setChecked(false);
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				mConditionInfo.setAge1("");
				mConditionInfo.setAge2("");
			}
			break;
		case R.id.age6_9:
			if (ageIdentifying3) {
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(true);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = false;
				ageIdentifying4 = true;
				mAgeInput1.setText("");
				mAgeInput2.setText("");
				mConditionInfo.setAge1("6");
				mConditionInfo.setAge2("9");
			} else {
				mAge1_3.setChecked(false);
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				mConditionInfo.setAge1("");
				mConditionInfo.setAge2("");
			}
			break;
		case R.id.age9_12:
			if (ageIdentifying4) {
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(true);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = false;
				mAgeInput1.setText("");
				mAgeInput2.setText("");
				// The upper bound "12" is stored as text, like every other bound.
				mConditionInfo.setAge1("9");
				mConditionInfo.setAge2("12");
			} else {
				mAge1_3.setChecked(false);
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
				mConditionInfo.setAge1("");
				mConditionInfo.setAge2("");
			}
			break;

		// 价格
		case R.id.money1_100:
			// This uses the same ordering as the age presets: clearing the price fields fires
			// mTextWatcher3 and mTextWatcher4, which blank money1 and money2, so the range is
			// written only after both setText calls.
			if (mMoneyIdentifying1) {
				mMoney1_100.setChecked(true);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = false;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				mMoneyInput1.setText("");
				mMoneyInput2.setText("");
				mConditionInfo.setMoney1("1");
				mConditionInfo.setMoney2("100");
			} else {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				// Deselecting blanks both price bounds and leaves the typed price fields as they
				// are.
				mConditionInfo.setMoney1("");
				mConditionInfo.setMoney2("");
			}
			break;
		case R.id.money100_200:
			if (mMoneyIdentifying2) {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(true);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = false;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				mMoneyInput1.setText("");
				mMoneyInput2.setText("");
				// Tapping this button while it is unselected stores money1 "100" and money2 "200".
				mConditionInfo.setMoney1("100");
				mConditionInfo.setMoney2("200");
			} else {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				mConditionInfo.setMoney1("");
				mConditionInfo.setMoney2("");
			}
			break;
		case R.id.money200_300:
			if (mMoneyIdentifying3) {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(true);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = false;
				mMoneyIdentifying4 = true;
				mMoneyInput1.setText("");
				mMoneyInput2.setText("");
				mConditionInfo.setMoney1("200");
				mConditionInfo.setMoney2("300");
			} else {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				mConditionInfo.setMoney1("");
				mConditionInfo.setMoney2("");
			}
			break;
		case R.id.money300_400:
			// This is the last price preset, storing "300" and "400".
			if (mMoneyIdentifying4) {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(true);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = false;
				mMoneyInput1.setText("");
				mMoneyInput2.setText("");
				mConditionInfo.setMoney1("300");
				mConditionInfo.setMoney2("400");
			} else {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
				mConditionInfo.setMoney1("");
				mConditionInfo.setMoney2("");
			}
			break;
		// 取消按钮
		case R.id.callOff:
			// 活动
			mEventHandpick.setChecked(false);
			// Every flag goes back to true, so the next tap on any option selects it again.
			eventIdentifying1 = true;
			mEventBusinessArea.setChecked(false);
			eventIdentifying2 = true;
			mEventYiYuanWan.setChecked(false);
			eventIdentifying3 = true;
			mEventLowest.setChecked(false);
			eventIdentifying4 = true;
			// 详细
			mHandWork.setChecked(false);
			detailsIdentifying1 = true;
			mEducation.setChecked(false);
			detailsIdentifying2 = true;
			mArtisticEnlightenment.setChecked(false);
			detailsIdentifying3 = true;
			mParentChildParadise.setChecked(false);
			detailsIdentifying4 = true;
			mKidsPhotography.setChecked(false);
			detailsIdentifying5 = true;
			mMovementExperience.setChecked(false);
			detailsIdentifying6 = true;
			mKitchen.setChecked(false);
			detailsIdentifying7 = true;
			mRests.setChecked(false);
			detailsIdentifying8 = true;
			// 年龄
			mAge1_3.setChecked(false);
			mAge1_3.setChecked(false);
			ageIdentifying1 = true;
			mAge3_6.setChecked(false);
			ageIdentifying2 = true;
			mAge6_9.setChecked(false);
			ageIdentifying3 = true;
			mAge9_12.setChecked(false);
			ageIdentifying4 = true;
			// 价格
			mMoney1_100.setChecked(false);
			mMoneyIdentifying1 = true;
			mMoney100_200.setChecked(false);
			mMoneyIdentifying2 = true;
			mMoney200_300.setChecked(false);
			mMoneyIdentifying3 = true;
			mMoney300_400.setChecked(false);
			mMoneyIdentifying4 = true;
			// EditText内容清空
			mMoneyInput1.setText("");
			// Emptying the four fields also fires the watchers, which blank the age and price
			// values in the holder and leave the presets unchecked, since the text is empty.
			mMoneyInput2.setText("");
			mAgeInput1.setText("");
			mAgeInput2.setText("");
			//清空值
			mConditionInfo.setTag("");
			// Together with the watcher resets, this empties every holder field that this screen
			// writes. The screen stays open for new picks.
			mConditionInfo.setContent("");
			mConditionInfo.setAge1("");
			mConditionInfo.setAge2("");
			mConditionInfo.setMoney1("");
			mConditionInfo.setMoney2("");
			break;
		// 确定按钮
		case R.id.notarize:
			
			//取出条件的数据
			String age1=mAgeInput1.getText().toString();
			// The typed bounds are read only now; preset ranges were already written into
			// mConditionInfo when tapped.
			String age2=mAgeInput2.getText().toString();
			String money1=mMoneyInput1.getText().toString();
			String money2=mMoneyInput2.getText().toString();
			// With all four typed fields empty, the holder is sent exactly as the preset taps left
			// it, even if no group is selected.
			if (TextUtils.isEmpty(age1)&&TextUtils.isEmpty(age2)&&TextUtils.isEmpty(money1)&&TextUtils.isEmpty(money2)) {
				// Message 25 carries the holder object itself, not a copy, so the receiver sees
				// these string fields. finish follows right after each send.
				Message mess=new Message();
				mess.what=25;
				mess.obj=mConditionInfo;
				EventFramgment.handle.sendMessage(mess);
				finish();
			} else if (!TextUtils.isEmpty(age1)) {
				// The lower age is stored before age2 is checked. If validation then fails, the
				// object keeps this value until either age field is edited, which clears it.
				mConditionInfo.setAge1(age1);

				// The two age bounds are required together. A lone first bound shows a toast and
				// sends nothing.
				if (!TextUtils.isEmpty(age2)) {
					// The comparison is on integer values and is strict: "3" and "5" pass, but "5"
					// and "5" fall through to the toast below.
					if (Integer.parseInt(age1) < Integer.parseInt(age2)) {
						mConditionInfo.setAge2(age2);
						// Once the ages pass, price gets the same checks. Because typing in a
						// price field has already blanked money1 and money2, the preset price
						// range never mixes with typed price bounds.
						if (!TextUtils.isEmpty(money1)) {
							// money1 is stored before money2 is checked. A failed check leaves it
							// in the holder until either price field is edited.
							mConditionInfo.setMoney1(money1);
							if (!TextUtils.isEmpty(money2)) {
								// For example, "100" and "300" send the message, while "300" and
								// "100" show the price-order toast.
								if (Integer.parseInt(money1) < Integer.parseInt(money2)) {
									mConditionInfo.setMoney2(money2);
									Message mess=new Message();
									mess.what=25;
									mess.obj=mConditionInfo;
									EventFramgment.handle.sendMessage(mess);
									finish();
								}else {
									MyApplication.showToast("自定义价格,后面的价格必须大于前面的价格");
								}
							}else {
								MyApplication.showToast("自定义价格,不能有一个为空");
							}
						}else if (!TextUtils.isEmpty(money2)) {
							MyApplication.showToast("自定义价格,不能有一个为空");
						}else {
							// No typed price: the validated ages are sent together with whatever
							// preset price range is stored.
							Message mess=new Message();
							mess.what=25;
							mess.obj=mConditionInfo;
							EventFramgment.handle.sendMessage(mess);
							finish();
						}
					}else {
						MyApplication.showToast("自定义年龄,后面的年龄必须大于前面的年龄");
					}
				}else {
					MyApplication.showToast("自定义年龄,不能有一个为空");
				}
			}else if (!TextUtils.isEmpty(age2)) {
				MyApplication.showToast("自定义年龄,不能有一个为空");
			}else{
				// No typed age: the holder keeps any preset age range, and the price fields get
				// the same both-or-neither and strictly-increasing checks as the age fields.
				if (!TextUtils.isEmpty(money1)) {
					mConditionInfo.setMoney1(money1);
					if (!TextUtils.isEmpty(money2)) {
						if (Integer.parseInt(money1) < Integer.parseInt(money2)) {
							mConditionInfo.setMoney2(money2);
							Message mess=new Message();
							mess.what=25;
							mess.obj=mConditionInfo;
							EventFramgment.handle.sendMessage(mess);
							finish();
						}else {
							MyApplication.showToast("自定义价格,后面的价格必须大于前面的价格");
						}
					}else {
						MyApplication.showToast("自定义价格,不能有一个为空");
					}
				}else if (!TextUtils.isEmpty(money2)) {
					MyApplication.showToast("自定义价格,不能有一个为空");
				}else {
					mConditionInfo.setMoney2(money2);
					Message mess=new Message();
					mess.what=25;
					mess.obj=mConditionInfo;
					EventFramgment.handle.sendMessage(mess);
					finish();
				}
			}
			
			break;
		default:
			break;
		}
		
	}

	// 自定义文本改变监听事件，若编辑则取消单选项的默认值状态
	TextWatcher mTextWatcher1 = new TextWatcher() {
		// This stores the text passed to the last onTextChanged. TextWatcher calls onTextChanged
		// before afterTextChanged for each edit, so temp is set by the time it is read.
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only non-empty text unchecks the age presets and resets their flags. Empty text, as
			// when a preset tap clears this field, leaves the chosen preset checked.
			if (temp.length() > 0) {
				mAge1_3.setChecked(false);
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
			}
			// This runs on every change, whether the text is empty or not, so any edit or clearing
			// of this field blanks both stored ages. Confirm then rereads the typed values, and a
			// preset tap writes its range only after clearing both fields.
			mConditionInfo.setAge1("");
			mConditionInfo.setAge2("");
		}
	};
	// 自定义文本改变监听事件，若编辑则取消单选项的默认值状态
	TextWatcher mTextWatcher2 = new TextWatcher() {
		// This mirrors mTextWatcher1 for the upper age field. An edit to either field clears both
		// stored bounds.
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Typing here unchecks every age preset, so a typed bound and a preset range are never
			// both shown as active.
			if (temp.length() > 0) {
				mAge1_3.setChecked(false);
				mAge1_3.setChecked(false);
				mAge3_6.setChecked(false);
				mAge6_9.setChecked(false);
				mAge9_12.setChecked(false);
				ageIdentifying1 = true;
				ageIdentifying2 = true;
				ageIdentifying3 = true;
				ageIdentifying4 = true;
			}
			// Both bounds are blanked, not only age2, because a typed range is rebuilt from both
			// fields on confirm.
			mConditionInfo.setAge1("");
			mConditionInfo.setAge2("");
		}
	};

	// 自定义文本改变监听事件，若编辑则取消单选项的默认值状态
	TextWatcher mTextWatcher3 = new TextWatcher() {
		// This is the price counterpart of the age watchers, attached to the lower price field.
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Non-empty text unchecks all four price presets and resets their flags. Empty text
			// leaves the presets as they were.
			if (temp.length() > 0) {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
			}
			// Both price bounds are blanked on every change, so a preset range cannot survive once
			// the user starts typing a price.
			mConditionInfo.setMoney1("");
			mConditionInfo.setMoney2("");
		}
	};

	// 自定义文本改变监听事件，若编辑则取消单选项的默认值状态
	TextWatcher mTextWatcher4 = new TextWatcher() {
		// This watcher is attached to the upper price field and behaves like mTextWatcher3.
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// As with the lower field, only non-empty text unchecks the price presets.
			if (temp.length() > 0) {
				mMoney1_100.setChecked(false);
				mMoney100_200.setChecked(false);
				mMoney200_300.setChecked(false);
				mMoney300_400.setChecked(false);
				mMoneyIdentifying1 = true;
				mMoneyIdentifying2 = true;
				mMoneyIdentifying3 = true;
				mMoneyIdentifying4 = true;
			}
			// Clearing both bounds here means confirm relies on the typed fields alone whenever
			// either of them holds text.
			mConditionInfo.setMoney1("");
			mConditionInfo.setMoney2("");
		}
	};
}
