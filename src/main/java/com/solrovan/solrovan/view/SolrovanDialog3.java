/*
 * Wraps the cancel_dialog3 layout in a Dialog with a single Button, complete, whose click listener
 * is supplied on each show call.
 */
package com.solrovan.solrovan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.solrovan.solrovan.R;

/**
 * @ClassName: SolrovanDialog3
 * @Description: 带完成按钮的自定义dialog
 */
public class SolrovanDialog3 extends Dialog {
	private Button complete;
	
	public SolrovanDialog3(Context context, int theme) {
		super(context, theme);
		this.init(context);
	}

	protected SolrovanDialog3(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.init(context);
	}

	public SolrovanDialog3(Context context) {
		super(context, R.style.dialog);
		this.init(context);
	}

	private void init(Context context) {

		this.setContentView(R.layout.cancel_dialog3);

		// Every constructor ends here, so complete is looked up only after the layout is set. The
		// context-only constructor uses R.style.dialog.
		complete = (Button) this.findViewById(R.id.complete);
	}

	public void show(View.OnClickListener completeListener) {
		// Each call replaces the listener from the previous call.
		complete.setOnClickListener(completeListener);
		show();
	}

}
