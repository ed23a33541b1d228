/*
 * Reports whether any network known to the connectivity service is connected, printing each
 * checked network's index, state and type name to standard output.
 */
package com.solrovan.solrovan.tool;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
* 判断是否有网络连接
*/
public class NetworkJudge {
public static boolean isNetworkAvailable(Activity context) {
boolean netstate = false;
   ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext() 
     .getSystemService(Context.CONNECTIVITY_SERVICE);
   if (connectivity != null) {
    NetworkInfo[] info = connectivity.getAllNetworkInfo();
    if (info != null && info.length > 0) {
     for (int i = 0; i < info.length; i++) {
      System.out.println(i + "===状态===" + info[i].getState());
      System.out.println(i + "===类型===" + info[i].getTypeName());
      // Stops at the first CONNECTED entry, so networks after it are not printed.
      if (info[i].getState() == NetworkInfo.State.CONNECTED) {
       return true;
      }
     }
    }
   }
   // netstate is never changed, so the result is false when the service is null, the array is null
   // or empty, or no entry is CONNECTED.
   return netstate;
  }
 }
