/*
 * On any broadcast it receives, starts MyService when the flag saved under CURRENT_VALUE is true
 * and stops it otherwise, with a missing flag read as false.
 */
package com.renvinor.multi.window.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvinor.multi.window.service.MyService;

public class BootCompleteReciver extends BroadcastReceiver{
	boolean state;
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences mPreferences= context.getSharedPreferences(Util.SHARED_PREF_NAME,
				Context.MODE_PRIVATE);
			 state =mPreferences.getBoolean(Util.CURRENT_VALUE, false);
				if(state){
					 context.startService(new Intent(context, MyService.class));
				 }else{
					 context.stopService(new Intent(context, MyService.class));
				 }
		
	
	}

	

}
