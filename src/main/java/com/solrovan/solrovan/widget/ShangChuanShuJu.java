/*
 * Runnable that sends LoadingActivity.mUserNamePhone, URL-encoded as a query parameter, to a
 * remote endpoint in a GET request and logs the outcome to standard output.
 */
package com.solrovan.solrovan.widget;

import com.solrovan.solrovan.LoadingActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

 //上传数据
public  class ShangChuanShuJu implements Runnable{

	

	
	@Override
	public void run() {
	
		
		
		try {
			
        	URL url = new URL ("https://upload.example/api/Paternity/index.php/index/sings?moblie="
        			+ URLEncoder.encode(String.valueOf(LoadingActivity.mUserNamePhone), "UTF-8"));
        	
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

		 System.out.println("开始31");
		 	// Only the connect timeout is set; reading the response has no timeout.
		 	urlConnection.setConnectTimeout(5000);

		 	System.out.println("开始3");
            urlConnection.connect();
            System.out.println("连接中3");

            // Only status 200 is logged as success; other codes pass silently. Exceptions are
            // caught and printed, so run never throws.
            if (urlConnection.getResponseCode() == 200) {
            	System.out.println("手机号出入成功");
                	
          
            }
            urlConnection.disconnect();
            
   
        }
      catch (Exception e) {
    	  
    	  System.out.println("出现异常");
         e.printStackTrace();
      	
      }
		

		
	}
	



}
