// Stand-in for gravitysnaphelper 1.x's GravitySnapHelper, written for this project (1.x is not
// served by any registry here): a horizontal list snaps the child nearest to the start or end edge
// (gravity resolved against the layout direction) to that edge; other lists snap to the centre.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Vertical lists ignore the gravity here, while the library also snaps them to TOP or
        // BOTTOM.
        if (!layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        return new int[]{distanceToEdge(layoutManager, targetView), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        View snapView = null;
        int bestDistance = Integer.MAX_VALUE;
        // Picks the attached child nearest the edge; the library looks only at the first or last
        // visible item and stops snapping once the list's last item is fully shown.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(distanceToEdge(layoutManager, child));
            if (distance < bestDistance) {
                bestDistance = distance;
                snapView = child;
            }
        }
        return snapView;
    }

    private int distanceToEdge(RecyclerView.LayoutManager layoutManager, View view) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutManager.getLayoutDirection());
        if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }
}
