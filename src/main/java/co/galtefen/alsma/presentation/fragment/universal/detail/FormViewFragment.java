/*
 * Shows one item as a server-described form that can be viewed, edited or filled in new, and
 * submits it. After injection the fragment builds a toolbar model for its state. Once its layout
 * exists, loadViews turns the view type's field models into a tree of form views inside mRoot, and
 * fetchData loads values with an explore request (skipped in ADD) that doDataHandle spreads over
 * entities indexed by data name. Saving validates, uploads pending images and files one after
 * another, posts the fields with hidden values merged in, then runs the save actions of connected
 * nested children before reporting success and going back. Language choice, toolbar, ads and
 * nested children all work through the shared state held in the fields.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.ItemIdFilter;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle;
import co.galtefen.alsma.data.model.form.style.TitleStyle;
import co.galtefen.alsma.data.model.form.style.general.FieldPositionStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.FieldOptionsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.MixedLanguagesToolbarHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.qr.CheckInCodeField;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.kotlin.KAction;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves as the router and nested parent for the form views it hosts. Most navigation calls are
 * passed up to the parent router, while toolbar requests from nested children are handled here
 * using the nested toolbar style. Callers set state, view type and parameters before the fragment
 * is created, because onCreate reads mState and mViewType and the later load and submit steps read
 * mParameters directly.
 */
@Deprecated
@EFragment(R.layout.brand_details_fragment_layout)
public class FormViewFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer, IExplorableRouter, INestedParent {

    /**
     * Set at the end of each data pass to whether the state is other than VIEW. Once true, a
     * reload clears and refills only multi-locale fields, so values typed into other fields
     * survive a language switch in ADD or EDIT. In VIEW it stays false, so every reload replaces
     * all values.
     */
    private boolean mFirstObtained;
    /**
     * When set, it receives the text of the first title-styled field and the new item id after a
     * successful submit; it is skipped when that text is null.
     */
    private IAdditionResultCallback mAdditionCallback;
    /**
     * Item id, context and hidden-values action for the shown item; read when building explore,
     * survey and submit requests.
     */
    Parameters    mParameters;
    FilesInteractor         mFilesInteractor;
    AlsmSDK                 mAlsmSDK;
    ViewInfoInteractor      mViewInfoInteractor;
    /**
     * Views built for the top-level entities, in display order. Container views keep their
     * children inside them, so code that needs leaf views, such as submit or saveDataFromForms,
     * flattens containers first.
     */
    ArrayList<FormView> mTopFormFields = new ArrayList<>();
    /**
     * Entities grouped by data name, the key under which explore values arrive; several entities
     * can share one name. loadViews only adds to this map and refreshViews clears it, so a second
     * loadViews without refreshViews lists the rebuilt entities next to the earlier ones.
     */
    private HashMap<String, List<FormEntity>> mDataNameEntities = new HashMap<>();
    /**
     * Entities grouped by field name; the response's access block uses these names to set each
     * field's visibility.
     */
    private HashMap<String, List<FormEntity>> mFieldNameEntities = new HashMap<>();
    /**
     * Hidden-type entities grouped by data name. Their incoming values are copied into
     * mHiddenEntities instead of being shown.
     */
    private HashMap<String, List<FormEntity>> mHiddenFormFields = new HashMap<>();
    /**
     * Values sent with the submit request that no visible view supplies. It can be prefilled
     * through setParameters, then gains the values of hidden fields and any response value whose
     * data name matches no field.
     */
    private Map<String, IFormDataModel>       mHiddenEntities   = new HashMap<>();

    /**
     * Selects the toolbar layout, which fields appear and whether data is requested. It defaults
     * to VIEW and is read from onCreate onwards, so setState has to run before that.
     */
    ViewState   mState = ViewState.VIEW;
    IViewType<?> mViewType;
    ErrorHandler mErrorHandler;
    /**
     * Languages offered in the picker. Rebuilt on each data pass, from the SDK's data languages in
     * ADD or from the response's language ids otherwise, and the mixed entry is appended when one
     * exists.
     */
    private List<LangsEntity> mLangsEntities;

    /**
     * Built once in onCreate. The toolbar handler is given this same instance on first use, and
     * later changes mutate it rather than replace it.
     */
    private IToolbarModel mActionBar;
    /**
     * Toolbar style handed to nested children through getToolbarStyle; its background is null in
     * VIEW and a drawable in ADD and EDIT.
     */
    private ToolbarLayoutManager.ToolbarStyle mNestedFormsToolbarStyle;

    /**
     * Told false in onDestroyView each time the views are torn down, whether a save happened or
     * not.
     */
    SingleSubscriber<Boolean> mChangesCallback;
    /**
     * Passed in through instance(). doneSubmit reports true and clears it; onDestroy reports false
     * and clears it only if it is still set and subscribed, so it does not hear both.
     */
    private SingleSubscriber<Boolean> mChangesSubscriber;
    /**
     * Receives the saved item after a successful submit; doneSubmit reports once and clears it.
     */
    public  SingleSubscriber<IItemIdentificable> mPickSubscriber;

    @ViewById(R.id.root_container)
    LinearLayout mRoot;

    private List<INestedChild> mNestedChildren = new ArrayList<>();
    private List<View> mAdViews = new ArrayList<>();

    /**
     * Language the data is shown and edited in. It stays empty until the SDK's current language or
     * the first available language is taken, and it can hold the mixed entry.
     */
    Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();

    IStringResources mStringResources;

    /**
     * True until the first data pass finishes; a replayed response sets it again so the
     * mixed-language check runs on that pass.
     */
    private boolean mIsFirstDataLoad = true;
    @ViewById(R.id.toolbar_holder)
    ToolbarHolder              mToolbarHolder;
    private LanguageToolbarView mLanguageToolbarView;
    private ToolbarHandler mToolbarHandler;

    /**
     * The open language picker, kept so a new one can replace it and so teardown can dismiss it.
     */
    private DataLanguageSelectDialog mLanguageDialog;
    /**
     * Entry created when the first loaded values span several languages; once set, doDataHandle
     * appends it to mLangsEntities on every later pass.
     */
    private LangsEntity mMixedEntity       = null;

    /**
     * Field models for the current layout: the view type's fields plus those added from the
     * response's field options, with TOP-positioned ones moved to the front.
     */
    private List<FormFieldModel> mResultForms = new ArrayList<>();
    private FormViewProvider mFormViewProvider;

    /**
     * Lets FieldOptionsHandler read the data-name index and add field models that a response
     * describes.
     */
    private FieldOptionsHandler.FieldOptionsCommunicationBridge mBridge = new FieldOptionsHandler.FieldOptionsCommunicationBridge() {

        @Override
        public void onNewFormModelsAdded(List<FormFieldModel> newModels) {
            if (newModels == null) {
                return;
            }
            // Keeps only models whose id is not yet in the layout. When the same response is
            // handled again, the models it added are already in mResultForms, so they are not
            // added a second time.
            List<FormFieldModel> models = new ArrayList<>();
            for (FormFieldModel newModel : newModels) {
                boolean isExist = false;
                for (FormFieldModel model : mResultForms) {
                    if (model.getId() == newModel.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    models.add(newModel);
                }
            }
            // Rebuilds the views including the new fields, then replays the last response instead
            // of requesting it again so the new fields receive their values.
            if (models.size() > 0) {
                if (mFormsFromExplore == null) {
                    mFormsFromExplore = new ArrayList<>(models.size());
                }
                mFormsFromExplore.addAll(models);
                loadViews();
                fetchData(mLatestExplore);
            }
        }

        @Override
        public Map<String, List<FormEntity>> getDataNameEntities() {
            return mDataNameEntities;
        }
    };

    private List<FormFieldModel> mFormsFromExplore;
    private BaseMapExploreResponse<? extends IFormDataModel> mLatestExplore;

    public void setParameters(Parameters parameters) {
        // The hidden-values action gets the live map, so anything it puts there is merged into the
        // submit request unless a later response stores a value under the same key.
        this.mParameters = parameters;
        final KAction<Map<String, IFormDataModel>> hiddenEntitiesAction = mParameters.getHiddenEntitiesAction();
        if (hiddenEntitiesAction != null) {
            hiddenEntitiesAction.invoke(mHiddenEntities);
        }
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        // Uses the parent router's watcher, so a router must already be attached when this is
        // called.
        return getParentExplorableRouter().getAuthWatcher();
    }

    @SuppressWarnings("WeakerAccess")
    SingleSubscriber<Boolean> getOwnChangesSubscriber() {
        return ExceptionLogSingleSubscriber.newInstance("Error changes callback", result -> {
            if (result) {
                if (!isProgressShowing()) {
                    showProgress();
                }
                fetchData(null);
                if (mNestedChildren != null) {
                    for (INestedChild child : mNestedChildren) {
                        child.notifyDataSetChanged();
                    }
                }
            }
            if (mChangesSubscriber != null) {
                mChangesSubscriber.onSuccess(result);
            }
        });
    }

    public void setChangesCallback(SingleSubscriber<Boolean> changesCallback) {
        this.mChangesCallback = changesCallback;
    }

    public void setViewType(IViewType viewType) {
        this.mViewType = viewType;
    }

    /**
     * Builds the fragment with the subscriber that will hear whether a save happened; state, view
     * type and parameters still have to be set by the caller before creation.
     */
    public static FormViewFragment instance(SingleSubscriber<Boolean> changesSubscriber) {
        FormViewFragment fragment = new FormViewFragment_();
        fragment.mChangesSubscriber = changesSubscriber;
        return fragment;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mViewInfoInteractor = component.getViewInfoInteractor();
        mFilesInteractor = component.getFilesInteractor();
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
        mAlsmSDK = component.getAlsmSdk();
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    @AfterInject
    public void onCreate() {
        // Starts the hidden-field index empty on every creation; mHiddenEntities is not reset
        // here, so values given through setParameters stay.
        mHiddenFormFields = new HashMap<>();
        switch (mState) {
            case ADD:
            case EDIT:
                CustomToolbarModel commonEdit = new CustomToolbarModel();

                TitleToolbarView titleView = new TitleToolbarView();
                titleView.setTitle(mViewType.getName());
                mLanguageToolbarView = new LanguageToolbarView();
                mLanguageToolbarView.setClickListener(this::openDataLanguageDialog);
                TextToolbarView cancelView = new TextToolbarView();
                cancelView.setText(SR.cancel_text);
                cancelView.setGravity(Gravity.START);
                cancelView.setOnClickListener(v -> getParentExplorableRouter().performBackClick());
                TextToolbarView saveView = new TextToolbarView();
                saveView.setText(SR.save_text);
                saveView.setGravity(Gravity.END);
                saveView.setOnClickListener(v -> submit());
                commonEdit.setRightToolbarView(saveView);
                commonEdit.setLeftToolbarView(cancelView);
                commonEdit.setCenterToolbarView(titleView);

                mActionBar = commonEdit;
                break;
            default:
                StackToolbarModel stack = new StackToolbarModel();
                stack.setTitle(mViewType.getName());
                stack.setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {

                    @Override
                    public void onBackClick() {
                        getParentExplorableRouter().performBackClick();
                    }

                    @Override
                    public void onLangsSelectorClick(View view) {
                        openDataLanguageDialog(view);
                    }

                    @Override
                    public void onEditClick() {
                        Parameters navParameters = Parameters
                                .newBuilder()
                                .itemId(mParameters.getItemId())
                                .setViewState(ViewState.EDIT)
                                .build();
                        getParentExplorableRouter().showScreen(mViewType.provideView(navParameters, getOwnChangesSubscriber()));
                    }
                });
                stack.setHasEdit(false);
                mActionBar = stack;
                break;
        }

        mNestedFormsToolbarStyle = new ToolbarLayoutManager.ToolbarStyle();
        // Nested forms get a toolbar background only when the form is editable; in VIEW the
        // background is null.
        mNestedFormsToolbarStyle.setBackground(mState == ViewState.VIEW
                ? null : ResourcesUtils.getDrawableCompat(getContext(), R.drawable.forms_nested_view_toolbar)
        );

        // The provider is created last because it needs the state and the nested toolbar style
        // built just above.
        mFormViewProvider = new FormViewProvider(mFormEventsHandler, mDataProvider, mState, mNestedFormsToolbarStyle);
    }

    @SuppressWarnings("EqualsBetweenInconvertibleTypes")
    void openDataLanguageDialog(View view) {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }

        // Only one picker is kept at a time; an open one is dismissed before being replaced.
        if (mLanguageDialog != null && mLanguageDialog.isShowing()) {
            mLanguageDialog.dismiss();
        }

        mLanguageDialog = new DataLanguageSelectDialog(
                getContext(),
                mCurrentLangsEntity.get(),
                mLangsEntities,
                langsEntity -> {

                    // While editing, the switch is refused when validation finds a problem;
                    // otherwise the typed text is stored under the old language before the current
                    // one changes. Empty mandatory fields do not block a switch, because validate
                    // is called with false here.
                    if (mState != ViewState.VIEW) {
                        if (validate(false)) {
                            return;
                        } else {
                            saveDataFromForms();
                        }
                    }

                    mCurrentLangsEntity = Optional.of(langsEntity);

                    // In VIEW the nested children are moved to the new language. The toolbar then
                    // shows the choice and data is reloaded; in ADD that reload only rebuilds the
                    // language list and pushes the language to the fields.
                    if (mState == ViewState.VIEW) {
                        notifyChildrenLangUpdate();
                    }
                    invalidateToolbarModelWithLanguage();
                    onSetActionBar();
                    fetchData(null);
                }
        );

        mLanguageDialog.showAsDropDown(view, 0, marginBottom);
    }

    void saveDataFromForms() {
        // Asks each multi-language view to store its text under the current language. Containers
        // are opened one level: their direct children and the container itself are checked.
        // Nothing is stored when there is no current language id.
        if (mCurrentLangsEntity.map(LangsEntity::getId).orElse(null) == null) return;

        Stream.of(mTopFormFields)
                .flatMap(formView -> {
                    if (formView instanceof IFormContainer) {
                        List<FormView> views = new ArrayList<>(((IFormContainer) formView).getChildren());
                        views.add(formView);
                        return Stream.of(views);
                    } else {
                        return Stream.of(formView);
                    }
                })
                .filter(formView -> formView instanceof FormView.MultiLanguageView)
                .forEach(formView -> ((FormView.MultiLanguageView) formView).onSaveData());
    }

    /**
     * Returns the first model, in view order, that blocks saving for lack of a value, or null. A
     * mandatory text field counts as filled when its data is non-null and is not a
     * StringFormDataModel with empty text. For example, data holding a StringFormDataModel with
     * value "" is reported, any other non-null data model passes, and a non-empty map from a
     * multi-value view also passes.
     */
    private IFormFieldModel getEmptyMandatoryField() {
        for (FormView formView : mTopFormFields) {
            Object data = null;

            if (formView instanceof FormView.HasSubmitData) {
                final FormView.HasSubmitData hasSubmitData = (FormView.HasSubmitData) formView;
                data = hasSubmitData.getSubmitData();
            }

            // In VIEW with a forced-editable field on the screen, a multi-value view with no
            // values is reported even when its field is not mandatory.
            if (mState.equals(ViewState.VIEW) && hasForcedEditable() && formView instanceof FormView.HasMultipleSubmitData) {
                final FormView.HasMultipleSubmitData hasSubmitData = (FormView.HasMultipleSubmitData) formView;
                data = hasSubmitData.getSubmitData();
                if (data == null || ((Map) data).isEmpty()) {
                    return formView.getModel();
                }
            }
            if (formView instanceof FormView.HasMultipleSubmitData && formView.getModel().isMandatory()) {
                final FormView.HasMultipleSubmitData hasSubmitData = (FormView.HasMultipleSubmitData) formView;
                data = hasSubmitData.getSubmitData();
                if (data == null || ((Map) data).isEmpty()) {
                    return formView.getModel();
                }
            }
            // This check reports an image only when there is no local path, the view has submit
            // data without content, and the field is mandatory; a picked image not yet uploaded
            // counts as present. The file check below works the same way with the file URL.
            if (formView instanceof ImageFormView) {
                final ImageFormView imageFormView = (ImageFormView) formView;
                if (TextUtils.isEmpty(imageFormView.getFilePath()) && imageFormView.getSubmitData() != null && !imageFormView.getSubmitData().hasData() && formView.getModel().isMandatory()) {
                    return formView.getModel();
                }
            }
            if (formView instanceof FileFormView) {
                final FileFormView fileFormView = (FileFormView) formView;
                if (TextUtils.isEmpty(fileFormView.getFileUrl()) && fileFormView.getSubmitData() != null && !fileFormView.getSubmitData().hasData() && formView.getModel().isMandatory()) {
                    return formView.getModel();
                }
            }

            // Connected nested children are checked inside the loop, so an empty child whose
            // toolbar delegate marks its field mandatory is reported during the first top-level
            // view's pass, ahead of later views. With no top-level views the children are not
            // examined.
            if (!mNestedChildren.isEmpty()) {
                for (INestedChild child : mNestedChildren) {
                    if (child.isEmpty()) {
                        final Optional<IFormFieldModel> optional = child.getDelegate(FormToolbarDelegate.class).map(FormToolbarDelegate::getFormFieldModel);
                        if (optional.isPresent() && optional.get().isMandatory()) {
                            return optional.get();
                        }
                    }
                }
            }

            // Files were handled above and nested views through their children, and optional
            // fields never block saving.
            if (formView instanceof FileFormView
                    || (formView instanceof NestedViewFormView)
                    || (!formView.getModel().isMandatory())) {

                continue;
            }
            // Null data falls through and reports the field; a StringFormDataModel needs non-empty
            // text, and any other kind of data counts as filled.
            if (data != null) {
                if (data instanceof StringFormDataModel) {
                    final StringFormDataModel model = (StringFormDataModel) data;
                    if (!TextUtils.isEmpty(model.getValue())) {
                        continue;
                    }
                } else {
                    continue;
                }
            }
            return formView.getModel();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroyView() {
        // Ends the fragment's subscriptions, closes the picker, empties the field list and
        // detaches each top-level view before the callback hears false and the base class tears
        // down.
        clearSubscriptions();
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
        mLanguageDialog = null;
        mResultForms.clear();

        if (mTopFormFields != null) {
            for (FormView topField : mTopFormFields) {
                topField.onDetach();
            }
        }

        if (mChangesCallback != null) {
            mChangesCallback.onSuccess(false);
        }

        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroy() {
        // The keyboard is hidden while the activity is still reachable, before the base teardown
        // runs.
        Keyboard.hideKeyboard(getActivity());

        super.onDestroy();

        // Reports false only if doneSubmit has not already reported and cleared this subscriber.
        if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
            mChangesSubscriber.onSuccess(false);
            mChangesSubscriber = null;
        }

        if (mTopFormFields != null) {
            for (FormView topField : mTopFormFields) {
                topField.onDestroy();
            }
        }
    }

    private ColorDrawable getBackground() {
        // One view type, picked by its symbolic name, gets a fixed parsed colour; every other view
        // type uses the platform white.
        if (mViewType.getViewSymbolicName().equals("raw_rate_detail")) {
            return new ColorDrawable(Color.parseColor("#f7f7f7"));
        } else {
            return new ColorDrawable(ResourcesUtils.getColorCompat(getContext(), android.R.color.white));
        }

    }

    @SuppressWarnings({"CodeBlock2Expr", "RedundantCast", "unused"})
    @AfterViews
    public void initFormViews() {
        final InstancePreferences currentInstancePreferences = InstanceManager.getCurrentInstancePreferences();
        if (currentInstancePreferences != null && currentInstancePreferences.getMobileNavigationBarBorderColor() != null) {
            // Color.parseColor throws IllegalArgumentException on an unparsable value, and nothing
            // here catches it.
            int color = Color.parseColor(currentInstancePreferences.getMobileNavigationBarBorderColor());
            mToolbarHolder.setBottomBorderColor(color);
        }
        //noinspection ConstantConditions
        if (currentInstancePreferences != null && currentInstancePreferences.getFirstLineHeight() != null) {
            // The preference value has "px" stripped and is then treated as dp. For example,
            // "48px" gives 48, which is converted to pixels for the toolbar holder. A value that
            // is not an integer, such as "60.5", leaves the holder's height.
            try {
                int dps = Integer.parseInt(currentInstancePreferences.getFirstLineHeight().replaceAll("px", ""));
                final ViewGroup.LayoutParams layoutParams1 = mToolbarHolder.getLayoutParams();
                layoutParams1.height = DeviceUtils.convertDpToPixel(dps, mToolbarHolder.getContext());
                mToolbarHolder.setLayoutParams(layoutParams1);
            } catch (NumberFormatException ignored) {
            }
        }

        // Views are built before fetchData, since data is applied to the entities that loadViews
        // indexes.
        loadViews();
        fetchData(null);
    }

    @AfterViews
    protected void setScreenName() {
        // Reports this screen under the view type's symbolic name and the class's simple name.
        setCurrentScreenName(mViewType.getViewSymbolicName(), this.getClass().getSimpleName());
    }

    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "ALL"})
    private void refreshViews() {
        if (mFormsFromExplore != null && mFormsFromExplore.size() > 0) {
            mResultForms.removeAll(mFormsFromExplore);
            mTopFormFields.clear();
            mFormsFromExplore.clear();
        }
        mDataNameEntities.clear();
        mFieldNameEntities.clear();
        initFormViews();
    }

    /**
     * Moves TOP-positioned fields to the front while keeping their order among themselves. For A,
     * B(top), C, D(top) the collected list is D, B; moving D and then B to the front gives B, D,
     * A, C.
     */
    private void sortAccordingToStyle() {
        List<FormFieldModel> topFieldsModels = new ArrayList<>();
        for (FormFieldModel model : mResultForms) {
            final Optional<FieldPositionStyle> style = model.getStyle(FieldPositionStyle.class);
            if (style.isPresent()) {
                final FieldPositionStyle fieldPositionStyle = style.get();
                if (fieldPositionStyle.getPosition() != null
                        && fieldPositionStyle.getPosition().equals(FieldPositionStyle.Position.TOP)) {
                    // Inserting at 0 reverses the TOP fields here, and moving each to the front
                    // below reverses them again, which restores their original relative order.
                    topFieldsModels.add(0, model);
                }
            }
        }
        for (FormFieldModel model : topFieldsModels) {
            mResultForms.remove(model);
            mResultForms.add(0, model);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void loadViews() {
        // Takes the SDK's current language if it has one; otherwise the earlier choice is kept.
        mAlsmSDK.getCurrentLanguage()
                .ifPresent(langsEntity -> mCurrentLangsEntity = Optional.of(langsEntity));

        // Nothing is built until the layout is bound.
        if (mRoot == null) {
            return;
        }

        onSetActionBar();

        // The root stays hidden while rebuilding and is shown again by doDataHandle, or below in
        // ADD where no data is loaded.
        showProgress();
        mRoot.setVisibility(View.GONE);
        mRoot.removeAllViews();
        mTopFormFields.clear();
        ResourcesUtils.setBackgroundCompat(getView(), getBackground());
        try {
            // The linked map keeps the sorted order, so roots appear in that order. A repeated id
            // keeps its first position but holds the later entity.
            LinkedHashMap<Long, FormEntity> entityMap = new LinkedHashMap<>();
            mResultForms.clear();
            mResultForms.addAll(mViewType.getFields());
            if (mFormsFromExplore != null) {
                mResultForms.addAll(mFormsFromExplore);
            }

            sortAccordingToStyle();
            for (FormFieldModel model : mResultForms) {
                FormEntity entity = new FormEntity(model);
                // The same entity object goes into every index, so data set through one index is
                // seen through the others.
                entityMap.put(model.getId(), entity);
                if (!TextUtils.isEmpty(model.getDataName())) {
                    if (mDataNameEntities.get(model.getDataName()) == null) {
                        mDataNameEntities.put(model.getDataName(), new ArrayList<>());
                    }
                    mDataNameEntities.get(model.getDataName()).add(entity);
                }
                if (!TextUtils.isEmpty(model.getFieldName())) {
                    if (mFieldNameEntities.get(model.getFieldName()) == null) {
                        mFieldNameEntities.put(model.getFieldName(), new ArrayList<>());
                    }
                    mFieldNameEntities.get(model.getFieldName()).add(entity);
                }
                if (model.getTypeName() == FormFieldModel.TypeName.HIDDEN) {
                    if (mHiddenFormFields.get(model.getDataName()) == null) {
                        mHiddenFormFields.put(model.getDataName(), new ArrayList<>());
                    }
                    mHiddenFormFields.get(model.getDataName()).add(entity);
                }
            }
            final ArrayList<FormEntity> pEntities = new ArrayList<>();
            for (long id : entityMap.keySet()) {
                FormEntity entity = entityMap.get(id);
                // Parent id 0 marks a top-level field. A child whose parent id is not in this
                // layout is attached nowhere and gets no view.
                if (entity.getModel().getParentFieldId() == 0) {
                    pEntities.add(entity);
                } else {
                    final FormEntity pEntity = entityMap.get(entity.getModel().getParentFieldId());
                    if (pEntity != null) {
                        pEntity.addChild(entity);
                    }
                }
            }

            for (int i = 0; i < pEntities.size(); i++) {
                final FormView formView = mFormViewProvider.getFormView(pEntities.get(i), getActivity());
                if (formView != null) {
                    // The first root is marked first even if it is then skipped for the current
                    // state, in which case no shown view carries the mark.
                    formView.setIsFirst(i == 0);

                    if (shouldSkipFormView(formView)) continue;

                    if (formView instanceof ILoadableView) {
                        ((ILoadableView) formView).setParentParameters(mParameters, mViewType);
                    }
                    mTopFormFields.add(formView);

                    // Only single views add a view to mRoot here; other kinds are kept in
                    // mTopFormFields without adding one.
                    if (formView instanceof FormView.SingleView) {
                        FormView.SingleView singleView = (FormView.SingleView) formView;
                        View view = singleView.getView(mRoot);
                        if (view != null) {
                            mRoot.addView(view);
                        }
                    }

                }
            }

            updateStates();
            mRoot.scrollTo(0, 0);
        } catch (Exception e) {
            Timber.e(e, "Error in loadViews()");
        }

        // ADD loads no server data, so progress ends and the fields are attached here rather than
        // in doDataHandle.
        if (mState == ViewState.ADD) {
            cancelProgress();
            if (mRoot != null) {
                mRoot.setVisibility(View.VISIBLE);
                dispatchAttach();
            }
        }

    }

    private void dispatchAttach() {
        for (FormView topField : mTopFormFields) {
            topField.onAttach();
        }
    }

    private void dispatchFinishUpdate() {
        for (FormView topField : mTopFormFields) {
            topField.onFinishUpdate();
        }
    }

    /**
     * @param formView for check
     * @return true if we don't must include viewForm at this state
     */
    private boolean shouldSkipFormView(FormView formView) {
        // Views that ignore state are kept in every mode. Others follow the model's at-new,
        // at-edit or at-view flag, with the at-view flag also covering any state other than ADD
        // and EDIT.
        if (!formView.shouldConsiderState()) {
            return false;
        } else {
            final IFormFieldModel model = formView.getModel();
            switch (mState) {
                case ADD:
                    return !model.isAtNew();
                case EDIT:
                    return !model.isAtEdit();
                default:
                    return !model.isAtView();
            }
        }
    }

    /**
     * True when any field model in the layout has an enabled ForcedEditableStyle; the check is on
     * models, not on the views that were actually built.
     */
    final boolean hasForcedEditable() {
        //@formatter:off
        final Optional<FormFieldModel> forcedEditable = Stream.of(mResultForms)
                .filter(formFieldModel -> {
                    final Optional<ForcedEditableStyle> style = formFieldModel.getStyle(ForcedEditableStyle.class);
                    return style.isPresent() && style.get().isEnabled();
                })
                .findFirst();
        //@formatter:on
        return forcedEditable.isPresent();
    }

    /**
     * Returns the top-level views whose field has an enabled ForcedEditableStyle, plain views
     * first and containers after. For the views P, Q(container) and R, all styled, the result is
     * P, R, Q.
     */
    final List<FormView> getForcedEditable() {
        return Stream.concat(
                //@formatter:off
                Stream.of(mTopFormFields)
                        .filterNot(view -> view instanceof IFormContainer)
                        .filter(view -> {
                            final Optional<ForcedEditableStyle> style = view.getModel().getStyle(ForcedEditableStyle.class);
                            return style.isPresent() && style.get().isEnabled();
                        }),
                //@formatter:on
                //@formatter:off
                Stream.of(mTopFormFields)
                        .filter(view -> view instanceof IFormContainer)
                        .filter(view -> {
                            final Optional<ForcedEditableStyle> style = view.getModel().getStyle(ForcedEditableStyle.class);
                            return style.isPresent() && style.get().isEnabled();
                        })
                //@formatter:on
                ).collect(ArrayList::new, List::add);
    }

    /**
     * Posts an activity submit and delivers the response on the main thread. Progress shows on
     * subscribe and hides on unsubscribe; network errors use the try-again policy and API errors
     * are shown as a message.
     */
    final Single<SubmitResponse> submitActivity(SubmitActivityRequest request) {
        return AlsmSDK.getInstance()
                .submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle());
    }

    /**
     * Submits the survey answers held by the given views, keyed by each view's data name, as an
     * activity named by the parent model's data name. A multi-value view sends the text stored
     * under its own data name, an image view sends an object whose id is the image id, and a
     * localised text sends its JSON form; views of any other kind are left out.
     */
    final void submitSurvey(List<FormView> viewList, IFormFieldModel parentModel) {
        Map<String, JsonElement> map = new HashMap<>(viewList.size());
        for (FormView formView : viewList) {
            JsonElement jsonElement = null;
            if (formView instanceof FormView.HasMultipleSubmitData) {
                FormView.HasMultipleSubmitData data = (FormView.HasMultipleSubmitData) formView;
                // A multi-value view must hold a StringFormDataModel under its own data name, and
                // only that one value is sent.
                final StringFormDataModel value = (StringFormDataModel) data.getSubmitData().get(formView.getModel().getDataName());
                final String result = value.getValue();
                jsonElement = new JsonPrimitive(result);
            } else if (formView instanceof ImageFormView) {
                ImageFormView imageFormView = (ImageFormView) formView;
                String imageId = imageFormView.getSubmitData().getImageId();
                jsonElement = new JsonObject();
                ((JsonObject) jsonElement).addProperty("id", imageId);
            } else if (formView instanceof FormView.HasSubmitData) {
                FormView.HasSubmitData hasSubmitData = (FormView.HasSubmitData) formView;
                if (hasSubmitData.getSubmitData() instanceof TextLocaleFormDataModel) {
                    TextLocaleFormDataModel submitData = (TextLocaleFormDataModel) hasSubmitData.getSubmitData();
                    jsonElement = AlsmSDK.getInstance().convertToJson(submitData);
                }
            }
            if (jsonElement != null) {
                map.put(formView.getModel().getDataName(), jsonElement);
            }
        }
        // A successful submit rebuilds the whole form and reloads its data; a failure is only
        // logged.
        addSubscription(submitActivity(SubmitActivityRequest.newBuilder()
                .activity(parentModel.getDataName())
                .itemId(mParameters.getItemId())
                .viewId(mViewType.getViewId())
                .fields(map)
                .build())
                .subscribe(submitResponse -> refreshViews(), throwable -> Timber.e(throwable, "Error submitting survey"))
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the form view provider, which started those activities for its
        // fields.
        super.onActivityResult(requestCode, resultCode, data);
        // 9812: result of a QR scan started for a form field
        if (requestCode == 9812 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                Bundle dataBundle = data.getExtras().getBundle("KEY_RESULT_QR_EXTRA");
                if (dataBundle == null) return;
                // -1 is the default when the parent field id is missing, and the result is then
                // ignored.
                final long parentFieldId = dataBundle.getLong("PARENT_FIELD_ID", -1);
                if (parentFieldId != -1) {
                    doneSubmit(dataBundle.getString("SUBMIT_RESPONSE_ID"));
                }
            }
        } else {
            mFormViewProvider.handleActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    final CheckInCodeField generateCheckInCodeField(long parentFieldId) {
        final Optional<String> dataName = Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .filter(formEntity -> formEntity.getModel().getId() == parentFieldId)
                .findFirst()
                .map(formEntity -> formEntity.getModel().getDataName());
        return dataName.isPresent() ?
                new CheckInCodeField(dataName.get(), String.valueOf(mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : 1L), null) :
                null;
    }

    /**
     * Writes a scanned value into the first text field under the data name of the given parent
     * field. The field's data is cleared and then replaced by a single entry for the current
     * language, or language 1 when none is set, so values for other languages are dropped.
     */
    private void setQrResultToParentField(long parentFieldId, String value) {
        final Optional<String> dataName = Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .filter(formEntity -> formEntity.getModel().getId() == parentFieldId)
                .findFirst()
                .map(formEntity -> formEntity.getModel().getDataName());
        if (dataName.isPresent()) {
            Stream.of(mDataNameEntities.get(dataName.get()))
                    .filter(formEntityModel -> formEntityModel.getData() instanceof TextFormDataModel
                            || formEntityModel.getModel().getTypeName().equals(FormFieldModel.TypeName.SINGLE_LINE_TEXT))
                    .findFirst()
                    .executeIfPresent(formEntityModel -> {
                        formEntityModel.setData(null, true);
                        TextLocaleFormDataModel dataModel = (TextLocaleFormDataModel) formEntityModel.getData();
                        if (dataModel == null) {
                            dataModel = new TextLocaleFormDataModel();
                        }
                        List<StringMultilocaleDataContainer> data = new ArrayList<>();
                        long langId = mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : 1L;

                        data.add(new StringMultilocaleDataContainer(langId, value));
                        dataModel.setValue(data);
                        formEntityModel.setData(dataModel, true);
                    });
        }
    }

    public void showAutocompletePopup(Fragment fragment, @IdRes int containerId) {
        // Adds the popup over the given container under its class's canonical name, on the back
        // stack so Back removes it. commitAllowingStateLoss lets the commit go through even after
        // the activity has saved its state.
        final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        final String tag = fragment.getClass().getCanonicalName();
        transaction.addToBackStack(tag);
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    void invalidateToolbarModelWithLanguage() {
        // Decides whether the toolbar shows a language selector and updates whichever model type
        // is in use. The selector needs more than one entry in mLangsEntities, a view type that is
        // multilingual in this state, and an instance that allows data language switching. For
        // example, one data language plus the mixed entry counts as two and shows the selector.
        final InstancePreferences currentInstancePreferences = InstanceManager.getCurrentInstancePreferences();
        final boolean noLangSwitch = currentInstancePreferences != null && currentInstancePreferences.isNoDataLanguageSwitch();
        final boolean hasLangSelector = mLangsEntities.size() > 1
                && mViewType.isMultiLingual(mState)
                && !noLangSwitch;

        if (mActionBar instanceof EditToolbarModel) {

            final EditToolbarModel editToolbarModel = (EditToolbarModel) mActionBar;
            editToolbarModel.setHasLangsSelector(hasLangSelector);

            if (hasLangSelector) {
                editToolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
            }
        } else if (mActionBar instanceof CustomToolbarModel) {
            ((CustomToolbarModel) mActionBar).setLangsSelectorView(hasLangSelector ? mLanguageToolbarView : null);
            if (hasLangSelector) {
                mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity.orElse(null));
            }
        } else if (mActionBar instanceof StackToolbarModel) {
            StackToolbarModel stackToolbarModel = (StackToolbarModel) mActionBar;
            stackToolbarModel.setHasLangsSelector(hasLangSelector);

            if (hasLangSelector) {
                stackToolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
            }
        }
    }

    private Single<? extends BaseMapExploreResponse<? extends IFormDataModel>> getSource() {
        // Builds the explore request for this item in list form. The mixed entry sends no language
        // id, so the server decides the language, and the first CacheStyle found in the view
        // type's styles turns response caching on with its value.
        final ExploreRequest.Builder builder = ExploreRequest.newBuilder(mViewType.getSelectorId());
        builder
                .itemId(mParameters.getItemId())
                .setFilters(mViewType.getFilters())
                .setViewId(mViewType.getViewId())
                .setDisplayType(DisplayType.LIST)
                .setLanguageId(mCurrentLangsEntity.filter(langsEntity -> !langsEntity.isMixedLanguage()).map(LangsEntity::getId).orElse(null))
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));

        CacheStyle cacheStyle = null;
        for (IStyle styleItem : mViewType.getStyles()) {
            if (styleItem instanceof CacheStyle) {
                cacheStyle = (CacheStyle) styleItem;
                break;
            }
        }
        if (cacheStyle != null) {
            builder.cacheResponse(true, cacheStyle.getValue());
        }
        // Tells the SDK which model type to parse each data name into; when two fields share a
        // data name, the later field's type wins.
        HashMap<String, FormFieldModel.TypeName> structure = new HashMap<>();
        for (FormFieldModel model : mResultForms) {
            structure.put(model.getDataName(), model.getTypeName());
        }
        return AlsmSDK
                .getInstance()
                .exploreWithModelsResponse(builder.build(), structure)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    protected void fetchData(@Nullable BaseMapExploreResponse<? extends IFormDataModel> response) {
        if (mState == ViewState.ADD) {
            mLangsEntities = Stream.of(mAlsmSDK.getSupportedLanguages())
                    .filter(LangsEntity::isDataLanguage)
                    .collect(ArrayList::new, List::add);
            mCurrentLangsEntity.executeIfAbsent(() -> mCurrentLangsEntity =
                    mLangsEntities.isEmpty()
                            ? Optional.empty()
                            : Optional.of(mLangsEntities.get(0))
            );
            invalidateToolbarModelWithLanguage();
            onSetActionBar();
            for (FormView topField : mTopFormFields) {
                topField.setCurrentLangsEntity(mCurrentLangsEntity);
            }
            dispatchFinishUpdate();
            return;
        }

        if (response == null) {
            addSubscription(getSource()
                    .subscribe(
                            exploreResponse -> {
                                // The latest response is kept so the field-options bridge can
                                // replay it after adding fields.
                                mLatestExplore = exploreResponse;
                                doDataHandle(exploreResponse);
                            },
                            throwable -> {
                                cancelProgress();
                                Timber.e(throwable, "Error fill forms");
                                mRoot.setVisibility(View.VISIBLE);
                            }));
        } else {
            // A replayed response is handled as a first load, so the mixed-language check runs
            // again for it.
            mIsFirstDataLoad = true;
            addSubscription(Observable.just(response)
                    .subscribe(this::doDataHandle,
                            throwable -> {
                                cancelProgress();
                                Timber.e(throwable, "Error fill forms");
                                mRoot.setVisibility(View.VISIBLE);
                            }));
        }
    }

    private Predicate<FormEntity> isValidForMixedLanguage() {
        // In VIEW, counts entities that are shown there, leaving out hidden fields unless they are
        // multi-locale; in ADD or EDIT nothing counts.
        return formEntity -> {
            if (formEntity.getModel().isMultiLocal()
                    || formEntity.getModel().getTypeName() != FormFieldModel.TypeName.HIDDEN) {
                return mState == ViewState.VIEW && formEntity.getModel().isAtView();
            } else {
                return false;
            }
        };
    }

    @SuppressWarnings("ALL")
    private void doDataHandle(BaseMapExploreResponse<? extends IFormDataModel> response) {
        final Map<String, ? extends IFormDataModel> itemsMap = response.getMapItems();
        final List<Long> languages = response.getLanguages();
        mLangsEntities = Stream.of(mAlsmSDK.getSupportedLanguages())
                .filter(langsEntity -> Stream.of(languages).anyMatch(id -> id.equals(langsEntity.getId())))
                .collect(ArrayList::new, List::add);
        // On the first non-EDIT pass, the values of data names that have a qualifying entity are
        // checked for mixed languages; if they are mixed, a mixed entry becomes the current
        // language.
        if (!mState.equals(ViewState.EDIT) && mIsFirstDataLoad) {
            //@formatter:off
            final List<IFormDataModel> dataModels = Stream.of(itemsMap.entrySet())
                    .filter(pair -> mDataNameEntities.get(pair.getKey()) != null)
                    .filter(pair -> Stream.of(mDataNameEntities.get(pair.getKey()))
                            .anyMatch(isValidForMixedLanguage()))
                    .map(Map.Entry::getValue)
                    .collect(ArrayList::new, List::add);
            //@formatter:on
            if (MixedLanguagesToolbarHandler.isMixedLanguage(dataModels, mCurrentLangsEntity)) {
                mMixedEntity = MixedLanguagesToolbarHandler.createMixedEntity(mCurrentLangsEntity.orElse(null));
                mCurrentLangsEntity = Optional.ofNullable(mMixedEntity);
            }
        }
        // Without any current language the first available one is taken; with none available the
        // current language stays empty.
        mCurrentLangsEntity.executeIfAbsent(
                () -> mCurrentLangsEntity =
                        mLangsEntities.isEmpty()
                                ? Optional.empty()
                                : Optional.of(mLangsEntities.get(0)));
        // The mixed entry is appended after the fallback has run, so it always sits last in the
        // list.
        if (mMixedEntity != null) {
            mLangsEntities.add(mMixedEntity);
        }

        invalidateToolbarModelWithLanguage();
        for (FormView topField : mTopFormFields) {
            topField.setCurrentLangsEntity(mCurrentLangsEntity);
        }

        // Every entity that takes server values is cleared before values are applied, so such a
        // field whose data name is absent from this response ends up empty.
        Stream.of(mDataNameEntities)
                .map(Map.Entry::getValue)
                .flatMap(Stream::of)
                .filter(entity -> !mFirstObtained || entity.getModel().isMultiLocal())
                .forEach(entity -> entity.updateData(null));

        // Each response value is set on every entity that shares its data name and marked as
        // coming from explore. After the first pass in ADD or EDIT, only multi-locale fields are
        // overwritten.
        for (String dataName : itemsMap.keySet()) {
            boolean isDataExist = false;

            if (mDataNameEntities.get(dataName) != null) {
                for (FormEntity formEntity : mDataNameEntities.get(dataName)) {
                    if (mFirstObtained && !formEntity.getModel().isMultiLocal()) {
                        continue;
                    }
                    formEntity.setDataFromExplore(true);
                    formEntity.setData(itemsMap.get(dataName), true);
                }
                isDataExist = true;
            }
            // Hidden fields store their value for submit; a value whose data name matches neither
            // a field nor a hidden field is stored too, as long as it is not null.
            if (mHiddenFormFields.get(dataName) != null) {
                for (FormEntity formEntity : mHiddenFormFields.get(dataName)) {
                    if (formEntity != null) {
                        mHiddenEntities.put(dataName, itemsMap.get(dataName));
                    }
                }
            } else {
                // values without a form field are kept to be sent back on submit
                if (!isDataExist && itemsMap.get(dataName) != null) {
                    mHiddenEntities.put(dataName, itemsMap.get(dataName));
                }
            }
        }
        // Field options in the response may add field models through the bridge, which rebuilds
        // the views and replays this response.
        final FieldOptionsDataCollection optionsDataCollection = FieldOptionsHandler.getFieldOptions(itemsMap);
        if (optionsDataCollection != null) {
            FieldOptionsHandler.handleFieldOptions(optionsDataCollection, mBridge);
        }

        if (response.access != null) {
            if (mActionBar instanceof EditToolbarModel) {
                final EditToolbarModel editToolbarModel = (EditToolbarModel) mActionBar;
                // The edit model takes 0 or 2 depending on edit access, while the stack model
                // takes the boolean directly.
                editToolbarModel.setHasEdit(response.access.isCanEdit() ? 0 : 2);
            } else if (mActionBar instanceof StackToolbarModel) {
                StackToolbarModel stackToolbarModel = (StackToolbarModel) mActionBar;
                stackToolbarModel.setHasEdit(response.access.isCanEdit());
            }
            // Visibility arrives keyed by field name and is set on every entity under that name;
            // names with no entity are ignored.
            if (response.access.getFieldsVisibility() != null) {
                for (Map.Entry<String, Boolean> entry : response.access.getFieldsVisibility().entrySet()) {
                    if (mFieldNameEntities.get(entry.getKey()) != null) {
                        for (FormEntity formEntity : mFieldNameEntities.get(entry.getKey())) {
                            if (formEntity != null) {
                                formEntity.setAccessFieldVisibility(entry.getValue());
                            }
                        }
                    }
                }
            }
        }
        dispatchFinishUpdate();

        onSetActionBar();
        // After a first non-EDIT pass that found mixed values, the language selector shows the
        // mixed entry.
        if (!mState.equals(ViewState.EDIT) && mIsFirstDataLoad && mMixedEntity != null && mActionBar.getLangsSelectorView() != null) {
            //noinspection unchecked
            ((LanguageToolbarView) mActionBar.getLangsSelectorView()).setCurrentValue(mMixedEntity);
        }

        installAd(response);
        cancelProgress();
        mRoot.setVisibility(View.VISIBLE);
        dispatchAttach();
        // Only ADD and EDIT keep their other values on later passes; see mFirstObtained.
        mFirstObtained = mState != ViewState.VIEW;
        mIsFirstDataLoad = false;
    }

    void notifyChildrenLangUpdate() {
        // Nested children get the current language id, or null when there is none.
        if (mNestedChildren != null) {
            Stream.of(mNestedChildren)
                    .forEach(iNestedChild -> iNestedChild.setLanguageId(mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)));
        }
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    private void installAd(BaseExploreResponse<?> response) {
        final int sideMargin = getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_side_margin);
        final int vertMargin = getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_vert_margin);
        for (View oldAdView : mAdViews) {
            mRoot.removeView(oldAdView);
        }
        mAdViews.clear();
        Stream.of(response.getAdIdeas())
                .forEach(adIdea -> {
                    View adView = provideView(adIdea);
                    if (adView == null) return;
                    mAdViews.add(adView);
                    // The holder's view must carry margin layout params, because this cast has no
                    // fallback.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
                    layoutParams.bottomMargin = vertMargin;
                    layoutParams.topMargin = vertMargin;
                    layoutParams.rightMargin = sideMargin;
                    layoutParams.leftMargin = sideMargin;
                    switch (adIdea.getPosition()) {
                        case INNER_TOP:
                        case DETAILS_TOP:
                            mRoot.addView(adView, 0);
                            break;
                        case DETAILS_BOTTOM:
                            mRoot.addView(adView);
                            break;
                    }
                });
    }

    private View provideView(IAdIdea adIdea) {
        // Only image ads produce a view; unknown and other kinds return null and are skipped by
        // installAd.
        if (adIdea instanceof IAdIdea.UnknownAdIdea) {
            return null;
        } else if (adIdea instanceof ImageAdIdea) {
            ImageAdViewHolder imageAdViewHolder = ImageAdViewHolder.newInstance(mRoot);
            ResourcesUtils.setBackgroundCompat(imageAdViewHolder.itemView, null);
            imageAdViewHolder.bind((ImageAdIdea) adIdea);
            return imageAdViewHolder.itemView;
        } else {
            return null;
        }
    }

    final Observable<Boolean> prepareImageForSubmit(ImageFormView mNestedView) {
        // Uploads a locally picked image on the io scheduler, stores the returned id on the view
        // on the main thread and emits true. With no local path there is nothing to upload, and
        // true is emitted at once.
        final String filePath = mNestedView.getFilePath();
        final Optional<ImageQualityStyle> style = mNestedView.getModel().getStyle(ImageQualityStyle.class);

        if (!TextUtils.isEmpty(filePath)) {
            return AlsmSDK.getInstance().getApi().upload(filePath, style.isPresent() ? style.get().getValue() : null)
                    .subscribeOn(Schedulers.io())
                    .flatMap(uploadResponse -> Observable.just(uploadResponse.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(mNestedView::setFileId)
                    .map(integer -> true);
        } else {
            return Observable.just(true);
        }

    }

    final Observable<Boolean> prepareFileForSubmit(FileFormView mNestedView) {
        // Same flow as prepareImageForSubmit, using the file URL as the upload path; the optional
        // quality value is also read from ImageQualityStyle.
        final String filePath = mNestedView.getFileUrl();
        final Optional<ImageQualityStyle> style = mNestedView.getModel().getStyle(ImageQualityStyle.class);

        if (!TextUtils.isEmpty(filePath)) {
            return AlsmSDK.getInstance().getApi().upload(filePath, style.isPresent() ? style.get().getValue() : null)
                    .subscribeOn(Schedulers.io())
                    .flatMap(uploadResponse -> Observable.just(uploadResponse.id))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(mNestedView::setFileId)
                    .map(integer -> true);
        } else {
            return Observable.just(true);
        }
    }

    void submit() {
        // validate returns true when it found a problem, so saving stops here.
        if (validate(true)) {
            return;
        }

        // Containers contribute their flattened children instead of themselves, and only image and
        // file views are kept for uploading.
        addSubscription(Observable.from(mTopFormFields)
                .flatMap(formView -> {
                    if (formView instanceof IFormContainer) {
                        final List<FormView> items = getChildrenFormViews(((IFormContainer) formView));
                        return Observable.from(items);
                    } else {
                        return Observable.just(formView);
                    }
                })
                .filter(formView -> formView instanceof ImageFormView || formView instanceof FileFormView)
                .map(formView -> formView instanceof ImageFormView
                        ? prepareImageForSubmit((ImageFormView) formView)
                        : prepareFileForSubmit(((FileFormView) formView)))
                .concatMap(observableFunc -> observableFunc)
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnError(throwable -> cancelProgress())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .subscribe(t -> submitForm(), throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error uploading file");
                }));
    }

    /**
     * Flattens two levels: the container's children and the children of child containers. The
     * containers themselves and anything deeper are not returned.
     */
    private List<FormView> getChildrenFormViews(IFormContainer formContainer) {
        //noinspection unchecked
        return Stream.of(formContainer.getChildren())
                .flatMap(formView -> {
                    if (formView instanceof IFormContainer) {
                        return Stream.of(((IFormContainer) formView).getChildren());
                    } else {
                        return Stream.of(formView);
                    }
                })
                .collect(ArrayList::new, List::add);
    }

    @SuppressWarnings("unchecked")
    void submitForm() {
        final SubmitRequest request = generateSubmitRequest();
        addSubscription(AlsmSDK.getInstance()
                .submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnError(throwable -> cancelProgress())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(
                        submitResponse -> {
                            if (mNestedChildren != null) {
                                Stream.of(mNestedChildren)
                                        .forEach(iNestedChild -> iNestedChild.itemIdChanged(submitResponse.id == null ? submitResponse.getItemId() : submitResponse.id));
                            }
                            submitNested(submitResponse.id == null ? submitResponse.getItemId() : submitResponse.id);
                        },
                        throwable -> {
                            cancelProgress();
                            Timber.e(throwable, "Error submit data");
                        }));
    }

    @SuppressWarnings("WeakerAccess")
    final SubmitRequest generateSubmitRequest() {
        final Map<String, IFormDataModel> map = new HashMap<>();
        for (FormView topField : mTopFormFields) {
            if (topField instanceof FormView.HasSubmitData) {
                map.put(topField.getFormEntity().getModel().getDataName(), ((FormView.HasSubmitData) topField).getSubmitData());
            } else if (topField instanceof FormView.HasMultipleSubmitData) {
                map.putAll(((FormView.HasMultipleSubmitData) topField).getSubmitData());
            }
        }

        if (mHiddenEntities != null && !mHiddenEntities.isEmpty()) {
            map.putAll(mHiddenEntities);
        }

        final JsonElement context = (mParameters == null ? null : mParameters.getContext());
        final String itemId = (mParameters == null ? null : mParameters.getItemId());

        final JsonElement resultContext = ContextConcatenation.combineContext(context, mViewType);

        return SubmitRequest.newBuilder()
                .addFilters(Stream.of(mViewType.getFilters())
                        .filter(FilterItem::isPassthrough)
                        .collect(ArrayList::new, List::add))
                .viewId(mViewType.getViewId())
                .setFields(map)
                .setContext(resultContext)
                .setWithContextCheck(false)
                .selectorId(mViewType.getSelectorId())
                .itemId(mViewType.isIndependentNewable() ? null : itemId)
                .build();
    }

    /**
     * Runs the save action of each connected nested child that has one, in connection order.
     * concatDelayError lets every action run before a failure is reported. With no actions the
     * submit finishes at once.
     */
    void submitNested(String responseItemId) {
        final List<Observable<Boolean>> observables = new ArrayList<>();
        for (INestedChild nestedChild : mNestedChildren) {
            final Single<Boolean> saveAction = nestedChild.getSaveAction();
            if (saveAction != null) {
                observables.add(saveAction.toObservable());
            }
        }

        if (observables.isEmpty()) {
            cancelProgress();
            doneSubmit(responseItemId);
        } else {
            addSubscription(Observable.concatDelayError(observables)
                    .subscribeOn(Schedulers.io())
                    .count()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnError(throwable -> cancelProgress())
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(
                            integer -> {
                                cancelProgress();
                                doneSubmit(responseItemId);
                            },
                            throwable -> {
                                cancelProgress();
                                Timber.e(throwable, "Error submitData nested request");
                            }));
        }

    }

    @SuppressWarnings("unchecked")
    void doneSubmit(String submitResponseItemId) {
        if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
            mChangesSubscriber.onSuccess(true);
            mChangesSubscriber = null;
        }

        if (mPickSubscriber != null
                && !mPickSubscriber.isUnsubscribed()
                && mParameters != null) {
            BaseObservable identificable;
            if (mViewType.getViewSymbolicName().equals("gallery_video_detail") || mViewType.getViewSymbolicName().equals("gallery_image_detail")) {
                identificable = showAsMedia(submitResponseItemId);
            } else {
                identificable = showAsStructured(submitResponseItemId);
            }
            if (identificable == null) {
                mPickSubscriber.onError(new IllegalArgumentException("No item name selected"));
            } else {
                ((SingleSubscriber) mPickSubscriber).onSuccess(identificable);
            }
            mPickSubscriber = null;
        } else if ((mParameters == null && mPickSubscriber != null && !mPickSubscriber.isUnsubscribed()) && mState.equals(ViewState.ADD)) {
            ItemIdFilter filter = new ItemIdFilter(submitResponseItemId);
            mPickSubscriber.onSuccess(filter);
            mPickSubscriber = null;
        }
        // The first title-styled field that has submit data provides the text for the addition
        // callback.
        Stream.of(mTopFormFields)
                .filter(formView -> formView.getModel().getStyle(TitleStyle.class).isPresent())
                .filter(formView -> formView instanceof FormView.HasSubmitData)
                .findFirst()
                .executeIfPresent(formView -> {
                    if (mAdditionCallback != null) {
                        final String value = getValue((FormView.HasSubmitData) formView);
                        if (value != null) {
                            mAdditionCallback.call(value, submitResponseItemId);
                        }
                    }
                });

        getParentExplorableRouter().performBackClick();
    }

    @Nullable
    private String getValue(FormView.HasSubmitData hasSubmitData) {
        final IFormDataModel formDataModel = hasSubmitData.getSubmitData();
        String value = null;
        if (formDataModel instanceof TextLocaleFormDataModel) {
            final long currentLangId = mCurrentLangsEntity.isPresent() ? mCurrentLangsEntity.get().getId() : -1L;
            final Optional<StringMultilocaleDataContainer> first = Stream.of(((TextLocaleFormDataModel) formDataModel).getValue())
                    .filter(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.getLangId() != null && stringMultilocaleDataContainer.getLangId().equals(currentLangId))
                    .filter(stringMultilocaleDataContainer -> !TextUtils.isEmpty(stringMultilocaleDataContainer.getValue()))
                    .findFirst();
            if (first.isPresent()) {
                value = first.get().getValue();
            }
        }
        return value;
    }

    private StructuredListItem showAsStructured(String submitResponseItemId) {
        // The last view whose data name is name supplies the label; that view's submit data has to
        // be a TextFormDataModel, because it is cast without a check.
        TextFormDataModel nameData = null;
        for (FormView formView : mTopFormFields) {
            if (formView.getModel().getDataName() != null && formView.getModel().getDataName().equals("name")) {
                nameData = (TextFormDataModel) ((FormView.HasSubmitData) formView).getSubmitData();
            }
        }
        return nameData == null ? null : new StructuredListItem(submitResponseItemId, Collections.singletonList(nameData.getValue()));
    }

    private MediaItem showAsMedia(String submitResponseItemId) {
        // The view whose data name is image supplies both the media value and its thumbnail, and
        // marks the item as an image; without it the media type is UNKNOWN.
        StringFormDataModel value = null;
        String thumb = null;
        for (FormView formView : mTopFormFields) {
            if (formView.getModel().getDataName() != null && formView.getModel().getDataName().equals("image")) {
                value = (StringFormDataModel) ((FormView.HasSubmitData) formView).getSubmitData();
            } else if (formView instanceof FormView.HasMultipleSubmitData) {
                Map<String, IFormDataModel> models = ((FormView.HasMultipleSubmitData) formView).getSubmitData();
                for (IFormDataModel model : models.values()) {

                }
            }
        }
        return new MediaItem(submitResponseItemId, value == null ? null : value.getValue(), value != null ? value.getValue() : thumb, value == null ? MediaType.UNKNOWN : MediaType.IMAGE);
    }

    @SuppressWarnings("WeakerAccess")
    final boolean validate(boolean checkEmpty) {
        if (checkEmpty) {
            IFormFieldModel emptyMandatoryField = getEmptyMandatoryField();
            if (emptyMandatoryField != null) {
                onEmptyMandatory(emptyMandatoryField);
                return true;
            }
        }

        Optional<CharSequence> result = Optional.empty();
        for (FormView formView : mTopFormFields) {
            if (formView instanceof IValidateFormVew) {
                Optional<CharSequence> validate = ((IValidateFormVew) formView).validate(checkEmpty);
                if (validate.isPresent()) {
                    result = validate;
                    break;
                }
            }
        }

        if (result.isPresent()) {
            new AlertDialog.Builder(getContext())
                    .setMessage(result.get())
                    .setPositiveButton(
                            mStringResources.getString(SR.ok_btn_text),
                            ((dialog, which) -> {
                                dialog.dismiss();
                            }))
                    .show();
            return true;
        }

        return false;
    }

    private void onEmptyMandatory(IFormFieldModel model) {
        // Hides any progress before showing the dialog, since it can be reached during a save that
        // already started progress.
        cancelProgress();
        new AlertDialog.Builder(getContext())
                .setMessage(mStringResources.getString(SR.mandatory_field_text, model.getName()))
                .setPositiveButton(
                        mStringResources.getString(SR.ok_btn_text),
                        ((dialog, which) -> {
                            dialog.dismiss();
                        }))
                .show();
    }

    public void setState(ViewState state) {
        // Must be called before the fragment is created, because onCreate and the view building
        // read the state.
        mState = state;
    }

    public void onSetActionBar() {
        // Does nothing until a router is attached. The first call builds the handler: its style
        // comes from the instance's navigation bar colour or from the parent router. A non-root
        // parent gets the updates and this fragment's own holder is hidden; at the root the holder
        // is installed here.
        if (getRouter() == null) {
            return;
        }

        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
            ToolbarLayoutManager.ToolbarStyle toolbarStyle;
            final InstancePreferences currentInstancePreferences = InstanceManager.getCurrentInstancePreferences();
            //noinspection ConstantConditions
            if (currentInstancePreferences != null && currentInstancePreferences.getMobileNavigationBarColor() != null) {
                @ColorInt int color = Color.parseColor(currentInstancePreferences.getMobileNavigationBarColor());
                toolbarStyle = new ToolbarLayoutManager.ToolbarStyle(color);
            } else {
                toolbarStyle = getParentExplorableRouter().getToolbarStyle();
            }
            mToolbarHolder.setBackground(toolbarStyle.getBackground());
            if (!getParentExplorableRouter().isRoot()) {
                mToolbarHolder.setVisibility(View.GONE);
            } else {
                mToolbarHandler.installToolbarHolder(mToolbarHolder);
            }
            // The handler keeps this model instance, and later toolbar changes mutate it in place.
            mToolbarHandler.setToolbarModel(mActionBar);
        }

        if (mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(null);
        } else {
            getParentExplorableRouter().requestToolbarUpdate(mToolbarHandler);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    private void updateStates() {
        try {
            for (FormView topField : mTopFormFields) {
                topField.setState(mState);
            }
            onSetActionBar();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void showAppModeManageScreen() {

    }

    @Override
    public void showChatGroupScreen(String alreadyExistItemId) {

    }

    @Override
    public void showEditModeScreen(View anchorView) {

    }

    @Override
    public void showMainMenu(View itemAnchor, @Nullable List<MenuItem> menuItems) {

    }

    @Override
    public void performBackClick() {
        getParentExplorableRouter().performBackClick();
    }

    @Override
    public void showScreen(IClickable clickable) {
        getParentExplorableRouter().showScreen(clickable);
    }

    @Override
    public void showScreen(String fragmentName, Parameters parameters) {
        getParentExplorableRouter().showScreen(fragmentName, parameters);
    }

    @Override
    public void showScreen(String fragmentName, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
        getParentExplorableRouter().showScreen(fragmentName, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        getParentExplorableRouter().showScreen(viewType, parameters);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
        getParentExplorableRouter().showScreen(viewType, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(Fragment fragment) {
        getParentExplorableRouter().showScreen(fragment);
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        getParentExplorableRouter().showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, IMediaContainer selectedMedia) {
        getParentExplorableRouter().showScreen(mediaContainers, selectedMedia);
    }

    @Override
    public void handleAction(Object action, AlsmaActivity alsmaActivity) {
        getParentExplorableRouter().handleAction(action, alsmaActivity);
    }

    @Override
    public void showChatGroupScreen(SynergyStream synergyStream, ChatStreamsResponse chatStreamsResponse) {
        getParentExplorableRouter().showChatGroupScreen(synergyStream, chatStreamsResponse);
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return Integer.MAX_VALUE;
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        if (toolbarHandler != null) {
            toolbarHandler.updateToolbar(null);
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getParentExplorableRouter().getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mNestedFormsToolbarStyle;
    }

    @Override
    public void connectChildren(INestedChild child) {
        child.setParent(this);
        mNestedChildren.add(child);
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        final View view = getView();
        if (view != null && mViewType != null) {
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            final Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return new ExploreContainerDataImpl(rect, mViewType);
        }
        return null;
    }

    @Override
    public void disconnect(INestedChild child) {
        mNestedChildren.remove(child);
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return Collections.emptyList();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    public void setAdditionCallback(IAdditionResultCallback additionCallback) {
        mAdditionCallback = additionCallback;
    }

    /**
     * Event handler given to the form views; it answers their questions about forced-editable
     * fields, mixed-language views and the focused view from this fragment's state.
     */
    private IFormEventsHandler mFormEventsHandler = new FormViewEventsHandler(this) {

        public boolean hasForcedEditable() {
            return FormViewFragment.this.hasForcedEditable();
        }

        public List<FormView> getForcedEditable() {
            return FormViewFragment.this.getForcedEditable();
        }

        public List<FormView> getMixedFormViews() {
            return mTopFormFields != null
                    ? Stream.of(mTopFormFields)
                    .filter(formView -> formView instanceof FormView.MixedLanguageView)
                    .collect(ArrayList::new, List::add)
                    : Collections.emptyList();
        }

        // Returns the first top-level view that either has a title style or holds input focus, so
        // an earlier titled view wins over the focused one.
        public FormView getInputFocusedView() {
            return mTopFormFields != null
                    ? Stream.of(mTopFormFields)
                    .filter(formView -> formView.getModel().getStyle(TitleStyle.class).isPresent() || formView.hasInputFocus())
                    .findFirst()
                    .orElse(null)
                    : null;
        }
    };

    /**
     * Data provider given to the form views; it reports no top-level or provider forms and exposes
     * the current view type.
     */
    private IFormDataProvider mDataProvider = new FormViewDataProvider(this) {

        public List<FormView> getTopLevelFormViews() {
            return Collections.emptyList();
        }

        public ArrayList<FormView> getAllFormsForProvider() {
            return new ArrayList<>();
        }

        public IViewType getViewType() {
            return mViewType;
        }
    };

}
