/*
 * Holds the full account list and a filtered copy that the rows show; search rebuilds the copy and
 * redraws. The picked item is a separate field, set by a row tap and read through getPicked, and
 * it does not depend on the filter.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The accounts a user can sign in with, one row each; a tap picks one (single choice). search
 * narrows the rows to the titles that contain the key, ignoring case; the pick survives a search.
 */
public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.Holder> {

    private final MultipleAccountsData mAccounts;
    private List<StructuredListItem> mShown;
    /**
     * Null until the first tap; compared by reference when binding.
     */
    private StructuredListItem mPicked;

    public AccountsAdapter(MultipleAccountsData accounts) {
        mAccounts = accounts;
        // Copied so the shown list can be replaced by search without touching the accounts.
        mShown = new ArrayList<>(accounts);
    }

    public Optional<StructuredListItem> getPicked() {
        return Optional.ofNullable(mPicked);
    }

    public void search(String key) {
        // The key is trimmed and lower-cased in the device locale, as the titles are; a null or
        // blank key shows every account. For example " Ann " becomes "ann" and matches "Joanna".
        // Items with a null title drop out whenever the key is not empty.
        String needle = key == null ? "" : key.trim().toLowerCase(Locale.getDefault());
        mShown = Stream.of(mAccounts)
                .filter(item -> needle.isEmpty()
                        || (item.getTitle() != null && item.getTitle().toLowerCase(Locale.getDefault()).contains(needle)))
                .collect(ArrayList::new, List::add);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsTextView view = new AbsTextView(parent.getContext());
        int padding = DeviceUtils.convertDpToPixel(16, parent.getContext());
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setBackgroundResource(R.drawable.list_item_pick_selector);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        StructuredListItem item = mShown.get(position);
        holder.mText.setText(item.getTitle());
        // setSelected switches the row's selector background to its selected state.
        holder.mText.setSelected(item == mPicked);
        holder.mText.setOnClickListener(v -> {
            mPicked = item;
            // The whole list is redrawn so the row picked before loses its selected state. A pick
            // hidden by a later search stays in mPicked and is still returned by getPicked.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final AbsTextView mText;

        Holder(AbsTextView itemView) {
            super(itemView);
            mText = itemView;
        }
    }
}
