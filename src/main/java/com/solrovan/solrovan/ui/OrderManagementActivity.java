/*
 * Shows the user's orders in a pull-to-refresh list with two tabs, one loaded from the myPaidOrder
 * endpoint and one from myUnpaidOrder, both drawn from the one shared list data1. The flag field
 * picks the tab and page picks the server page. onCreate, the tab clicks, onRefresh and onLoadMore
 * all go through getOrderManagementInfo, which replaces or extends data1 and then tells the
 * visible adapter to redraw. Row buttons call back into two listeners that open detail, web or
 * refund screens, or post cancel, refund or delete requests whose success reloads or trims data1.
 * When the detail screen returns result code 100, the first paid page is reloaded.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.OrderWzfAdapter;
import com.solrovan.solrovan.adapter.OrderYfkAdapter;
import com.solrovan.solrovan.bean.DeleteInfo;
import com.solrovan.solrovan.bean.OrderInfo;
import com.solrovan.solrovan.view.SolrovanDialog;
import com.solrovan.solrovan.view.SolrovanDialog3;
import com.solrovan.solrovan.view.SolrovanDialog4;
import com.solrovan.solrovan.xlistview.XListView;
import com.solrovan.solrovan.xlistview.swipe.SwipeLayout;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理*/
public class OrderManagementActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{

	private TextView mBack;
	private TextView mTextView1;
	private TextView mYfk;
	private TextView mWfk;
	private XListView mOrderList;
	

	/**
	 * Path prefixes for the paid (url1) and unpaid (url2) lists. The page number is appended as
	 * the last path segment, so url1+2 asks for page 2 of paid orders.
	 */
	private String url1;
	private String url2;
	
	//每次获取数据的页
	int page=1;
	/**
	 * True while the paid tab (adapter1, url1) is showing and false on the unpaid tab. It decides
	 * which URL refresh and load-more use, which adapter is notified after a load, and whether a
	 * row tap opens the detail screen.
	 */
	boolean flag=true;

	private OrderYfkAdapter adapter1;
	private OrderWzfAdapter adapter2;
	/**
	 * Both adapters are built over this same list, so clearing or filling it changes whichever tab
	 * is visible. Row positions passed back from the adapters index straight into it.
	 */
	private ArrayList<OrderInfo> data1;
	/**
	 * Formats with at least one integer digit and exactly two decimals, so 5 becomes "5.00" and
	 * 0.5 becomes "0.50".
	 */
	DecimalFormat    df   = new DecimalFormat("######0.00");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_management);			
      init();
      // The user id stored in CacheHelper under the alias "userId" becomes a path segment of both
      // list URLs.
      url1 = "http://www.orders.example/index.php/Api/Index/myPaidOrder/userid/"+CacheHelper.getAlias(OrderManagementActivity.this, "userId")+"/page/";
     url2 = "http://www.orders.example/index.php/Api/Index/myUnpaidOrder/userid/"+CacheHelper.getAlias(OrderManagementActivity.this, "userId")+"/page/";
     
		//设置默认显示的数据
  data1 = new ArrayList<OrderInfo>();
  // First load of paid page 1. adapter1 is still null at this point, so the clear-and-notify step
  // inside getOrderManagementInfo skips notifying.
  getOrderManagementInfo(url1+page, "0");
	//	将itme上的监听事件分别传递给Adapter
  OrderYfkAdapter.MyClickListener mListener1 = new OrderYfkAdapter.MyClickListener() {

	@Override
	public void myOnClick(int position, View v) {
		Intent intent=new Intent();
		// Here position indexes data1 directly, with no header offset, unlike the item click
		// handler in init.
		OrderInfo mOrderInfo=data1.get(position);
		final String mJmj=mOrderInfo.getEnd();
		final String mAvtoffid=mOrderInfo.getAct_id();
		final String url="http://www.orders.example/index.php/Home/Shop/detail/id/"+mAvtoffid+
				"/userid/"+CacheHelper.getAlias(OrderManagementActivity.this, "userId");
		final String mIsValid=mOrderInfo.getIs_valid();
		final SolrovanDialog dialog = new SolrovanDialog(OrderManagementActivity.this);
		switch (v.getId()) {
		case R.id.appraise://点击评价
			
			intent.setClass(OrderManagementActivity.this, OrderdetailActivity.class);
			intent.putExtra("orderNumber", data1.get(position).getOrder_num());//订单号
			intent.putExtra("orderId", data1.get(position).getOrder_id());
			intent.putExtra("orderTitle", data1.get(position).getAct_theme());//订单标题
			intent.putExtra("zbf", data1.get(position).getMer_name());//主办方
			intent.putExtra("amounts", data1.get(position).getPrice());//总金额
			intent.putExtra("zbfId", data1.get(position).getMer_id());//主办方id
			intent.putExtra("BalanceStatus", data1.get(position).getBalanceStatus());//是否结算
			intent.putExtra("mJmj", data1.get(position).getEnd());//是否结束
			intent.putExtra("mIsValid",data1.get(position).getIs_valid());//是否退款
			
			startActivity(intent);
			break;
		case R.id.orderTitle:
			intent.setClass(OrderManagementActivity.this, WebView1.class);
			intent.putExtra("url", url);
			intent.putExtra("identifying", "1");
			startActivity(intent);
			break;
		// The extra named orderId is filled from getOrder_num here, while the detail screen gets
		// the same value under orderNumber.
		case R.id.hint://点击退款或申请退款
			intent.setClass(OrderManagementActivity.this, ReimburseActivity.class);
			intent.putExtra("orderId", data1.get(position).getOrder_num());//订单号
			intent.putExtra("orderTitle", data1.get(position).getAct_theme());//订单标题
			intent.putExtra("zbf", data1.get(position).getMer_name());//主办方
			intent.putExtra("amounts", data1.get(position).getPrice());//总金额
			intent.putExtra("zbfId", data1.get(position).getMer_id());//主办方id
			intent.putExtra("BalanceStatus", data1.get(position).getBalanceStatus());//是否结算
			intent.putExtra("mJmj", data1.get(position).getEnd());//是否结束
			intent.putExtra("mIsValid",data1.get(position).getIs_valid());//是否退款
			startActivity(intent);
			
			break;
		case R.id.orderOperate://取消订单或申请退款
			// Only two states offer an action, and both require is_valid "0". End "0" asks to
			// confirm a cancel and posts with identifier "0". End "1" shows SolrovanDialog4 and
			// posts with identifier "1", which the result handler treats as a refund request. Any
			// other combination does nothing.
			if (mJmj.equals("0")) {
				
			
			if (mIsValid.equals("0")) {
				dialog.show("你确定要取消订单吗?", new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						deleteorderManagement("http://www.orders.example/index.php/Api/User/cancelOrder", "0",mOrderInfo,position);
					}
				}, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}});
			} 
			}else if (mJmj.equals("1")) {
				if (mIsValid.equals("0")) {
					final SolrovanDialog4 dialog1 = new SolrovanDialog4(OrderManagementActivity.this);
					dialog1.show( new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							dialog1.dismiss();
							deleteorderManagement("http://www.orders.example/index.php/Api/User/cancelOrder","1",mOrderInfo,position);
						
						}
					});
				}
					
			}

			
			break;
			
		default:
			break;
		}		
	}
 };
 OrderWzfAdapter.MyClickListener mListener2=new OrderWzfAdapter.MyClickListener() {
	
	@Override
	public void myOnClick(DeleteInfo deleteInfo, View v) {
		// The row position comes from the DeleteInfo the adapter built, together with the row's
		// SwipeLayout, so deleteInfo can close that row on success.
		int position=deleteInfo.getPosition();
		Intent intent=new Intent();
		SwipeLayout  swipeLayout=deleteInfo.getSwipeLayout();
		OrderInfo mOrderInfo=data1.get(position);
		final String deleteUrl="http://www.orders.example/index.php/Api/Index/myOrderDel/orderid/"+mOrderInfo.getOrder_id();		
		final String url="http://www.orders.example/index.php/Home/Shop/unPayidOrderDetail/orderid/";
		switch (v.getId()) {
		case R.id.ll_menu1://删除
			deleteInfo(deleteUrl, position, swipeLayout,mOrderInfo.getOrder_id());
			break;
		case R.id.title1:
			String urls="http://www.orders.example/index.php/Home/Shop/detail/id/"+mOrderInfo.getAct_id()+"/userid/"+CacheHelper.getAlias(OrderManagementActivity.this, "userId");

			intent.setClass(OrderManagementActivity.this, WebView1.class);
			intent.putExtra("url", urls);
			intent.putExtra("identifying", "1");
			startActivity(intent);
			break;
		case R.id.payment://付款
			intent.setClass(OrderManagementActivity.this, WebviewActivity.class);
			// The unpaid-order detail path is completed with the order id, and it is passed under
			// the key "Url", not the "url" key used for WebView1.
			intent.putExtra("Url", url+mOrderInfo.getOrder_id());
			startActivity(intent);	
			break;
			
		default:
			break;
		}
	}
};
	// Both adapters are created only after their listeners exist. The paid adapter is attached
	// first, which matches the initial flag value of true.
	adapter1 = new OrderYfkAdapter(OrderManagementActivity.this, data1,mListener1);
	adapter2 = new OrderWzfAdapter(OrderManagementActivity.this, data1,mListener2);
		mOrderList.setAdapter(adapter1);
	}
	private void init() {		
		mBack=(TextView) findViewById(R.id.back);
		mTextView1=(TextView) findViewById(R.id.textView1);
		mYfk=(TextView) findViewById(R.id.yfk);
		mWfk=(TextView) findViewById(R.id.wfk);
		mOrderList=(XListView) findViewById(R.id.orderList);
		//启动加载功能
		mOrderList.setPullLoadEnable(true);
		//启动刷新功能
		mOrderList.setPullRefreshEnable(true);
		// This activity receives the pull-down (onRefresh) and pull-up (onLoadMore) events enabled
		// just above.
		mOrderList.setXListViewListener(this);
		mBack.setOnClickListener(this);
		mYfk.setOnClickListener(this);
		mWfk.setOnClickListener(this);
		mOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one to skip the list's header row, so tapped position 1 maps to data1
				// index 0.
				int i=position-1;				
				// Row taps open the detail screen only on the paid tab; on the unpaid tab they do
				// nothing.
				if (flag) {
					Intent intent=new Intent();
					intent.setClass(OrderManagementActivity.this, OrderdetailActivity.class);
					intent.putExtra("orderNumber", data1.get(i).getOrder_num());//订单号
					intent.putExtra("orderId", data1.get(i).getOrder_id());
					intent.putExtra("orderTitle", data1.get(i).getAct_theme());//订单标题
					intent.putExtra("zbf", data1.get(i).getMer_name());//主办方
					intent.putExtra("amounts", data1.get(i).getPrice());//总金额
					intent.putExtra("zbfId", data1.get(i).getMer_id());//主办方id
					intent.putExtra("BalanceStatus", data1.get(i).getBalanceStatus());//是否结算
					intent.putExtra("mJmj", data1.get(i).getEnd());//是否结束
					intent.putExtra("mIsValid",data1.get(i).getIs_valid());//是否退款
					// Request code 100 is the one onActivityResult checks before reloading.
					startActivityForResult(intent, 100);
					}
			
			}
		});
	}
	@Override
	public void onClick(View v) {	
		switch (v.getId()) {
		case R.id.back:
			mTextView1.setBackgroundResource(R.drawable.fanhui);
			finish();
			break;
		case R.id.yfk://已付款
			// Switching tabs resets paging to page 1, sets flag before the request so the callback
			// notifies the right adapter, and then attaches that tab's adapter.
			page=1;
			flag=true;
			data1.clear();
			mYfk.setBackgroundResource(R.drawable.textbg);
			mYfk.setTextColor(getResources().getColor(R.color.textbg1));
			mWfk.setBackgroundResource(R.drawable.textbg1);
			mWfk.setTextColor(getResources().getColor(R.color.black));
			getOrderManagementInfo(url1+page, "0");
			mOrderList.setAdapter(adapter1);
			break;
		case R.id.wfk://未付款
			flag=false;
			page=1;
			data1.clear();
			mYfk.setBackgroundResource(R.drawable.textbg1);
			mYfk.setTextColor(getResources().getColor(R.color.black));
			mWfk.setBackgroundResource(R.drawable.textbg);
			mWfk.setTextColor(getResources().getColor(R.color.textbg1));
			getOrderManagementInfo(url2+page, "0");
			mOrderList.setAdapter(adapter2);
			break;

		default:
			break;
		}
		
	}
@Override
public void onRefresh() {
	//设置下拉刷新
	page=1;
	// A pull-down always goes back to page 1 and replaces the list (identifier "0") for the
	// current tab.
	if (flag) {
		getOrderManagementInfo(url1+page, "0");
		}else{
		getOrderManagementInfo(url2+page, "0");
		}
}

@Override
public void onLoadMore() {
	//设置加载更多
	page++;	
	// page is advanced before the request and loaded with identifier "1", so results are appended.
	// If the request fails, onFailure steps page back.
	if (flag) {
		getOrderManagementInfo(url1+page, "1");
		}else{
			getOrderManagementInfo(url2+page, "1");
		}
		
	
}	
	
/**
 * Ends both the refresh and load-more indicators and stamps the header with the current local date
 * and time.
 */
private void onLoad() {
    Date now=new Date();
    mOrderList.stopRefresh();
    DateFormat d1=DateFormat.getDateTimeInstance();
    mOrderList.stopLoadMore();
    mOrderList.setRefreshTime(d1.format(now));
}
	//网络访问和数据解析
	public void getOrderManagementInfo(final String url,final String identifier) {
		HttpUtils http= new HttpUtils();
		 // Identifier "0" means replace: data1 is emptied before the request is sent. Any other
		 // identifier keeps the rows and appends to them.
		 if (identifier.equals("0")) {
			 if (data1!=null) {
				 data1.clear();
				 // Skipped during the first load in onCreate, when the adapters are not built yet;
				 // both adapters are created together, so checking one guards both.
				 if (adapter1!=null) {
					 adapter1.notifyDataSetChanged();
					 adapter2.notifyDataSetChanged();
				 }
			 }
		}
		// Applies only to this per-call HttpUtils instance, so each request sets its own cache
		// expiry.
		http.configCurrentHttpCacheExpiry(300);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			private ArrayList<OrderInfo> YfkInfo;
            @Override
            public void onStart() {
            	super.onStart();
            	MyApplication.showProgress("信息加载中...", OrderManagementActivity.this);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println("----------" + msg);
				System.out.println("----------" + msg);
				MyApplication.dismissProgress();
				if (identifier.equals("1")) {
					// Undoes the increment from onLoadMore. For example, if loading page 3 fails,
					// page returns to 2 and the next pull-up asks for page 3 again.
					page--;
				}
				onLoad();
				}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				// An empty body adds nothing, but execution still reaches the progress dismissal
				// and onLoad below.
				if (!TextUtils.isEmpty(info)) {
					try {
						JSONObject json = new JSONObject(info);
						int status = json.getInt("status");
						if (status==200) {
							String data=json.getString("data");
							// The "data" field must be a JSON array of OrderInfo objects. fastjson
							// parses it and the rows are appended after any rows kept for
							// load-more.
							YfkInfo = (ArrayList<OrderInfo>)JSON.parseArray(data, OrderInfo.class);
							data1.addAll(YfkInfo);
							if (flag) {
								adapter1.notifyDataSetChanged();
								}else {
									adapter2.notifyDataSetChanged();
								}
						}else if (status==400) {
							MyApplication.showToast("亲,没有更多的信息了!!");
							if (flag) {
								adapter1.notifyDataSetChanged();
							} else {
								adapter2.notifyDataSetChanged();
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						MyApplication.dismissProgress();	
					}
				}
				// Also reached after a caught JSONException or an empty body, so the spinner and
				// the list indicators stop in those cases too.
				MyApplication.dismissProgress();	
				onLoad();
			}
		});

	}


	 //删除方法
public void deleteInfo(final String url,final int position,final SwipeLayout swipelayout,String orderId) {
	HttpUtils http= new HttpUtils();		
	RequestParams params = new RequestParams();
	// The order id is sent as a form field, and the same id is also part of the delete URL.
	params.addBodyParameter("orderid",orderId);
	params.addHeader("Content-Type", "application/x-www-form-urlencoded");		
	http.configCurrentHttpCacheExpiry(300);
	http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
		@Override
	       public void onStart() {
	              super.onStart();
	              MyApplication.showProgress("正在提交删除请求...", OrderManagementActivity.this);
		}
		public void onFailure(HttpException error, String msg) {
			System.out.println("----------" + msg);
			System.out.println("----------" + msg);
			MyApplication.dismissProgress();
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			String info = responseInfo.result;
			try {
				JSONObject json = new JSONObject(info);
				int status = json.getInt("status");
				String message=json.getString("message");
				if (status==400) {
					MyApplication.showToast(message+"!");
				}else if (status==200) {
					// On success the swiped row is closed and removed from data1 at the position
					// captured when it was tapped, then only adapter2 is told, since deletion is
					// offered on the unpaid tab.
					swipelayout.close();
					MyApplication.showToast(message+"!");
					data1.remove(position);
					adapter2.notifyDataSetChanged();
				}

				MyApplication.dismissProgress();
			} catch (JSONException e) {
				e.printStackTrace();
				MyApplication.dismissProgress();
			}
		}
	});
	
}
/**
 * Posts a cancel (identifier "0") or refund request (identifier "1") for one paid order, sending
 * its ids, title, price and the user's mobile number. On status 200 it reloads paid page 1: after
 * the SolrovanDialog3 button is pressed for a cancel, or at once with a toast for a refund. Any
 * other status shows a failure toast for that action.
 */
public void deleteorderManagement(final String url,final String identifier,final OrderInfo info,final int position) {
	HttpUtils http= new HttpUtils();		
	RequestParams params = new RequestParams();
	params.addBodyParameter("orderid",info.getOrder_id());
	params.addBodyParameter("userid", CacheHelper.getAlias(OrderManagementActivity.this, "userId"));
	params.addBodyParameter("actid", info.getAct_id());
	params.addBodyParameter("actname", info.getAct_theme());
	params.addBodyParameter("money", info.getPrice());
	// The mobile number is read from a static field on LoadingActivity, so it is whatever that
	// screen last stored.
	params.addBodyParameter("mobile", LoadingActivity.mUserNamePhone);
	params.addHeader("Content-Type", "application/x-www-form-urlencoded");		

	http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
		@Override
	       public void onStart() {
	              super.onStart();
	              MyApplication.showProgress("请求提交中...", OrderManagementActivity.this);
		}
		public void onFailure(HttpException error, String msg) {
			MyApplication.dismissProgress();
		}
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			
			String info = responseInfo.result;
			try {
				JSONObject json = new JSONObject(info);
				int status = json.getInt("status");
				if (status==200) {
			       final SolrovanDialog3 dialg=new SolrovanDialog3(OrderManagementActivity.this);
				
					
					// For a cancel, the list reloads only when the user presses the
					// SolrovanDialog3 button.
					if(identifier.equals("0")){
						dialg.show(new View.OnClickListener(){		
							@Override
							public void onClick(View v) {
								dialg.dismiss();	
								adapter1.notifyDataSetChanged();
								page=1;
								getOrderManagementInfo(url1+page, "0");
								}
							});
					} else if(identifier.equals("1")){
						// For a refund, the list reloads at once and a success toast is shown.
						page=1;
						MyApplication.showToast("申请退款操作已成功!");
						getOrderManagementInfo(url1+page, "0");
					}
			
				}else {	
					// Any status other than 200 shows the failure message for the action in
					// identifier.
					if(identifier.equals("0")){
						MyApplication.showToast("订单取消操作失败!");
						} else if(identifier.equals("1")){
							MyApplication.showToast("申请退款操作失败!");
						}
				}
				MyApplication.dismissProgress();	
			} catch (JSONException e) {
				e.printStackTrace();
				MyApplication.dismissProgress();				
			}
			
			System.out.println("=============="+info);
		}
	});
	
}
@Override
protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Reloads paid page 1 only when the detail screen, started with code 100, returns result code
	// 100. Any other result leaves the list unchanged.
	if (requestCode==100&resultCode==100) {
		page=1;
		getOrderManagementInfo(url1+page, "0");
	}	
}	

}
