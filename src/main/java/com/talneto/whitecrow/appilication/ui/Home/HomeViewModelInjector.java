/*
 * Sets a HomeViewModel's package-private repository field to the given Repository, replacing any
 * earlier value.
 */
package com.talneto.whitecrow.appilication.ui.Home;

import com.talneto.whitecrow.business.repository.Repository;

public final class HomeViewModelInjector {
    public static void injectRepository(HomeViewModel instance, Repository repository) {
        instance.repository =repository;

    }
}
