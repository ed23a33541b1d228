// Stand-in for jfeinstein's SlidingMenu: wraps the activity's content and lays a menu over its left side, without animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int SLIDING_CONTENT = 1;
	public static final int TOUCHMODE_NONE = 2;

	private int behindOffset;
	private View menu;

	public SlidingMenu(Activity activity) {
		super(activity);
	}

	/**
	 * The mode is ignored here; only a left menu is ever built.
	 */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
		if (menu != null) {
			((LayoutParams) menu.getLayoutParams()).rightMargin = behindOffset;
			menu.requestLayout();
		}
	}

	/**
	 * Fade and scroll scale are ignored here, unlike SlidingMenu, which fades and scrolls the menu
	 * as it opens.
	 */
	public void setFadeDegree(float fadeDegree) {
	}

	public void setFadeEnabled(boolean fadeEnabled) {
	}

	public void setBehindScrollScale(float behindScrollScale) {
	}

	// Moves the views of the activity's content into this menu, and puts the menu in their place.
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, child.getLayoutParams());
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// Inflates the menu over the content, hidden until showMenu.
	public void setMenu(int layoutRes) {
		menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.rightMargin = behindOffset;
		if (menu.getBackground() == null) {
			menu.setBackgroundColor(Color.WHITE);
		}
		menu.setVisibility(View.GONE);
		menu.setClickable(true);
		addView(menu, params);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		menu.setVisibility(View.VISIBLE);
		menu.bringToFront();
	}

	public void showContent() {
		menu.setVisibility(View.GONE);
	}

	// A touch on the strip of content left beside the open menu closes it.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isMenuShowing() && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() > menu.getRight()) {
			showContent();
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
