/*
 * Filter that carries only one item id, fixed at construction. It is always hidden, ignores every
 * parameter edit and listener, and reports no parameters. Its request holds the constant key
 * "item_id" and a single FilterParameter with the id and a null name.
 */
package co.galtefen.alsma.data.model.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This filter used as a collection id holder
 */
public class ItemIdFilter implements IFilterItem, IItemIdentificable {

    private String mItemId;

    /**
     * The one id also serves as the filter id, the name and the item id.
     */
    public ItemIdFilter(@NonNull String itemId) {mItemId = itemId;}

    @Nullable
    @Override
    public IFilterRequestItem toRequestItem() {
        return new ItemIdFilterRequest(mItemId);
    }

    @Override
    public String getName() {
        return mItemId;
    }

    @Override
    public String getId() {
        return mItemId;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public String getItemId() {
        return mItemId;
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public void addParameter(IFilterParameter value) {

    }

    @Override
    public void removeParameter(IFilterParameter value) {

    }

    @NonNull
    @Override
    public List<IFilterParameter> getFilterParameters() {
        // Returns a new empty mutable list on each call, so anything a caller adds to it never
        // reaches the filter.
        return new ArrayList<>();
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> param) {

    }

    /**
     * Request item that filters by a single item id.
     */
    private static class ItemIdFilterRequest implements IFilterRequestItem {
        /**
         * Every request of this class has the same key, so two requests compare equal exactly when
         * their single-element lists do.
         */
        private final String filter_sn = "item_id";
        @NonNull
        private List<IFilterParameter> items = new ArrayList<>();

        ItemIdFilterRequest(@NonNull String itemId) {
            // With a null name, FilterParameter.equals reduces to comparing ids, so two requests
            // for the same item id are equal.
            items.add(new FilterParameter(itemId, null));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ItemIdFilterRequest that = (ItemIdFilterRequest) o;

            if (!filter_sn.equals(that.filter_sn)) return false;
            return items.equals(that.items);

        }

        @Override
        public int hashCode() {
            // Hash is 31 × hash("item_id") + hash(items), which matches the fields that equals
            // compares.
            int result = filter_sn.hashCode();
            result = 31 * result + items.hashCode();
            return result;
        }
    }
}
