/*
 * Backs a suggestion dropdown. setItems replaces the list, and getView draws each suggestion in a
 * two-line platform row. The title comes from the location entry that matches the required data
 * name, localized when a language is set. The subline is the field's subline with that title
 * stripped off its front. setCurrentLanguage redraws at once, but setItems and the other setters
 * only store, so rows change only after a later redraw. The search string is kept only for the
 * caller to read back.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for a typed field: each row shows the suggestion's value for the field's data name,
 * in the current language, over the broader parts of it (city, state …).
 */
public class AutocompleteAdapter extends BaseAdapter {

    private final List<AutocompleteListItem> mItems = new ArrayList<>();
    @Nullable
    private Long mCurrentLanguage;
    @Nullable
    private String mSearchString;
    @Nullable
    private String mRequiredDataName;

    /**
     * Copies the given items into the adapter's own list and does not trigger a redraw.
     */
    public void setItems(List<AutocompleteListItem> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    public void setCurrentLanguage(@Nullable Long languageId) {
        mCurrentLanguage = languageId;
        notifyDataSetChanged();
    }

    /**
     * The text the shown suggestions were asked for.
     */
    @Nullable
    public String getSearchString() {
        return mSearchString;
    }

    public void setSearchString(@Nullable String searchString) {
        mSearchString = searchString;
    }

    public void setRequiredDataName(@Nullable String dataName) {
        mRequiredDataName = dataName;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AutocompleteListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView title = view.findViewById(android.R.id.text1);
        TextView subline = view.findViewById(android.R.id.text2);

        ExploreItemField fields = getItem(position).getFields();
        String name = null;
        String broader = null;
        // Without fields or a data name, both lines stay null, so the row shows an empty title and
        // a hidden subline.
        if (fields != null && mRequiredDataName != null) {
            ExploreItemField.LocationEntry entry = fields.getLocationEntryByDataName(mRequiredDataName);
            if (entry != null) {
                name = mCurrentLanguage == null ? entry.getName() : entry.getName(mCurrentLanguage);
            }
            // For example, the name "Paris" with the subline "Paris, Île-de-France, France" leaves
            // "Île-de-France, France" as the broader part. A subline that does not start with the
            // name is shown whole.
            String whole = fields.getSublineByDataName(mRequiredDataName, mCurrentLanguage);
            // The subline starts with the value itself; the rest is the broader part.
            broader = name != null && whole.startsWith(name) ? whole.substring(name.length()).replaceFirst("^,\\s*", "") : whole;
        }
        title.setText(name);
        subline.setText(broader);
        // A null or empty broader part hides the second line, so the title stands alone.
        subline.setVisibility(TextUtils.isEmpty(broader) ? View.GONE : View.VISIBLE);
        return view;
    }
}
