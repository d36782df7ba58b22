/*
 * Carries out the actions that a form screen raises, on behalf of the owning FormViewFragment:
 * entering a network, opening screens, submitting activities and surveys, deleting, loading files,
 * answering calendar events, QR scanning and confirmation dialogs. Most actions first pass through
 * the fragment's auth watcher and then call the SDK, with errors routed through a policy built
 * from the fragment's ErrorHandler. Results are reported through the fragment's mChangesCallback
 * and its parent router. Network calls are registered with the fragment's addSubscription, and
 * most of them toggle its progress indicator. Apart from the fragment reference, the handler holds
 * no state of its own.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergyNetwork;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.tajchert.nammu.Nammu;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class FormViewEventsHandler implements IFormEventsHandler {

    final FormViewFragment formFragment;

    FormViewEventsHandler(FormViewFragment formFragment) {
        this.formFragment = formFragment;
    }

    public void enterNetwork(String params) {
        // Both error policies are set to none, so the error branch below decides what to show,
        // including the terms screen.
        ErrorHandler.ErrorPolicyBuilder policyBuilder = this.formFragment.mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE);
        // The network id is the screen's item id; progress shows on subscribe and hides on
        // unsubscribe, which covers success, error and cancellation.
        this.formFragment.addSubscription(AlsmSDK.getInstance().enterNetwork(this.formFragment.mParameters.getItemId()).doOnSubscribe(() -> {
            this.formFragment.showProgress();
        }).doOnUnsubscribe(() -> {
            this.formFragment.cancelProgress();
        }).compose(policyBuilder.createPolicySingle()).subscribe((response) -> {
            // The entered network is pushed onto the session's network stack by name and id.
            SessionManager.addNetworkToStack(response.getNetworkName(), response.getNetworkId());
            Timber.i("Success");
        }, (e) -> {
            // Only an ApiError is inspected, and any other error is just logged. Account choices,
            // if present, are tagged with this network's id. If terms data is present, the terms
            // screen opens with those accounts (possibly null); otherwise the API message is
            // shown.
            if (e instanceof ApiError) {
                MultipleAccountsData accountsData = null;
                ApiError apiError = (ApiError) e;
                if (apiError.getErrorData("accounts") != null) {
                    accountsData = (MultipleAccountsData) apiError.getErrorData("accounts");
                    accountsData.setNetworkId(this.formFragment.mParameters.getItemId());
                }
                if (apiError.getErrorData("terms_and_conds") != null) {
                    TermsAndCondsData termsAndCondsData = (TermsAndCondsData) apiError.getErrorData("terms_and_conds");
                    this.formFragment.getRouter().getParentExplorableRouter().showScreen(TermsAndCondsFragment.createInstance(termsAndCondsData, accountsData, new SynergyNetwork(this.formFragment.mParameters.getItemId(), "")));
                } else {
                    policyBuilder.showApiErrorMessage(apiError);
                }
            }
            Timber.e(e);
        }));
    }

    /**
     * Opens viewId for this screen's item once the auth check passes; the opened screen reports
     * its changes to this fragment's own changes subscriber.
     */
    public void showScreen(IFormFieldModel model, String viewId, ViewState viewState) {
        Observable.just(model).compose(this.formFragment.getAuthWatcher().withAuthChecking()).subscribe((m) -> {
            this.formFragment.getParentExplorableRouter().showScreen(viewId, Parameters.newBuilder().itemId(this.formFragment.mParameters.getItemId()).setViewState(viewState).setLanguageId(this.formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).build(), this.formFragment.getOwnChangesSubscriber());
        }, Timber::e);
    }

    /**
     * Same as the overload above, but for an explicit item id.
     */
    public void showScreen(IFormFieldModel model, String itemId, String viewId, ViewState viewState) {
        Observable.just(model).compose(this.formFragment.getAuthWatcher().withAuthChecking()).subscribe((m) -> {
            this.formFragment.getParentExplorableRouter().showScreen(viewId, Parameters.newBuilder().itemId(itemId).setViewState(viewState).setLanguageId(this.formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).build(), this.formFragment.getOwnChangesSubscriber());
        }, Timber::e);
    }

    /**
     * Takes one of two paths after the auth check. With forced-editable fields, it validates,
     * uploads their images and files, then submits the survey; otherwise it submits the field's
     * data name as an activity for the current item and view.
     */
    public void submitActivityAndShowView(IFormFieldModel model) {
        Observable.just(model).compose(this.formFragment.getAuthWatcher().withAuthChecking()).subscribe((m) -> {
            SubmitActivityRequest request;
            if (this.formFragment.hasForcedEditable()) {
                // A true result from validate(true) ends the submit here, before any upload
                // starts.
                if (this.formFragment.validate(true)) {
                    return;
                }

                List<FormView> formViews = this.formFragment.getForcedEditable();
                // Uploads pending image and file fields before the survey is submitted
                Observable<Integer> files = Observable.from(formViews).filter((v) -> {
                    return v instanceof ImageFormView || v instanceof FileFormView;
                }).map((v) -> {
                    return v instanceof ImageFormView ? this.formFragment.prepareImageForSubmit((ImageFormView)v) : this.formFragment.prepareFileForSubmit((FileFormView)v);
                }).concatMap((u) -> {
                    return u;
                }).count().observeOn(AndroidSchedulers.mainThread());
                this.formFragment.addSubscription(files.doOnSubscribe(() -> {
                    this.formFragment.showProgress();
                }).doOnError((err) -> {
                    // Only an upload error cancels progress here; the success path does not.
                    this.formFragment.cancelProgress();
                }).compose(this.formFragment.mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy()).flatMap((x) -> {
                    // The upload count is discarded; only completion matters before the survey is
                    // submitted with the same views.
                    return Observable.just(formViews);
                }).subscribe((fv) -> {
                    this.formFragment.submitSurvey(formViews, model);
                }, (e) -> {
                    this.formFragment.cancelProgress();
                    Timber.e(e, "Error submitting force editable survey");
                }));
            } else {
                request = SubmitActivityRequest.newBuilder().activity(model.getDataName()).itemId(this.formFragment.mParameters.getItemId()).viewId(this.formFragment.mViewType.getViewId()).build();
                this.formFragment.addSubscription(this.formFragment.submitActivity(request).subscribe((res) -> {
                    // If the response names an onClick view, that screen opens for the returned
                    // item with the combined context. Failing that, a field with
                    // CloseAfterSubmitStyle notifies the changes callback and goes back; otherwise
                    // nothing more happens.
                    if (res.getOnClickViewId() != null) {
                        Parameters parameters = Parameters.newBuilder().itemId(res.getItemId()).setLanguageId(this.formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null)).setContext(ContextConcatenation.combineContext(this.formFragment.mParameters.getContext(), this.formFragment.mViewType)).build();
                        this.formFragment.showScreen(res.getOnClickViewId(), parameters);
                    } else if (model.getStyle(CloseAfterSubmitStyle.class).isPresent()) {
                        if (this.formFragment.mChangesCallback != null) {
                            this.formFragment.mChangesCallback.onSuccess(true);
                        }
                        this.formFragment.getParentExplorableRouter().performBackClick();
                    }

                }, (e) -> {
                    Timber.e(e, "Submitting activity");
                }));
            }

        }, Timber::e);
    }


    public void startLoadFile(String fileId)
    {
        // Write access to external storage must be granted first; FileLoadPermissionCallback
        // starts the file load once the permission is granted.
        Nammu.askForPermission(formFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", new FileLoadPermissionCallback(this, fileId));

    }

    public void attachNestedScreen(Fragment fragment, int viewId) {
        // Uses the child fragment manager, so the nested screen is placed inside this fragment in
        // the container viewId.
        FragmentTransaction transaction = this.formFragment.getChildFragmentManager().beginTransaction();
        transaction.add(viewId, fragment);
        // Commits synchronously, so the nested fragment is attached by the time this returns, and
        // it does not throw if the fragment's state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    public void startScreen(Intent intent) {
        this.formFragment.startActivity(intent);
    }

    public void showScreen(Fragment fragment) {
        this.formFragment.getParentExplorableRouter().showScreen(fragment);
    }

    public void showItemScreen(IClickable item) {
        this.formFragment.getParentExplorableRouter().showScreen(item);
    }

    public void submitActivity(IAction action, boolean executeCustomAction) {
    }

    public void handleActivity(Object param, AlsmaActivity activity) {
        // Only calendar activities are handled here, after the auth check; any other type goes to
        // the parent router. A null type name throws here.
        if (activity.getTypeName().equals("calendar")) {
            Subscription subscription = Observable.just(activity).compose(this.formFragment.getAuthWatcher().withAuthChecking()).subscribe((a) -> {
                this.submitCalendarActivityAfterAuthCheck(param, activity);
            }, Timber::e);
            this.formFragment.addSubscription(subscription);
        } else {
            this.formFragment.getParentExplorableRouter().handleAction(param, activity);
        }
    }

    /**
     * Builds the calendar submit; param must be an AlsmaActivityParams.ParamStatus, or the cast
     * throws. Each id and the status are added only when non-null, so with just an event id and a
     * status the fields hold event_id and status.
     */
    private void submitCalendarActivityAfterAuthCheck(Object param, AlsmaActivity activity) {
        Map<String, JsonElement> inputFields = new HashMap<>();
        String calendarItemId = activity.getParams().getCalendarItemId();
        String eventId = activity.getParams().getEventId();
        String eventParticipantId = activity.getParams().getEventParticipantId();
        String status = ((AlsmaActivityParams.ParamStatus)param).getSymbolicName();
        if (calendarItemId != null) {
            inputFields.put("calendar_item_id", new JsonPrimitive(calendarItemId));
        }

        if (eventId != null) {
            inputFields.put("event_id", new JsonPrimitive(eventId));
        }

        if (eventParticipantId != null) {
            inputFields.put("event_participant_id", new JsonPrimitive(eventParticipantId));
        }

        if (status != null) {
            inputFields.put("status", new JsonPrimitive(status));
        }

        SubmitActivityRequest request = SubmitActivityRequest.newBuilder().viewId(this.formFragment.mViewType.getViewId()).itemId(this.formFragment.mParameters.getItemId()).activity(activity.getTypeName()).fields(inputFields).build();
        // Runs on the io scheduler and reports on the main thread, retrying network errors and
        // showing API messages per policy; on success the screen's data is fetched again and the
        // changes callback is notified.
        this.formFragment.addSubscription(this.formFragment.mAlsmSDK.submitActivity(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.formFragment.mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle()).subscribe((response) -> {
            this.formFragment.fetchData(null);
            if (this.formFragment.mChangesCallback != null) {
                this.formFragment.mChangesCallback.onSuccess(true);
            }

        }, Timber::e));
    }

    /**
     * Submits the field's data name as the activity for the current item. On success it notifies
     * the changes callback if it is still subscribed, then performs back twice on the parent
     * router.
     */
    public void delete(IFormFieldModel model) {
        SubmitActivityRequest request = SubmitActivityRequest.newBuilder().activity(model.getDataName()).itemId(this.formFragment.mParameters.getItemId()).viewId(this.formFragment.mViewType.getViewId()).build();
        this.formFragment.addSubscription(AlsmSDK.getInstance().submitActivity(request).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> {
            this.formFragment.showProgress();
        }).doOnUnsubscribe(() -> {
            this.formFragment.cancelProgress();
        }).compose(this.formFragment.mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle()).subscribe((response) -> {
            if (this.formFragment.mChangesCallback != null && !this.formFragment.mChangesCallback.isUnsubscribed()) {
                this.formFragment.mChangesCallback.onSuccess(true);
            }

            IExplorableRouter router = this.formFragment.getParentExplorableRouter();
            router.performBackClick();
            router.performBackClick();
        }, (e) -> {
            Timber.e(e, "Error delete");
        }));
    }

    public void loadDataForNestedSimpleView(IViewType<?> signedViewType, Parameters signedParameters, IFormFieldModel formFieldModel, NestedViewFormView viewType) {
    }

    public void launchQrScan(Bundle bundle, boolean continuous) {
        // Both scan modes receive the item and view ids.
        bundle.putString("KEY_ITEM_ID", this.formFragment.mParameters.getItemId());
        bundle.putString("KEY_VIEW_ID", this.formFragment.mViewType.getViewId());
        if (continuous) {
            QrScannerActivity.scanQrContinuous(this.formFragment, this.formFragment.getParentExplorableRouter().getToolbarStyle(), bundle);
        } else {
            // A single scan also carries the current submit request as JSON and a check-in code
            // field built from PARENT_FIELD_ID, which Bundle.getLong reads as 0 when absent.
            SubmitRequest request = this.formFragment.generateSubmitRequest();
            bundle.putString("SUBMIT_REQUEST_PARAMS", AlsmSDK.getInstance().convertToJson(request).toString());
            bundle.putParcelable("SUBMIT_CODE_FIELD", this.formFragment.generateCheckInCodeField(bundle.getLong("PARENT_FIELD_ID")));
            QrScannerActivity.scanQr(this.formFragment, this.formFragment.getParentExplorableRouter().getToolbarStyle(), bundle);
        }

    }

    /**
     * text is a key resolved through mStringResources; the positive button calls listener, while
     * cancel only dismisses the dialog.
     */
    public void showDialogWithTextResourceId(String text, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(this.formFragment.getContext())).setMessage(this.formFragment.mStringResources.getString(text)).setPositiveButton(this.formFragment.mStringResources.getString(SR.ok_btn_text), listener).setNegativeButton(this.formFragment.mStringResources.getString(SR.cancel_text), (dialog, which) -> {
            dialog.dismiss();
        }).show();
    }

}
