/*
 * Shares static photo-picker state: the maximum image count and a list of activities.
 */
package com.solrovan.solrovan.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay
{
    public static int num = 9;//可手动设置相册中图片显示最大值范围
    public static List<Activity> activityList = new ArrayList<Activity>();
}
