/*
 * Reuses VillageShowActivity's list and bind flow with its own layout, and adds a search box whose
 * button reruns search with the typed name.
 */
package com.solrovan.solrovan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrovan.solrovan.R;

/**
 * 更换小区：按名称搜索小区
 */
public class VillageScreenActivity extends VillageShowActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up after super.onCreate, because the parent sets the content view from layout()
		// there.
		final EditText mSearchVillageNume = (EditText) findViewById(R.id.search_village_nume);
		findViewById(R.id.btn_search_village).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(mSearchVillageNume.getText().toString());
			}
		});
	}

	@Override
	int layout() {
		return R.layout.village_screen_activity;
	}
}
