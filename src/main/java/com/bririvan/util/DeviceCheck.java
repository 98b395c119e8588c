/*
 * Reports whether the app runs on an emulator, judged from build properties, or on a device with
 * an su binary at one of a fixed list of paths.
 */
package com.bririvan.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * 에뮬레이터와 루팅된 기기 확인
 */
public final class DeviceCheck {
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su" };

	/**
	 * context is not read; only the Build fields decide the answer.
	 */
	public static boolean checkVM(Context context) {
		return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
				|| Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
				|| Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
				|| Build.PRODUCT.startsWith("sdk");
	}

	public static boolean checkRooted(Context context) {
		for (String path : SU_PATHS) {
			// Returns on the first path that exists; a file there counts whatever its permissions.
			if (new File(path).exists())
				return true;
		}
		return false;
	}
}
