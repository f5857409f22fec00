/*
 * Injects BookDetailsActivity with the context supplied through a ContextHolder. A caller takes a
 * Builder, may pass a holder, and calls build, which creates a new ContextHolder when none was
 * given. Each inject call asks ContextProvider for the context from that same holder. It then sets
 * that context on the activity through BookDetailsActivityInjector.
 */
package com.talneto.whitecrow.di;

import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivity;
import com.talneto.whitecrow.appilication.ui.BookDetails.BookDetailsActivityInjector;
import com.talneto.whitecrow.appilication.ui.BookDetails.ContextHolder;
import com.talneto.whitecrow.appilication.ui.BookDetails.ContextProvider;
import com.talneto.whitecrow.appilication.ui.Home.HomeModule;
import com.talneto.whitecrow.appilication.ui.authorize.AuthorizeFragmentFactory;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form of a Dagger 2.16 generated component (the annotation processor is
 * not run). BookDetailsActivity builds one per onCreate and calls it by this name. The injected
 * context is the one held by the ContextHolder given to the builder.
 */
public final class DaggerBookDetailsComponent {
    /**
     * Never null after build, and shared by every inject call on this component.
     */
    private ContextHolder contextHolder;

    private DaggerBookDetailsComponent(Builder builder) {
        this.contextHolder = builder.contextHolder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(BookDetailsActivity activity) {
        // The provider is called at each inject, not during build, so the holder is read at
        // injection time.
        BookDetailsActivityInjector.setActivityContext(activity,
                ContextProvider.provideContext(contextHolder));
    }

    public static final class Builder {
        private ContextHolder contextHolder;

        private Builder() {
        }

        public DaggerBookDetailsComponent build() {
            if (contextHolder == null) {
                this.contextHolder = new ContextHolder();
            }
            return new DaggerBookDetailsComponent(this);
        }

        /**
         * Not used by inject(BookDetailsActivity).
         */
        public Builder homeModule(HomeModule homeModule) {
            // Rejects null but keeps nothing.
            Preconditions.checkNotNull(homeModule);
            return this;
        }

        /**
         * Not used by inject(BookDetailsActivity).
         */
        public Builder authorizeFragmentFactory(AuthorizeFragmentFactory authorizeFragmentFactory) {
            Preconditions.checkNotNull(authorizeFragmentFactory);
            return this;
        }

        public Builder contextHolder(ContextHolder contextHolder) {
            // A null holder fails here with a NullPointerException.
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
            return this;
        }
    }
}
