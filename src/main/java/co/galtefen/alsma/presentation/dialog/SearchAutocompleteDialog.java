/*
 * Keeps one scrollable vertical list inside a full-width popup and rebuilds its rows on each
 * setFiltersAutocomplete call. Rows are built in code, one per value of each filter, and pass taps
 * to the listener with both the filter and the value. hide only toggles the list's visibility and
 * a flag; the popup window itself stays as it is.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import java.util.List;

/**
 * Suggestions under the search field while typing: each value a filter offers for the text, with
 * the filter's name and the number of matching items. A tap hands the filter and the value to the
 * listener. hide(true) keeps the popup but shows nothing until hide(false).
 */
public class SearchAutocompleteDialog extends PopupWindow {

    public interface OnAutocompleteItemClickListener {
        void onAutocompleteItemClick(FilterAutocompleteItem item, StructuredListItem value);
    }

    private final OnAutocompleteItemClickListener mListener;
    private final LinearLayout mContainer;
    private final ScrollView mScroll;
    /**
     * Set only by hide and read by isHidden; it does not track whether the window is showing.
     */
    private boolean mHidden;

    public SearchAutocompleteDialog(Context context, OnAutocompleteItemClickListener listener) {
        super(context);
        mListener = listener;
        mScroll = new ScrollView(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mScroll.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(mScroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED keeps the popup displayed so the user can go on using the keyboard.
        // Since the popup is left non-focusable, it does not take focus from the search field.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
    }

    public void setFiltersAutocomplete(String search, List<FilterAutocompleteItem> items) {
        Context context = mContainer.getContext();
        // Old rows are removed before the null check, so a null list clears the suggestions rather
        // than leaving stale ones.
        mContainer.removeAllViews();
        int padding = DeviceUtils.convertDpToPixel(12, context);
        if (items == null) {
            return;
        }
        for (FilterAutocompleteItem item : items) {
            // Rows follow the filters' order, then each filter's values: filter A with values x
            // and y and filter B with z give rows x, y, z. getValues and getValuesStat must not be
            // null.
            for (StructuredListItem value : item.getValues()) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                row.setBackgroundResource(R.drawable.list_item_pick_selector);

                AbsTextView text = new AbsTextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setText(value.getTitle());
                row.addView(text);

                AbsTextView subline = new AbsTextView(context);
                subline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                subline.setTextColor(Color.GRAY);
                // The count is looked up by the value's item id. With a filter named City and a
                // count "12" the line reads "City (12)"; with no entry it reads just "City".
                String count = item.getValuesStat().get(value.getItemId());
                subline.setText(count == null ? item.getName() : item.getName() + " (" + count + ")");
                row.addView(subline);

                row.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onAutocompleteItemClick(item, value);
                    }
                });
                mContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void hide(boolean hidden) {
        mHidden = hidden;
        // GONE on the scroll view leaves the window showing but empty.
        mScroll.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public boolean isHidden() {
        return mHidden;
    }
}
