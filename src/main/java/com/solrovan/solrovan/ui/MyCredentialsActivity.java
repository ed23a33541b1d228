/*
 * Lists the user's credentials page by page in an XListView, backed by the shared ArrayList data
 * and MyCredentialsAdapter. getMyProof fetches one page by appending the page number to a base URL
 * that contains the cached user id. Mode "0" clears the list first, for the first load,
 * pull-to-refresh and a return from evaluation. Mode "1" appends for load-more and rolls the page
 * counter back if the request fails. The evaluate button in a row opens EvaluateActivity with
 * request code 123, and a result code of 123 reloads from page 1.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MainActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.solrovan.solrovan.adapter.MyCredentialsAdapter;
import com.solrovan.solrovan.bean.MyCredentials;
import com.solrovan.solrovan.view.SolrovanDialog;
import com.solrovan.solrovan.xlistview.XListView;
import com.alibaba.fastjson.JSON;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCredentialsActivity extends Activity implements XListView.IXListViewListener {
    private TextView                    mBack;
    private TextView                    mTextView1;
    private XListView                   mMyCredentialsList;
    private String                      url;
    /**
     * 1-based page number; onLoadMore raises it before a request, and a refresh or a return from
     * evaluation resets it to 1.
     */
    int                                 page = 1;
    private MyCredentialsAdapter        adapter;
    /**
     * The same list object is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows; replacing it would leave the adapter on the old list.
     */
    private ArrayList<MyCredentials>    data;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credentials);
        init();

        //若未登录 提示登录
        if (TextUtils.isEmpty(LoadingActivity.mUserNamePhone)) {
            // Setup and the first request still go ahead after the dialog appears; only the
            // dialog's buttons leave the screen.
            getDialg();
        }

        // Turns on both gestures, which call back into onRefresh and onLoadMore below.
        mMyCredentialsList.setPullLoadEnable(true); 
        mMyCredentialsList.setPullRefreshEnable(true); 
        mMyCredentialsList.setXListViewListener(this); 
        
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mTextView1.setBackgroundResource(R.drawable.fanhui);
                finish();
            }
        });
        
        //请求网络
        url = "http://www.kidsapp.example/index.php/Api/Index/myCard/userid/" +CacheHelper.getAlias(this, "userId")+"/page/";
      //初始化集合和适配器
        data = new ArrayList<MyCredentials>();
        // data has to exist before this call because mode "0" clears it. adapter is still null
        // here, so the notify step is skipped, and the response is delivered only after onCreate
        // has assigned the adapter.
        getMyProof(url, page,"0");
        MyCredentialsAdapter.MyClickListener mListener =new MyCredentialsAdapter.MyClickListener() {
			@Override
			public void myOnClick(int position, View v) {
				 switch (v.getId()) {
                 case R.id.pingjia:
                 		Intent intent = new Intent();
                 		intent.setClass(MyCredentialsActivity.this, EvaluateActivity.class);
                 		// position indexes data directly, so it must match the adapter's row
                 		// order; the item's cover file name is appended to the upload path.
                 		intent.putExtra("ImageUrl","http://www.kidsapp.example/Uploads/Activity/upload/"+data.get(position).getCover());
                 		intent.putExtra("Title", data.get(position).getAct_theme());
                 		intent.putExtra("OrderId", data.get(position).getOrder_id());
                 		intent.putExtra("OrderAvtoffid", data.get(position).getAct_id());
                 		intent.putExtra("pid", data.get(position).getId());
                 		// Request code 123 is matched in onActivityResult, together with a result
                 		// code of 123.
                 		startActivityForResult(intent, 123);
                     break;
                 default:
                     break;
                 }
				
			}
		};
       
        adapter = new MyCredentialsAdapter(this, data,mListener);
        mMyCredentialsList.setAdapter(adapter);
        
    }

    // 停止刷新和加载更多
    private void onLoad() { 
        // Stops the refresh and load-more indicators whichever one was running, then shows the
        // current date and time in the default format as the refresh time.
        Date now = new Date();
        mMyCredentialsList.stopRefresh(); 
        DateFormat d1 = DateFormat.getDateTimeInstance(); 
        mMyCredentialsList.stopLoadMore(); 
        mMyCredentialsList.setRefreshTime(d1.format(now)); 
    } 
    
    private void init() {
        mBack = (TextView)findViewById(R.id.back);
        mTextView1 = (TextView)findViewById(R.id.textView1);
        mMyCredentialsList = (XListView)findViewById(R.id.myCredentialsList);
    }
    
    @Override 
    public void onRefresh() { 
        // Going back to page 1 in mode "0" rebuilds the list from scratch.
        page = 1;
        getMyProof(url, page, "0");
    } 

    @Override 
    public void onLoadMore() { 
        //加载更多  
        page++;
        // For example, page goes from 2 to 3 before this request; if it fails, onFailure lowers it
        // back to 2 so the next pull asks for the same page again.
        getMyProof(url, page, "1");
    }
    
    //请求网络 获取我的凭证列表
    public void getMyProof(String url,final int page,final String identifying){
        // The page parameter hides the field, which is why the rollback below writes
        // MyCredentialsActivity.this.page.
        HttpUtils http = new HttpUtils();
        // The list is emptied before the request is sent, so old rows disappear at once even if
        // the request later fails.
        if(identifying.equals("0")){
            data.clear();
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
        // Sets xUtils' cache expiry for this request to 300, so an identical URL asked for again
        // within that window may be answered from the cache.
        http.configCurrentHttpCacheExpiry(300L);
        // The page number is appended to the base, for example a base ending in "/page/" with page
        // 2 gives "/page/2".
        http.send(HttpRequest.HttpMethod.GET,url + page,new RequestCallBack<String>() {
                @Override      
                public void onStart() {       
                    super.onStart();
                    MyApplication.showProgress("正在加载信息...",MyCredentialsActivity.this);
                }
                @Override       
                public void onFailure(HttpException exception, String msg) {       
                    System.out.println("----------" + msg);
                    MyApplication.dismissProgress();
                    // Only a load-more request undoes its page increment; a refresh is already at
                    // page 1.
                    if(identifying.equals("1")){
                        MyCredentialsActivity.this.page--;
                    }
                    onLoad();
                }

                @Override       
                public void onSuccess(ResponseInfo<String> responseInfo) {    
                    String info = responseInfo.result;
                    try {
                        JSONObject json = new JSONObject(info);
                        int status = json.getInt("status");
                        // Status 400 leaves the list unchanged and shows a toast; statuses other
                        // than 200 and 400 are ignored.
                        if(status ==400){
                            //没有更多信息可以加载
                            MyApplication.showToast("没有更多信息");
                        }else if(status ==200){
                            String dataString = json.getString("data");
                            // In mode "0" the list was already cleared, so after this step it
                            // holds just the newly parsed page; in mode "1" the page is added
                            // after the rows already shown.
                            List<MyCredentials> arrayInfo = JSON.parseArray(dataString, MyCredentials.class);
                            data.addAll(arrayInfo);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyApplication.dismissProgress();
                    }
                    System.out.println("==============" + info);
                    // Runs on every path after the try block, so the spinner and the list
                    // indicators are reset even after a parse error.
                    MyApplication.dismissProgress();
                    onLoad();
                }
            });
    }

    //评价页返回后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 123 before the list is reloaded from page 1.
        if(requestCode==123 && resultCode==123){
            page=1;
            getMyProof(url, page,"0");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //提醒登录的窗口
    public void getDialg(){
        // The first listener passed to show opens MainActivity, and the second finishes this
        // screen; each one also dismisses the dialog.
        final Intent intent = new Intent();
        final SolrovanDialog dialog = new SolrovanDialog(this);
        dialog.show("你暂未登录无法看到详情信息,请先登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(MyCredentialsActivity.this, MainActivity.class);
                // CLEAR_TOP finishes this screen and anything else above an existing MainActivity
                // in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
    }
    
}
