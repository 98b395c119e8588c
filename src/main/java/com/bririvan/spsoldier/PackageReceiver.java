/*
 * On a package-added broadcast, looks up the new package in the local install records. If a
 * matching record is found, it reports the install to the server on a background thread, sending
 * the user idx, certi and the record's second field. A reply with result 1 adds that field, read
 * as an integer, to user_myapp and deletes the local appInstall rows of that category.
 */
package com.bririvan.spsoldier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririvan.util.RequestData;
import com.bririvan.util.ResponseData;

import java.util.ArrayList;

public class PackageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String packageName = null;

		if(action.equals(Intent.ACTION_PACKAGE_ADDED)){
			com.bririvan.util.AppInfo appInfo = com.bririvan.util.AppInfo.getInstance(context);
			
			packageName = intent.getData().toString();
			// The data URI reads "package:com.example.app", so index 1 is the package name.
			String[] packageFilter = packageName.split(":");
			packageName = packageFilter[1];
            ArrayList<String> install = appInfo.localDB.getDBFindByPackageName(packageName);
            
			// Only a record whose third field equals the package name counts.
			if(install != null && packageName.equals(install.get(2))){
				// The report is a network query, so it runs on its own thread, and goAsync keeps the
				// broadcast open until it ends.
				final PendingResult pending = goAsync();
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							RequestData sData = new RequestData();

							ArrayList<String> dataArray = new ArrayList<String>();
							dataArray.add(appInfo.user_idx);
							dataArray.add(appInfo.user_certi);
							dataArray.add(install.get(1));
							sData.setReceiveArray1Data(dataArray);
							ResponseData data = appInfo.queryINSERT.queryInsert(2, sData);

							if(data != null && data.getResultCmd() == 1){
								appInfo.user_myapp += Integer.valueOf(install.get(1));
								appInfo.localDB.updateDB_DATA("delete from appInstall where category = '" + install.get(1) + "';");
							}
						} finally {
							// Placed in finally so the broadcast is released even when the query
							// throws.
							pending.finish();
						}
					}
				}).start();
			}
         }  
	}

}
