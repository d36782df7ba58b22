/*
 * Presenter for the QR scanner screen that hands the scanner a BarcodeCallback chosen once from
 * the launch extras. In one mode each scanned code is sent as a "check_in" field through
 * submitActivity and a success message is shown, so scanning can go on. In the other mode the code
 * is placed into a SubmitRequest built from JSON extras, and on success the screen returns the
 * code to its caller and closes. Both modes share the inProcessing set, which blocks repeat
 * submits of the same code, and one CompositeSubscription that onDestroy cancels.
 */
package co.galtefen.alsma.presentation.controllers.qr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.presentation.activity.QrScannerActivity
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.model.qr.CheckInCodeField
import co.galtefen.alsma.presentation.resources.SR

import com.google.gson.JsonPrimitive
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import java.util.TreeSet

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * The activity is nullable so onDestroy can drop it; every later UI call goes through ?. and does
 * nothing.
 */
class QrActivityPresenter(
    // Fields
    private var scannerActivity: QrScannerActivity?)
{
    // Dependencies
    private val screenComponent = scannerActivity!!.screenComponent
    private val alsmSDK = screenComponent.alsmSdk
    private var errorHandler: ErrorHandler = screenComponent.errorHandler

    // Codes whose check-in request is currently running
    private val inProcessing: MutableSet<String> = TreeSet()
    /**
     * Set to null in onDestroy, so any subscription added after that is skipped by ?.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    // Inner mode submits each scanned code as a check-in; otherwise the code is returned to the caller
    fun provideBarcodeCallback(extras: Bundle) = if (extras.getBoolean("PARENT_FIELD_ID")) {
        // Read once when the callback is built and shared by every scan.
        val activityExtras = extras.getBundle("INNER_EXTRA")
        object: BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // A null or empty result shows the not-found error and sends nothing.
                if (result == null || TextUtils.isEmpty(result.text)) {
                    scannerActivity?.apply {
                        showError(SR.checkin_item_not_found, false)
                    }
                    return
                }

                // A code already in the set is dropped until its request ends, so scanning "A1"
                // twice quickly sends one request.
                if (inProcessing.contains(result.text)) return

                // Marked before subscribing so that a repeat scan during the request is ignored.
                inProcessing.add(result.text)

                val activityName = activityExtras.getString("KEY_ACTIVITY_NAME")
                val viewId = activityExtras.getString("KEY_VIEW_ID")
                val itemId = activityExtras.getString("KEY_ITEM_ID")

                val request = SubmitActivityRequest.newBuilder()
                        .activity(activityName)
                        .viewId(viewId)
                        .itemId(itemId)
                        .fields(mapOf("check_in" to JsonPrimitive(result.text)))
                        .build()

                // doOnUnsubscribe frees the code and hides progress after success, after error and
                // when onDestroy clears the subscriptions.
                subscriptions?.add(alsmSDK.submitActivity(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { scannerActivity?.showProgress() }
                        .doOnUnsubscribe {
                            inProcessing.remove(result.text)
                            scannerActivity?.hideProgress()
                        }
                        .compose(errorHandler.builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)
                                .createPolicySingle())
                        .subscribe({ successSingleScan() }, { scannerActivity?.showError(SR.checkin_item_not_found, false) })
                )
            }

            // Candidate points are not used.
            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
        }
    } else {

        object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                // Unlike the other mode, an empty result is ignored with no error shown.
                if (result == null || TextUtils.isEmpty(result.text)) return

                // A code whose submit is still running is ignored, as in inner mode.
                if (inProcessing.contains(result.text)) return

                scannerActivity?.playOkSound()
                val intent = Intent()
                intent.putExtra("KEY_RESULT_QR", result.text)
                val extrasInternal = scannerActivity?.intent?.extras?.getBundle("INNER_EXTRA")
                intent.putExtra("KEY_RESULT_QR_EXTRA", extrasInternal)
                // Without INNER_EXTRA the method returns and sends nothing.
                val extras = scannerActivity?.intent?.extras?.getBundle("INNER_EXTRA")
                        ?: return

                val requestParamsJson = extras.getString("SUBMIT_REQUEST_PARAMS")
                // A missing field id reads as -1 and stops the submit.
                val fieldId = extras.getLong("PARENT_FIELD_ID", -1)
                if (fieldId == -1L) return
                // The stored request is parsed from JSON, and its fields map is then replaced with
                // the single scanned value.
                val request = alsmSDK.fromJson(requestParamsJson, SubmitRequest::class.java)
                val field = extras.getParcelable<CheckInCodeField>("SUBMIT_CODE_FIELD")
                // The parcelable field must be present, or this throws.
                field!!.value = result.text
                val v = TextFormDataModel()
                v.languageId = field.langId.toLong()
                v.value = field.value
                // The map is keyed by the field's dataName and holds only this value.
                request.fieldsMap = mapOf(field.dataName to v as Any)
                // Marked only after every extras check has passed, so the early returns leave the
                // set unchanged.
                inProcessing.add(result.text)
                subscriptions?.add(alsmSDK.submit(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { scannerActivity?.showProgress() }
                        .doOnUnsubscribe {
                            inProcessing.remove(result.text)
                            scannerActivity?.hideProgress()
                        }
                        .subscribe({
                            // On success the caller receives the code and INNER_EXTRA. On failure
                            // the screen stays open for another scan.
                            scannerActivity?.setResult(Activity.RESULT_OK, intent)
                            scannerActivity?.finish()
                        }, { scannerActivity?.showError(SR.checkin_item_not_found, false) })
                )
            }
            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
        }
    }

    fun successSingleScan() {
        scannerActivity?.apply {
            showSuccess(SR.exhibition_booth_code_success)
        }
    }

    fun onDestroy() {
        // This runs before the activity is nulled, so the doOnUnsubscribe handlers can still hide
        // progress.
        subscriptions?.clear()
        subscriptions = null
        scannerActivity = null
    }
}
