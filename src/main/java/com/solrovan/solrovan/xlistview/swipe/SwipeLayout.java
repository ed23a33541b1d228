/*
 * A FrameLayout row whose last child is the content and whose first child is the menu beneath it.
 * The content slides left by the menu's width to reveal the menu, and back to zero to hide it. The
 * row consumes every touch and decides when the finger lifts: a leftward move past the touch slop
 * opens the menu, and a rightward move or any lift while open closes it. A plain tap on a closed
 * row is passed on as an item click to the nearest AdapterView above it.
 */
package com.solrovan.solrovan.xlistview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * 可左滑的行：第一个子View是底下的菜单（靠右放），最后一个子View是盖在上面的内容。
 * 向左滑露出菜单，向右滑或close()收起；轻点内容仍是列表的条目点击。
 */
public class SwipeLayout extends FrameLayout {
	private float downX;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void open() {
		// Needs at least one child; the menu's measured width sets how far the content slides.
		getChildAt(getChildCount() - 1).setTranslationX(-getChildAt(0).getWidth());
	}

	public void close() {
		getChildAt(getChildCount() - 1).setTranslationX(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (dx < -slop) {
				open();
			} else if (dx > slop || getChildAt(getChildCount() - 1).getTranslationX() != 0) {
				close();
			} else {
				ViewParent p = getParent();
				// Walks up the parent chain, since the row may be wrapped in other views inside
				// the list.
				while (p != null && !(p instanceof AdapterView)) {
					p = p.getParent();
				}
				if (p != null) {
					AdapterView<?> list = (AdapterView<?>) p;
					// getPositionForView gives the list position, which counts header rows, and
					// performItemClick receives that same position.
					int position = list.getPositionForView(this);
					list.performItemClick(this, position, list.getItemIdAtPosition(position));
				}
			}
		}
		// Returning true for every event, including ACTION_DOWN, keeps the later move and up
		// events coming to this view.
		return true;
	}
}
