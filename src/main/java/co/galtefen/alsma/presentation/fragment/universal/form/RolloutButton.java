/*
 * A button that is visible only while the entity's boolean data is true. Tapping it opens the
 * model's selection view in VIEW mode with no item id. The binding is inflated once, lazily.
 * Visibility is recomputed on each data set, right after inflation, and from checkVisibility.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.LayoutRolloutFormViewBinding;

public class RolloutButton extends FormView implements FormView.SingleView {

    private LayoutRolloutFormViewBinding mBinding;
    private final IFormEventsHandler mEventsHandler;

    public RolloutButton(FormEntity formEntity, IFormEventsHandler eventsHandler) {
        super(formEntity);
        this.mEventsHandler = eventsHandler;
        formEntity.setOnDataSetListener(data -> RolloutButton.this.invalidateVisibility());
    }

    @Override
    public View getView(ViewGroup viewGroup) {
        if(mBinding == null) {
            mBinding = LayoutRolloutFormViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            mBinding.setText(getModel().getName());
            mBinding.setClickListener(v -> {
               mEventsHandler.showScreen(getModel(), null, getModel().getSelectionViewId(), ViewState.VIEW);
            });
            // Applies any data that arrived before the layout existed.
            invalidateVisibility();
        }
        return mBinding.getRoot();
    }

    @Nullable
    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }

    private void invalidateVisibility() {
        // Before getView there is no layout; the first getView call applies visibility instead.
        if (mBinding == null) {
            return;
        }
        // Null data gives GONE, as does a false value; only a true value shows the button.
        mBinding.getRoot().setVisibility(getData() != null && getData().getValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void checkVisibility() {
        // Runs after the base check, so the data-driven visibility is applied last.
        super.checkVisibility();
        invalidateVisibility();
    }
}
