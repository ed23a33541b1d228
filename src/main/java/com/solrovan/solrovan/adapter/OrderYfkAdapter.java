/*
 * Binds a list of OrderInfo records to list rows, inflating item_order_yfk only when no recycled
 * row is given and caching its child views in a ViewHolder kept as the row's tag. For each
 * position, getView formats the creation time, fills the order number, title, organizer and price,
 * then picks status images and the operate button from the end and is_valid pair. A later check on
 * status and balanceStatus can override that choice. The hint, appraise, operate and title views
 * all share the one MyClickListener, which reads the row position back from the clicked view's
 * tag.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.OrderInfo;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 订单：已付款
 */

public class OrderYfkAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<OrderInfo> data;
	public LayoutInflater inflater;
	DecimalFormat df = new DecimalFormat("######0.00");
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
	private MyClickListener mListener;
	private String text1;
	private String text2;
	private String text3;

	// 构造函数
	public OrderYfkAdapter(Context context, ArrayList<OrderInfo> data,
			MyClickListener mListener) {
		this.context = context;
		this.data = data;
		this.mListener = mListener;

		inflater = LayoutInflater.from(context);

		// The three hint strings are resolved once here, so getView does no resource lookups per
		// row; only text3 is shown there.
		text1 = context.getResources().getString(R.string.info_hint7);
		text2 = context.getResources().getString(R.string.info_hint8);
		text3 = context.getResources().getString(R.string.info_hint13);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows and getView is never asked for
		// one.
		return data != null ? data.size() : 0;
	}

	@Override
	public OrderInfo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order, not the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_order_yfk, null);

			holder.time1 = (TextView) convertView.findViewById(R.id.time1);
			holder.orderId = (TextView) convertView.findViewById(R.id.orderId);

			holder.orderTitle = (TextView) convertView
					.findViewById(R.id.orderTitle);
			holder.zbf = (TextView) convertView.findViewById(R.id.zbf);
			holder.zbfName = (TextView) convertView.findViewById(R.id.zbfName);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.line = (TextView) convertView.findViewById(R.id.line);
			holder.hint = (TextView) convertView.findViewById(R.id.hint);

			holder.hdzt = (ImageView) convertView.findViewById(R.id.hdzt);
			holder.orderStatus = (ImageView) convertView
					.findViewById(R.id.orderStatus);
			holder.appraise = (ImageView) convertView
					.findViewById(R.id.appraise);
			holder.orderOperate = (ImageView) convertView
					.findViewById(R.id.orderOperate);

			// The row's own tag holds the holder, while its clickable children get the row
			// position as their tag further down.
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		OrderInfo mOrderYfk = data.get(position);
		String time = mOrderYfk.getCreate_time();
		// create_time must be a decimal count of seconds; null or non-numeric text throws
		// NumberFormatException. For example, "86400" becomes 86400000 ms, which formats as
		// 1970.01.02 in UTC, though sdf uses the device's default time zone.
		long times = Long.parseLong(time);
		String date = sdf.format(new Date(times * 1000L));
		holder.time1.setText(date);
		holder.orderId.setText(mOrderYfk.getOrder_num());
		holder.orderTitle.setText(mOrderYfk.getAct_theme());

		String mZbfName = mOrderYfk.getMer_name();
		// Both organizer labels are cleared rather than left alone, so a recycled row never keeps
		// the previous record's organizer.
		if (TextUtils.isEmpty(mZbfName)) {
			holder.zbf.setText("");
			holder.zbfName.setText("");
		} else {
			holder.zbf.setText("主办方:");
			holder.zbfName.setText(mZbfName);
		}

		holder.price.setText("￥" + mOrderYfk.getPrice() + "元");

		String mJmj = mOrderYfk.getEnd();
		String mIsValid = mOrderYfk.getIs_valid();

		// The status images are only set for the end/is_valid pairs matched below. For any other
		// pair, the row shows no status images, no operate button and no hint.
		holder.hdzt.setImageDrawable(null);
		holder.orderStatus.setImageDrawable(null);
		holder.orderOperate.setVisibility(View.GONE);
		holder.line.setVisibility(View.VISIBLE);
		holder.hint.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(mIsValid)) {
			// Whenever is_valid is non-empty, end must be non-null, because equals is called on it
			// directly.
			if (mJmj.equals("0")) {
				if (mIsValid.equals("0")) {
					holder.hdzt.setImageResource(R.drawable.hdjxz_bq);
					holder.orderStatus.setImageResource(R.drawable.ddwyz_bq);
					holder.orderOperate.setImageResource(R.drawable.qxdd_btn);
					holder.hint.setVisibility(View.GONE);
					holder.orderOperate.setVisibility(View.VISIBLE);
				}
			} else if (mJmj.equals("1")) {
				if (mIsValid.equals("0")) {
					holder.hdzt.setImageResource(R.drawable.hdyjs_bq);
					holder.orderStatus.setImageResource(R.drawable.ddwyz_bq);
					holder.orderOperate.setImageResource(R.drawable.sqtk_btn);
					holder.hint.setVisibility(View.GONE);
					holder.orderOperate.setVisibility(View.VISIBLE);
				} else if (mIsValid.equals("4")) {
					// With end "1" and is_valid "4", the divider line is hidden and the operate
					// view ends up visible.
					holder.hdzt.setImageResource(R.drawable.hdyjs_bq);
					holder.orderStatus.setImageResource(R.drawable.ddyyz_bq);
					holder.orderOperate.setVisibility(View.GONE);

					holder.line.setVisibility(View.GONE);
					holder.hint.setVisibility(View.GONE);
					holder.orderOperate.setVisibility(View.VISIBLE);
				}
			}
		}

		String status = mOrderYfk.getStatus();
		String balanceStatus = mOrderYfk.getBalanceStatus();
		// This check runs after the end/is_valid branch and wins over it: status "4" always hides
		// the operate view. balanceStatus "1" and "2" both show the same text3 hint. Both fields
		// must be non-null here.
		if (status.equals("4")) {
			holder.orderOperate.setVisibility(View.GONE);

			if (balanceStatus.equals("1")) {
				holder.hint.setVisibility(View.VISIBLE);
				holder.hint.setText(text3);
			} else if (balanceStatus.equals("2")) {
				holder.hint.setVisibility(View.VISIBLE);
				holder.hint.setText(text3);
			}
		}

		// 设置监听事件
		holder.hint.setOnClickListener(mListener);
		// The position set as each view's tag is what MyClickListener passes to myOnClick.
		holder.hint.setTag(position);

		holder.appraise.setOnClickListener(mListener);
		holder.appraise.setTag(position);

		holder.orderOperate.setOnClickListener(mListener);
		holder.orderOperate.setTag(position);

		holder.orderTitle.setOnClickListener(mListener);
		holder.orderTitle.setTag(position);

		return convertView;
	}

	public abstract static class MyClickListener implements View.OnClickListener {
		/**
		 * 基类的onClick方法
		 */
		@Override
		public void onClick(View v) {
			// Each view wired to this listener must carry an Integer tag; any other tag fails the
			// cast.
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	/**
	 * Holds the child views found once per inflated row, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	class ViewHolder {
		TextView time1;
		TextView orderId;

		TextView orderTitle;
		TextView zbf;
		TextView zbfName;

		TextView price;
		TextView line;
		TextView hint;

		ImageView hdzt;
		ImageView orderStatus;
		ImageView appraise;
		ImageView orderOperate;

	}
}
