/*
 * Sets the activity's package-visible context field directly, without going through the Dagger
 * component.
 */
package com.talneto.whitecrow.appilication.ui.BookDetails;

import android.content.Context;

public final class BookDetailsActivityInjector {

    public static void setActivityContext(BookDetailsActivity activity, Context context) {
        activity.context = context;
    }
}
