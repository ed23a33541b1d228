/*
 * Binds TouchBalance records to rows of item_touch_balance. Each row holds three alternative
 * sub-layouts, and a record's state picks which one is visible: "0" shows itemStyle0, "2" shows
 * itemStyle2, "3" shows itemStyle3, and any other value hides all three. Child views are looked up
 * once per inflated row and cached in a ViewHolder stored as the row's tag. Only the visible
 * sub-layout's text views are filled for a given record. The rows have no click handling.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.TouchBalance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的界面：提现余额详情
 */

public class TouchBalanceAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<TouchBalance> data;
	public LayoutInflater inflater;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

	// 构造函数
	public TouchBalanceAdapter(Context context, ArrayList<TouchBalance> data) {
		this.context = context;
		this.data = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return data != null ? data.size() : 0;
	}

	@Override
	public TouchBalance getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_touch_balance, null);
			// The three sub-layouts are kept as plain View because only their visibility is
			// changed.
			holder.itemStyle0 = convertView.findViewById(R.id.itemStyle0);
			holder.itemStyle3 = convertView.findViewById(R.id.itemStyle3);
			holder.itemStyle2 = convertView.findViewById(R.id.itemStyle2);

			holder.withdrawalMoney0 = (TextView) convertView
					.findViewById(R.id.withdrawalMoney0);
			holder.withdrawalTimes0 = (TextView) convertView
					.findViewById(R.id.withdrawalTimes0);
			holder.withdrawalTerrace0 = (TextView) convertView
					.findViewById(R.id.withdrawalTerrace0);
			holder.withdrawalAccount0 = (TextView) convertView
					.findViewById(R.id.withdrawalAccount0);

			holder.withdrawalMoney3 = (TextView) convertView
					.findViewById(R.id.withdrawalMoney3);
			holder.withdrawalTimes3 = (TextView) convertView
					.findViewById(R.id.withdrawalTimes3);
			holder.withdrawalTerrace3 = (TextView) convertView
					.findViewById(R.id.withdrawalTerrace3);
			holder.withdrawalAccount3 = (TextView) convertView
					.findViewById(R.id.withdrawalAccount3);

			holder.reimburseActivity2 = (TextView) convertView
					.findViewById(R.id.reimburseActivity2);
			holder.withdrawalTimes2 = (TextView) convertView
					.findViewById(R.id.withdrawalTimes2);
			holder.reimburseMoney2 = (TextView) convertView
					.findViewById(R.id.reimburseMoney2);
			holder.succeed2 = (TextView) convertView
					.findViewById(R.id.succeed2);

			// Each new row gets all eleven text views cached, so rebinding a recycled row needs no
			// further lookups.
			convertView.setTag(holder);// 将Holder存储到convertView中
		} else {
			holder = (ViewHolder) convertView.getTag();// 从convertView中获取Holder
		}

		// 数据显示
		TouchBalance mTouchBalance = data.get(position);

		String mState = mTouchBalance.getState();
		String mAlipayNum = mTouchBalance.getAlipayNum();
		String mAvtname = mTouchBalance.getAvtname();
		String mCreatetime = mTouchBalance.getCreatetime();
		// createtime must be a decimal count of seconds; null or non-numeric text throws
		// NumberFormatException. For example, "0" becomes the epoch, shown as 1970年01月01日 in UTC,
		// though sdf uses the device's default time zone.
		long times = Long.parseLong(mCreatetime);
		String date = sdf.format(new Date(times * 1000L));
		String mMoney = mTouchBalance.getMoney();

		// state must be non-null, since equals is called on it. Each branch sets all three
		// visibilities, so a recycled row never shows two sub-layouts at once.
		if (mState.equals("0")) {
			holder.itemStyle0.setVisibility(View.VISIBLE);
			holder.itemStyle3.setVisibility(View.GONE);
			holder.itemStyle2.setVisibility(View.GONE);

			holder.withdrawalMoney0.setText(mMoney);
			holder.withdrawalTimes0.setText(date);
			// The state "0" and "3" layouts show the same three fields: money, date and account
			// number.
			holder.withdrawalAccount0.setText(mAlipayNum);
		} else if (mState.equals("2")) {
			holder.itemStyle0.setVisibility(View.GONE);
			holder.itemStyle3.setVisibility(View.GONE);
			holder.itemStyle2.setVisibility(View.VISIBLE);

			holder.reimburseMoney2.setText(mMoney);
			holder.withdrawalTimes2.setText(date);
			holder.reimburseActivity2.setText(mAvtname);
			// succeed2 receives the same money string as reimburseMoney2.
			holder.succeed2.setText(mMoney);
		} else if (mState.equals("3")) {
			holder.itemStyle0.setVisibility(View.GONE);
			holder.itemStyle3.setVisibility(View.VISIBLE);
			holder.itemStyle2.setVisibility(View.GONE);

			holder.withdrawalMoney3.setText(mMoney);
			holder.withdrawalTimes3.setText(date);
			holder.withdrawalAccount3.setText(mAlipayNum);
		} else {
			// For any state other than 0, 2 or 3, all three layouts are hidden, so a recycled row
			// shows none of the previous record's layout and data.
			holder.itemStyle0.setVisibility(View.GONE);
			holder.itemStyle3.setVisibility(View.GONE);
			holder.itemStyle2.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		View itemStyle0;
		View itemStyle3;
		View itemStyle2;

		TextView withdrawalMoney0;// 金额
		TextView withdrawalTimes0;// 时间
		TextView withdrawalTerrace0;// 提现途径
		TextView withdrawalAccount0;// 账号

		TextView withdrawalMoney3;// 金额
		TextView withdrawalTimes3;// 时间
		TextView withdrawalTerrace3;// 提现途径
		TextView withdrawalAccount3;// 账号

		TextView reimburseActivity2;// 报销活动
		TextView withdrawalTimes2;// 时间
		TextView reimburseMoney2;// 报销金额
		TextView succeed2;// 入账成功
	}
}
