/*
 * Lets form code ask its host for the Activity and Fragment, for nested view types, for a picked
 * file and for single or multiple item picks. Each request hands its result to a listener instead
 * of returning it, with one listener interface per result type. Pickers receive the field being
 * edited, the current selection and the full item list to choose from.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;

import java.util.List;

public interface IFormDataProvider {

    Activity getActivity();

    Fragment getFragment();

    /**
     * Delivers the nested view type for the given id to rootViewListener.
     */
    void getViewData(String nestedViewTypeId, IViewDataListener rootViewListener);

    /**
     * Like getViewData, but also passes a data model for the nested view.
     */
    void getViewDataWithPreload(String nestedSimpleViewId,
                                IFormDataModel nestedSimpleViewDataModel,
                                IViewDataListener rootViewListener);

    /**
     * The chosen file comes back as a path string through IPickFileListener.
     */
    void pickFile(String viewTypeId, IPickFileListener callback);

    /**
     * The result is the whole new selection list, delivered through IPickerMultipleListener.
     */
    void pickMultiple(IFormFieldModel field, String screenTitle, String screenSubtitle,
                      List<IItemIdentificable> preSelectedTests, List<IItemIdentificable> tests,
                      IPickerMultipleListener callback);

    void pickMultipleBySn(IFormFieldModel field, String screenTitle, String screenSubtitle,
                          List<IItemIdentificable> preSelectedItems, List<IItemIdentificable> items,
                          IPickerMultipleListener callback);

    /**
     * The three pickSingle overloads all take a field, the current item, the item list and a
     * listener. They differ in whether a nested picker view type and title, or a title and
     * subtitle, are supplied.
     */
    void pickSingle(IFormFieldModel field, IItemIdentificable originalItem, List<IItemIdentificable> allItems, IPickerSingleListener callback);

    void pickSingle(IFormFieldModel field, IPickerViewType<?> nestedPickerViewType, String title, IItemIdentificable originalItem,List<IItemIdentificable> allItems, IPickerSingleListener callback);

    void pickSingle(IFormFieldModel field, String screenTitle, String screenSubtitle,
                    IItemIdentificable originalItem, List<IItemIdentificable> allItems,
                    IPickerSingleListener callback);

    /**
     * Callers must handle a null result.
     */
    @Nullable Bundle provideExtraData();


    interface IViewDataListener {
        void onViewData(IViewType<?> nestedViewType);
    }

    interface IPickFileListener {
        void onPickFile(String filePath);
    }

    interface IPickerSingleListener {
        void onPickResult(IItemIdentificable newValue);
    }

    interface IPickerMultipleListener {
        void onPickResult(List<IItemIdentificable> newValue);
    }

}
