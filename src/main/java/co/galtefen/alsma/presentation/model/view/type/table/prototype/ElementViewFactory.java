/*
 * Turns a table layout element into a form view. It looks up the field model named by the
 * element's parameter id and hands it, wrapped in a FormEntity, to a TableFormViewProvider. That
 * provider is built in VIEW state with the given toolbar style, an events handler whose methods
 * all have empty bodies, and a data provider whose methods do nothing or return null. Any
 * navigation, picking or data request made through these callbacks therefore has no effect.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.detail.TableFormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;

import com.annimon.stream.Optional;

import java.util.List;

class ElementViewFactory implements IElementViewFactory {
    /**
     * Field models are looked up here on every createView call, so the provider's contents at call
     * time decide which elements get a view.
     */
    private IFieldModelProvider mModelProvider;
    private FormViewProvider mFormViewProvider;

    /**
     * The form view provider is created once here and reused for every element.
     */
    ElementViewFactory(IFieldModelProvider provider, ToolbarLayoutManager.ToolbarStyle style){
        this.mModelProvider = provider;
        // Every event callback has an empty body, so QR scans, screen changes, dialogs, file
        // loads, submissions and deletions are silently dropped.
        mFormViewProvider = new TableFormViewProvider(new IFormEventsHandler() {
            @Override
            public void launchQrScan(@Nullable Bundle extras, boolean isGrid) {

            }

            @Override
            public void startScreen(Intent intent) {

            }

            @Override
            public void showItemScreen(IClickable model) {

            }

            @Override
            public void showScreen(IFormFieldModel field, String text, ViewState viewState) {

            }

            @Override
            public void showScreen(IFormFieldModel field, String text, String value, ViewState viewState) {

            }

            @Override
            public void showScreen(Fragment fragment) {

            }

            @Override
            public void attachNestedScreen(Fragment fragment, int id) {

            }

            @Override
            public void showDialogWithTextResourceId(String id, DialogInterface.OnClickListener listener) {

            }

            @Override
            public void enterNetwork(String code) {

            }

            @Override
            public void handleActivity(Object res, AlsmaActivity activity) {

            }

            @Override
            public void startLoadFile(String url) {

            }

            @Override
            public void submitActivity(IAction action, boolean showInfo) {

            }

            @Override
            public void submitActivityAndShowView(IFormFieldModel fieldModel) {

            }

            @Override
            public void loadDataForNestedSimpleView(IViewType<?> viewType, Parameters parameters, IFormFieldModel fieldModel, NestedViewFormView nestedViewFormView) {

            }

            @Override
            public void delete(IFormFieldModel field) {

            }
        }, new IFormDataProvider() {
            // None of the data callbacks call their listener, so anything waiting for view data, a
            // single or multiple pick, or a picked file never gets an answer.
            @Override
            public void getViewDataWithPreload(String viewType, IFormDataModel preloadForm, IViewDataListener listener) {

            }

            @Override
            public void pickMultipleBySn(IFormFieldModel parent, String objectOrViewTypeSn, String parameters, List<IItemIdentificable> available, List<IItemIdentificable> selected, IPickerMultipleListener listener) {

            }

            @Override
            public void pickMultiple(IFormFieldModel parent, String objectOrViewTypeSn, String parameters, List<IItemIdentificable> available, List<IItemIdentificable> selected, IPickerMultipleListener listener) {

            }

            @Override
            public void pickSingle(IFormFieldModel parent, IPickerViewType<?> viewType, String parameters, IItemIdentificable available, List<IItemIdentificable> selected, IPickerSingleListener listener) {

            }

            @Override
            public void pickSingle(IFormFieldModel parent, String objectType, String parameters, IItemIdentificable available, List<IItemIdentificable> selected, IPickerSingleListener listener) {

            }

            @Override
            public void pickSingle(IFormFieldModel parent, IItemIdentificable available, List<IItemIdentificable> selected, IPickerSingleListener listener) {

            }

            @Override
            public void pickFile(String type, IPickFileListener listener) {

            }

            @Override
            public void getViewData(String viewType, IViewDataListener listener) {

            }

            // No extra data, fragment or activity is ever supplied, and code reading these values
            // gets null.
            @Nullable
            @Override
            public Bundle provideExtraData() {
                return null;
            }

            @Override
            public Fragment getFragment() {
                return null;
            }

            @Override
            public Activity getActivity() {
                return null;
            }
        }, ViewState.VIEW, style);
    }

    @Nullable
    @Override
    public FormView createView(@NonNull ITableLayoutElement element){
        // Returns null when the provider has no model for the element's parameter id, for example
        // when that id is unknown. Otherwise the view choice is left to the form view provider.
        Optional<FormFieldModel> model = mModelProvider.getModelById(element.getParamId());
        if(!model.isPresent()) return null;
        return mFormViewProvider.getFormView(new FormEntity(model.get()));
    }
}
