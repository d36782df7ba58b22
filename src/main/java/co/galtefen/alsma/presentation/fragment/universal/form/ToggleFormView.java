/*
 * Shows a boolean form field as a switch while editing or adding, and as a title and value pair
 * while viewing. The binding is built lazily on the first getView call. The constructor registers
 * a data listener that refreshes the switch once the binding exists. checkVisibility picks which
 * widgets are shown for the current state and hides the whole row when the model excludes the
 * field from that state. getSubmitData reads the switch back into a BooleanFormDataModel.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewToggleBinding;

import com.bumptech.glide.Glide;

public class ToggleFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    private FormViewToggleBinding mBinding;
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    public ToggleFormView(FormEntity entity, ViewState state, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        super(entity, state);
        mToolbarStyle = toolbarStyle;
        // Data pushed before inflation is ignored here, because installData needs the binding;
        // getView calls installData after inflating, so earlier data is applied at that point.
        entity.setOnDataSetListener((model) -> this.installData());
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = FormViewToggleBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            mBinding.setTitle(getModel().getName());
            reloadImage();
            mBinding.setToolbarStyle(mToolbarStyle);
            mBinding.setHasTitle(!getModel().isLabelIsInvisible());
            mBinding.setIsNotAtView(getState() != ViewState.VIEW);
            // Applies the bound values immediately, so the switch state and style calls that
            // follow act on views that already show the title.
            mBinding.executePendingBindings();
            installData();
            // Only style helpers that report support for the view-mode title are applied, and only
            // to that title; all other styles are ignored here.
            getModel()
                    .getStyles(IStyle.class)
                    .filter((style) -> style instanceof IStyleApplyHelper)
                    .map((style) -> (IStyleApplyHelper)style)
                    .filter((helper) -> helper.isSupported(mBinding.toggleViewTitleInViewMode))
                    .forEach((s) -> s.applyStyle(mBinding.toggleViewTitleInViewMode));
        }
        return mBinding != null ? mBinding.getRoot() : null;
    }

    /**
     * Called on first build and again whenever EDIT or ADD visibility is applied.
     */
    private void reloadImage() {
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(getModel()))
                .listener(new HideImageRequestListener<>(mBinding.image))
                .into(mBinding.image);
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        if (mBinding != null) {
            mBinding.setIsNotAtView(state != ViewState.VIEW);
        }
    }

    /**
     * Dereferences mBinding without a check, so this must be called only after getView has
     * inflated the layout.
     */
    @Override
    protected void checkVisibility() {
        switch (getState()) {
            case VIEW:
                if (getModel().isAtView()) {
                    mBinding.switchWidget.setVisibility(View.GONE);
                    mBinding.titleInEdit.setVisibility(View.GONE);
                    mBinding.toggleViewTitleInViewMode.setVisibility(View.VISIBLE);
                    // The image and edit title copy titleInEdit's visibility, which was just set
                    // to GONE, so both are hidden in view mode.
                    mBinding.image.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.toggleViewValueInViewMode.setVisibility(View.VISIBLE);
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;

            case EDIT:
                if (getModel().isAtEdit()) {
                    mBinding.switchWidget.setVisibility(View.VISIBLE);
                    mBinding.titleInEdit.setVisibility(View.VISIBLE);
                    mBinding.toggleViewTitleInViewMode.setVisibility(View.GONE);
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.toggleViewValueInViewMode.setVisibility(View.GONE);
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                    reloadImage();
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;

            case ADD:
            // Any state other than VIEW or EDIT, including ADD, follows the new-item rule.
            default:
                if (getModel().isAtNew()) {
                    mBinding.switchWidget.setVisibility(View.VISIBLE);
                    mBinding.titleInEdit.setVisibility(View.VISIBLE);
                    mBinding.toggleViewTitleInViewMode.setVisibility(View.GONE);
                    mBinding.toggleViewValueInViewMode.setVisibility(View.GONE);
                    mBinding.editTitleText.setVisibility(mBinding.titleInEdit.getVisibility());
                    mBinding.getRoot().setVisibility(View.VISIBLE);
                    reloadImage();
                } else {
                    mBinding.getRoot().setVisibility(View.GONE);
                }
                break;
        }
    }

    private void installData() {
        // Needs both an inflated binding and existing data; otherwise the switch keeps its current
        // state.
        if (mBinding != null && getData() != null) {
            mBinding.setState(getData().getValue());
        }
    }

    @Override
    public BooleanFormDataModel getSubmitData() {
        // Reuses the existing data model or creates one. While the view has not been inflated, an
        // existing value is kept and a new model gets false.
        BooleanFormDataModel data = getData();
        if (data == null) {
            data = new BooleanFormDataModel();
            data.setValue(mBinding != null && mBinding.getState());
        } else if (mBinding != null) {
            data.setValue(mBinding.getState());
        }
        return data;
    }

    /**
     * The cast assumes the entity's data is a BooleanFormDataModel; any other type throws
     * ClassCastException.
     */
    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }
}
