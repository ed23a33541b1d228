/*
 * Shows the terms-of-service screen by overriding GuanYuMe's layout() hook with the fuwutiaokuan
 * layout.
 */
package com.solrovan.solrovan.ui;

import com.solrovan.solrovan.R;

/**
 * 服务条款：同关于我们，换一段说明
 */
public class MenuFuWuActivity extends GuanYuMe {

	@Override
	int layout() {
		return R.layout.fuwutiaokuan;
	}
}
