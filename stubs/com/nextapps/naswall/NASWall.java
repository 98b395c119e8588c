package com.nextapps.naswall;

import android.content.Context;

/**
 * A plain stand-in for the ad service's SDK, which is not part of this project: init does
 * nothing, and no ads are fetched or shown.
 */
public final class NASWall {
	public static void init(Context context, boolean testMode) {
	}
}
