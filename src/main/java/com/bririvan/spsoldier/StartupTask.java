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
		// on failure, retry with the fixed server address
		if(!isVersionCheck) {
			com.bririvan.util.AppInfo.ip = "203.0.113.10";
			com.bririvan.util.AppInfo.port = 16000;
			isVersionCheck = activity.versionCheck();
			if (!isVersionCheck) {
				// Both attempts failed, so the handler shows the server error popup and login is
				// skipped.
				activity.fallbackHandler.sendEmptyMessageDelayed(2, 50);
				return;
			}

		}
			
		try {
			// Failures during login or navigation are only logged, which leaves the splash screen
			// showing.
			activity.nextPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
