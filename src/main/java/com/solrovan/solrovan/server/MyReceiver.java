/*
 * Reacts to JPush broadcasts by branching on the intent action. Every branch is empty except
 * notification-opened: when that notification's alert text equals one fixed message, it opens
 * MyCredentialsActivity carrying the push extras.
 */
package com.solrovan.solrovan.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.solrovan.solrovan.ui.MyCredentialsActivity;

public class MyReceiver extends BroadcastReceiver {
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
           

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
           
        	if(bundle.getString(JPushInterface.EXTRA_ALERT).
				equals("恭喜您，消费码验证成功")){
				
				
        		 Intent i = new Intent(context, MyCredentialsActivity.class);
			     // Forwards the whole push bundle, so the credentials screen receives every JPush
			     // extra of the notification.
			     i.putExtras(bundle);
			     // A receiver's context is not an activity, so NEW_TASK is needed to start one;
			     // CLEAR_TOP reuses an existing instance by closing the activities above it.
			     i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			     context.startActivity(i);
				
			}
        	
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
           

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {	

        } else {
           
        }
    }


}
