/*
 * Receives the actions a form triggers and passes them to its host to carry out: dialogs, QR
 * scans, screen navigation, nested screens, activity submission, file loads and deletion.
 * Implementations decide how each action is shown; the form only calls these methods.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;

public interface IFormEventsHandler {
    void handleActivity(Object isMenu, AlsmaActivity activity);

    void launchQrScan(Bundle fieldBundleModel, boolean isBarcodeNeeded);

    void showDialogWithTextResourceId(String textResourceId, DialogInterface.OnClickListener onClickListener);

    void enterNetwork(String plainMessageId);

    void attachNestedScreen(Fragment nestedFragment, int containerResId);

    /**
     * The showScreen overloads either take a ready Fragment or open a view id for a field with a
     * view state, one of them also passing an item id.
     */
    void showScreen(Fragment fragment);

    void showScreen(IFormFieldModel model, String viewId, ViewState viewState);

    void showScreen(IFormFieldModel model, String itemId, String viewId, ViewState viewState);

    void submitActivityAndShowView(IFormFieldModel fieldModel);

    void startScreen(Intent intent);

    void submitActivity(IAction action, boolean last);

    void startLoadFile(String url);

    void showItemScreen(IClickable clickableItem);

    /**
     * Takes the NestedViewFormView the data is for, together with its field model, view type and
     * parameters.
     */
    void loadDataForNestedSimpleView(IViewType<?> viewType, Parameters parameters,
                                     IFormFieldModel selfFieldModelUi, NestedViewFormView nestedViewFormView);

    void delete(IFormFieldModel selfFieldModelUi);
}
