/*
 * Turns each form field into its view by switching on the field model's type name, and hands every
 * view the parts it needs from the shared events handler, data provider, view state and toolbar
 * style. Image fields do not pick pictures themselves: their callback lands in openImageIntent,
 * which records the one field awaiting a picture and opens the file chooser. The chooser's
 * callbacks then give the picked file to that field and clear the record. Activity results reach
 * the chooser through handleActivityResult.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.ActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.ButtonFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.fragment.universal.form.ChatGroupActivityFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.DateTimeFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.HeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.HtmlFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.InfoImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.PickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.QRCodeScannerButton;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsEditFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.RolloutButton;
import co.galtefen.alsma.presentation.fragment.universal.form.SingleDateFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.StaticTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.ToggleFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.person.PersonHeaderFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.person.RadioControlFormView;
import co.galtefen.alsma.utils.FileChooserHelper;

import java.io.File;

import timber.log.Timber;

/**
 * Makes the view of each form field from its type name, and owns what the fields start outside
 * the form: picking the picture of an image field, whose result comes back through
 * handleActivityResult or the host's attachment picker.
 */
public class FormViewProvider {

    /**
     * Shared by every view this provider builds, so all fields of one form report to the same
     * handler.
     */
    protected final IFormEventsHandler mFormEventsHandler;
    protected final IFormDataProvider mDataProvider;
    protected final ViewState mViewState;
    protected final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    /**
     * The image field waiting for a picked file, or null when no pick is pending. Only one pick is
     * tracked: a second openImageIntent before the first result replaces the target, and the first
     * field then gets nothing.
     */
    @Nullable
    private ImageFormView mImagePickTarget;

    /**
     * One chooser and one callback pair serve all image fields of this provider; the target field
     * is looked up from mImagePickTarget at result time.
     */
    private final FileChooserHelper mFileChooser = new FileChooserHelper(new FileChooserHelper.IFileChooserResults() {
        @Override
        public void onOk(File file) {
            // A result that arrives with no pending target is dropped.
            if (mImagePickTarget != null) {
                mImagePickTarget.setLocalFile(file);
                // Cleared after delivery so a repeated result cannot overwrite the same field
                // again.
                mImagePickTarget = null;
            }
        }

        @Override
        public void onError(Exception e) {
            // An error also clears the target, so the field keeps whatever file it had and the
            // next pick starts from nothing pending.
            mImagePickTarget = null;
            Timber.e(e, "Error picking an image for a form field");
        }
    });

    public FormViewProvider(IFormEventsHandler formEventsHandler, IFormDataProvider dataProvider,
                            ViewState viewState, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        mFormEventsHandler = formEventsHandler;
        mDataProvider = dataProvider;
        mViewState = viewState;
        mToolbarStyle = toolbarStyle;
    }

    /**
     * For child fields, made with the application context.
     */
    @Nullable
    public FormView getFormView(FormEntity field) {
        // The context comes from the AbsContext singleton rather than from an activity.
        return getFormView(field, AbsContext.getInstance().getContext());
    }

    /**
     * Null for a type name that has no view.
     */
    @Nullable
    public FormView getFormView(FormEntity field, Context context) {
        // Each case label is a constant of the type-name enum; several labels share one view class
        // where their display is the same.
        switch (field.getModel().getTypeName()) {
            case RATINGS_VIEW:
                return new RatingsDisplayFormView(field, mViewState, mFormEventsHandler);
            case RATINGS_EDIT:
                return new RatingsEditFormView(field, mViewState);
            case TOGGLE:
                return new ToggleFormView(field, mViewState, mToolbarStyle);
            case MULTI_LINE_STATIC_TEXT:
                return new StaticTextFormView(field, mViewState);
            case MULTI_LINE_TEXT:
            case SINGLE_LINE_TEXT:
                // Text, location, image, time-frame and radio views also get this provider, so
                // they can call back into it.
                return new TextFormView(field, context, this);
            case PHONE:
            case EMAIL:
            case URL:
                return new ListFormView(field, mViewState, mToolbarStyle, mFormEventsHandler);
            case VIEW_HEADER_NAME:
                return new HeaderFormView(field, mViewState);
            case IMAGE:
                // The callback captures the handler and data provider, so the pick opens with the
                // activity that the provider returns at click time.
                return new ImageFormView(field, formView -> openImageIntent(formView, mFormEventsHandler, mDataProvider), this);
            case LOCATION:
                return new LocationFormView(field, this, mFormEventsHandler, mDataProvider);
            case ENTITY_ITEM:
                // Entity items inside a location are filled by the location and not picked.
                if (field.getParent() != null && field.getParent().getModel().getTypeName() == FormFieldModel.TypeName.LOCATION) {
                    TypablePickerTextFormView locked = new TypablePickerTextFormView(field);
                    // Edit mode is locked before the view is returned, so the value can only be
                    // set by the parent location.
                    locked.lockEditMode();
                    return locked;
                }
                return new PickerTextFormView(field, mViewState, mDataProvider, mFormEventsHandler);
            case TYPEABLE_ENTITY_ITEM:
                return new TypablePickerTextFormView(field);
            case TIME_FRAME:
                return new TimeFrameFormView(field, this,
                        mDataProvider.provideExtraData() != null ? mDataProvider.provideExtraData().getString("KEY_EXTRA_DATE") : null);
            case PERSON_FORM_HEADER:
                PersonHeaderFormView personHeader = new PersonHeaderFormView(field);
                personHeader.setOnActivityClickListener(new PersonHeaderFormView.OnActivityClickListener() {
                    @Override
                    public void onInfoActivityClick(String personId, long selectionViewId) {
                        // The person id becomes the item to open, and the selection view id is
                        // turned into the string view id of the click reaction.
                        mFormEventsHandler.showItemScreen(new IClickable.Stub(personId, new IClickable.ClickReaction(0, String.valueOf(selectionViewId))));
                    }

                    @Override
                    public void onChatActivityClick(String personId) {
                        // The person id is the activity's param, with no item reaction attached to
                        // the stub.
                        mFormEventsHandler.handleActivity(new IClickable.Stub(personId, null), new AlsmaActivity("chat", new AlsmaActivityParams(null, true)));
                    }
                });
                return personHeader;
            case DELETE_ACTIVITY_BUTTON:
                ButtonFormView button = new ButtonFormView(field);
                button.setOnFormViewClickListener(new ButtonFormView.OnFormViewClickListener() {
                    @Override
                    public void onClick(IFormFieldModel model) {
                        // Clicking hands the field model to the handler's delete, which takes the
                        // model's data name as the activity to submit.
                        mFormEventsHandler.delete(model);
                    }
                });
                return button;
            case RADIO_CONTROL:
                return new RadioControlFormView(field, mToolbarStyle, this);
            case DATE_TIME:
            case DATE_TIME_WITHOUT_TIMEZONE:
                return new DateTimeFormView(field);
            case DATE:
                // A date inside another field is one end of a range; a date on its own picks a day.
                return field.getModel().getParentFieldId() != 0 ? new DateFormView(field) : new SingleDateFormView(field);
            case VIEW_INFO:
                return new InfoImageFormView(field);
            case VIEW:
            case EXPLORE_DATA:
                return new NestedViewFormView(field, mFormEventsHandler, mDataProvider);
            case ROLLOUT:
                return new RolloutButton(field, mFormEventsHandler);
            case ACTIVITY_BUTTON:
                return new ActivityButtonView(context, field, mFormEventsHandler);
            case CALENDAR_ACTIVTY:
                return new CalendarActivityButtonView(field, mViewState, mFormEventsHandler);
            case FILE:
                return new FileFormView(field, mDataProvider, mFormEventsHandler);
            case CHAT_GROUP_ACTIVITY:
                return new ChatGroupActivityFormView(field, mViewState, mFormEventsHandler);
            case QR_CODE_SCANNER:
                return new QRCodeScannerButton(field, mFormEventsHandler);
            case HTML_CONTENT:
                return new HtmlFormView(field);
            default:
                // Callers must expect null and leave such a field out of the form.
                return null;
        }
    }

    /**
     * Lets the user pick the picture of an image field. The picked file is shown by the field and
     * uploaded on submit.
     */
    protected void openImageIntent(ImageFormView formView, IFormEventsHandler eventsHandler, IFormDataProvider dataProvider) {
        Activity activity = dataProvider.getActivity();
        // With no activity the pick is skipped and mImagePickTarget is left as it was, so an
        // earlier pending pick still stands.
        if (activity == null) {
            return;
        }
        // The target is stored before the chooser opens, so the result finds it even if it is
        // delivered at once.
        mImagePickTarget = formView;
        // A host that picks attachments itself gets the chooser passed in; otherwise the chooser
        // is opened on the activity directly.
        if (activity instanceof IAttachmentPicker) {
            ((IAttachmentPicker) activity).openFileChooser(mFileChooser, true);
        } else {
            mFileChooser.openFileChooser(activity, true);
        }
    }

    /**
     * Hands the result of an activity a field started to the field.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is passed on unfiltered; this method does not check the request code
        // itself.
        mFileChooser.handleActivityResult(activity, requestCode, resultCode, data);
    }
}
