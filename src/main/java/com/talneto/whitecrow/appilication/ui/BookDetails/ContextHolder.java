/*
 * Dagger module that provides the Context passed to its constructor. The no-argument constructor
 * leaves that context null, and the provider then rejects it.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextHolder {
    private Context context;

    public ContextHolder() {
    }

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Provides
    public Context getContext() {
        return context;
    }
}
