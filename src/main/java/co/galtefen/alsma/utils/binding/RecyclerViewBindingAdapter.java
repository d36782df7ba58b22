/*
 * Replaces a RecyclerView's item decorations, either a list of them or a single one, when the
 * bound value changes.
 */
package co.galtefen.alsma.utils.binding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RecyclerViewBindingAdapter {

    private RecyclerViewBindingAdapter() {
        // restrict instantiation
    }

    @BindingAdapter("itemDecorations")
    public static void setItemDecorations(RecyclerView recyclerView, List<RecyclerView.ItemDecoration> itemDecorationsRemove, List<RecyclerView.ItemDecoration> itemDecorations) {
        if (itemDecorationsRemove != null)
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorationsRemove) {
                recyclerView.removeItemDecoration(itemDecoration);
            }

        if (itemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    @BindingAdapter("itemDecoration")
    public static void setItemDecorations(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecorationRemove, RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecorationRemove != null)
            recyclerView.removeItemDecoration(itemDecorationRemove);

        if (itemDecoration != null)
            recyclerView.addItemDecoration(itemDecoration);
    }


}
