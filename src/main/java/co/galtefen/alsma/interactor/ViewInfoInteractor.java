package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;

import javax.inject.Inject;

import rx.Single;

/**
 * Loads view descriptions (from the SDK's cache or the server).
 */
public class ViewInfoInteractor {

  /**
   * The view that picks among the user's confirmed chat contacts.
   */
  static final String CHAT_CONTACTS_CONFIRMED_SN = "chat_contacts_confirmed";

  private final AlsmSDK mAlsmSDK;

  @Inject
  public ViewInfoInteractor(AlsmSDK alsmSDK) {
    mAlsmSDK = alsmSDK;
  }

  public Single<IViewType> getViewInfoById(String id) {
    return mAlsmSDK.getViewInfoByIdSingle(id);
  }

  /**
   * The view a field picks its values from. Fails with ClassCastException when the server's view
   * is no picker.
   */
  public Single<IPickerViewType> getSelectionViewById(String id) {
    return mAlsmSDK.getViewInfoByIdSingle(id)
        .map(viewType -> (IPickerViewType) viewType);
  }

  /**
   * Fails with ClassCastException when the server's view is no picker.
   */
  public Single<IPickerViewType> getChatContactsConfirmedView() {
    return mAlsmSDK.getViewTypeBySymbolicName(CHAT_CONTACTS_CONFIRMED_SN)
        .map(viewType -> (IPickerViewType) viewType);
  }
}
