/*
 * Lists MyCredentials entries in item_my_credentials rows, reusing child views through a
 * ViewHolder kept in the row tag. getView fills the title, the proof and an expiry date converted
 * from a seconds timestamp. It then uses is_valid and is_judge to decide whether the icon and the
 * pingjia link are visible. A tap on pingjia reaches MyClickListener with the row position stored
 * in its tag.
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

import com.solrovan.solrovan.R;
import com.solrovan.solrovan.bean.MyCredentials;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MyCredentialsAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<MyCredentials> data;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
	private MyClickListener mListener;

	public MyCredentialsAdapter(Context context, ArrayList<MyCredentials> data,MyClickListener mListener) {
		this.context = context;
		this.data = data;
		this.mListener = mListener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public MyCredentials getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder	holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_credentials, null);
			holder.credentialsTitle = (TextView)convertView.findViewById(R.id.credentialsTitle);
			holder.credentialsInfo = (TextView)convertView.findViewById(R.id.credentialsInfo);
			holder.validity = (TextView)convertView.findViewById(R.id.validity);
			holder.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
			holder.pingjia = (TextView)convertView.findViewById(R.id.pingjia);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text, listener and position tag are reset on each bind so a recycled row never keeps an
		// earlier row's position.
		holder.pingjia.setText("待评价>>>");
		holder.pingjia.setOnClickListener(mListener);
		holder.pingjia.setTag(position);
		MyCredentials myCredentialsInfo=data.get(position);
		String times=myCredentialsInfo.getEnd_time();
		String isValid=myCredentialsInfo.getIs_valid();
		
		// end_time holds seconds since the epoch, and a non-numeric value throws
		// NumberFormatException. Multiplying by 1000 gives milliseconds, so 86400 becomes
		// 86400000, which formats as 1970-01-02 in a UTC zone.
		long time = Long.parseLong(times);   
	    @SuppressWarnings("deprecation")
		String d = sdf.format(new Date(time*1000l));
	    
		// 电子 凭证 列表
		holder.credentialsTitle.setText(myCredentialsInfo.getAct_theme());
		holder.credentialsInfo.setText(myCredentialsInfo.getProof());
		holder.validity.setText("有效期: "+d);
		
		String Is_judge=myCredentialsInfo.getIs_judge();
		// A value other than 0 or 1 in either flag leaves the icon and the link with the
		// visibility the recycled row already had.
		if(isValid.equals("1")){  // 是否过期	1  未过期     0 过期
			holder.imageView1.setVisibility(View.VISIBLE);
			// is_judge 为 0 时显示待评价
			if(Is_judge.equals("0")){
				holder.pingjia.setVisibility(View.VISIBLE);
			}else if(Is_judge.equals("1")){
				holder.pingjia.setVisibility(View.GONE);
			}
			
		}else if(isValid.equals("0")){
			holder.imageView1.setVisibility(View.GONE);
			holder.pingjia.setVisibility(View.GONE);	
		}
		
		
		return convertView;
	}
	
	class ViewHolder{
		TextView credentialsTitle,credentialsInfo,validity,pingjia;
		ImageView imageView1;
	} 
	
	public abstract static class MyClickListener implements View.OnClickListener {  
		  
        @Override  
        public void onClick(View v) {  
            // Unboxes the Integer tag set in getView into the position passed to myOnClick.
            myOnClick((Integer) v.getTag(), v);  
        }  
        public abstract void myOnClick(int position, View v);  
    }  
	
}
