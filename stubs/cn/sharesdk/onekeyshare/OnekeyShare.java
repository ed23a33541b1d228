// Stand-in for ShareSDK's OnekeyShare (not rebuilt): takes what is to be shared; show() opens no share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/**
	 * Opens nothing here, unlike OnekeyShare, which shows a share sheet.
	 */
	public void show(Context context) {
	}
}
