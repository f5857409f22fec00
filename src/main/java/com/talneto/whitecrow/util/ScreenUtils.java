/*
 * Static helpers that keep no state: sizing views in pixels, reading the screen width, status-bar
 * height and tablet class, hiding the soft keyboard and closing a drawer.
 */
package com.talneto.whitecrow.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen measures and small view helpers. Sizes are in pixels.
 */
public class ScreenUtils {
    // Sizes are taken and set in pixels, so nothing needs keeping from the resources.
    public static void init(Resources resources) {
    }

    public static void resizeView(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void setViewSize(View view, int width, int height) {
        // Assumes the view already has layout params, which holds once it sits in a parent or was
        // inflated with one. setLayoutParams then requests a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static int getScreenWidth(WindowManager windowManager, Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Width in pixels of the default display as the app sees it. It follows rotation, so it
        // differs between portrait and landscape.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. If the platform lacks it,
        // the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isTablet(Context context) {
        // A smallest width of 600dp is the usual line between phones and tablets, and the smallest
        // width does not change with rotation.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeDrawer(DrawerLayout drawerLayout) {
        // closeDrawer expects a drawer at the end edge: the right side in left-to-right layouts
        // and the left side in right-to-left ones.
        drawerLayout.closeDrawer(Gravity.END);
    }
}
