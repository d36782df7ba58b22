/*
 * Keeps an ordered list of child items. The container is created on the first getView, and each
 * child's view is appended to it in list order. Items added later are appended to the live
 * container at once, and copyParameters rebuilds both the list and the container from another
 * menu.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of toolbar items shown in one slot, in the order they were added.
 */
public class MenuToolbarView extends ToolbarView {

    private final List<ToolbarView> mItems = new ArrayList<>();
    private LinearLayout mContainer;

    public MenuToolbarView() {
    }

    /**
     * Before the container exists, the item is only recorded; getView adds its view later.
     */
    public void addMenuItem(ToolbarView item) {
        mItems.add(item);
        if (mContainer != null) {
            addItemView(item);
        }
    }

    @Override
    public View getView(ViewGroup root) {
        if (mContainer == null) {
            mContainer = new LinearLayout(root.getContext());
            mContainer.setOrientation(LinearLayout.HORIZONTAL);
            mContainer.setLayoutParams(layoutParamsFor(root));
            for (ToolbarView item : mItems) {
                addItemView(item);
            }
        }
        return mContainer;
    }

    private void addItemView(ToolbarView item) {
        // The child builds its view with the container as root, but the params passed to addView
        // below replace whatever it set.
        View view = item.getView(mContainer);
        // Items that return no view, such as a placeholder, take no space.
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Item views are built once and reused, so a view still attached elsewhere is detached
        // first; adding a view that already has a parent throws IllegalStateException.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        mContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Matches the params type to the root, wrapping the width and filling the height; unknown
     * roots get MarginLayoutParams.
     */
    private static ViewGroup.LayoutParams layoutParamsFor(ViewGroup root) {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT, h = ViewGroup.LayoutParams.MATCH_PARENT;
        if (root instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(w, h);
        }
        if (root instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(w, h);
        }
        return new ViewGroup.MarginLayoutParams(w, h);
    }

    @Override
    public void copyParameters(ToolbarView m) {
        if (m instanceof MenuToolbarView) {
            // The source list is copied first because m may be this menu, and clearing mItems
            // would then leave nothing to re-add.
            List<ToolbarView> items = new ArrayList<>(((MenuToolbarView) m).mItems);
            mItems.clear();
            if (mContainer != null) {
                // Old child views go before re-adding, so the rebuilt container holds only the
                // copied items.
                mContainer.removeAllViews();
            }
            for (ToolbarView item : items) {
                addMenuItem(item);
            }
        }
    }

    @Override
    public int getViewTypeId() {
        // 0 because the container is built in code.
        return 0;
    }
}
