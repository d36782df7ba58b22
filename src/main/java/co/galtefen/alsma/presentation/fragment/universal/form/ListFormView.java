/*
 * Shows a form field that holds a list of text values (emails, URLs, phones or plain text) as a
 * RecyclerView, read-only in VIEW state and editable otherwise. When the form entity delivers
 * data, installItems folds the flat data entries into one item per id, with one label per
 * language, keeps them in mSavedData and hands that list to ItemsAdapter. In edit states the
 * adapter's own list is edited in place (add at the top, remove on click), and onSaveData or
 * getSubmitData copies that list reference back into mSavedData. validate checks the same adapter
 * list against Android's Patterns for the field type. getView must run before installItems,
 * validate, clear or onSaveData, because they all use the binding or the adapter it creates.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LabeledLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.UrlLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ValueLocaledFormDataModelItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NoLabelStyle;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.FormViewListItemBinding;
import co.galtefen.databinding.FormViewListItemEditableBinding;
import co.galtefen.databinding.FormViewListTypeBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ListFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView, IValidateFormVew,
        FormView.MultiLanguageView {

    private final ViewState mState;
    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private final IFormEventsHandler mFormEventsHandler;
    private ItemsAdapter mAdapter;
    private FormViewListTypeBinding mBinding;
    /**
     * Working list of merged items; it starts empty so installItems can merge into it before any
     * adapter exists.
     */
    private LabeledLocaleFormDataModel mSavedData = new LabeledLocaleFormDataModel();
    /**
     * Counter for temporary ids of newly added items: it is post-incremented, so the first added
     * item gets -1, the next 0, then 1 and so on.
     */
    private int mInternalId = -1;

    public ListFormView(FormEntity formEntity, ViewState state,
                        ToolbarLayoutManager.ToolbarStyle toolbarStyle,
                        IFormEventsHandler formEventsHandler) {
        super(formEntity, state);
        mState = state;
        mToolbarStyle = toolbarStyle;
        mFormEventsHandler = formEventsHandler;
        // installItems runs each time the entity receives data, so the list is rebuilt from data
        // without the caller doing it.
        formEntity.setOnDataSetListener(getEntity -> installItems());
    }

    @Override
    public View getView(ViewGroup parent) {
        // The binding and adapter are created once and cached, so later calls return the same root
        // view and keep the adapter's edited items.
        if (mBinding == null) {
            mBinding = FormViewListTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            IFormFieldModel model = getModel();
            ViewState state = getState();
            mBinding.setToolbarStyle(mToolbarStyle);
            boolean isNoLabel = model.getStyle(NoLabelStyle.class).isPresent();
            // The click lambda only fires from read-only rows; it wraps the item id and value into
            // a click reaction chosen by field type, and types other than URL, PHONE and EMAIL
            // keep the none() reaction.
            mAdapter = new ItemsAdapter(getModel().getTypeName(), state, getKeyboardOptions(), item -> {
                IClickable.ClickReaction clickReaction = IClickable.ClickReaction.none();
                switch (getModel().getTypeName()) {
                    case URL:
                        clickReaction = new IClickable.ClickReaction(1, item.getValue());
                        break;
                    case PHONE:
                        clickReaction = new IClickable.ClickReaction(3, item.getValue());
                        break;
                    case EMAIL:
                        // Only e-mail values get a mailto: prefix; URL and phone values are passed
                        // through unchanged.
                        clickReaction = new IClickable.ClickReaction(2, "mailto:" + item.getValue());
                        break;
                }
                mFormEventsHandler.showItemScreen(new IClickable.Stub(item.getId(), clickReaction));
            }, getItemIcon(mBinding.getRoot().getContext()), isNoLabel);
            // With no current language the adapter is given locale 0.
            mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));
            mBinding.setAdapter(mAdapter);
            mBinding.setItemDecoration(new DividerItemDecoration(parent.getContext()));
            mBinding.setHasAdd(state != ViewState.VIEW);
            mBinding.setIsMandatory(state != ViewState.VIEW && getModel().isMandatory());
            mBinding.setHasTitle(hasTitle());
            mBinding.setAddClickListener(v -> {
                // Items are inserted at index 0, so the first item is always the most recently
                // added one.
                LabeledLocaleFormDataModel items = mAdapter.getItems();

                // If the newest item is still empty, a second empty row is not added; focus is
                // sent back to that row instead.
                if (items != null && !items.isEmpty()
                        && TextUtils.isEmpty(items.get(0).getValue())) {
                    mAdapter.setRequestFirstFocus(true);
                    return;
                }
                ILocaleLabeledFormDataItem item = getModel().getTypeName() == FormFieldModel.TypeName.URL ?
                        new UrlLocaledFormDataModelItem() : new ValueLocaledFormDataModelItem();
                item.setTempId(mInternalId++);
                mAdapter.addItem(item);
            });
            mBinding.setTitle(model.getName());
            mBinding.setTitleLeftImage(ImageData.ofImaginable(model));
            mBinding.setTitleImagePlaceholder(new DrawablePlaceholder());
            applyStyles();
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLang) {
        // The adapter only exists after getView, so a language change before that only updates the
        // base class; getView then picks the language up itself.
        super.setCurrentLangsEntity(currentLang);
        if (mAdapter != null) {
            mAdapter.setCurrentLocale(getCurrentLanguageId().orElse(0L));
        }
    }


    private void applyStyles() {
        // Only label styles are applied here, to the title view; other style types are ignored.
        getModel().getStyles(IStyle.class).forEach(it -> {
            if (it instanceof ILabelStyle) {
                StylesBinder.INSTANCE.bindLabelStyle((ILabelStyle) it, mBinding.titleView);
            }
        });
    }

    private boolean canBeVisible() {
        IFormFieldModel model = getModel();
        // ADD and EDIT use their own flags; VIEW and any other state use the view flag.
        switch (getState()) {
            case ADD:
                return model.isAtNew();

            case EDIT:
                return model.isAtEdit();

            case VIEW:
            default:
                return model.isAtView();
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Before getView there is no binding to update; getView reads the state itself when it
        // builds the binding.
        if (mBinding == null) {
            return;
        }

        // The mandatory marker is never shown in VIEW state, matching what getView sets initially.
        if (state.equals(ViewState.VIEW)) {
            mBinding.setIsMandatory(false);
        } else {
            mBinding.setIsMandatory(getModel().isMandatory());
        }
    }

    @Override
    protected LabeledFormDataModel getData() {
        return (LabeledFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean mandatory) {
        // Reads the adapter's live list, so unsaved edits are validated; this needs getView to
        // have run first.
        LabeledLocaleFormDataModel items = mAdapter.getItems();
        Context ctx = mBinding.getRoot().getContext();
        // The mandatory message is returned only when the caller asks for mandatory checks, the
        // model is mandatory and the list is null or empty.
        if (mandatory && (getModel()).isMandatory() && (items == null || items.isEmpty())) {
            return Optional.of(App.getString(ctx, SR.mandatory_field_text, getModel().getName()));
        } else if (items != null) { // Validate all items
            // Returns the message for the first failing item only; later failures are not
            // reported.
            return Stream.of(mAdapter.getItems()).filter(it -> {
                String value = it.getValue();
                // An item with an empty value counts as failing before any pattern is applied.
                if (TextUtils.isEmpty(value)) {
                    return true;
                }
                // Values are trimmed before matching, so surrounding spaces do not make an item
                // fail.
                value = value.trim();
                Pattern pattern = null;
                switch (getFormEntity().getModel().getTypeName()) {
                    case EMAIL:
                        pattern = Patterns.EMAIL_ADDRESS;
                        break;
                    case URL:
                        pattern = Patterns.WEB_URL;
                        break;
                    case PHONE:
                        pattern = Patterns.PHONE;
                        break;
                }
                // Field types without a pattern accept any non-empty value.
                if (pattern != null) {
                    return !pattern.matcher(value).matches();
                }
                return false;
            }).findFirst().map(it -> {
                // The message is built from the untrimmed value.
                String value = it.getValue();
                IStringResources stringResources = App.getApplication(ctx).getStringResources();
                // Only EMAIL and URL have their own message; every other type that reaches here
                // gets the phone message.
                switch (getFormEntity().getModel().getTypeName()) {
                    case EMAIL:
                        return stringResources.getString(SR.invalid_email, value);
                    case URL:
                        return stringResources.getString(SR.invalid_url, value);
                }
                return stringResources.getString(SR.invalid_phone, value);
            });
        }

        return Optional.empty();
    }

    private int getKeyboardOptions() {
        // Builds the EditText input type from the field type; unknown types fall back to plain
        // text.
        switch (getModel().getTypeName()) {
            case EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case URL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            case PHONE:
                return InputType.TYPE_CLASS_PHONE;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    private Drawable getItemIcon(Context context) {
        // Only e-mail and phone rows get an action icon; every other type passes null to the row
        // binding.
        switch (getModel().getTypeName()) {
            case EMAIL:
                return ResourcesUtils.getDrawableCompat(context, R.drawable.ic_email_action_ico);
            case PHONE:
                return ResourcesUtils.getDrawableCompat(context, R.drawable.ic_call_action_ico);
        }
        return null;
    }

    void installItems() {
        LabeledFormDataModel data = getData();

        // In VIEW state the saved list is reset first so data is shown fresh; in other states new
        // data is merged into what is already there.
        if (getState() == ViewState.VIEW) {
            clear();
        }

        if (data != null) {
            // Data entries sharing an id are merged into one item with one label per language. For
            // example, entries (id a, lang 1, label Home) and (id a, lang 2, label Casa) give a
            // single item a whose labels hold both languages.
            Stream.of(data).forEach(it -> {
                Optional<ILocaleLabeledFormDataItem> valueWithId = findValueWithId(it.getId(), mSavedData);
                valueWithId.ifPresent(object -> {
                    // An entry without a language id adds nothing to an item that already exists.
                    if (it.getLanguageId() == null) return;
                    List<MultiLocaleDataContainer<String>> labels = object.getLabels();
                    Optional<MultiLocaleDataContainer<String>> value = (labels == null ? Optional.empty() : findValueWithId(it.getLanguageId().longValue(), labels));
                    // A language already present on the item keeps its first label; later
                    // duplicates for the same id and language are dropped.
                    if (value.isPresent()) return;
                    if (labels == null) {
                        labels = new ArrayList<>();
                        object.setLabels(labels);
                    }
                    labels.add(new MultiLocaleDataContainer<>(it.getLanguageId(), it.getLabel()));
                });
                // The first entry for an id creates the item with that entry's value; later
                // entries for that id only add labels, so their values are not used.
                valueWithId.executeIfAbsent(() -> {
                    ILocaleLabeledFormDataItem interfaceItem = getModel().getTypeName() == FormFieldModel.TypeName.URL ?
                            new UrlLocaledFormDataModelItem() : new ValueLocaledFormDataModelItem();
                    interfaceItem.setValue(it.getValue());
                    interfaceItem.setId(it.getId());
                    List<MultiLocaleDataContainer<String>> labels = interfaceItem.getLabels();
                    if (labels == null) {
                        labels = new ArrayList<>();
                        interfaceItem.setLabels(labels);
                    }
                    Long langId = it.getLanguageId();
                    // An item created from an entry without a language id starts with an empty
                    // label list.
                    if (langId != null) {
                        labels.add(new MultiLocaleDataContainer<>(langId, it.getLabel()));
                    }
                    mSavedData.add(interfaceItem);
                });
            });
        }
        // A left-label style only takes effect in VIEW state; editable states always put the list
        // below the title.
        boolean isLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
        if (getState() == ViewState.VIEW) {
            mBinding.setHasLeftLabel(isLeftLabel);
            // The whole field is hidden in VIEW state when there is nothing to show or the model
            // disallows it for this state.
            if (mSavedData.isEmpty() || !canBeVisible()) {
                mBinding.getRoot().setVisibility(View.GONE);
            } else {
                mBinding.getRoot().setVisibility(View.VISIBLE);
                mAdapter.setItems(mSavedData);
            }
            updateListPosition(isLeftLabel);
        } else {
            mBinding.setHasLeftLabel(false);
            updateListPosition(false);
            mAdapter.setItems(mSavedData);
        }
    }

    private void updateListPosition(boolean isLeftLabel) {
        // Each branch sets one placement rule and removes the other, so switching between layouts
        // never leaves END_OF and BELOW active together.
        if (isLeftLabel) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.valuesList.getLayoutParams();
            layoutParams.addRule(RelativeLayout.END_OF, mBinding.title.getId());
            layoutParams.removeRule(RelativeLayout.BELOW);
            mBinding.valuesList.setLayoutParams(layoutParams);
        } else {
            int delimiterId = mBinding.titleView.getId();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.valuesList.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.END_OF);
            layoutParams.addRule(RelativeLayout.BELOW, delimiterId);
            mBinding.valuesList.setLayoutParams(layoutParams);
        }
    }

    private Optional<MultiLocaleDataContainer<String>> findValueWithId(long langId, List<MultiLocaleDataContainer<String>> list) {
        // Matches a label container by language id; containers with a null language id never
        // match.
        return Stream.of(list).filter(it -> it.getLangId() != null && it.getLangId() == langId).findFirst();
    }

    private Optional<ILocaleLabeledFormDataItem> findValueWithId(String id, LabeledLocaleFormDataModel items) {
        // Matches items by id with equals; items without an id, such as newly added ones, never
        // match.
        return Stream.of(items).filter(it -> it.getId() != null && it.getId().equals(id)).findFirst();
    }

    @Override
    public LabeledLocaleFormDataModel getSubmitData() {
        // Saves first, so submitted data reflects the rows as they are edited now.
        onSaveData();
        return mSavedData;
    }

    @Override
    public void onSaveData() {
        // mSavedData now refers to the adapter's own list object, so later edits in the adapter
        // change mSavedData too.
        mSavedData = mAdapter.getItems();
    }

    @Override
    public void clear() {
        // Both the saved list and the adapter point to the same new empty list afterwards.
        mSavedData = new LabeledLocaleFormDataModel();
        mAdapter.setItems(mSavedData);
    }

    public static class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EditableListItemViewHolder.RemoveClickListener {
        private final ViewState mViewState;
        private final int mKeyboardOption;
        private final OnItemClickListener mClickListener;
        private final Drawable mIcon;
        private FormFieldModel.TypeName mTypeName;
        private LabeledLocaleFormDataModel items;
        private boolean requestFirstFocus;
        /**
         * Locale passed to every item when it is bound.
         */
        private long currentLocale;
        private boolean mIsNoLabel;

        public ItemsAdapter(FormFieldModel.TypeName typeName, ViewState state, int keyboardOptions, OnItemClickListener clickListener, Drawable icon, boolean isNoLabel) {
            mTypeName = typeName;
            mViewState = state;
            mKeyboardOption = keyboardOptions;
            mClickListener = clickListener;
            mIcon = icon;
            mIsNoLabel = isNoLabel;
        }

        public void setCurrentLocale(long currentLocale) {
            this.currentLocale = currentLocale;
        }

        public LabeledLocaleFormDataModel getItems() {
            return items;
        }

        public void setItems(LabeledLocaleFormDataModel items) {
            // Replacing the list cancels any pending focus request, since the row it targeted may
            // be gone.
            this.items = items;
            requestFirstFocus = false;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ILocaleLabeledFormDataItem item = items.get(position);
            // Each item is told the current locale on every bind, so a locale change takes effect
            // on the next rebind.
            item.setCurrentLocale(currentLocale, 0L);
            item.setNoLabel(mIsNoLabel);
            ((IBindableHolder<ILocaleLabeledFormDataItem>) holder).bind(item);

            // The flag is cleared on the first editable holder bound after it was set, so only one
            // row starts editing per request.
            if (requestFirstFocus && holder instanceof EditableListItemViewHolder) {
                requestFirstFocus = false;
                ((EditableListItemViewHolder) holder).startEdit();
            }
        }

        public void setRequestFirstFocus(boolean request) {
            requestFirstFocus = request;
            if (request) {
                // A full rebind is forced so onBindViewHolder runs and can act on the focus
                // request.
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder type is fixed by the state given to the constructor; a later state change
            // does not switch existing rows between read-only and editable.
            return mViewState == ViewState.VIEW ?
                    new ListItemViewHolder(FormViewListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), mClickListener, mIcon) :
                    new EditableListItemViewHolder(FormViewListItemEditableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this, mKeyboardOption);
        }

        public void addItem(ILocaleLabeledFormDataItem item) {
            // Allows adding before any list was set; the new list then exists only in the adapter
            // until onSaveData copies it.
            if (items == null) {
                items = new LabeledLocaleFormDataModel();
            }
            // New rows go to the top and request focus, so the row just added enters edit mode
            // when it is bound.
            items.add(0, item);
            requestFirstFocus = true;
            notifyItemInserted(0);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onRemoveClick(ILocaleLabeledFormDataItem item) {
            // Looks the item up by equality; an item no longer in the list is ignored instead of
            // raising an error.
            int index = items.indexOf(item);
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(ILocaleLabeledFormDataItem item);
        }
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<ILocaleLabeledFormDataItem> {
        private final FormViewListItemBinding mBinding;

        public ListItemViewHolder(FormViewListItemBinding binding, ItemsAdapter.OnItemClickListener clickListener, Drawable icon) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setIcon(icon);
            mBinding.setClickListener(clickListener);
        }

        @BindingAdapter("labeledText")
        public static void setLabeledText(TextView view, String text) {
            // Non-empty text gets a bullet prefix; empty or null text clears the view instead of
            // showing a lone bullet.
            view.setText(TextUtils.isEmpty(text) ? null : "• " + text);
        }

        @Override
        public void bind(ILocaleLabeledFormDataItem item) {
            mBinding.setItem(item);
            // A new one-shot listener is added on each bind and removes itself after the next
            // layout, so listeners do not build up on recycled rows.
            mBinding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    // Caps the value text at 80% of the row width when there is no label and 60%
                    // when there is one, leaving room for the label; a 500 px wide row gives 400
                    // px or 300 px.
                    mBinding.text1.setMaxWidth((int) ((right - left) * (TextUtils.isEmpty(item.getLabel()) ? 0.8f : 0.6f)));
                }
            });
            mBinding.executePendingBindings();
        }
    }

    public static class EditableListItemViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<ILocaleLabeledFormDataItem> {
        private final FormViewListItemEditableBinding mBinding;

        public EditableListItemViewHolder(FormViewListItemEditableBinding binding, RemoveClickListener removeClickListener, int keyboardOption) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setRemoveListener(removeClickListener);
            // Input type comes from the field type, so e-mail, URL and phone rows get the matching
            // keyboard.
            mBinding.text1.setInputType(keyboardOption);
        }

        public void startEdit() {
            // Waits 200 ms before showing the keyboard and focusing; the cast requires the row to
            // have been inflated with an Activity context.
            mBinding.text1.postDelayed(() -> {
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.text1.requestFocus();
            }, 200);
        }

        @Override
        public void bind(ILocaleLabeledFormDataItem item) {
            mBinding.setItem(item);
            mBinding.executePendingBindings();
        }

        public interface RemoveClickListener {
            void onRemoveClick(ILocaleLabeledFormDataItem item);
        }
    }
}
