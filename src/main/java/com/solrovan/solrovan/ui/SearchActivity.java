/*
 * Shows a grid of hot-search terms fetched from the server and turns either a tapped term or typed
 * text into a search URL that is opened in WebView2. onCreate binds the views through init, starts
 * the term request with getLabelInfo, and backs the grid with an ArrayAdapter over the shared data
 * list. The response callback appends to that list and calls notifyDataSetChanged so the grid
 * redraws. Both search paths build the same URL from the condition, LoadingActivity's jingdu and
 * weidu as lng and lat, and the cached userId and userToken, and they pass identifying "4" to
 * WebView2.
 */
package com.solrovan.solrovan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.MyApplication;
import com.solrovan.solrovan.R;
import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends Activity {

	private EditText mSearchInfo;

	private TextView mSearchBut;

	private TextView mTextView1;

	private TextView mBack;
	private GridView mLabel;

	/**
	 * Hot-search terms shown in the grid; the adapter reads this same list, so the grid changes by
	 * adding to the list and then notifying the adapter.
	 */
	private ArrayList<String> data;
	private ArrayAdapter<String> adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView; Android rejects the request
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		// The hot-search request carries the cached userId and userToken as path segments rather
		// than as query parameters.
		String url = "https://www.family-app.example/index.php/Api/One/hotSearch/userid/" + CacheHelper.getAlias(this, "userId") + "/token/" + CacheHelper.getAlias(this, "userToken");

		// init runs first so that mBack, mLabel and the other views exist before listeners and the
		// adapter are attached to them.
		init();
		getLabelInfo(url);

		data = new ArrayList<String>();
		adapter = new ArrayAdapter<String>(this, R.layout.item_label, R.id.button, data);

		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextView1.setBackgroundResource(R.drawable.fanhui);
				SearchActivity.this.finish();
			}
		});
		
		mLabel.setAdapter(adapter);
		
		
		mLabel.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped position indexes data in the same order the adapter shows it, so
				// data.get(arg2) is the term in that cell.
				String url = "https://www.family-app.example/index.php/Home/ASearch/search/condition/"
						+ data.get(arg2)
						+ "/lng/"
						+ LoadingActivity.jingdu
						+ "/lat/"
						+ LoadingActivity.weidu
						+ "/userid/"
						+ CacheHelper.getAlias(SearchActivity.this, "userId")
						+ "/token/"
						+ CacheHelper.getAlias(SearchActivity.this, "userToken");
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, WebView2.class);
				intent.putExtra("url", url);
				// The value "4" is only passed along; WebView2 decides what it means.
				intent.putExtra("identifying", "4");
				startActivity(intent);
			}
			
		});
		
		
		
		mSearchBut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same URL shape as a tapped term, but the condition is whatever the search box
				// holds, including empty text.
				String url = "https://www.family-app.example/index.php/Home/ASearch/search/condition/"
						+ mSearchInfo.getText().toString()
						+ "/lng/"
						+ LoadingActivity.jingdu
						+ "/lat/"
						+ LoadingActivity.weidu
						+ "/userid/"
						+ CacheHelper.getAlias(SearchActivity.this, "userId")
						+ "/token/"
						+ CacheHelper.getAlias(SearchActivity.this, "userToken");
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, WebView2.class);
				intent.putExtra("url", url);
				intent.putExtra("identifying", "4");
				startActivity(intent);
			}
		});
		
		
		
	}
	private void init(){
		mSearchInfo  = (EditText) findViewById(R.id.searchInfo);
		mSearchBut  = (TextView) findViewById(R.id.searchBut);
		mTextView1 = (TextView) findViewById(R.id.textView1);
		mBack = (TextView) findViewById(R.id.back);
		mLabel	= (GridView) findViewById(R.id.label);
	}
	
	
	public void getLabelInfo(String url){
		
		// A new HttpUtils is made for each call, and 300L sets this instance's cache expiry for
		// GET responses.
		HttpUtils http=new HttpUtils();
		
				http.configCurrentHttpCacheExpiry(300L);
		
		http.send(HttpRequest.HttpMethod.GET,
			    url,
			    new RequestCallBack<String>() {

			        @Override
			        public void onFailure(HttpException arg0, String arg1) {
			            System.out.println("----------"+arg1);
			        }

			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
				            String info=responseInfo.result;
				            JSONObject mJason;
							try {
								mJason = new JSONObject(info);
								// Only status 200 reads the data array. Each element, whatever its
								// JSON type, is turned into text by concatenating it with "", so a
								// number 5 becomes "5". Terms are appended, not replaced.
								if(mJason.getInt("status")==200){
									JSONArray dataInfo = mJason.getJSONArray("data");
									for(int i = 0; i < dataInfo.length(); i++){
										data.add(dataInfo.get(i) + "");
									}
								}else{
									MyApplication.showToast("热搜词加载失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
				            // This runs after every successful response, even when nothing was
				            // added.
				            adapter.notifyDataSetChanged();
				            System.out.println("------------------"+info);
			        }
			});
	}
	
}
