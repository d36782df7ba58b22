package co.galtefen.alsma.presentation.adapter.chat.scroll_listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoard;

/**
 * Asks a discussion board to fill the gap in its feed when the gap scrolls into view, in the
 * direction the list is scrolled: scrolling up loads backwards from the gap's newer side, scrolling
 * down loads forwards from its older side. One request is made per gap position and direction.
 */
public class DataHoleScrollListener extends RecyclerView.OnScrollListener {

    public enum DataHoleScrollDirection {
        UP,
        DOWN
    }

    private final IDiscussionBoard mBoard;
    private int mRequestedIndex = -1;
    private DataHoleScrollDirection mRequestedDirection;

    public DataHoleScrollListener(@NonNull IDiscussionBoard board) {
        mBoard = board;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy == 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || !mBoard.hasDataHole()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int holeIndex = mBoard.getDataHoleIndex();
        if (holeIndex < 0 || holeIndex < first - 1 || holeIndex > last + 1) {
            return;
        }
        DataHoleScrollDirection direction = dy < 0 ? DataHoleScrollDirection.UP : DataHoleScrollDirection.DOWN;
        if (holeIndex == mRequestedIndex && direction == mRequestedDirection) {
            return;
        }
        mRequestedIndex = holeIndex;
        mRequestedDirection = direction;
        mBoard.fillDataHole(direction);
    }
}
