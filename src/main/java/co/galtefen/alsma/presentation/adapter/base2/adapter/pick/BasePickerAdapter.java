/*
 * Adds picking to the endless adapter: items can be shown in pick mode, items already chosen are
 * marked as picked, and items on an exclusion list are left out. Each incoming page is changed in
 * place, with excluded items removed first and the rest matched against the picked ids, before the
 * superclass receives the response. Holders get the pick-mode flag and send pickable-view clicks
 * to the events listener, which must also implement IPickableClickListener. Items are matched only
 * by comparing getId() values with equals.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BasePickerAdapter<D extends IPickable & IClickable, VH extends BasePickableViewHolder<D>> extends
        BaseEndlessAdapter<D, VH> {

    private final boolean mPickMode;
    /**
     * Grows through setPicked and is returned live by getPicked, so callers see and can change the
     * same list.
     */
    private List<IItemIdentificable> mPicked = new ArrayList<>();
    /**
     * Stays null until setExcluded; a null or empty list turns filtering off.
     */
    private List<IItemIdentificable> mExcluded;

    public BasePickerAdapter(int pageSize, int pageLoadLimit, boolean pickMode) {
        super(pageSize, pageLoadLimit);
        this.mPickMode = pickMode;
    }

    @Override
    public void setEventsListener(IDataEndlessAdapterEventsListener listener) {
        // Checked here because the click lambda in onCreateDataViewHolder casts to
        // IPickableClickListener; super then adds its own two interface checks.
        if (!(listener instanceof IPickableClickListener))
            throw new IllegalArgumentException("Picker adapter events listener must implement " +
                    "IPickableClickListener");

        super.setEventsListener(listener);
    }

    @Override
    protected void onData(IExploreResponse<? extends D> response) {
        List<? extends D> data = response.getItems();

        // A null or empty page skips both steps and goes straight to the superclass.
        if (data != null && !data.isEmpty()) {
            // The response's own item list is changed in place, so the superclass only ever sees
            // the filtered and marked items.
            removeExcluded(data);
            invalidateWithPreselection(data);
        }

        super.onData(response);
    }

    protected void removeExcluded(List<? extends D> data) {
        if (mExcluded != null && !mExcluded.isEmpty()) {
            // For each excluded id only the first matching item is removed. Example: excluded [A]
            // and page [A, B, A] leaves [B, A].
            Stream.of(mExcluded)
                    .forEach(item -> Stream.of(data)
                            .filter(d -> d.getId().equals(item.getId()))
                            .findFirst()
                            .ifPresent(data::remove)
                    );
        }
    }

    public void setPicked(List<IItemIdentificable> list) {
        // Appends instead of replacing, so repeated calls add up and may hold duplicate ids; null
        // is ignored.
        if (list != null)
            mPicked.addAll(list);
    }

    public void setExcluded(List<IItemIdentificable> list) {
        this.mExcluded = list;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        final VH holder = super.onCreateDataViewHolder(parent, viewType);

        holder.setIsPickMode(mPickMode);
        // The listener is looked up at click time, so a listener set after the holder was created
        // is still used.
        holder.setPickableViewClickListener(pickable -> {
            ((IPickableClickListener) getEventsListener())
                    .onPickableViewClick(pickable);
        });

        return holder;
    }

    public List<IItemIdentificable> getPicked() {
        return mPicked;
    }

    protected void invalidateWithPreselection(List<? extends D> data) {
        // Only ever sets the flag to true; an item whose id is not in mPicked keeps whatever flag
        // it already had. Each item is compared with every picked entry.
        if (mPicked != null && !mPicked.isEmpty())
            Stream.of(data)
                    .forEach(itemFromList -> {
                        Stream.of(mPicked)
                                .filter(pickedItem -> itemFromList.getId().equals(pickedItem.getId()))
                                .findFirst()
                                .ifPresent(item -> itemFromList.setPicked(true));
                    });
    }

}
