/*
 * Lists ActivityShouCang entries as rows with a theme, an address, a distance in km and a status
 * badge. The badge marks each entry as ended or still running by comparing its end time with the
 * device clock. Views are inflated only for fresh rows and cached in a ViewHolder kept in the
 * row's tag, and getView rewrites text and badge on every call.
 */
package com.solrovan.solrovan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.entity.ActivityShouCang;

import java.util.Date;
import java.util.List;

public class HuoDongShouCangAdapter extends BaseAdapter {

    /**
     * Overwritten on each getView call; it only holds the holder of the row being bound.
     */
    private ViewHolder holder;
    List<ActivityShouCang> list;
    Context mContext;

    public HuoDongShouCangAdapter(Context context, List<ActivityShouCang> list) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shoucang_activity_item, null);
            holder.mShouCangItemTheme = (TextView) convertView.findViewById(R.id.shoucang_item_theme);// 标题
            holder.mShouCangItemDiZhi = (TextView) convertView.findViewById(R.id.shoucang_item_dizhi);// 地址
            holder.mShouCangItemQingKuang = (TextView) convertView.findViewById(R.id.shoucang_item_qingkuang);
            holder.mShouCangItemJuLi = (TextView) convertView.findViewById(R.id.shoucang_item_juli);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mShouCangItemTheme.setText(list.get(position).getTheme());
        holder.mShouCangItemDiZhi.setText(list.get(position).getAddres());
        // The view held in mShouCangItemQingKuang gets the distance unconverted with a km suffix,
        // so 2.5 becomes 2.5km.
        holder.mShouCangItemQingKuang.setText(list.get(position).getJuli() + "km");
        Long time = new Date().getTime() / 1000;// 当前时间(秒)
        // The end time is parsed as epoch seconds to match the current time above. A non-numeric
        // string throws NumberFormatException and aborts the bind.
        Long times = Long.parseLong(list.get(position).getEnd_time());
        // Only a strictly later current time counts as ended: with now at 1000 and end at 1000,
        // the row still shows as running. Both branches set background and text, so a recycled row
        // never keeps the other state.
        if (time > times) {
            holder.mShouCangItemJuLi.setBackgroundResource(R.drawable.item_bg_no);
            holder.mShouCangItemJuLi.setText("已结束");
        } else {
            holder.mShouCangItemJuLi.setBackgroundResource(R.drawable.item_bg);
            holder.mShouCangItemJuLi.setText("正在进行时");
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView mShouCangItemTheme;
        TextView mShouCangItemDiZhi;
        TextView mShouCangItemQingKuang;
        TextView mShouCangItemJuLi;
    }
}
