/*
 * Startup screen that decides where the app goes first. onCreate checks connectivity and the
 * device, then runs StartupTask on a new thread. That task calls versionCheck and then either
 * nextPage or posts a code to fallbackHandler. The handler is created in onCreate on the main
 * thread, so the popups it shows are built there, and their buttons call back into goNewVersion,
 * newUrlVersion or nextPage. appInfo and mContext are static, so StartupTask and the popups read
 * what this activity set.
 */
package com.bririvan.spsoldier;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;

import com.bririvan.commonui.ActivityBase;
import com.bririvan.login.ActivityLogin;
import com.bririvan.util.DeviceCheck;
import com.bririvan.util.MessagePopup;
import com.bririvan.util.RequestData;
import com.bririvan.util.ResponseData;
import com.nextapps.naswall.NASWall;

import java.util.ArrayList;

public class ActivityStart extends ActivityBase {

	public static com.bririvan.util.AppInfo appInfo = null;
	public MessagePopup mfirstPopup;
	public static Context mContext;
	
	/**
	 * Message codes for fallbackHandler; each value must match a case label in
	 * StartMessageHandler.
	 */
	public final int NETWORK_CONNECTION_FAILED = 1;
	public final int SERVER_CONNECTION_FAILED = 2;
	public final int FIRST_MSG = 3;
	public final int NEW_VERSION_MSG = 4;
	public final int NEW_VERSION_URL = 5;
	
	public MessagePopup mWarningPopup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// Set before StartupTask starts, since versionCheck reloads appInfo through mContext.
		mContext = this;
		appInfo = com.bririvan.util.AppInfo.getInstance(this);
		fallbackHandler = new StartMessageHandler(this);

		try {
		     ConnectivityManager connect = (ConnectivityManager) 
		     this.getSystemService(Context.CONNECTIVITY_SERVICE);
		      // If either result is null, the exception is caught and startup continues as if
		      // connected.
		      NetworkInfo mobile = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
		      NetworkInfo wifi = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		      
		     // With neither network up, only the error popup is queued, and the device checks and
		     // StartupTask are skipped.
		     if(!mobile.isConnectedOrConnecting() && !wifi.isConnectedOrConnecting()) 
		     {
		    	fallbackHandler.sendEmptyMessageDelayed(NETWORK_CONNECTION_FAILED, 50);
		    	return;
		    }
		   }
		   catch(Exception e)
		   {
		    e.printStackTrace();
		   }

		// A VM or a rooted device gets the same warning, and StartupTask never starts.
		if(DeviceCheck.checkVM(this)){
			warningPopup(getString(R.string.string_checkvm_error));
		}else if(DeviceCheck.checkRooted(this)){
			warningPopup(getString(R.string.string_checkvm_error));
		}else{
			
			NASWall.init(mContext, false);
			
			new Thread(new StartupTask(this)).start();
		}
		 
	}

	
	/**
	 * The "X" values are the marker userLogin treats as no saved account, so the next start skips
	 * the server and goes to the login screen.
	 */
	private void resetUserInfo() {
		appInfo.user_nick = "X";
		appInfo.user_pw = "X";
		appInfo.user_certi = "0";
		appInfo.user_idx = "0";
		
		appInfo.localDB.setField("User", "usernick", appInfo.user_nick);
		appInfo.localDB.setField("User", "userPw", appInfo.user_pw);
		appInfo.localDB.setField("User", "certi", appInfo.user_certi);
		appInfo.localDB.setField("User", "userIdx", appInfo.user_idx);
	}
	
	public boolean userLogin() {
		boolean isLogin = false;
		if( appInfo.user_nick == null || 
				appInfo.user_pw == null )
			return false;
				
		// No saved account, so it fails without any network call.
		if(appInfo.user_nick.equals("X") ||
				appInfo.user_pw.equals("X"))
			return false;

		RequestData sData = new RequestData();
		
		ArrayList<String> dataArray = new ArrayList<String>();
		dataArray.add(appInfo.user_nick);
		dataArray.add(appInfo.user_pw);
		sData.setReceiveArray1Data(dataArray);		
		// Example: query 5 is sent with [nick, pw]. A nonzero result gives [idx, certi] in that
		// order; these are stored and sent to select query 1. A null response returns false but
		// keeps the stored account, while result 0 clears it.
		ResponseData data = appInfo.queryLOGIN.queryLogin(5, sData);
		if(data == null)
			return false;
				
		ArrayList<String> rArray = data.getReceiveArray1Data();
		if(data.getResultCmd() == 0){
			resetUserInfo();
		}else{
			appInfo.user_idx = rArray.get(0);
			appInfo.user_certi = rArray.get(1);
			appInfo.localDB.setField("User", "certi", appInfo.user_certi);
			appInfo.localDB.setField("User", "userIdx", appInfo.user_idx);
			
			sData = new RequestData();
			
			dataArray = new ArrayList<String>();
			dataArray.add(appInfo.user_idx);
			dataArray.add(appInfo.user_certi);
			
			sData.setReceiveArray1Data(dataArray);

			data = appInfo.querySELECT.querySelect(1, sData);	
			if(data == null)
				return false;
			
			rArray = data.getReceiveArray1Data();
			if(data.getResultCmd() == 0){
				resetUserInfo();
			}else if(rArray == null){
				resetUserInfo();
			}else{
				appInfo.setMyInfo(rArray);
				isLogin = true;
			}
		}
		
		return isLogin;
	}
	
	/**
	 * Query 2 with an empty request. A null response or result 0 counts as failure, after which
	 * StartupTask retries once at the fallback address.
	 */
	public boolean versionCheck() {
		boolean result = false;

		RequestData sData = new RequestData();
		
		ResponseData data = appInfo.queryLOGIN.queryLogin(2, sData);
		
		if(data != null && data.getResultCmd() != 0){
			appInfo.setIP(data);
			appInfo = com.bririvan.util.AppInfo.getInstance(mContext);
			result = true;
		}
		return result;
	}

	public void newUrlVersion() {
		Uri uri = Uri.parse(String.format(getString(R.string.google_play_new_url), appInfo.newUrl));
		startActivity(new Intent(Intent.ACTION_VIEW,uri));
	}

	public void goNewVersion() {
		Uri uri = Uri.parse(String.format(getString(R.string.google_play_new_url), getPackageName()));
		startActivity(new Intent(Intent.ACTION_VIEW,uri));
	}

	public void newVersionMSG() {
		mfirstPopup = new NewVersionPopup(this, this);
		mfirstPopup.setMessageText(getResources().getString(R.string.msg_newversion_msg)).show();
	}

	/**
	 * Runs the blocking login itself, and finishes this activity on both paths so back does not
	 * return to it.
	 */
	public void nextPage() {
		boolean isLogin = userLogin();
		
		if(isLogin){
			startActivity(new Intent(this, ActivityMain.class));
			finish();
		}else{
			startActivity(new Intent(this, ActivityLogin.class));
			finish();
		}
	}

	public void firstMsgStart() {
		mfirstPopup = new NextPagePopup(this, this);
		mfirstPopup.setMessageText(appInfo.firstMSG).show();
	}
	
}
