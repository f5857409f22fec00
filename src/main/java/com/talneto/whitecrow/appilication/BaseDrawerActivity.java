/*
 * Base for screens that share a navigation drawer attached at the end side. A subclass calls
 * initNavigation once its layout with the drawer views is in place. That call finds the drawer,
 * fills the version label, wires each menu row to open its screen (or just close the drawer if
 * that screen is already showing), and wires logout and the menu icon. setUserName and
 * closeDrawerOrBack use fields that initNavigation sets, so they must run after it.
 * attachBaseContext wraps the context so the Calligraphy font setup reaches this activity's views.
 */
package com.talneto.whitecrow.appilication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.Home.HomeActivity;
import com.talneto.whitecrow.appilication.ui.aboutus.AboutUsActivity;
import com.talneto.whitecrow.appilication.ui.authorize.newlogin.UselessLoginActivity;
import com.talneto.whitecrow.appilication.ui.contactus.ContactUsActivity;
import com.talneto.whitecrow.appilication.ui.downloads.stickyheader.AllDownloadsStickyActivity;
import com.talneto.whitecrow.appilication.ui.profile.ProfileActivity;
import com.talneto.whitecrow.util.DrawerUtil;
import com.talneto.whitecrow.util.ScreenUtils;
import com.talneto.whitecrow.util.TextFormatter;
import com.talneto.whitecrow.util.TokenPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseDrawerActivity extends AppCompatActivity {

    /**
     * Null until initNavigation assigns it; subclasses can reach it directly.
     */
    protected DrawerLayout drawerLayout;
    private TextView userNameTextView;

    /**
     * Gravity.END is the right edge in left-to-right layouts and the left edge in right-to-left
     * ones, matching where the drawer opens.
     */
    private void toggleDrawer(View view) {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Only API levels 21 and 22 get this colour; on every other level the method changes nothing.
     */
    public void applyStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color_for_lollipop));
            }
        }
    }

    /**
     * activity is the screen hosting the drawer; each row compares it with its target class. scale
     * multiplies the 20 by 20 size of the header user image.
     */
    public void initNavigation(final Activity activity, int scale, TextView homeTextView,
                               TextView profileTextView, TextView downloadsTextView,
                               TextView aboutUsTextView, TextView contactUsTextView,
                               ImageView profileIcon, ImageView downloadsIcon,
                               ImageView aboutUsIcon, ImageView contactUsIcon,
                               ImageView homeIcon) {
        LinearLayout homeLayout = (LinearLayout) findViewById(R.id.home_layout);
        LinearLayout profileLayout = (LinearLayout) findViewById(R.id.user_profile_layout);
        LinearLayout downloadsLayout = (LinearLayout) findViewById(R.id.downloads_layout);
        LinearLayout aboutUsLayout = (LinearLayout) findViewById(R.id.about_us_layout);
        LinearLayout contactUsLayout = (LinearLayout) findViewById(R.id.contact_us_layout);
        LinearLayout logoutLayout = (LinearLayout) findViewById(R.id.logout_layout);
        TextView versionTextView = (TextView) findViewById(R.id.version_text_view);

        // If the package lookup fails, the stack trace is printed and the label keeps whatever
        // text the layout gave it.
        try {
            PackageInfo packageInfo = getPackageManager().
                    getPackageInfo(getPackageName(), 0);
            versionTextView.setText("نسخه " + TextFormatter.formatDigits(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ImageView sandwichMenuIcon = (ImageView) findViewById(R.id.sandwich_menu_icon);
        final ImageView userImageView = (ImageView) findViewById(R.id.navigation_header_user_image_view);
        userNameTextView = (TextView) findViewById(R.id.navigation_header_user_name);

        // ScreenUtils.init gets the resources before resizeView uses them. For example, scale 2
        // resizes the image to 40 by 40 in ScreenUtils' units.
        ScreenUtils.init(getResources());
        ScreenUtils.resizeView(userImageView, 20 * scale, 20 * scale);

        // Home never finishes the current screen, and both branches also request a delayed close
        // of the drawer with 200 passed to DrawerUtil.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof HomeActivity) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                }
                DrawerUtil.closeDrawerDelayed(drawerLayout, 200);
            }
        });
        // Every row except Home finishes the current screen unless it is HomeActivity. For
        // example, Home, then Profile, then Downloads leaves only Home and Downloads on the stack,
        // because Profile is finished when Downloads starts.
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ProfileActivity) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    startActivity(intent);
                    if (!(activity instanceof HomeActivity)) {
                        activity.finish();
                    }
                }
                DrawerUtil.closeDrawerDelayed(drawerLayout, 200);
            }
        });
        downloadsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof AllDownloadsStickyActivity) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    Intent intent = new Intent(activity, AllDownloadsStickyActivity.class);
                    startActivity(intent);
                    if (!(activity instanceof HomeActivity)) {
                        activity.finish();
                    }
                }
                DrawerUtil.closeDrawerDelayed(drawerLayout, 200);
            }
        });
        aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof AboutUsActivity) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    Intent intent = new Intent(activity, AboutUsActivity.class);
                    startActivity(intent);
                    if (!(activity instanceof HomeActivity)) {
                        activity.finish();
                    }
                }
                DrawerUtil.closeDrawerDelayed(drawerLayout, 200);
            }
        });
        contactUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ContactUsActivity) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    Intent intent = new Intent(activity, ContactUsActivity.class);
                    startActivity(intent);
                    if (!(activity instanceof HomeActivity)) {
                        activity.finish();
                    }
                }
                DrawerUtil.closeDrawerDelayed(drawerLayout, 200);
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forgets the sign-in and clears the task, so Back returns to no signed-in screen.
                TokenPreferences tokenPreferences = new TokenPreferences(activity);
                tokenPreferences.putString("TOKEN", "");
                tokenPreferences.putString("REFRESH_TOKEN", "");
                Intent intent = new Intent(activity, UselessLoginActivity.class);
                // The current activity is finished as well, so it does not outlive the cleared
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                activity.finish();
            }
        });
        // Unlike the menu rows, which only close the drawer, the menu icon toggles it either way.
        sandwichMenuIcon.setOnClickListener((v) -> toggleDrawer(v));
    }

    /**
     * Throws NullPointerException if called before initNavigation has set userNameTextView.
     */
    public void setUserName(String userName) {
        userNameTextView.setText(userName);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Calls super.onBackPressed directly, so a subclass can route its own onBackPressed override
     * through here without recursing into itself.
     */
    public void closeDrawerOrBack() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

}
