package com.bririvan.spsoldier;

/**
 * Runs off the main thread, so popups are posted through activity.fallbackHandler.
 */
public final class StartupTask implements Runnable {
	final ActivityStart activity;

	public StartupTask(ActivityStart activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.setProgressBarIndeterminateVisibility(true);
		
		boolean isVersionCheck = activity.versionCheck();
		// on failure, retry at the fallback address (setting server_fallback_ip)
		if(!isVersionCheck) {
			com.bririvan.util.AppInfo.ip = activity.getString(R.string.server_fallback_ip);
			com.bririvan.util.AppInfo.port = 16000;
			isVersionCheck = activity.versionCheck();
			if (!isVersionCheck) {
				// Both attempts failed, so the handler shows the server error popup and login is
				// skipped.
				activity.fallbackHandler.sendEmptyMessageDelayed(activity.SERVER_CONNECTION_FAILED, 50);
				return;
			}

		}
			
		try {
			// A new package, a newer version or a notice is shown as a popup first; its button goes
			// on. A failure during login or navigation shows the server error popup.
			com.bririvan.util.AppInfo info = ActivityStart.appInfo;
			int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			int popup = info.newUrl.length() > 0 ? activity.NEW_VERSION_URL : info.version > versionCode
					? activity.NEW_VERSION_MSG : info.firstMSG.length() > 0 ? activity.FIRST_MSG : 0;
			if (popup != 0)
				activity.fallbackHandler.sendEmptyMessageDelayed(popup, 50);
			else
				activity.nextPage();
		} catch (Exception e) {
			e.printStackTrace();
			activity.fallbackHandler.sendEmptyMessageDelayed(activity.SERVER_CONNECTION_FAILED, 50);
		}
	}
}
