/*
 * Turns LarkContent entries into activity rows: organiser avatar and name, activity image, theme,
 * time, place, details, enrolment and discussion counts, a composed filter label, and a distance
 * from the user. getView reuses convertView when given, finds child views only for fresh rows and
 * keeps them in a ViewHolder tag, then rebinds every field. Most text is copied straight from the
 * entry. The exceptions are the label, built by mapping three coded fields to Chinese text, and
 * the distance, parsed and scaled into metres or kilometres. Both images load through
 * MainActivity's shared image loader from two different upload URL prefixes.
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
import com.solrovan.solrovan.entity.LarkContent;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("InflateParams")
public class ListViewAdapter extends BaseAdapter {
    private List<LarkContent> list;
    /**
     * Overwritten on each getView call; it is only valid for the row currently being bound.
     */
    private ViewHolder holder;
    private Context context;
    int mOfficial = 1;

    private static class ViewHolder {
        ImageView mLarkLaunchActivityHead;
        TextView mLarkLaunchActivityUsername;
        ImageView mLarkLaunchActivityImage;
        TextView mLarkActivityDetails;
        TextView mLarkActivityTime;
        TextView mLarkActivityPlace;
        TextView mLarkActivityTheme;
        TextView mLarkActivityTerm;
        TextView mLarkActivityRange;
        TextView mLarkActivityEnrollNumber;
        TextView mLarkActivityDiscussNumber;

    }


    public ListViewAdapter(Context context, List<LarkContent> list) {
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
        // Fresh rows are inflated and their views looked up once. Recycled rows take the same
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.activity_list_item, null);
            holder.mLarkLaunchActivityHead = (ImageView) convertView.findViewById(R.id.lark_launchactivity_head);// 头像
            holder.mLarkActivityTheme = (TextView) convertView.findViewById(R.id.lark_activity_theme);//主题
            holder.mLarkLaunchActivityHead = (ImageView) convertView.findViewById(R.id.lark_launchactivity_head);//头像
            holder.mLarkLaunchActivityImage = (ImageView) convertView.findViewById(R.id.lark_launchactivity_image);
            holder.mLarkLaunchActivityUsername = (TextView) convertView.findViewById(R.id.lark_launchactivity_username);// 用户名
            holder.mLarkLaunchActivityImage = (ImageView) convertView.findViewById(R.id.lark_launchactivity_image);
            holder.mLarkActivityTerm = (TextView) convertView.findViewById(R.id.lark_activity_term);//筛选条件
            holder.mLarkActivityTime = (TextView) convertView.findViewById(R.id.lark_activity_time);//时间
            holder.mLarkActivityPlace = (TextView) convertView.findViewById(R.id.lark_activity_place);//地点
            holder.mLarkActivityDetails = (TextView) convertView.findViewById(R.id.lark_activity_details);//详情
            holder.mLarkActivityRange = (TextView) convertView.findViewById(R.id.lark_activity_range);//范围
            holder.mLarkActivityEnrollNumber = (TextView) convertView.findViewById(R.id.lark_activity_enroll_number);//以报名人数
            holder.mLarkActivityDiscussNumber = (TextView) convertView.findViewById(R.id.lark_activity_discuss_number);//讨论
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mLarkActivityTheme.setText(list.get(arg0).getTheme());// 主题
        holder.mLarkLaunchActivityUsername.setText(list.get(arg0).getName());// 昵称
        // The label is built in three appended steps: type prefix, cost mode, then age group. A
        // code matching no branch adds nothing, so an entry with no known codes gets an empty
        // label. Example: type three, cost 3 and obj 4 yield 育儿早教·AA制(不限).
        String mSetUp = "";
        // Putting the constant first in each equals means a null type matches nothing instead of
        // throwing.
        if ("one".equals(list.get(arg0).getType())) {
            mSetUp = "儿童乐园·";
        } else if ("second".equals(list.get(arg0).getType())) {
            mSetUp = "生活健康·";
        } else if ("three".equals(list.get(arg0).getType())) {
            mSetUp = "育儿早教·";
        } else if ("four".equals(list.get(arg0).getType())) {
            mSetUp = "月子会所·";
        } else if ("five".equals(list.get(arg0).getType())) {
            mSetUp = "亲子摄影·";
        } else if ("sixs".equals(list.get(arg0).getType())) {
            mSetUp = "演出展览·";
        } else if ("seven".equals(list.get(arg0).getType())) {
            mSetUp = "周边游·";
        } else if ("eight".equals(list.get(arg0).getType())) {
            mSetUp = "景点公园·";
        } else if ("nine".equals(list.get(arg0).getType())) {
            mSetUp = "亲子游泳·";
        }

        // Cost codes are compared as exact strings, so only "1", "2" and "3" add text.
        if ("1".equals(list.get(arg0).getCost())) {
            mSetUp += "我请客";
        } else if ("2".equals(list.get(arg0).getCost())) {
            mSetUp += "求请客";
        } else if ("3".equals(list.get(arg0).getCost())) {
            mSetUp += "AA制";
        }

        // Age-group codes "1" to "4" append a bracketed stage; any other value leaves the label as
        // built so far.
        if ("1".equals(list.get(arg0).getObj())) {
            mSetUp += "(幼儿期)";
        } else if ("2".equals(list.get(arg0).getObj())) {
            mSetUp += "(童年期)";
        } else if ("3".equals(list.get(arg0).getObj())) {
            mSetUp += "(少年期)";
        } else if ("4".equals(list.get(arg0).getObj())) {
            mSetUp += "(不限)";
        }

        holder.mLarkActivityTerm.setText(mSetUp);// 筛选条件
        holder.mLarkActivityTime.setText(list.get(arg0).getActivityTime()); // 时间
        holder.mLarkActivityPlace.setText(list.get(arg0).getNames());// 地址
        holder.mLarkActivityDetails.setText(list.get(arg0).getContent()); //详情
        String juli = list.get(arg0).getJuli();
        // juli must be a numeric string. Null throws NullPointerException and other text throws
        // NumberFormatException, failing the whole row.
        double distance = Double.parseDouble(juli);
        // The pattern keeps exactly one decimal place and at least one integer digit, using
        // DecimalFormat's default half-even rounding.
        DecimalFormat df = new DecimalFormat("######0.0");//保留一位小数
        // Values are taken as metres: 1534 becomes 1.534 and shows 1.5km, while 850 stays in
        // metres and shows 850.0m. A value like 999.97 is below the threshold yet rounds to
        // 1000.0m.
        if (distance >= 1000) {
            distance = distance / 1000;
            holder.mLarkActivityRange.setText(df.format(distance) + "km");//KM_离自己的距离
        } else {
            holder.mLarkActivityRange.setText(df.format(distance) + "m");//m_离自己的距离
        }
        holder.mLarkActivityEnrollNumber.setText(list.get(arg0).getNumsy()); // 已报名人数
        holder.mLarkActivityDiscussNumber.setText(list.get(arg0).getNum()); // 提问 讨论
        // The avatar path is the entry's pic appended to one upload prefix, and the activity image
        // uses avtimage with another. Both pass the same default drawable.
        MainActivity.mImageLoader.loadImage("http://kids-events.example/api/API_login/uploads/" + list.get(arg0).getPic(), holder.mLarkLaunchActivityHead, R.drawable.imageview_hend);
        MainActivity.mImageLoader.loadImage("http://kids-events.example/api/API_avtivity/uploads/" + list.get(arg0).getAvtimage(), holder.mLarkLaunchActivityImage, R.drawable.imageview_hend);
        return convertView;
    }


}
