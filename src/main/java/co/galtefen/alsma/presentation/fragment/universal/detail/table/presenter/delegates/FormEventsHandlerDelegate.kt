/*
 * Turns events from a table form screen into navigation, dialogs, permission prompts and server
 * calls. The screen fragment's item id and view id go into each request, and the presenter's error
 * handler supplies a policy for it. Every subscription is registered with addSubscription so it
 * can be cleared later. Other delegates are looked up from the presenter when needed:
 * SubmitHandler handles submits, and ExploreDataFetcherDelegate loads nested views and refetches
 * data. Calendar activities pass an auth check, then are submitted with their ids and status, and
 * the data is fetched again on success.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergyNetwork
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.IAction
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.MultipleAccountsData
import co.galtefen.alsma.data.model.TermsAndCondsData
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.response.EnterNetworkResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.interactor.FilesInteractor
import co.galtefen.alsma.presentation.activity.QrScannerActivity
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Clearable

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.util.HashMap

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Stateless callbacks kept at file level, so every instance and subscription reuses the same
 * objects.
 */
private val HandleActivityErrorLogger = Action1<Throwable> { Timber.e(it) }
private val DeleteErrorLogger = Action1<Throwable> { Timber.e(it) }
/**
 * Entering a network succeeded, so its name and id are pushed onto the session's network stack.
 */
private val EnterNetworkSuccessHandler = Action1<EnterNetworkResponse> { SessionManager.addNetworkToStack(it.networkName, it.networkId) }
private val CalendarSubmitErrorLogger = Action1<Throwable> { Timber.e(it) }
/**
 * The negative button adds no behaviour; the dialog's default dismissal still happens.
 */
private val DialogCancelListener = DialogInterface.OnClickListener { _, _ -> }

/**
 * Holds no state of its own except the subscriptions it registers, which Clearable lets the owner
 * release together.
 */
class FormEventsHandlerDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), IFormEventsHandler, Clearable {
    /**
     * These are copied from the presenter when the delegate is built, so the presenter must
     * already hold them at that point.
     */
    private val errorHandler : ErrorHandler = presenter.errorHandler;
    private val alsmSDK : AlsmSDK = presenter.alsmSDK;
    private val filesInteractor : FilesInteractor = presenter.filesInteractor;
    private val tableView : TableFormViewFragment = presenter.fragment;
    private val stringResources : IStringResources = presenter.stringResources;

    /**
     * Resolved on first use; if the presenter has no SubmitHandler, this is null and
     * submitActivityAndShowView does nothing.
     */
    private val submitDelegate : SubmitHandler? by lazy { presenter.getDelegate(SubmitHandler::class.java); }

    /**
     * The language id comes from the presenter's current language and is null if none is set;
     * ownChangesSubscriber lets the opened screen report changes back to this fragment.
     */
    override fun showScreen(model: IFormFieldModel, itemId: String?, screenViewId: String, viewState: ViewState) {
        tableView.getParentExplorableRouter()
            .showScreen(screenViewId, Parameters.newBuilder()
                .itemId(itemId)
                .setViewState(viewState)
                .setLanguageId(presenter.currentLangEntity?.id)
                .build(), tableView.ownChangesSubscriber)
    }

    override fun showScreen(model: IFormFieldModel, screenViewId: String, viewState: ViewState) {
        // Opens the screen for the item this form is showing.
        showScreen(model, tableView.parameters?.itemId, screenViewId, viewState);
    }

    override fun submitActivityAndShowView(model: IFormFieldModel) {
        submitDelegate?.submitData(model);
    }

    override fun submitActivity(action: IAction?, isTerminal: Boolean) {
    }

    override fun delete(model: IFormFieldModel?) {
        // The model's data name is the activity name, so a null model sends a request with no
        // activity.
        val request: SubmitActivityRequest = SubmitActivityRequest.newBuilder()
                .activity(model?.getDataName())
                .itemId(tableView.parameters?.itemId)
                .viewId(tableView.mViewType?.getViewId())
                .build()
        // Progress shows on subscribe and hides on unsubscribe, so it also hides on error or when
        // cleared.
        val subscription : Subscription = alsmSDK
                .submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {tableView.showProgress()}
                .doOnUnsubscribe {tableView.cancelProgress()}
                .compose(errorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicySingle())
                .subscribe(Action1<SubmitResponse>{ _ -> // success
                        tableView.getParentExplorableRouter().performBackClick()
                        // Back is performed twice, so the router moves back two steps rather than
                        // one after a successful delete.
                        tableView.getParentExplorableRouter().performBackClick()
                    }, DeleteErrorLogger)
        addSubscription(subscription)
    }

    override fun launchQrScan(resultViewParameters : Bundle?, continuousScan : Boolean) {
        if(continuousScan){
            QrScannerActivity.scanQrContinuous(tableView, tableView.toolbarStyle, resultViewParameters)
        } else {
            QrScannerActivity.scanQr(tableView, tableView.toolbarStyle, resultViewParameters)
        }
    }

    override fun showItemScreen(clickableModel: IClickable?) {
        tableView.getParentExplorableRouter().showScreen(clickableModel)
    }

    override fun handleActivity(callbackData: Any, activityObject: AlsmaActivity?) {
        // Only activities typed "calendar" are handled here; every other activity, including a
        // null one, goes to the router.
        if (activityObject?.typeName == "calendar") {
          // The typeName match means activityObject is non-null here; the auth watcher's
          // transformer gates the submit.
          val subscription =  Observable.just(activityObject)
            .compose(tableView.getAuthWatcher().withAuthChecking())
            .subscribe({ _ ->
              submitCalendarActivityAfterAuthCheck(
                callbackData,
                activityObject!!
              )
            }, HandleActivityErrorLogger)
          addSubscription(subscription)
        } else {
            tableView.getParentExplorableRouter().handleAction(callbackData, activityObject)
        }
    }

    override fun showScreen(fragment: Fragment?) {
        tableView.getParentExplorableRouter().showScreen(fragment)
    }

    override fun startScreen(activity: Intent?) {
        tableView.startActivity(activity)
    }

    override fun attachNestedScreen(nestedFragment: Fragment, containerId: Int) {
        // commitNowAllowingStateLoss adds the fragment at once and does not throw after the host
        // has saved its state.
        presenter.fragment.getChildFragmentManager().beginTransaction().let {
            it.add(containerId, nestedFragment)
            it.commitNowAllowingStateLoss()
        }
    }

    override fun startLoadFile(fileId: String) {
        // The file load starts only once write-storage permission is granted; a refusal leaves
        // nothing started.
        Nammu.askForPermission(tableView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback {
            override fun permissionGranted() {
                filesInteractor.startFileLoad(fileId)
            }

            override fun permissionRefused() {

            }
        });
    }

    override fun enterNetwork(networkId: String) {
        // Both policies are NONE, so errors reach the custom handler below rather than being shown
        // automatically.
        val policySetter = errorHandler.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)

        // The request uses the id of the item this form shows.
        val id = tableView.parameters?.itemId;

        val subscription: Subscription = alsmSDK.enterNetwork(id)
            .doOnSubscribe { tableView.showProgress() }
            .doOnUnsubscribe { tableView.cancelProgress() }
            .compose(policySetter.createPolicySingle())
            .subscribe(EnterNetworkSuccessHandler, Action1<Throwable> { e: Throwable ->
                if (e is ApiError) {
                    // An ApiError may carry "accounts" data, which is stamped with the same id and
                    // passed on.
                    var multipleAccountsData : MultipleAccountsData?= null
                    if (e.getErrorData("accounts") != null) {
                        multipleAccountsData = e.getErrorData("accounts") as MultipleAccountsData?
                        multipleAccountsData?.networkId = id
                    }
                    // With terms data, the terms screen opens and carries any accounts data.
                    // Without it, the API error message is shown. Errors that are not ApiError are
                    // only logged.
                    if (e.getErrorData("terms_and_conds") != null) {
                        val data: TermsAndCondsData = e.getErrorData("terms_and_conds") as TermsAndCondsData
                        val termsAndCondsFragment =
                            TermsAndCondsFragment.createInstance(
                              data,
                              multipleAccountsData,
                              SynergyNetwork(id, ""))
                        tableView.getParentExplorableRouter().showScreen(termsAndCondsFragment)
                    } else {
                        policySetter.showApiErrorMessage(e);
                    }
                }
                // Every error is logged, including ones already turned into a screen or message.
                Timber.e(e)
            })
        addSubscription(subscription)
    }

    override fun showDialogWithTextResourceId(resourceId: String?, okClickListener: DialogInterface.OnClickListener?) {
        // The message and both button labels are resolved through the string resources, not
        // Android resource ids.
        AlertDialog.Builder(tableView.context)
            .setMessage(stringResources.getString(resourceId))
            .setPositiveButton(stringResources.getString(SR.ok_btn_text), okClickListener)
            .setNegativeButton(stringResources.getString(SR.cancel_text), DialogCancelListener)
            .show();
    }

    override fun loadDataForNestedSimpleView(nestedViewType: IViewType<*>, parameters: Parameters, model: IFormFieldModel, nestedView: NestedViewFormView) {
        // Does nothing if no ExploreDataFetcherDelegate is registered; the cast requires
        // nestedViewType to be a BaseViewType, or it throws.
        presenter.getDelegate(ExploreDataFetcherDelegate::class.java)?.apply {
            fetchDataForNestedView(nestedViewType as BaseViewType<*>, model, parameters, nestedView);
        }
    }

    /**
     * Fields are added only when non-null, so the map holds zero to four entries. For example,
     * calendarItemId "c1", no event ids and status "done" give {calendar_item_id: "c1", status:
     * "done"}.
     */
    private fun submitCalendarActivityAfterAuthCheck(callbackData: Any?, alsmaActivity: AlsmaActivity) {
        val fieldsMap: MutableMap<String, JsonElement> = HashMap()
        val calendarItemId: String? = alsmaActivity.params.calendarItemId
        val eventId: String? = alsmaActivity.params.eventId
        val eventParticipantId: String? = alsmaActivity.params.eventParticipantId
        // callbackData must be a ParamStatus; any other value, or null, makes this cast throw.
        val status_symbolic_name: String? = (callbackData as AlsmaActivityParams.ParamStatus).symbolicName
        if (calendarItemId != null) {
            fieldsMap["calendar_item_id"] = JsonPrimitive(calendarItemId)
        }
        if (eventId != null) {
            fieldsMap["event_id"] = JsonPrimitive(eventId)
        }
        if (eventParticipantId != null) {
            fieldsMap["event_participant_id"] = JsonPrimitive(eventParticipantId)
        }
        if (status_symbolic_name != null) {
            fieldsMap["status"] = JsonPrimitive(status_symbolic_name)
        }
        val request = SubmitActivityRequest.newBuilder()
            .viewId(tableView.mViewType?.getViewId())
            .itemId(tableView.parameters?.itemId)
            .activity(alsmaActivity.typeName)
            .fields(fieldsMap)
            .build()
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // fragment callbacks below touch views safely.
        val subscription : Subscription = alsmSDK
            .submitActivity(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(errorHandler.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicySingle())
            .subscribe(Action1<SubmitResponse>{ _ ->
                tableView.mChangesCallback?.onSuccess(true)
                presenter.getDelegate(ExploreDataFetcherDelegate::class.java)?.apply {
                    fetchData(null);
                }
            }, CalendarSubmitErrorLogger)
        addSubscription(subscription)
    }
}
