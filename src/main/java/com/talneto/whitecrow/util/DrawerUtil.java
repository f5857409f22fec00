/*
 * Closes a drawer after a delay in milliseconds by posting ScreenUtils.closeDrawer to a Handler on
 * the calling thread's Looper.
 */
package com.talneto.whitecrow.util;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;

public class DrawerUtil {
	public static void closeDrawerDelayed(final DrawerLayout drawerLayout, int delay) {
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				ScreenUtils.closeDrawer(drawerLayout);
			}
		}, delay);
	}
}
