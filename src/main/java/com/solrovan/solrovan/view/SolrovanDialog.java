package com.solrovan.solrovan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solrovan.solrovan.R;

public class SolrovanDialog extends Dialog {
	
	TextView cancel ,sure, text;

	/**
	 * Every constructor calls init so cancel and sure are bound before show(...) can use them.
	 */
	public SolrovanDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected SolrovanDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * Uses the R.style.dialog theme when the caller gives none.
	 */
	public SolrovanDialog(Context context) {
		super(context, R.style.dialog);
		init(context);
	}

	private void init(Context context) {
		setContentView(R.layout.cancel_dialog);
		this.cancel = (TextView) findViewById(R.id.dialog_cancel);
		this.sure = (TextView) findViewById(R.id.dialog_sure);
		this.text = (TextView) findViewById(R.id.dialog_text);
	}
	/**
	 * promptStr is shown above the two buttons, and the two click listeners are attached. A listener does
	 * not close the dialog on its own, so it must call dismiss() itself.
	 */
	public void show(String promptStr,View.OnClickListener sureListerner,View.OnClickListener cancelLisnster){
		this.text.setText(promptStr);
		this.cancel.setOnClickListener(cancelLisnster);
		this.sure.setOnClickListener(sureListerner);
		show();
	}

}
