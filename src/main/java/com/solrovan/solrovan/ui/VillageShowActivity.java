/*
 * Lists communities from the community API and binds the tapped one to the logged-in phone number.
 * onCreate asks for the list with an empty name. Each reply refills the parallel ids and villages
 * lists, which the item click reads at the same position. A successful bind caches the community
 * name under the "title" alias, returns result code 6 and closes the screen. Subclasses change the
 * screen by overriding layout() and can call search again with a name.
 */
package com.solrovan.solrovan.ui;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.justlcw.cache.cache.CacheHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrovan.solrovan.LoadingActivity;
import com.solrovan.solrovan.R;

/**
 * 绑定小区：列出小区，选中后绑定到手机号
 */
public class VillageShowActivity extends Activity {
	static final String URL = "http://parenting-api.example/api/community/";
	ListView mShowVillageList;
	/**
	 * Parallel to ids: index i of both lists describes the same community, filled together in
	 * search.
	 */
	List<String> villages = new ArrayList<String>();
	List<String> ids = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which adds the window's content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout());
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mShowVillageList = (ListView) findViewById(R.id.show_village_list);
		mShowVillageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header is added to this list, so the click position indexes both lists
				// directly.
				bind(ids.get(position), villages.get(position));
			}
		});
		search("");
	}

	/**
	 * Called from onCreate before any view lookup; subclass layouts must still contain back and
	 * show_village_list.
	 */
	int layout() {
		return R.layout.village_show_activity;
	}

	// 按名称取小区列表
	void search(String name) {
		// The one-argument URLEncoder.encode uses the platform default charset and turns spaces
		// into "+", so "a b" is sent as name=a+b.
		new HttpUtils().send(HttpRequest.HttpMethod.GET, URL + "estates.php?name=" + URLEncoder.encode(name),
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Both lists are cleared first. A reply that fails to parse midway leaves
						// only the entries read before the failure, and that partial list is then
						// shown.
						villages.clear();
						ids.clear();
						try {
							JSONArray data = new JSONObject(responseInfo.result).getJSONArray("data");
							for (int i = 0; i < data.length(); i++) {
								ids.add(data.getJSONObject(i).getString("id"));
								villages.add(data.getJSONObject(i).getString("name"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A new adapter is set on every reply, wrapping the same villages list
						// that was just refilled.
						mShowVillageList.setAdapter(new ArrayAdapter<String>(VillageShowActivity.this,
								android.R.layout.simple_list_item_1, villages));
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	// 绑定小区
	void bind(String id, final String name) {
		// The parameter is spelled "moblie" and must stay as the server expects it; the id goes
		// into the query unencoded.
		new HttpUtils().send(HttpRequest.HttpMethod.GET, URL + "bind.php?moblie=" + LoadingActivity.mUserNamePhone
				+ "&id=" + id, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// The code is compared as the string "200".
					if ("200".equals(new JSONObject(responseInfo.result).getString("code"))) {
						CacheHelper.setAlias(getApplicationContext(), "title", name);
						setResult(6);
						finish();
						// Returning here skips the toast. Every other path reaches it: a non-200
						// code or a parse error.
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(getApplicationContext(), "绑定小区失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getApplicationContext(), "绑定小区失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
