/*
 * A ListView with a text header row and a clickable text footer row. On release, a touch that
 * started with the first row visible and moved down more than 60 dp asks the refresh listener to
 * refresh. One that moved up that far with the footer visible, or a footer tap, asks the load
 * listener for more. Loading only happens when the last setResultSize reported a full page.
 * Callers report each page's size through setResultSize, which sets the footer text, and call
 * onRefreshComplete to reset the header.
 */
package com.solrovan.solrovan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的ListView：一个头部行（位置0）和一个底部行（位置 条目数+1）。
 * setResultSize(n)决定底部行：0且列表为空为暂无数据，不满一页为已加载全部，满一页为更多。
 */
public class AutoListView extends ListView {
	/** 每页条数 */
	private static final int PAGE_SIZE = 5;
	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private TextView header;
	private TextView footer;
	/**
	 * Starts false, so no load is possible until setResultSize reports a full page.
	 */
	private boolean more;
	private float downY;
	private boolean downAtTop;

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setText("下拉刷新");
		// Both rows are added as not selectable, so they take no item clicks; the footer still
		// gets its own click listener.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				load();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	public void onRefreshComplete() {
		header.setText("下拉刷新");
	}

	/**
	 * Does nothing; the caller is expected to call setResultSize afterwards.
	 */
	public void onLoadComplete() {
		// 底部行的文字随后由setResultSize给出
	}

	public void setResultSize(int resultSize) {
		// With PAGE_SIZE 5, a page of 5 sets more and shows "更多", and a page of 3 shows "已加载全部".
		more = resultSize >= PAGE_SIZE;
		// getAdapter returns the adapter wrapped with the header and footer, so a count equal to
		// their sum (1 + 1 = 2) means there are no data rows. Only then is "暂无数据" shown.
		if (resultSize == 0 && getAdapter().getCount() <= getHeaderViewsCount() + getFooterViewsCount()) {
			footer.setText("暂无数据");
		} else if (more) {
			footer.setText("更多");
		} else {
			footer.setText("已加载全部");
		}
	}

	private void refresh() {
		if (onRefreshListener != null) {
			header.setText("正在刷新...");
			onRefreshListener.onRefresh();
		}
	}

	private void load() {
		if (more && onLoadListener != null) {
			footer.setText("正在加载...");
			onLoadListener.onLoad();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 在顶部向下拉后松开：刷新；在底部向上拉后松开：加载更多
		float pull = 60 * getResources().getDisplayMetrics().density;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			// Whether the list is at the top is fixed when the finger goes down, so scrolling to
			// the top during the drag does not count.
			downAtTop = getFirstVisiblePosition() == 0;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (downAtTop && ev.getY() - downY > pull) {
				refresh();
			} else if (downY - ev.getY() > pull && getLastVisiblePosition() == getCount() - 1) {
				load();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
