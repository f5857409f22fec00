/*
 * A grid layout manager that always reports a right-to-left layout, so each row fills from the
 * right whatever the device's direction. The constructors only pass their arguments on to
 * GridLayoutManager.
 */
package com.talneto.whitecrow.appilication.ui.OneCategoryBooks;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class RtlGridLayoutManager extends GridLayoutManager {

        public RtlGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected boolean isLayoutRTL() {
            // Returning true unconditionally overrides the direction RecyclerView would report, so
            // the first item sits in the rightmost column.
            return true;
        }
}
