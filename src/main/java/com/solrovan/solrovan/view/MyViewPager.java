/*
 * Adds a single-tap callback to ViewPager. The pager remembers where a touch goes down, and on
 * lift it calls the listener only if the finger moved less than the system touch slop on both
 * axes. Every event still goes on to ViewPager's own handling, so swiping and tapping children
 * work as before.
 */
package com.solrovan.solrovan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 能报告单击（按下后没有拖动就抬起）的ViewPager
 */
public class MyViewPager extends ViewPager {
	private OnSingleTouchListener onSingleTouchListener;
	private float downX;
	private float downY;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// With a slop of 16 px, a lift 5 px right and 3 px down counts as a tap. A 40 px
			// horizontal move counts as a swipe and makes no call.
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				onSingleTouchListener.onSingleTouch();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}
}
