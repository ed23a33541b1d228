/*
 * A ListView with a refresh header whose text is a hint plus an optional last-update time, and a
 * load-more footer that stays hidden until setPullLoadEnable(true). Pull gestures, measured on
 * release, and footer taps start a refresh or a load through the single IXListViewListener. Each
 * only starts while it is enabled and a listener is set. The header or footer shows a busy text
 * until the caller calls stopRefresh or stopLoadMore. mHint and mTime are the shared state that
 * showHeader renders, so each change goes through it.
 */
package com.solrovan.solrovan.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。它只有一个头部行（下拉刷新），所以条目的位置从1开始；
 * 另有一个加载更多的底部行，setPullLoadEnable(true)时显示，点它也加载更多。
 */
public class XListView extends ListView {
	private IXListViewListener mListener;
	private TextView mHeaderText;
	private TextView mFooterText;
	private String mHint = "下拉刷新";
	private String mTime;
	/**
	 * Pull-to-refresh is on by default, while load more is off until setPullLoadEnable(true).
	 */
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private float mDownY;
	private boolean mDownAtTop;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setPadding(0, 20, 0, 20);
		// The text sits inside a LinearLayout row, so hiding the TextView collapses the row's
		// content while the header row stays in the list.
		header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
		// Before setRefreshTime is called, mTime is null and only the hint is shown.
		showHeader();

		LinearLayout footer = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		mFooterText.setPadding(0, 20, 0, 20);
		mFooterText.setText("查看更多");
		// Hidden until load is enabled, so taps cannot reach startLoadMore before then.
		mFooterText.setVisibility(GONE);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderText.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterText.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	/**
	 * Resets the hint and keeps any refresh time set earlier.
	 */
	public void stopRefresh() {
		mHint = "下拉刷新";
		showHeader();
	}

	public void stopLoadMore() {
		mFooterText.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mTime = time;
		showHeader();
	}

	private void showHeader() {
		// With mTime set to t, the header reads the hint, then a second line "最近更新: t".
		mHeaderText.setText(mTime == null ? mHint : mHint + "\n最近更新: " + mTime);
	}

	private void startRefresh() {
		if (mEnablePullRefresh && mListener != null) {
			mHint = "正在刷新...";
			showHeader();
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Both the pull gesture and footer taps end here, so disabling load blocks them both.
		if (mEnablePullLoad && mListener != null) {
			mFooterText.setText("正在加载...");
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 在顶部向下拉后松开：刷新；在底部向上拉后松开：加载更多
		float pull = 60 * getResources().getDisplayMetrics().density;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			// The top check is made at touch-down; starting lower and scrolling to the top does
			// not trigger a refresh.
			mDownAtTop = getFirstVisiblePosition() == 0;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (mDownAtTop && ev.getY() - mDownY > pull) {
				startRefresh();
			} else if (mDownY - ev.getY() > pull && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
