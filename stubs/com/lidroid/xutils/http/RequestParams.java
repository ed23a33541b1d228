// Stand-in for xUtils 2's RequestParams: form body fields and request headers.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<String[]> bodyParams = new ArrayList<String[]>();
	private final List<String[]> headers = new ArrayList<String[]>();

	/**
	 * Only text fields are taken here; xUtils also accepts files for upload.
	 */
	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public List<String[]> getBodyParams() {
		return bodyParams;
	}

	public List<String[]> getHeaders() {
		return headers;
	}
}
