/*
 * Nineteen entries, index 0 being 全部; the array is public and mutable, so any change is seen by
 * every reader.
 */
package com.solrovan.solrovan.ui;

/**
 * 区域列表（第一项由使用者换成"全部区域"）
 */
public class CallOnFavourable {
	public static String[] mCountries1 = { "全部", "卢湾区", "徐汇区", "静安区", "长宁区", "闵行区", "浦东新区", "黄浦区",
			"普陀区", "闸北区", "虹口区", "杨浦区", "宝山区", "松江区", "嘉定区", "青浦区", "奉贤区", "金山区", "崇明县区" };
}
