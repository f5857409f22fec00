/*
 * Keeps the Context passed at construction and, through a static method, builds a new HomeFragment
 * on each call.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import android.content.Context;

/**
 * this module provides the home fragment
 */
public class HomeModule {
    private Context context;
    public HomeModule(Context context) {
      this.context=context;
    }

    static HomeFragment provideFragment(){
        return new HomeFragment();
    }
}
