// Stand-in for kankan's wheel widget: the adapter that gives a WheelView its items.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * Ignores convertView and always builds a new TextView; kankan's adapter reuses convertView.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView text = new TextView(context);
		text.setText(getItemText(index));
		text.setGravity(Gravity.CENTER);
		return text;
	}
}
