/*
 * Injects OneCategoryBooksActivity with the activity that its OneCategoryBooksModule provides. A
 * caller takes a Builder, may supply a module, and calls build. build creates a default module
 * when none was given. The component then keeps that one module for every inject call.
 */
package com.talneto.whitecrow.di;

import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksActivity;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksActivityInjector;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksModule;
import com.talneto.whitecrow.appilication.ui.OneCategoryBooks.OneCategoryBooksModule_ProvideActivityFactory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form of a Dagger 2.16 generated component (the annotation processor is
 * not run). OneCategoryBooksActivity builds one per onCreate; the injected activity is the one
 * held by the OneCategoryBooksModule given to the builder.
 */
public final class DaggerActivityComponent {
    /**
     * Fixed at build time and never null, because build substitutes a default.
     */
    private OneCategoryBooksModule oneCategoryBooksModule;

    private DaggerActivityComponent(Builder builder) {
        this.oneCategoryBooksModule = builder.oneCategoryBooksModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(OneCategoryBooksActivity activity) {
        OneCategoryBooksActivityInjector.injectActivity(activity,
                OneCategoryBooksModule_ProvideActivityFactory.provideActivity(oneCategoryBooksModule));
    }

    public static final class Builder {
        private OneCategoryBooksModule oneCategoryBooksModule;

        private Builder() {
        }

        public DaggerActivityComponent build() {
            if (oneCategoryBooksModule == null) {
                // Without a module from the caller, injection uses whatever a no-argument
                // OneCategoryBooksModule provides.
                this.oneCategoryBooksModule = new OneCategoryBooksModule();
            }
            return new DaggerActivityComponent(this);
        }

        /**
         * Not used by inject(OneCategoryBooksActivity).
         */
        public Builder homeModule(HomeModule homeModule) {
            // checkNotNull throws NullPointerException on null, even though the module is then
            // dropped.
            Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder oneCategoryBooksModule(OneCategoryBooksModule oneCategoryBooksModule) {
            // A null module fails here rather than at inject time.
            this.oneCategoryBooksModule = Preconditions.checkNotNull(oneCategoryBooksModule);
            return this;
        }
    }
}
