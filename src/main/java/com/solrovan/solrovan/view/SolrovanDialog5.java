/*
 * Wraps the cancel_dialog5 layout in a Dialog that shows one text and two clickable images,
 * confirm and close. show fills the text and wires each image to its own listener before
 * displaying the dialog.
 */
package com.solrovan.solrovan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;

public class SolrovanDialog5 extends Dialog {
	private ImageView mClose;
	private ImageView mConfirm;
	private TextView mdiscountAmount;

	public SolrovanDialog5(Context context, int theme) {
		super(context, theme);
		this.init(context);
	}

	protected SolrovanDialog5(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.init(context);
	}

	public SolrovanDialog5(Context context) {
		super(context, R.style.dialog);
		this.init(context);
	}

	private void init(Context context) {

		this.setContentView(R.layout.cancel_dialog5);

		mdiscountAmount = (TextView) this.findViewById(R.id.discountAmount);
		mConfirm = (ImageView) this.findViewById(R.id.confirm);
		mClose = (ImageView) this.findViewById(R.id.close);
	}

	/**
	 * Nothing here dismisses the dialog on these clicks, so each listener decides what happens. A
	 * null listener leaves that image with none.
	 */
	public void show(String prompt, View.OnClickListener mConfirmListener,
			View.OnClickListener mCloseListener) {
		this.mdiscountAmount.setText(prompt);
		mConfirm.setOnClickListener(mConfirmListener);
		mClose.setOnClickListener(mCloseListener);
		show();
	}

}
