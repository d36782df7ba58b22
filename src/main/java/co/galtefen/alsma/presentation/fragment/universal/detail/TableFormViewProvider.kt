/*
 * Builds one table-style form view for each form field, choosing the view class from the field's
 * type name. getFormView is the single entry point: it checks field.model.typeName, creates the
 * matching view and hands it the shared view state, events handler, data provider and toolbar
 * style from FormViewProvider. For some types it first attaches click listeners that forward user
 * actions to the events handler. Entity item and time frame fields also read the data provider's
 * extra data before the view is built. Type names with no branch produce no view.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail

import android.content.Context

import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.ButtonFormView
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView
import co.galtefen.alsma.presentation.fragment.universal.form.ChatGroupActivityFormView
import co.galtefen.alsma.presentation.fragment.universal.form.DateFormView
import co.galtefen.alsma.presentation.fragment.universal.form.DateTimeFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.HeaderFormView
import co.galtefen.alsma.presentation.fragment.universal.form.HtmlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.InfoImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.QRCodeScannerButton
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsEditFormView
import co.galtefen.alsma.presentation.fragment.universal.form.RolloutButton
import co.galtefen.alsma.presentation.fragment.universal.form.SingleDateFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableImageFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableStaticTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView
import co.galtefen.alsma.presentation.fragment.universal.form.ToggleFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.person.PersonHeaderFormView
import co.galtefen.alsma.presentation.fragment.universal.form.person.RadioControlFormView

/**
 * Text, static text and image fields get table-specific view classes here; the other branches
 * mostly reuse the general form views.
 */
class TableFormViewProvider : FormViewProvider {

    /**
     * Passes all four nullable dependencies to the base class, which keeps them; the mViewState,
     * mFormEventsHandler, mDataProvider and mToolbarStyle references used below are inherited, not
     * declared here.
     */
    constructor(
        formEventsHandler: IFormEventsHandler?,
        formDataProvider: IFormDataProvider?,
        viewState: ViewState?,
        toolbarStyle : ToolbarLayoutManager.ToolbarStyle?
    ) : super(formEventsHandler, formDataProvider, viewState, toolbarStyle)

    /**
     * Returns null for any type name without a branch, so callers must handle a missing view; each
     * matched branch assigns formView once.
     */
    override fun getFormView(field: FormEntity, context: Context): FormView? {
        var formView: FormView? = null
        // Several type names share a view class: PHONE, EMAIL and URL all build a ListFormView,
        // and MULTI_LINE_TEXT and SINGLE_LINE_TEXT both build a TableTextFormView.
        when (field.model.typeName) {
            FormFieldModel.TypeName.RATINGS_VIEW -> formView =
                RatingsDisplayFormView(field, mViewState, mFormEventsHandler)
            FormFieldModel.TypeName.RATINGS_EDIT -> formView =
                RatingsEditFormView(field, mViewState)
            FormFieldModel.TypeName.TOGGLE -> formView =
                ToggleFormView(field, mViewState, mToolbarStyle)
            FormFieldModel.TypeName.MULTI_LINE_STATIC_TEXT -> formView =
                TableStaticTextFormView(field, mViewState)
            FormFieldModel.TypeName.MULTI_LINE_TEXT, FormFieldModel.TypeName.SINGLE_LINE_TEXT -> formView =
                TableTextFormView(field, context, this)
            FormFieldModel.TypeName.PHONE, FormFieldModel.TypeName.EMAIL, FormFieldModel.TypeName.URL -> formView =
                ListFormView(field, mViewState, mToolbarStyle, mFormEventsHandler)
            FormFieldModel.TypeName.VIEW_HEADER_NAME -> formView =
                HeaderFormView(field, mViewState)
            // The image view gets this provider plus a click listener created for this field, so
            // each image field has its own listener instance.
            FormFieldModel.TypeName.IMAGE -> formView =
                TableImageFormView(field, object : ImageFormView.ImageClickListener {
                    override fun onFormClick(formView: ImageFormView) {
                        // Opening the image goes through the inherited helper, which receives the
                        // clicked view together with the events handler and data provider.
                        openImageIntent(formView, mFormEventsHandler, mDataProvider)
                    }
                }, this)
            // The location view receives this provider, so fields nested under it come back
            // through getFormView with the location as their parent.
            FormFieldModel.TypeName.LOCATION -> formView =
                LocationFormView(field, this, mFormEventsHandler, mDataProvider)
            // Entity items nested in a location are shown read-only
            FormFieldModel.TypeName.ENTITY_ITEM -> if (field.parent != null && field.parent.model.typeName === FormFieldModel.TypeName.LOCATION) {
                // The cast is needed because formView is typed as FormView?; edit mode is locked
                // before the view is returned.
                formView = TypablePickerTextFormView(field)
                (formView as TypablePickerTextFormView).lockEditMode()
            } else {
                // With no extras, or no parcelable under KEY_EXTRA_TZ, the field keeps its own
                // data.
                val extraData = mDataProvider.provideExtraData()
                if (extraData != null) {
                    // A missing time zone leaves the field's existing data in place, and the
                    // picker view is still built.
                    val timeZoneFiedl = extraData.getParcelable<TimeZoneDictModel>("KEY_EXTRA_TZ")
                    if (timeZoneFiedl != null) {
                        // The converted time zone replaces the field's data before
                        // PickerTextFormView is created, so the view shows the extra value from
                        // its first bind.
                        field.setData(ModelsConverter.toEntityDataModel(timeZoneFiedl) as IFormDataModel, true)
                    }
                }
                formView = PickerTextFormView(
                    field,
                    mViewState,
                    mDataProvider,
                    mFormEventsHandler
                )
            }
            FormFieldModel.TypeName.TYPEABLE_ENTITY_ITEM -> formView =
                TypablePickerTextFormView(field)
            FormFieldModel.TypeName.TIME_FRAME -> {
                var startDescrFormFieldId: String? = null
                // This is a second read of the provider's extras, separate from the entity item
                // branch.
                val providerRef = mDataProvider.provideExtraData()
                if (providerRef != null) {
                    // Stays null when there are no extras or when KEY_EXTRA_DATE holds no string;
                    // TimeFrameFormView then gets a null id.
                    startDescrFormFieldId =
                        providerRef.getString("KEY_EXTRA_DATE")
                }
                formView = TimeFrameFormView(field, this, startDescrFormFieldId)
            }
            FormFieldModel.TypeName.PERSON_FORM_HEADER -> {
                val personFormHeaderFormView = PersonHeaderFormView(field)
                personFormHeaderFormView.setOnActivityClickListener(object :
                    PersonHeaderFormView.OnActivityClickListener {
                    // Opens the person's item screen with a click reaction whose second value is
                    // the selection view id as text; for example, selectionViewId 42 becomes "42".
                    override fun onInfoActivityClick(personId: String, selectionViewId: Long) {
                        mFormEventsHandler.showItemScreen(IClickable.Stub(personId, IClickable.ClickReaction(0, selectionViewId.toString())))
                    }

                    // Starts a "chat" activity for the person; unlike the info click, no click
                    // reaction is passed.
                    override fun onChatActivityClick(personID: String) {
                        mFormEventsHandler.handleActivity(
                            IClickable.Stub(personID, null),
                            AlsmaActivity("chat", AlsmaActivityParams(null, true))
                        )
                    }
                })
                formView = personFormHeaderFormView
            }
            FormFieldModel.TypeName.DELETE_ACTIVITY_BUTTON -> {
                // The delete button does no work itself; it hands the field model to the events
                // handler's delete call.
                val button = ButtonFormView(field)
                button.setOnFormViewClickListener(object : ButtonFormView.OnFormViewClickListener {
                    override fun onClick(model: IFormFieldModel) {
                        mFormEventsHandler.delete(model)
                    }
                })
                formView = button
            }
            // The radio control receives this provider in addition to the toolbar style.
            FormFieldModel.TypeName.RADIO_CONTROL -> formView =
                RadioControlFormView(field, mToolbarStyle, this)
            // Fields with and without a time zone are both shown by the same DateTimeFormView.
            FormFieldModel.TypeName.DATE_TIME, FormFieldModel.TypeName.DATE_TIME_WITHOUT_TIMEZONE -> formView =
                DateTimeFormView(field)
            // The choice depends on the parent field id: a non-zero id such as 7 gives
            // DateFormView, and 0 gives SingleDateFormView.
            FormFieldModel.TypeName.DATE -> formView = if (field.model.parentFieldId != 0L) {
                DateFormView(field)
            } else {
                SingleDateFormView(field)
            }
            FormFieldModel.TypeName.VIEW_INFO -> formView = InfoImageFormView(field)
            // VIEW and EXPLORE_DATA both embed a nested view that is wired to the events handler
            // and the data provider.
            FormFieldModel.TypeName.VIEW, FormFieldModel.TypeName.EXPLORE_DATA -> formView =
                NestedViewFormView(field, mFormEventsHandler, mDataProvider)
            FormFieldModel.TypeName.ROLLOUT -> formView =
                RolloutButton(field, mFormEventsHandler)
            // Besides TableTextFormView, this is the only view built with the Context parameter.
            FormFieldModel.TypeName.ACTIVITY_BUTTON -> formView =
                ActivityButtonView(context, field, mFormEventsHandler)
            // The calendar and chat group activity views take the view state as well as the events
            // handler, unlike ActivityButtonView.
            FormFieldModel.TypeName.CALENDAR_ACTIVTY -> formView =
                CalendarActivityButtonView(field, mViewState, mFormEventsHandler)
            FormFieldModel.TypeName.FILE -> formView =
                FileFormView(field, mDataProvider, mFormEventsHandler)
            FormFieldModel.TypeName.CHAT_GROUP_ACTIVITY -> formView =
                ChatGroupActivityFormView(field, mViewState, mFormEventsHandler)
            // The scanner button and the HTML view below need no view state or data provider.
            FormFieldModel.TypeName.QR_CODE_SCANNER -> formView = QRCodeScannerButton(field, mFormEventsHandler)
            FormFieldModel.TypeName.HTML_CONTENT -> formView = HtmlFormView(field)
            else -> {}
        }
        // Null here means the type name matched no branch, including the empty else.
        return formView
    }
}
