/*
 * Submits the table-form screen's data through AlsmSDK after validating it and uploading any
 * pending image or file attachments. submitForm uploads the binaries, submitFormInner then sends
 * one SubmitRequest built from the top form views and hidden entities, submitNested runs the
 * nested children's save actions, and doneSubmit reports the result to the fragment's subscribers
 * and navigates back. submitData handles an activity field instead: with forced-editable fields it
 * validates, uploads, and sends their values in a SubmitActivityRequest; without them it sends the
 * bare activity. Each Rx chain shows progress while subscribed, applies the same network-retry and
 * API-message error policy, and is registered through addSubscription.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.text.TextUtils

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.MediaItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.filter.ItemIdFilter
import co.galtefen.alsma.data.model.form.data.model.FileFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.CloseAfterSubmitStyle
import co.galtefen.alsma.data.model.form.style.ImageQualityStyle
import co.galtefen.alsma.data.model.form.style.TitleStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.utils.CollectionsUtils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Delegate of TableFormPresenter that owns every submit path of the screen; it reads and writes
 * state on both the presenter's fragment and the fragment passed in here.
 */
class SubmitHandler(presenter: TableFormPresenter, private val fragment: TableFormViewFragment): BaseFormPresenterDelegate(presenter) {

    /**
     * The sibling delegates are looked up on first access, not at construction; the !! throws if
     * the presenter has no delegate of that class.
     */
    private val validator: FormDataValidator by lazy { presenter.getDelegate(FormDataValidator::class.java)!! }
    private val nestedDelegate: NestedChildrenDelegate by lazy { presenter.getDelegate(NestedChildrenDelegate::class.java)!! }
    private val formsViewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }
    private val errorHandler: ErrorHandler = presenter.getErrorHandler()
    private val alsmSdk: AlsmSDK = presenter.getAlsmSDK()

    /**
     * Entry point for an activity field: the forced-editable fields decide whether a full
     * upload-and-send is needed or just the bare activity call.
     */
    fun submitData(model: IFormFieldModel) {
        val forcedEditableFields = formsViewHandler.forcedEditableFields
        if (CollectionsUtils.isNotEmpty(forcedEditableFields)) {
            // A true result from validate(true) stops the submit here.
            if (validator.validate(true)) {
                return
            }

            // count() turns the sequential uploads into one emission after all of them finish (0
            // when there is nothing to upload), and flatMap swaps that count for the field list so
            // submitForcedEditable runs exactly once.
            val subscription = prepareBinarySubmits(forcedEditableFields)
                    .count()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showProgress() }
                    .doOnUnsubscribe { presenter.cancelProgress() }
                    .compose(errorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy()
                    )
                    .flatMap { Observable.just(forcedEditableFields) }
                    .subscribe({ submitForcedEditable(it, model)}, Timber::e)

            addSubscription(subscription)
        }
        else {
            submitActivity(model)
        }
    }

    fun submitForm() {
        if (validator.validate(true)) {
            return
        }


        // Top views are flattened through containers, only image and file views are kept, and
        // concatMap uploads them one after another.
        val subscription = Observable.from(formsViewHandler.topFormViews)
                .flatMap { if (it is IFormContainer) Observable.from(getChildren(it)) else Observable.just(it) }
                .filter { it is ImageFormView || it is FileFormView }
                .map {
                    if (it is ImageFormView) prepareImageForSubmit(it)
                    else prepareFileForSubmit(it as FileFormView)
                }
                .concatMap { it}
                .count()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(errorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy()
                )
                .subscribe({
                    // Runs once after count() emits, so the form is sent even when no attachment
                    // needed uploading.
                    submitFormInner()
                }, Timber::e)

        addSubscription(subscription)
    }

    /**
     * Builds the field map keyed by data name; because the hidden entities are added last, a
     * hidden entry replaces a visible field's value with the same key.
     */
    private fun submitFormInner() {
        val requestData = HashMap<String, IFormDataModel>()
        formsViewHandler.topFormViews.forEach {
            when (it) {
                is FormView.HasSubmitData -> {
                    requestData.put(it.formEntity.model.dataName, it.submitData)
                }
                is FormView.HasMultipleSubmitData -> {
                    requestData.putAll(it.submitData)
                }
                else -> {
                }
            }
        }

        // add hidden fields data to request
        requestData.putAll (formsViewHandler.hiddenEntities)

        // The item id from the fragment parameters is set first and then cleared to null when the
        // view type is independently newable, so such views submit without an item id.
        val request = SubmitRequest.newBuilder()
                .viewId(presenter.getFragment().mViewType?.viewId)
                .setFields(requestData)
                .setContext(presenter.getFragment().parameters?.context)
                .setWithContextCheck(false)
                .selectorId(presenter.getFragment().mViewType?.selectorId)
                .itemId(presenter.getFragment().parameters?.itemId).let {
                    if (presenter.getFragment().mViewType?.isIndependentNewable == true) {
                        it.itemId(null)
                    } else {
                        it
                    }
                }.build()

        // The id from the submit response is passed on to the nested saves and finally to
        // doneSubmit.
        val subscription = alsmSdk.submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(errorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe({ submitNested(it.id) }, Timber::e)

        addSubscription(subscription)
    }

    /**
     * Collects the save action of every nested child that has one; children without a save action
     * are skipped.
     */
    private fun submitNested(id: String) {
        val singles = ArrayList<Observable<Boolean>>()
        for (child in nestedDelegate.getNestedChildren()) {
            child.saveAction?.let { singles.add(it.toObservable()) }
        }

        if (singles.isEmpty()) {
            doneSubmit(id)
        } else {
            // concatDelayError runs the saves in order and holds back any error until all have
            // run; count() then emits once so doneSubmit gets called a single time.
            val subscription = Observable.concatDelayError(singles).subscribeOn(Schedulers.io())
                    .count()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showProgress() }
                    .doOnUnsubscribe { presenter.cancelProgress() }
                    .compose(errorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe({ submitFormNested -> doneSubmit(id) }, Timber::e)

            addSubscription(subscription)
        }
    }

    /**
     * Expands only two levels: children of a nested container are included, but a container found
     * at that depth is returned as it is.
     */
    private fun getChildren(container: IFormContainer): List<FormView> {
        return container.children.flatMap { if (it is IFormContainer) it.children else listOf(it) }
    }

    /**
     * Notifies the fragment's subscribers about the saved item, passes the title to the addition
     * callback, and always ends with a back navigation.
     */
    private fun doneSubmit(id: String) {
        // The changes subscriber is told true once and then cleared so it cannot be signalled
        // again.
        if (presenter.getFragment().changesSubscriber != null && !presenter.getFragment().changesSubscriber!!.isUnsubscribed) {
            presenter.getFragment().changesSubscriber?.onSuccess(true)
            presenter.getFragment().changesSubscriber = null
        }
        val pickSubscriber = presenter.getFragment().pickSubscriber
        val type = presenter.getFragment().mViewType
        val parameters = presenter.getFragment().parameters

        // With parameters present, the symbolic names gallery_video_detail and
        // gallery_image_detail build a MediaItem and any other name builds a StructuredListItem; a
        // null item turns into an error for the picker.
        if (pickSubscriber != null && !pickSubscriber.isUnsubscribed && parameters != null) {
            val item : IItemIdentificable?
            item = if (type?.viewSymbolicName == "gallery_video_detail" || type?.viewSymbolicName == "gallery_image_detail") showAsMedia(id) else showAsStructured(id)

            if (item== null)
                pickSubscriber.onError(IllegalArgumentException("No item name selected"))
            else
                pickSubscriber.onSuccess(item)

            presenter.getFragment().pickSubscriber = null
        } else if (parameters == null && pickSubscriber != null && !pickSubscriber.isUnsubscribed && presenter.getViewState() === ViewState.ADD) {
            pickSubscriber.onSuccess(ItemIdFilter(id))
            presenter.getFragment().pickSubscriber = null
        }
        // The first top view that carries TitleStyle and exposes single submit data supplies the
        // title passed to the addition callback along with the new id.
        var titleView : FormView? = formsViewHandler.topFormViews.firstOrNull {
            it.model.getStyle(TitleStyle::class.java).isPresent && it is FormView.HasSubmitData
        }

        if (titleView != null) {
            val additionCallback = presenter.getFragment().additionCallback
            if (additionCallback != null) {
                val titleValue = presenter.getValue(titleView as FormView.HasSubmitData)
                if (titleValue != null) {
                    additionCallback.call(titleValue, id)
                }
            }
        }
        parentExploreableRouter.performBackClick()
    }

    /**
     * Takes the submit data of the view whose data name is "name"; if several match, the last one
     * wins, and its submit data must be a TextFormDataModel for the casts to pass. No match gives
     * null.
     */
    private fun showAsStructured(id: String): StructuredListItem? {
        var value : TextFormDataModel? = null

        formsViewHandler.topFormViews.forEach {
            if (it.model.getDataName() != null && it.model.getDataName() == "name")
                value = (it as FormView.HasSubmitData).getSubmitData() as TextFormDataModel
        }

        value?.let {
            return StructuredListItem(id, listOf(it.value))
        }
        return null
    }

    /**
     * The "image" view's string value is passed twice to MediaItem; the type is IMAGE when such a
     * view was found and UNKNOWN otherwise.
     */
    private fun showAsMedia(id: String): MediaItem {
        var value : StringFormDataModel? = null

        formsViewHandler.topFormViews.forEach {
            if (it.model.getDataName() != null && it.model.getDataName() == "image")
                value = (it as FormView.HasSubmitData).getSubmitData() as StringFormDataModel
            else if (it is FormView.HasMultipleSubmitData) {
            }
        }

        return MediaItem(id, value?.value, value?.value, if (value == null) MediaType.UNKNOWN else MediaType.IMAGE)
    }

    /**
     * Encodes each forced-editable view as JSON under its data name and sends them all with the
     * activity; views that produce no value are left out of the map.
     */
    private fun submitForcedEditable(forcedEditables: List<FormView>, model: IFormFieldModel) {
        val size = forcedEditables.size
        val map = HashMap<String, JsonElement>(size)


        forcedEditables.forEach {
            var value : JsonElement? = null
            // when takes the first matching branch, so an ImageFormView becomes an {"id": imageId}
            // object even if it would also match the later HasSubmitData branch.
            when (it) {
                is FormView.HasMultipleSubmitData -> {
                    val submitData = it.submitData
                    // The multi-value view must hold a StringFormDataModel with a non-null value
                    // under its own data name, or the cast or the !! throws.
                    val stringValue = (submitData.get(it.model.dataName) as StringFormDataModel).value
                    value = JsonPrimitive(stringValue!!)
                }
                is ImageFormView -> {
                    val model = it.submitData
                    val imageId = model.imageId
                    val image = JsonObject()
                    image.addProperty("id", imageId)
                    value = image
                }
                is FormView.HasSubmitData -> {
                    val submitData = it.submitData
                    // Among single-value views only multilingual text is converted; any other data
                    // model leaves value null and the view is skipped.
                    if (submitData is TextLocaleFormDataModel) {
                        value = AlsmSDK.getInstance().convertToJson(submitData)
                    }
                }

            }
            if (value != null) {
                map.put(it.model.getDataName(), value)
            }
        }

        val request = SubmitActivityRequest.newBuilder()
                .activity(model.dataName)
                .itemId(presenter.getFragment().parameters?.itemId)
                .viewId(presenter.getFragment().mViewType?.viewId)
                .fields(map)
                .build()

        val single = submitApi(request)

        // A successful activity submit only refreshes the presenter's views.
        val subscription = single
                .subscribe({ presenter.refreshViews() }, Timber::e)

        addSubscription(subscription)
    }

    /**
     * Sends the activity with no fields; the response either opens a follow-up screen or, when the
     * field carries CloseAfterSubmitStyle, reports the change and goes back.
     */
    private fun submitActivity(model: IFormFieldModel) {
        val request = SubmitActivityRequest.newBuilder()
                .activity(model.dataName)
                .itemId(fragment.parameters?.itemId)
                .viewId(fragment.mViewType?.viewId)
                .build()

        val single = submitApi(request)

        val subscription = single.subscribe({
                             // onClickViewId takes precedence: when it is present,
                             // CloseAfterSubmitStyle is not consulted, and the new screen's
                             // context combines the current context with the view type.
                             if (it.onClickViewId != null) {
                                 val parameters = Parameters.newBuilder()
                                         .itemId(it.itemId)
                                         .setLanguageId(presenter.getCurrentLangEntity()?.id)
                                         .setContext(ContextConcatenation.combineContext(presenter.getFragment().parameters?.context, presenter.getFragment().mViewType))
                                         .build()
                                 presenter.getFragment().showScreen(it.onClickViewId, parameters)
                             } else if (model.getStyle(CloseAfterSubmitStyle::class.java).isPresent) {
                                 fragment.mChangesCallback?.onSuccess(true)
                                 fragment.explorableRouter.performBackClick()
                             }
                         }, Timber::e)

        addSubscription(subscription)
    }

    /**
     * Shared pipeline for activity submits; results arrive on the main thread and go through the
     * same retry and message policy as the other submits.
     */
    private fun submitApi(request: SubmitActivityRequest): Single<SubmitResponse> {
        return alsmSdk.submitActivity(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose<SubmitResponse>(errorHandler.builder()
                                                 .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                                 .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                 .createPolicySingle())
    }

    /**
     * Drops every view that is not an image or file view and uploads the rest one at a time, so a
     * failed upload stops the remaining ones.
     */
    private fun prepareBinarySubmits(formViews: List<FormView>): Observable<Boolean> {
        return Observable.from(formViews)
                .filter {  it is ImageFormView || it is FileFormView }
                .map {
                    if (it is ImageFormView) prepareImageForSubmit(it)
                    else prepareFileForSubmit(it as FileFormView)
                }
                .concatMap { it }

    }

    /**
     * Uploads the image at filePath on the io scheduler, passing the ImageQualityStyle value when
     * that style exists and null otherwise, then stores the returned id on the view on the main
     * thread.
     */
    private fun prepareImageForSubmit(imageFormView: ImageFormView): Observable<Boolean> {
        val path = imageFormView.filePath
        val imageStyle = imageFormView.model.getStyle(ImageQualityStyle::class.java)
        val observable: Observable<Boolean>
        if (!TextUtils.isEmpty(path)) {
            observable = alsmSdk.api.upload(path, if (imageStyle.isPresent) (imageStyle.get() as ImageQualityStyle).value else null)
                    .subscribeOn(Schedulers.io())
                    .flatMap { uploadResponse -> Observable.just(uploadResponse) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response -> imageFormView.setFileId(response.id) }
                    .map { response -> true }
        } else {
            // An empty path means nothing to upload, so the step succeeds at once and the view
            // keeps its current data.
            observable = Observable.just(true)
        }
        return observable
    }

    /**
     * Same upload flow for a file view, also honouring ImageQualityStyle; the returned id replaces
     * the view's submit data with a new FileFormDataModel.
     */
    private fun prepareFileForSubmit(fileFormView: FileFormView): Observable<Boolean> {
        val path = fileFormView.fileUrl
        val imageStyle = fileFormView.model.getStyle(ImageQualityStyle::class.java)
        val observable: Observable<Boolean>
        if (!TextUtils.isEmpty(path)) {
            observable = alsmSdk.api.upload(path, if (imageStyle.isPresent) (imageStyle.get() as ImageQualityStyle).value else null)
                    .subscribeOn(Schedulers.io())
                    .flatMap { uploadResponse -> Observable.just(uploadResponse) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { response -> fileFormView.submitData = FileFormDataModel(response.id) }
                    .map { response -> true }
        } else {
            // An empty file URL emits true without any request.
            observable = Observable.just(true)
        }
        return observable
    }
}
