package co.galtefen.alsma.utils.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that reuses the views of destroyed pages, like an adapter of a list: a removed
 * page's view is kept per view type and handed back to getView as convertView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<List<View>> mScrapViews = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * The view type of a page, from 0 to getViewTypeCount() - 1; views are only reused within a
     * type.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Called after the page at position has been removed from the pager.
     */
    protected void onItemDestroyed(int position) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        List<View> scrap = mScrapViews.get(viewType);
        if (scrap != null && !scrap.isEmpty()) {
            convertView = scrap.remove(scrap.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return new Page(view, viewType);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Page page = (Page) object;
        container.removeView(page.view);
        List<View> scrap = mScrapViews.get(page.viewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mScrapViews.put(page.viewType, scrap);
        }
        scrap.add(page.view);
        onItemDestroyed(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Page) object).view == view;
    }

    private static final class Page {
        final View view;
        final int viewType;

        Page(View view, int viewType) {
            this.view = view;
            this.viewType = viewType;
        }
    }
}
