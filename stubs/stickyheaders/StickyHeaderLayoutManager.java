// Stand-in for the stickyheaders library's StickyHeaderLayoutManager, which no registry here serves.
// The app only lays out vertical lists with it and reads the first visible adapter position, so it
// is a vertical linear layout manager (headers scroll with their sections).
package stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }

    /** Adapter position of the first item shown, or RecyclerView.NO_POSITION when none is. */
    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }
}
