/*
 * Sets up app-wide state once per process. It installs a default font for text views through the
 * Calligraphy library, then builds the dependency-injection component that other code reads back
 * through getComponent.
 */
package com.talneto.whitecrow.appilication;

import android.app.Application;

import com.talneto.whitecrow.R;
import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.authorize.AuthorizeFragmentFactory;
import com.talneto.whitecrow.business.ModelFactory;
import com.talneto.whitecrow.di.AppComponent;
import com.talneto.whitecrow.di.DaggerAppComponent;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BaseApplication extends Application {
    private AppComponent component;

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Vazir.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }

    /**
     * Returns null until onCreate has run, because the component is only built there.
     */
    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFonts();
        // HomeModule is given this application object, so anything it provides lives as long as
        // the process.
        component = DaggerAppComponent.builder()
                .homeModule(new HomeModule(this))
                .authorizeFragmentFactory(new AuthorizeFragmentFactory())
                .modelFactory(new ModelFactory())
                .build();
    }

}
