/*
 * Holds the one shared session object; getInstance builds it from the application context on the
 * first call and returns that same object afterwards.
 */
package com.bririvan.util;

import android.content.Context;

/**
 * 앱 전체가 공유하는 하나의 세션 객체
 */
public final class AppState extends AppInfo {
	private static AppState instance;

	private AppState(Context context) {
		super(context);
	}

	public static synchronized AppState getInstance(Context context) {
		if (instance == null)
			instance = new AppState(context.getApplicationContext());
		return instance;
	}
}
