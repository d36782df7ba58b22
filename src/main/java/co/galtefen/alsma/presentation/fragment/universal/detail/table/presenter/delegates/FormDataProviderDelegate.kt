/*
 * Serves the form's requests for view data, file picks and item pickers for a table form
 * presenter, drawing on the presenter's fragment, interactor and state. Every picker that loads a
 * selection view uses the same chain: fetch the view by id, move to the main thread, show progress
 * while subscribed, pass the auth check, turn the view into a picker screen through a selector
 * object, and open that screen on the parent router. Each of these pickers has its own error
 * handler. The type-based single picker loads nothing and asks the picker type to build the screen
 * itself.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

import pl.tajchert.nammu.Nammu

import rx.android.schedulers.AndroidSchedulers

class FormDataProviderDelegate constructor(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), IFormDataProvider {

    private val viewInfoInteractor = presenter.getViewInfoInteractor()

    private val authWatcher: AuthWatcher = presenter.getFragment().authWatcher

    /**
     * Read once at construction with a non-null assertion, so creating the delegate throws if the
     * fragment has no parameters. Its context feeds picker contexts, and its specific data backs
     * provideExtraData.
     */
    internal val parameters: Parameters = presenter.getFragment().parameters!!

    /**
     * The result reaches the listener on the main thread. A failed load goes to the subscriber,
     * with a message naming the view id, and the listener is not called.
     */
    override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener) {
        addSubscription(viewInfoInteractor.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id: $viewId", listener::onViewData)))
    }

    override fun getViewDataWithPreload(viewId: String?, dataModel: IFormDataModel?, listener: IFormDataProvider.IViewDataListener?) {

    }

    override fun pickFile(selected: String?, pickFileListener: IFormDataProvider.IPickFileListener?) {
        // The permission callback holds this delegate, the current selection and the listener, so
        // the outcome reported by Nammu can be handled with all three at hand.
        Nammu.askForPermission(presenter.getFragment().activity, READ_EXTERNAL_STORAGE, PickFilePermissionCallback(this, selected, pickFileListener))
    }

    override fun pickMultiple(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {
        // Progress starts when the chain is subscribed and is cancelled when it is unsubscribed.
        // The selector maps the loaded view to a screen fragment before the auth-checked result
        // reaches the router.
        addSubscription(viewInfoInteractor.getSelectionViewById(screenViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map(PickMultipleSelector(this, listener, model, itemId, preselected, exclude))
                .subscribe({parentExploreableRouter.showScreen(it)}, PickMultipleErrorHandler))
    }

    override fun pickMultipleBySn(model: IFormFieldModel?, symbolicName: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {

    }

    override fun pickSingle(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        addSubscription(viewInfoInteractor.getSelectionViewById(screenViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map(PickSingleSelector(this, listener, model, itemId, preselected, exclude))
                .subscribe({parentExploreableRouter.showScreen(it)}, PickSingleErrorHandler))
    }

    /**
     * No view is loaded here. The picker type builds the screen from parameters assembled in this
     * method, and a pick reaches the listener through the local observer.
     */
    override fun pickSingle(model: IFormFieldModel?, type: IPickerViewType<*>?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        val observer = object : ExceptionLogSingleSubscriber<IItemIdentificable>("Error pick data single"){

            override fun onSuccess(iIdentificable: IItemIdentificable) {
                listener?.onPickResult(iIdentificable)
            }
        }
        // The title falls back to the field model's name only when the type's name is empty;
        // otherwise null is passed. The context combines the fragment parameters' context, the
        // fragment's view type and the field model.
        val fragment = type?.pickSingle(
                Parameters.newBuilder()
                        .itemId(itemId)
                        .setViewState(presenter.getViewState())
                        .setLanguageId(presenter.getCurrentLangEntity()?.id)
                        .setTitle(if (TextUtils.isEmpty(type.getName())) model?.name else null)
                        .setContext(ContextConcatenation.combineContext(parameters.getContext(),
                                presenter.getFragment().mViewType, model))
                        .build(),
                preselected,
                exclude,
                1,
                observer
        )
        parentExploreableRouter.showScreen(fragment)
    }

    override fun pickSingle(model: IFormFieldModel?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        // The selection view id is taken from the field model, so a null model passes a null id to
        // the interactor.
        addSubscription(viewInfoInteractor.getSelectionViewById(model?.selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map(PickSingleModelSelector(this, listener, model, preselected, exclude))
                .subscribe({parentExploreableRouter.showScreen(it)}, PickSingleModelErrorHandler))
    }


    override fun getActivity(): Activity? = presenter.getFragment().activity

    override fun getFragment(): Fragment = presenter.getFragment()

    /**
     * Returns the specific data from the fragment's parameters, which may be null.
     */
    override fun provideExtraData(): Bundle? = parameters.getSpecificData()

}
