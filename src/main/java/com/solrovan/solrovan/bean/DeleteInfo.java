/*
 * Pairs a row position with that row's SwipeLayout so both travel in one object; the position is
 * an int that defaults to 0.
 */
package com.solrovan.solrovan.bean;

import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;

/**
 * 删除的行：位置和它的SwipeLayout
 */
public class DeleteInfo {
	private int position;
	private SwipeLayout swipeLayout;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SwipeLayout getSwipeLayout() {
		return swipeLayout;
	}

	public void setSwipeLayout(SwipeLayout swipeLayout) {
		this.swipeLayout = swipeLayout;
	}
}
