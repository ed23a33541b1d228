// Stand-in for kankan's wheel widget: a vertical picker showing its adapter's items around the current one;
// a tap on the upper/lower half or a vertical drag moves the current item by one and tells the listeners,
// as does a new adapter too short for the current item.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private float downY;
	private boolean dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		int old = currentItem;
		currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
		showItems();
		if (currentItem != old) {
			tellListeners(old);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	// Shows the items around the current one (an invisible copy of it where the list runs out), the current one bright.
	private void showItems() {
		removeAllViews();
		for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
			boolean exists = i >= 0 && i < adapter.getItemsCount();
			View item = adapter.getItem(exists ? i : currentItem, null, this);
			item.setVisibility(exists ? VISIBLE : INVISIBLE);
			if (i == currentItem) {
				item.setBackgroundColor(0x3300AAFF);
			} else {
				item.setAlpha(0.4f);
			}
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private void moveBy(int step) {
		int old = currentItem;
		int next = currentItem + step;
		if (adapter == null || next < 0 || next >= adapter.getItemsCount()) {
			return;
		}
		currentItem = next;
		showItems();
		tellListeners(old);
	}

	private void tellListeners(int old) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : getHeight() / VISIBLE_ITEMS;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves one item per item height dragged, with no fling or animated scrolling as
			// kankan's wheel has.
			if (Math.abs(event.getY() - downY) >= Math.max(itemHeight, 1)) {
				moveBy(event.getY() < downY ? 1 : -1);
				downY = event.getY();
				dragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				moveBy(event.getY() < getHeight() / 2f ? -1 : 1);
			}
			break;
		}
		return true;
	}
}
