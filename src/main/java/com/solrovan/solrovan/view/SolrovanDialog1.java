/*
 * Wraps the cancel_dialog1 layout in a Dialog that shows a prompt, two clickable text views and an
 * account input field. show sets the prompt and gives both buttons one listener, and getAlipay
 * reads the typed text.
 */
package com.solrovan.solrovan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovan.solrovan.R;

/**
 * @ClassName: SolrovanDialog1
 * @Description: 带支付宝账号输入框的自定义dialog
 */
public class SolrovanDialog1 extends Dialog {
	private TextView prompt;
	TextView cancel;
	TextView sure;
	private EditText alipay;

	public SolrovanDialog1(Context context, int theme) {
		super(context, theme);
		this.init(context);
	}

	protected SolrovanDialog1(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.init(context);
	}

	public SolrovanDialog1(Context context) {
		super(context, R.style.dialog);
		this.init(context);
	}

	private void init(Context context) {

		this.setContentView(R.layout.cancel_dialog1);

		prompt = (TextView) this.findViewById(R.id.dialog_text1);
		cancel = (TextView) this.findViewById(R.id.dialog_cancel1);
		sure = (TextView) this.findViewById(R.id.dialog_sure1);
		alipay = (EditText) this.findViewById(R.id.alipay);
	}

	public void show(String prompt, View.OnClickListener mListener) {
		this.prompt.setText(prompt);
		// Both buttons share one listener, so it has to tell them apart by the clicked View, which
		// same-package code can compare with cancel and sure.
		cancel.setOnClickListener(mListener);
		sure.setOnClickListener(mListener);
		show();
	}

	/**
	 * @return 输入的支付宝账号
	 */
	public String getAlipay() {
		// Returns an empty string, not null, when nothing was typed.
		return alipay.getText().toString();
	}

}
