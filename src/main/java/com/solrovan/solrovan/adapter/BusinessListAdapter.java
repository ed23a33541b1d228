/*
 * Adapts a list of SellerShangJiaList entries to list rows, each showing the entry's name, area
 * name and address, plus an image loaded through MainActivity's shared image loader. getView
 * inflates the row layout only when no recycled view is passed in, and caches the looked-up child
 * views in a ViewHolder stored as the row's tag. It then rebinds every field on each call, so
 * recycled rows never show stale data.
 */
package com.solrovan.solrovan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.entity.SellerShangJiaList;

import java.util.List;

//商家列表数据填充到适配器

@SuppressLint("InflateParams")
public class BusinessListAdapter extends BaseAdapter {
    /**
     * Backing data read on every call. The reference is kept rather than copied, so count and rows
     * follow whatever the caller's list holds.
     */
    private List<SellerShangJiaList> list;
    /**
     * Reassigned by each getView call, so it only refers to the holder of the row currently being
     * bound.
     */
    private ViewHolder holder;
    private Context context;

    private static class ViewHolder {
        ImageView mBusinessImage;
        TextView mBusinessTheme;
        TextView mBusinessRegion;
        TextView mBusinessMinuteArea;
    }

    public BusinessListAdapter() {
        super();
    }

    public BusinessListAdapter(List<SellerShangJiaList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int arg0) {

        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        // A null convertView means there is no row to reuse. Otherwise the tag set below supplies
        // the cached views without another findViewById pass.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_shangjia_adapter_list, null);
            holder.mBusinessImage = (ImageView) convertView.findViewById(R.id.business_image);
            holder.mBusinessTheme = (TextView) convertView.findViewById(R.id.business_theme);
            holder.mBusinessRegion = (TextView) convertView.findViewById(R.id.business_region);
            holder.mBusinessMinuteArea = (TextView) convertView.findViewById(R.id.business_minute_area);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mBusinessTheme.setText(list.get(arg0).getName());// 商家主题
        holder.mBusinessRegion.setText(list.get(arg0).getAreaName());// 商家地区
        holder.mBusinessMinuteArea.setText(list.get(arg0).getAddress());// 小区
        // The image path is the entry's index image appended to a fixed URL prefix, passed along
        // with a default drawable.
        MainActivity.mImageLoader.loadImage("http://www.kids-events.example/group/" + list.get(arg0).getIndexImg(), holder.mBusinessImage, R.drawable.selller_shangjia_moren);
        return convertView;
    }
}
