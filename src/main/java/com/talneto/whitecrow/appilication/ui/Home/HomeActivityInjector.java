/*
 * Assigns the given HomeFragment to the HomeActivity's homeFragment field.
 */
package com.talneto.whitecrow.appilication.ui.Home;

public final class HomeActivityInjector {
    public static void injectFragment(HomeActivity instance, HomeFragment fragment) {
        instance.homeFragment = fragment;

    }
}
