/*
 * Stores the given OneCategoryBooksActivity in the target's package-private activity field.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

public final class OneCategoryBooksActivityInjector {
    public static void injectActivity(OneCategoryBooksActivity target, OneCategoryBooksActivity activity) {
        target.activity = activity;
    }
}
