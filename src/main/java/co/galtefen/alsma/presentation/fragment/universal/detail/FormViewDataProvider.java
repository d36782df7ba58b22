/*
 * Supplies a form with view data and picker screens, reading all of its context from the owning
 * FormViewFragment. Each picker path builds Parameters from the fragment's view state, its current
 * language id and a context combined from the launch context, view type and field. It then asks a
 * selection view type for a picker fragment and shows it on the parent router. Most variants first
 * fetch the selection view by id, switch to the main thread, pass it through the fragment's auth
 * watcher and register the subscription with the fragment. Picked values come back through
 * PickSingleSubscriber or PickMultipleSubscriber, which wrap the caller's listener, and file
 * picking first asks for read access to storage.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

import pl.tajchert.nammu.Nammu;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

class FormViewDataProvider implements IFormDataProvider {

    /**
     * Owner whose fields (mState, mParameters, mViewType, mCurrentLangsEntity and the interactors)
     * are read directly, so they must be set before any picker is opened.
     */
    final FormViewFragment formFragment;

    FormViewDataProvider(FormViewFragment formFragment) {
        this.formFragment = formFragment;
    }

    public void getViewDataWithPreload(String viewId, IFormDataModel preloadData, IViewDataListener listener) {
    }

    /**
     * Works with a selection view already at hand, so the picker is built at once with no lookup,
     * auth check or progress indicator.
     */
    public void pickSingle(IFormFieldModel model, IPickerViewType<?> selectionChild, String param, IItemIdentificable selectedItem, List<IItemIdentificable> allItems, IPickerSingleListener listener) {
        PickSingleSubscriber subscriber = new PickSingleSubscriber(this, "Error pick data single", listener);
        // A title is passed only when the selection view has no name, and it is the field's name;
        // otherwise the title is null. The language id is null when no current language is set.
        Fragment selectionFragment = selectionChild.pickSingle(Parameters.newBuilder().itemId(param).setViewState(this.formFragment.mState).setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).setTitle(TextUtils.isEmpty(selectionChild.getName()) ? model.getName() : null).setContext(ContextConcatenation.combineContext(formFragment.mParameters.getContext(), formFragment.mViewType, model)).build(), selectedItem, allItems, 1, subscriber);
        formFragment.getParentExplorableRouter().showScreen(selectionFragment);
    }

    public void pickFile(String action, IFormDataProvider.IPickFileListener listener) {
        // Read access to external storage is requested first; PickFilePermissionCallback carries
        // the action and listener through to the permission result.
        Nammu.askForPermission(formFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE", new PickFilePermissionCallback(this, action, listener));
    }

    public void getViewData(String viewId, IViewDataListener listener) {
        // The view info is observed on the main thread; the message, which includes the view id,
        // goes to ExceptionLogSingleSubscriber with listener::onViewData as the success action.
        this.formFragment.addSubscription(this.formFragment.mViewInfoInteractor.getViewInfoById(viewId).observeOn(AndroidSchedulers.mainThread()).subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + viewId, listener::onViewData)));
    }

    public void pickMultiple(IFormFieldModel model,  String viewId, String param, List<IItemIdentificable> selectedItems, List<IItemIdentificable> allItems, IPickerMultipleListener listener) {
        // Looks up the selection view by id, switches to the main thread, runs the auth check,
        // then maps the view to its multiple-choice picker fragment for the given item and
        // selections.
        formFragment.addSubscription(formFragment.mViewInfoInteractor.getSelectionViewById(viewId).observeOn(AndroidSchedulers.mainThread()).compose(formFragment.getAuthWatcher().withAuthCheckingSingle()).map((selectionChild) -> {
            PickMultipleSubscriber subscriber = new PickMultipleSubscriber(this, "Error pick data multiple", listener);
            return selectionChild.pickMultiple(Parameters.newBuilder().setViewState(formFragment.mState).setContext(ContextConcatenation.combineContext(formFragment.mParameters.getContext(), formFragment.mViewType, model)).setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).itemId(param).build(), selectedItems, allItems, 1, (SingleSubscriber) subscriber);
        }).subscribe((fragment) -> {
            // Progress is cancelled on both outcomes; a failed lookup or auth check is only
            // logged, and no picker opens.
            formFragment.cancelProgress();
            formFragment.getParentExplorableRouter().showScreen(fragment);
        }, (e) -> {
            formFragment.cancelProgress();
            Timber.e(e, "Error open pick screen");
        }));
    }

    public void pickMultipleBySn(IFormFieldModel formFieldModel, String signedViewType, String signedParameters, List<IItemIdentificable> selutableItems, List<IItemIdentificable> items, IPickerMultipleListener iPickSelectableItemListener) {
    }

    /**
     * Same flow as pickMultiple but for one item; progress is shown before the lookup and
     * cancelled whether the picker opens or the chain fails.
     */
    public void pickSingle(IFormFieldModel model,  String viewId, String param,  IItemIdentificable selectedItem, List<IItemIdentificable> allItems,  IPickerSingleListener listener) {
        formFragment.showProgress();
        formFragment.addSubscription(formFragment.mViewInfoInteractor.getSelectionViewById(viewId).observeOn(AndroidSchedulers.mainThread()).compose(formFragment.getAuthWatcher().withAuthCheckingSingle()).map((selectionChild) -> {
            PickSingleSubscriber subscriber = new PickSingleSubscriber(this, "Error pick data single", listener);
            return selectionChild.pickSingle(Parameters.newBuilder().setViewState(formFragment.mState).setContext(ContextConcatenation.combineContext(formFragment.mParameters.getContext(), formFragment.mViewType, model)).setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).itemId(param).build(), selectedItem, allItems, 1, subscriber);
        }).subscribe((fragment) -> {
            formFragment.cancelProgress();
            formFragment.getParentExplorableRouter().showScreen(fragment);
        }, (e) -> {
            formFragment.cancelProgress();
            Timber.e(e, "Error open pick screen");
        }));

    }

    /**
     * Takes every input from the field model: its selection view id picks the view, and its own id
     * becomes the item id, both as strings. For a field with selection view id 42 and id 7, view
     * "42" is fetched and the picker gets itemId "7".
     */
    @Override
    public void pickSingle(IFormFieldModel formFieldModel, IItemIdentificable selectableItem, List<IItemIdentificable> items, IPickerSingleListener iPickerSingleListener) {
        formFragment.showProgress();
        formFragment.addSubscription(formFragment.mViewInfoInteractor.getSelectionViewById(String.valueOf(formFieldModel.getSelectionViewId())).observeOn(AndroidSchedulers.mainThread()).compose(formFragment.getAuthWatcher().withAuthCheckingSingle()).map((selectionChild) -> {
            PickSingleSubscriber subscriber = new PickSingleSubscriber(this, "Error pick data single", iPickerSingleListener);
            return selectionChild.pickSingle(Parameters.newBuilder().itemId(String.valueOf(formFieldModel.getId())).setViewState(formFragment.mState).setContext(ContextConcatenation.combineContext(formFragment.mParameters.getContext(), formFragment.mViewType, formFieldModel)).setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).build(), selectableItem, items, 1, subscriber);
        }).subscribe((fragment) -> {
            formFragment.cancelProgress();
            formFragment.getParentExplorableRouter().showScreen(fragment);
        }, (e) -> {
            formFragment.cancelProgress();
            Timber.e(e, "Error open pick screen");
        }));
    }

    public Activity getActivity() {
        return this.formFragment.getActivity();
    }

    public Fragment getFragment() {
        return this.formFragment;
    }

    /**
     * Extra data from the launch parameters' specific data, which may be null.
     */
    @Nullable
    public Bundle provideExtraData() {
        return this.formFragment.mParameters.getSpecificData();
    }


}
