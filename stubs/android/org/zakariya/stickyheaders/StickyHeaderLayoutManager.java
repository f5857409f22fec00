// Stand-in for org.zakariya.stickyheaders' StickyHeaderLayoutManager, written for this project (the
// library is not served by any registry here): a plain vertical list; headers scroll, not stick.
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null);
    }
}
