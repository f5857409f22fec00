/*
 * Carries an OneCategoryBooksActivity to the provider factory, which reads it through getActivity.
 * The no-argument constructor leaves it null.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

public class OneCategoryBooksModule {
    private OneCategoryBooksActivity activity;

    public OneCategoryBooksModule() {
    }

    public OneCategoryBooksModule(OneCategoryBooksActivity activity) {
        this.activity = activity;
    }

    public OneCategoryBooksActivity getActivity() {
        return activity;
    }
}
