/*
 * Builds and updates a compact toolbar for one form field. The left side is a title view with the
 * field's name, image and label styles; when adding is allowed, the right side holds a plus button
 * that forwards to the screen's add-action delegate. setPresenter must run first, because it seeds
 * the add flag from the view state and getToolbarModel needs the presenter's context; the model is
 * built once and cached. Each successful load recomputes the add flag, resizes and invalidates the
 * cached model, and shows or hides the whole screen root, which onViewAttached hides at the start
 * outside ADD state.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.content.Context;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.FormTitleView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.DeviceUtils;

import java.util.List;

public class FormToolbarDelegate extends BaseToolbarDelegate implements IListDataDependableDelegate
{
    private final IFormFieldModel mFormFieldModel;
    private final List<ILabelStyle> mLabelStyles;
    /**
     * Copied from the field model at construction.
     */
    private boolean isForceNewable = false;
    private String name;

    /**
     * Whether the plus button is shown; first derived from the view state in setPresenter, then
     * recomputed on every successful load.
     */
    private boolean mHasAdd = false;

    public FormToolbarDelegate(IFormFieldModel formFieldModel)
    {
        this.isForceNewable = formFieldModel.isForceNewable();
        this.name = formFieldModel.getName();
        this.mFormFieldModel = formFieldModel;
        // This constructor takes no label styles, so the title view is built with null styles.
        this.mLabelStyles = null;
    }

    public FormToolbarDelegate(IFormFieldModel formFieldModel, List<ILabelStyle> labelStyles)
    {
        this.isForceNewable = formFieldModel.isForceNewable();
        this.name = formFieldModel.getName();
        this.mFormFieldModel = formFieldModel;
        this.mLabelStyles = labelStyles;
    }

    public IFormFieldModel getFormFieldModel()
    {
        return mFormFieldModel;
    }

    @Override
    public void setPresenter(BasePresenter presenter)
    {
        super.setPresenter(presenter);
        // Starting value before any data arrives: only ADD state begins with the button.
        mHasAdd = presenter.getParameters().getViewState() == ViewState.ADD;
    }

    private CustomToolbarModel mCustomToolbarModel;

    @Override
    public IToolbarModel getToolbarModel()
    {
        // Built lazily, once; later changes go through the setters in onSuccessDataLoad instead of
        // a rebuild.
        if (mCustomToolbarModel == null)
        {
            Context context = getPresenter().getContext();
            int height = DeviceUtils.convertDpToPixel(40f, context);

            int addViewHeight = height;
            // The row with the button needs 44.5dp instead of 40dp; onSuccessDataLoad applies the
            // same two heights.
            if (mHasAdd)
            {
                addViewHeight = DeviceUtils.convertDpToPixel(44.5f, context);
            }

            mCustomToolbarModel = new CustomToolbarModel.Builder()
                    .leftToolbarView(new FormTitleView.Builder()
                            .title(name)
                            .setLeftImage(ImageData.ofImaginable(mFormFieldModel))
                            .setPlaceholder(new DrawablePlaceholder())
                            .styles(mLabelStyles)
                            .build())
                    .rightToolbarView(mHasAdd ? newAddToolbarView() : null)
                    .setHeight(addViewHeight)
                    .isNotAtView(mHasAdd)
                    .build();
        }
        return mCustomToolbarModel;
    }


    private ToolbarView newAddToolbarView()
    {
        Context context = getPresenter().getContext();
        return new ImageToolbarView.Builder()
                .image(R.drawable.ic_url_plus)
                .marginEnd(DeviceUtils.convertDpToPixel(4f, context))
                .mOnClickListener(v -> openAdd())
                .build();
    }

    private void openAdd()
    {
        // Does nothing when the screen has no add-action delegate.
        getSingleDelegate(IAddActionDelegate.class).ifPresent(IAddActionDelegate::onAddClick);
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType)
    {
        // && binds before ||, so the button shows when access allows adding on a force-newable
        // field, or in any state other than VIEW. Example: canAdd true, forceNewable false, state
        // VIEW gives false; the same values in ADD state give true.
        mHasAdd = response.getExploreAccessItem().isCanAdd() && isForceNewable || getPresenter().getParameters().getViewState() != ViewState.VIEW;

        Context context;
        // Before the model exists only the flag is updated, and the first getToolbarModel call
        // uses it.
        if (mCustomToolbarModel != null)
        {
            mCustomToolbarModel.setRightToolbarView(mHasAdd ? newAddToolbarView() : null);
            context = getPresenter().getContext();

            if (mHasAdd)
            {
                int addViewHeight = DeviceUtils.convertDpToPixel(44.5f, context);
                mCustomToolbarModel.setHeight(addViewHeight);
            } else
            {
                int addViewHeight = DeviceUtils.convertDpToPixel(40f, context);
                mCustomToolbarModel.setHeight(addViewHeight);
            }

            mCustomToolbarModel.setIsNotAtView(mHasAdd);
            // Asks for a redraw so the new button and height take effect.
            requestInvalidate();
        }

        // hidden when nothing can be added and the load of type 0 returned no items
        getPresenter().getLayoutManager().getRoot().setVisibility(!mHasAdd && response.loadedAmount() == 0 && loadType == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorDataLoad(Throwable t, @IDataAdapterEventsListener.LoadType int mode)
    {
        // After a failed load the root is shown, even though onViewAttached may have hidden it.
        getPresenter().getLayoutManager().getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttached()
    {
        super.onViewAttached();
        // Outside ADD state the root starts hidden, and a load result decides whether it appears.
        if (getPresenter().getParameters().getViewState() != ViewState.ADD)
            getPresenter().getLayoutManager().getRoot().setVisibility(View.GONE);
    }
}
