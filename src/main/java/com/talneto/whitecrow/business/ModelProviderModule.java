/*
 * Provides a Model from the factory; checkNotNull throws NullPointerException with this message if
 * the factory returns null.
 */
package com.talneto.whitecrow.business;

import com.talneto.whitecrow.business.provided.Model;

import dagger.internal.Preconditions;

public final class ModelProviderModule {
    public static Model provideModel(ModelFactory modelFactory) {
        return Preconditions.checkNotNull(
                modelFactory.createModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
