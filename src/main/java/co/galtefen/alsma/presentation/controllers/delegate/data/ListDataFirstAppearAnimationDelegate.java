package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

/**
 * Fades the first rows of the list in, one after another, when its first page appears.
 */
public class ListDataFirstAppearAnimationDelegate extends BaseDelegate implements IListDataDependableDelegate {

    private static final long DURATION_MS = 250;
    private static final long STEP_MS = 40;

    private final int mAnimatedCount;
    private boolean mAppeared;

    /**
     * @param animatedCount how many of the first rows fade in
     */
    public ListDataFirstAppearAnimationDelegate(int animatedCount) {
        mAnimatedCount = animatedCount;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        if (mAppeared) {
            return;
        }
        mAppeared = true;
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (!(layoutManager instanceof ListLayoutManager)) {
            return;
        }
        View list = ((ListLayoutManager) layoutManager).getListView();
        if (!(list instanceof ViewGroup)) {
            return;
        }
        // The rows exist only after the next layout pass.
        list.post(() -> {
            ViewGroup group = (ViewGroup) list;
            int count = Math.min(mAnimatedCount, group.getChildCount());
            for (int i = 0; i < count; i++) {
                View row = group.getChildAt(i);
                row.setAlpha(0f);
                // The row's own animator: the list's item animator cancels row.animate() when rows move.
                ObjectAnimator fade = ObjectAnimator.ofFloat(row, View.ALPHA, 0f, 1f).setDuration(DURATION_MS);
                fade.setStartDelay(i * STEP_MS);
                fade.start();
            }
        });
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {
    }
}
