/*
 * Binds Deals entries to list rows. Each row shows a title, a description, the current and list
 * prices (each prefixed with a yuan sign), a sold count, and a thumbnail fetched by URL through
 * MainActivity's shared image loader. A new layout is inflated, with its six child views cached in
 * a ViewHolder tag, only when convertView is null, and every field is rewritten on each bind.
 */
package com.solrovan.solrovan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.entity.Deals;

import java.util.List;

@SuppressLint("InflateParams")
public class DealsListAdapter extends BaseAdapter {
    private List<Deals> list;
    /**
     * Shared across calls and overwritten each time getView runs, so it refers only to the row
     * being bound.
     */
    private ViewHolder holder;
    private Context context;

    private static class ViewHolder {
        private ImageView mImageView0;
        private TextView mTheme0;
        private TextView mContent0;
        private TextView mGroupPrice0;
        private TextView mCostPrice0;
        private TextView mPeopleNumber0;
    }

    public DealsListAdapter(List<Deals> list, Context context) {
        super();
        this.list = list;
        this.context = context;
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
        // Recycled rows skip inflation and lookups; the ViewHolder saved in the tag already points
        // at their child views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.acyivity_dazhong_adapter_list, null);
            holder.mImageView0 = (ImageView) convertView.findViewById(R.id.image_9);
            holder.mTheme0 = (TextView) convertView.findViewById(R.id.theme_9);
            holder.mContent0 = (TextView) convertView.findViewById(R.id.content_9);
            holder.mGroupPrice0 = (TextView) convertView.findViewById(R.id.group_price9);
            holder.mCostPrice0 = (TextView) convertView.findViewById(R.id.cost_price9);
            holder.mPeopleNumber0 = (TextView) convertView.findViewById(R.id.people_number9);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTheme0.setText(list.get(position).getTitle());
        holder.mContent0.setText(list.get(position).getDescription());
        // Prices are concatenated after the yuan sign with no formatting here, so a current price
        // of 39.9 shows as ¥39.9.
        holder.mGroupPrice0.setText("¥" + list.get(position).getCurrent_price());
        holder.mCostPrice0.setText("¥" + list.get(position).getList_price());
        // setFlags adds strike-through to the paint's other flags. It runs on every bind, so
        // the list price is always struck through, even on recycled rows.
        holder.mCostPrice0.getPaint().setFlags(holder.mCostPrice0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The sold count follows a fixed label, so a count of 12 reads 已售:12.
        holder.mPeopleNumber0.setText("已售:" + list.get(position).getPurchase_count());
        // The thumbnail URL is used whole, with no prefix added, unlike the fixed-prefix image
        // paths built in the other adapters.
        MainActivity.mImageLoader.loadImage((list.get(position).getS_image_url()), holder.mImageView0, R.drawable.selller_shangjia_moren);

        return convertView;
    }
}
