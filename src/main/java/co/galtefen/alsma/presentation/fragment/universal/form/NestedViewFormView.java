/*
 * Hosts a nested screen inside a form field, or shows the field's explore data as styled text.
 * Style flags are read from the model at construction and again whenever the entity's data is set:
 * ExploreDataToText selects text mode and PreloadDataStyle hands the current data to structured
 * tables. getView must run before onAttach can insert anything, since it builds the container that
 * holds the text view and whose id the fragment is attached to, and setParentParameters must run
 * first because the loaded view's parameters copy from it. Content is requested until one insert
 * succeeds, then later attaches do nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.ExploreDataToText;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType;
import co.galtefen.alsma.presentation.view.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

import java.util.ArrayList;
import java.util.List;

public class NestedViewFormView extends FormView implements FormView.SingleView, ILoadableView, IFormBinder {

    private final IFormDataProvider mDataProvider;
    private final IFormEventsHandler mEventsHandler;
    private Parameters mParameters;
    private IViewType mParentViewType;
    private StyleableFrameLayout mContainer;
    /**
     * Set once a fragment is attached or a text load is started, which stops onAttach from loading
     * again.
     */
    private boolean mInsertedView;
    private boolean mIsExploreToText;
    private boolean mIsPreload;
    /**
     * Lets setDataAsText style the text view only on its first render, however often data changes.
     */
    private boolean mAreStylesApplied;
    private ExploreDataFormDataModelCollection mData;
    private ContentTextView mTextView;

    public NestedViewFormView(FormEntity entity, IFormEventsHandler eventsHandler, IFormDataProvider dataProvider) {
        super(entity);
        mEventsHandler = eventsHandler;
        mDataProvider = dataProvider;
        applyStyles();
        // Each data set refreshes the flags and keeps the collection for a later preload; the data
        // must be an ExploreDataFormDataModelCollection or the cast throws.
        entity.setOnDataSetListener(data -> {
            applyStyles();
            mData = (ExploreDataFormDataModelCollection) data;
            if (mIsExploreToText) {
                setDataAsText(mData);
            }
        });
    }

    private void applyStyles() {
        // Flags are only ever turned on here, never off, so a style seen once keeps its mode for
        // the view's lifetime.
        getModel().getStyles(IStyle.class).forEach(style -> {
            if (style instanceof ExploreDataToText) {
                mIsExploreToText = true;
            } else if (style instanceof PreloadDataStyle) {
                mIsPreload = true;
            }
        });
    }

    @Override
    public void bind(@Nullable IFormDataModel data, @Nullable List<? extends IStyle> fields) {
        // Null data keeps whatever text is already shown.
        if (data != null) {
            setDataAsText((ExploreDataFormDataModelCollection) data);
        }
    }

    private void setDataAsText(ExploreDataFormDataModelCollection data) {
        if (!mIsExploreToText) {
            return;
        }

        // Before getView has created the text view nothing is rendered, and this method does not
        // keep the data.
        if (mTextView != null) {
            if (!mAreStylesApplied) {
                getModel().getStyles(IStyle.class)
                    .filter(s -> s instanceof IStyleApplyHelper)
                    .map(s -> (IStyleApplyHelper) s)
                    .filter(s -> s.isSupported(mTextView))
                    .forEach(s -> s.applyStyle(mTextView));

                mAreStylesApplied = true;
            }
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(data == null ? null : data.getResultString());
            // Showing the container here reveals the text even though getView created it
            // invisible.
            mContainer.setVisibility(View.VISIBLE);

        }
    }

    @Nullable
    @Override
    protected ExploreDataFormDataModelCollection getData() {
        return (ExploreDataFormDataModelCollection) super.getData();
    }

    @Override
    public void setParentParameters(Parameters parameters, IViewType viewType) {
        mParameters = parameters;
        mParentViewType = viewType;
    }

    @Override
    public View getView(ViewGroup parent) {
        // Views are built once and reused, so parent is read only on the first call and must then
        // be non-null.
        if (mContainer == null) {
            final IFormFieldModel model = getModel();
            mContainer = new StyleableFrameLayout(parent.getContext());
            // The container needs an id because the nested fragment is attached by that id. It
            // comes from the model id, so a restored fragment finds its container again, and stays
            // within 1..0xFFFFFF for non-negative ids. Example: model id 70000 gives 70001.
            mContainer.setId((int) (model.getId() % 0xFFFFFF) + 1);
            mTextView = new ContentTextView(parent.getContext());
            FrameLayout.LayoutParams originParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(mTextView, originParams);
            // The text view fills the container but is shown only in text mode.
            mTextView.setVisibility(mIsExploreToText ? View.VISIBLE : View.GONE);
            getModel().getStyles(IStyle.class)
                    .filter(s -> s instanceof IStyleApplyHelper)
                    .map(s -> (IStyleApplyHelper) s)
                    .filter(s -> s.isSupported(mContainer))
                    .forEach(s -> s.applyStyle(mContainer));
            getModel().getStyles(IStyle.class)
                    .filter(s -> s instanceof IStyleApplyHelper)
                    .map(s -> (IStyleApplyHelper) s)
                    .filter(s -> s.isSupported(mTextView))
                    .forEach(s -> s.applyStyle(mTextView));

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mContainer.setLayoutParams(params);
            // Invisible rather than gone, so the container keeps its layout space until onAttach
            // or setDataAsText shows it.
            mContainer.setVisibility(View.INVISIBLE);
        }
        return mContainer;
    }

    @Override
    protected void checkVisibility() {

    }

    @Override
    public boolean shouldConsiderState() {
        return true;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (!mInsertedView) {
            // A VIEW-type field loads its selection view, any other type its explore view.
            String blockId = getModel().getTypeName() == FormFieldModel.TypeName.VIEW
                    ? getModel().getSelectionViewId()
                    : getModel().getExploreViewId();
            mDataProvider.getViewData(blockId, type -> {
                // A response after detach or before getView is dropped; with mInsertedView still
                // false, the next attach asks again.
                if (!isAttached() || mContainer == null) {
                    return;
                }
                // Parameters inherit the parent's item id and filters, combine the parent context
                // with this field, and carry this field's styles and mapped state.
                final Parameters parameters = Parameters.newBuilder()
                        .itemId(mParameters.getItemId())
                        .setContext(
                                ContextConcatenation.combineContext(mParameters.getContext(), mParentViewType, getModel())
                        )
                        .setViewState(map(getState()))
                        .setAdditionalStyles(
                                getModel()
                                        .getStyles(IStyle.class)
                                        .collect(ArrayList::new, List::add)
                        )
                        .addFilters(mParameters.getAdditionalFilters())
                        .build();
                if (mIsExploreToText) {
                    // In text mode no fragment is attached; this view is passed as the binder for
                    // the loaded data.
                    mEventsHandler.loadDataForNestedSimpleView(type, parameters, getModel(), this);
                    mInsertedView = true;
                    mContainer.setVisibility(View.VISIBLE);
                } else {
                    if (type instanceof INestedViewType) {
                        // Only a structured table with the preload style gets the data already set
                        // on the entity; every other nested type builds from the parameters alone.
                        Fragment nestedFragment = (mIsPreload && type instanceof StructuredTableViewType)
                                ? ((INestedViewType) type).provideNestedView(
                                getModel(),
                                ModelsConverter.INSTANCE.transform(mData),
                                parameters)
                                : ((INestedViewType) type).provideNestedView(getModel(), parameters);

                        mEventsHandler.attachNestedScreen(nestedFragment, mContainer.getId());
                        // A type that is not an INestedViewType inserts nothing and leaves
                        // mInsertedView false, so a later attach retries.
                        mInsertedView = true;

                        // Showing is posted to the container's queue to run after the attach call,
                        // and checks the container again when it runs.
                        mContainer.post(() -> {
                            if (mContainer != null) {
                                mContainer.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Collapses any state other than ADD and EDIT, null included, to VIEW.
     */
    private ViewState map(ViewState state) {
        if (state == ViewState.ADD) {
            return ViewState.ADD;
        }
        if (state == ViewState.EDIT) {
            return ViewState.EDIT;
        }
        return ViewState.VIEW;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
