/*
 * A form field that holds one entity value with a name per language, which the user fills by
 * typing or by picking through a listener. Four sources write into the same LocaleEntityDataModel,
 * keyed by language id: data set on the form entity, typed text, autocomplete picks and
 * unlocalized values. getSubmitData returns that model directly. The text watcher writes typing
 * back into the model and asks the listener for autocomplete, while setText detaches the watcher
 * so that writes made by code don't loop back. After updates, invalidateView picks the container
 * for the current language to display, and setState switches between the editable widgets and the
 * read-only text.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypablePickerTextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData,
        FormView.FillFormView, FormView.MultiLanguageView {

    private static final String TAG = TypablePickerTextFormView.class.getSimpleName();

    /**
     * Maps each id from the model's depends_on list to whether it is unlocked; initDependencies
     * fills it with false and setUnlockDependency updates it.
     */
    private HashMap<Long, Boolean> mDependencies;
    /**
     * Holds the id and the per-language name containers. clear assigns a new instance, so a
     * reference taken earlier through getLocaleEntityDataModel or getSubmitData stops reflecting
     * this view after that.
     */
    LocaleEntityDataModel mEntityDataModel = new LocaleEntityDataModel();
    private AbsEditText mEditText;
    private TextView mText;
    private TextView mTitleText;
    private View mMandatoryView;
    private View mView;
    private final View mDeleteView;
    private ImageView mArrowButton;
    private View mArrowButtonAreaView;
    private View mDividerVertSecond;
    private View mBottomSeparator;
    FormView.OnFillFormViewListener onFillFormViewListener;
    /**
     * Set when the user picks an autocomplete entry or an unlocalized value. While it is true,
     * data arriving through the data-set listener leaves the model alone. Only clear resets it.
     */
    private boolean hasNewValue = false;
    private boolean isLast;

    public TypablePickerTextFormView(FormEntity i_formEntity) {
        super(i_formEntity);

        // Merges data pushed into the form entity into the local model. In VIEW state the view is
        // cleared first, which also resets hasNewValue, and the name list is rebuilt with one
        // container for the current language. Otherwise the name is merged by language.
        i_formEntity.setOnDataSetListener(data -> {
            EntityFormDataModel entityFormDataModel = (EntityFormDataModel) data;
            if (entityFormDataModel == null) {
                return;
            }
            // Null when no language is current; in VIEW state that null still becomes the
            // container's language id.
            Long langId = getCurrentLanguageId().orElse(null);

            if (getState() == ViewState.VIEW) {
                clear();
            }

            // A value the user already chose wins over incoming data, so the picked id and names
            // stay as they are.
            if (!hasNewValue) {
                mEntityDataModel.setId(entityFormDataModel.getId());
                if (mEntityDataModel.getName() == null) {
                    mEntityDataModel.setName(new ArrayList<>());
                }
                if (getState() == ViewState.VIEW) {
                    mEntityDataModel.getName().clear();
                    mEntityDataModel.getName().add(new MultiLocaleDataContainer<>(
                            langId,
                            entityFormDataModel.getName())
                    );
                }
                else {
                    // The container is looked up and made under the data's own language id when it
                    // has one, so setting the same data again updates it instead of adding another.
                    Long dataLangId = entityFormDataModel.getLanguageId() != null
                            ? entityFormDataModel.getLanguageId()
                            : langId;
                    Stream.of(mEntityDataModel.getName())
                            .filter(container -> container.getLangId() != null && container.getLangId().equals(dataLangId))
                            .findFirst()
                            .executeIfAbsent(() -> {
                                MultiLocaleDataContainer localeDataModel = new MultiLocaleDataContainer<>(
                                        dataLangId,
                                        entityFormDataModel.getName());
                                mEntityDataModel.getName().add(localeDataModel);
                            })
                            .ifPresent(container -> container.setValue(entityFormDataModel.getName()));
                }
            }

            // Both flags are reset on every non-null data set, even when hasNewValue kept the
            // model unchanged.
            getFormEntity().setDataFromExplore(false);
            getFormEntity().setDataFromAutocomlete(false);
        });

        initDependencies();
        // The layout is inflated without a parent, and getView returns this same view whatever
        // container it is given.
        LayoutInflater inflater = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.typable_picker_form_view_text, null);
        mTitleText = (TextView) mView.findViewById(R.id.title);
        mTitleText.setText(getModel().getName());
        mMandatoryView = mView.findViewById(R.id.title_mandatory);
        // The mandatory marker shows only outside VIEW state; setState recomputes it on each state
        // change.
        mMandatoryView.setVisibility(getState() != ViewState.VIEW && getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
        mEditText = (AbsEditText) mView.findViewById(R.id.edit_text);
        mEditText.setHintCompat(SR.type_here);
        mEditText.addTextChangedListener(mTextWatcher);
        mText = (TextView) mView.findViewById(R.id.text);
        mDeleteView = mView.findViewById(R.id.image_remove);
        mArrowButton = (ImageView) mView.findViewById(R.id.arrow_button);

        mArrowButtonAreaView = mView.findViewById(R.id.arrow_button_area);
        mDividerVertSecond = mView.findViewById(R.id.divider_vert_second);
        // Clearing goes through clear, then onFill lets the listener react to the now empty value.
        mDeleteView.setOnClickListener(v -> {
            clear();
            if (onFillFormViewListener != null) {
                onFillFormViewListener.onFill(TypablePickerTextFormView.this);
            }
        });

        // Taps reach the listener only in ADD or EDIT state; setActionButtonEnabled(false)
        // disables this area so it stops receiving taps.
        mArrowButtonAreaView.setOnClickListener(v -> {
            if (getState() == ViewState.ADD || getState() == ViewState.EDIT) {
                if (onFillFormViewListener != null) {
                    onFillFormViewListener.onActionClick(TypablePickerTextFormView.this);
                }

            }

        });
        mBottomSeparator = mView.findViewById(R.id.bottom_separator);
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
    }

    /**
     * Starts false, so the first afterTextChanged call this watcher receives skips the
     * autocomplete request. Every later call can make one.
     */
    boolean didFilled;
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (didFilled) {
                // Autocomplete is requested only when form data exists and the text is non-empty,
                // so deleting all text by hand sends no query.
                if (getData() != null && s.length() > 0) {
                    if (onFillFormViewListener != null) {
                        onFillFormViewListener.invokeAutocomplete(s.toString(), TypablePickerTextFormView.this);
                    }
                }
            }
            didFilled = true;
            invalidateDeleteView();
            // With no current language, typed text is only shown in the edit text and is never
            // stored in the model.
            Long langId = getCurrentLanguageId().orElse(null);
            if (langId != null) {
                if (mEntityDataModel.getName() == null) {
                    mEntityDataModel.setName(new ArrayList<>());
                }

                // Updates the container for the current language or appends one. Example: with
                // containers for languages 1 and 2 and current language 2, typing "abc" sets
                // container 2 to "abc" and leaves container 1 untouched.
                Stream.of(mEntityDataModel.getName())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(langId))
                        .findFirst()
                        .executeIfAbsent(() -> {
                            MultiLocaleDataContainer localeDataModel = new MultiLocaleDataContainer<>(
                                    langId,
                                    s.toString());
                            mEntityDataModel.getName().add(localeDataModel);
                        })
                        .ifPresent(container -> container.setValue(s.toString()));
            }
        }
    };

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        invalidateView();
    }

    /**
     * Recomputes the shown text and the hint from the model for the current language, then
     * refreshes the delete icon and the rest of the view.
     */
    private void invalidateView() {
        if (mView != null) {
            Context context = mView.getContext();
            Long langId = getCurrentLanguageId().orElse(null);

            if (mEntityDataModel.getName() == null) {
                mEntityDataModel.setName(new ArrayList<>());
            }

            LangsEntity langsEntity = getCurrentLangsEntity().orElse(null);

            // The first container for the current language is shown only in these cases: no data
            // is set, the data has no language, the current language equals the data's language,
            // or the current language is mixed. Otherwise string is null and setText empties both
            // widgets. Example: data language 3 with current language 5, not mixed, shows nothing.
            CharSequence string = Stream.of(mEntityDataModel.getName())
                    .filter(container -> container.getLangId() != null && container.getLangId().equals(langId))
                    .filter(container -> {
                        if (getData() == null)
                            return true;
                        if (getData().getLanguageId() == null)
                            return true;
                        if (langsEntity != null && langsEntity.getId() == getData().getLanguageId().longValue())
                            return true;
                        if (langsEntity != null && langsEntity.isMixedLanguage())
                            return true;
                        return false;
                    })
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .orElse(null);

            if (getState() != ViewState.VIEW) {
                // The hint uses the current-language value whatever the data's language is. A
                // value filtered out of the text above can therefore still appear as the hint.
                // With no such container, the hint falls back to the type_here string.
                CharSequence hint = Stream.of(mEntityDataModel.getName())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(langId))
                        .findFirst()
                        .map(MultiLocaleDataContainer::getValue)
                        .map(s -> s)
                        .orElse(App.getString(context, SR.type_here));

                mEditText.setHint(hint);
            }

            setText(string);

            invalidateDeleteView();
            updateView();
        }
    }

    private void lockArrowButtonIfNeed() {
        if (!mDependencies.isEmpty()) {
            setActionButtonEnabled(false);
        }
    }

    private void initDependencies() {
        mDependencies = new HashMap<>();
        // Each dependency id starts as not unlocked; a repeated id keeps a single entry.
        for (long id : getModel().getDepends_on()) {
            mDependencies.put(id, false);
        }
    }

    public void setActionButtonEnabled(boolean enabled) {
        // Both the arrow icon and its surrounding tap area are disabled together.
        mArrowButton.setEnabled(enabled);
        mArrowButtonAreaView.setEnabled(enabled);
    }

    @Override
    public void setOnFillFormViewListener(OnFillFormViewListener onFillFormViewListener) {
        this.onFillFormViewListener = onFillFormViewListener;
    }

    @Override
    public View getView(ViewGroup container) {
        return mView;
    }

    @Override
    public void onSaveData() {

    }

    @Override
    public IFormDataModel getSubmitData() {
        // Returns the live model rather than a copy, so later edits through this view change the
        // returned object until clear replaces it.
        return mEntityDataModel;
    }

    /**
     * Takes the id from the picked entry and sets hasNewValue so later data sets don't overwrite
     * it. With no current language, the model keeps one container with a null language id and the
     * entry's default name. Otherwise the list is rebuilt from every name the entry carries, and
     * the name for the current language is shown.
     */
    public void setAutocompleteData(ExploreItemField.LocationEntry newValue) {
        hasNewValue = true;
        Long langId = getCurrentLanguageId().orElse(null);

        mEntityDataModel.setId(newValue.getId());

        if (langId == null) {
            List<MultiLocaleDataContainer> list = new ArrayList<>();
            list.add(new MultiLocaleDataContainer<>(null, newValue.getName()));
            mEntityDataModel.setName(list);
            setText(newValue.getName());
        }
        else {
            mEntityDataModel.setName(
                    Stream.of(newValue.getNames())
                            .map(name -> new MultiLocaleDataContainer<>(
                                    name.getLanguageId(),
                                    name.getName()))
                            .collect(ArrayList::new, List::add)
            );
            setText(newValue.getName(langId));
        }
    }

    /**
     * Stores free text with id "0" and a single container for the current language, which may be
     * null. Any names in other languages are dropped.
     */
    public void setUnlocalizedValue(String value) {
        hasNewValue = true;
        Long langId = getCurrentLanguageId().orElse(null);
        mEntityDataModel.setId("0");
        List<MultiLocaleDataContainer> name = new ArrayList<>();
        name.add(new MultiLocaleDataContainer<>(langId, value));
        mEntityDataModel.setName(name);
        setText(value);
    }

    @Override
    protected EntityFormDataModel getData() {
        return (EntityFormDataModel) super.getData();
    }

    /**
     * Detaching the watcher stops writes made by code from running afterTextChanged, so they
     * neither request autocomplete nor rewrite the model. The watcher is re-added after both
     * widgets are updated.
     */
    private void setText(CharSequence text) {
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText.setText(text);
        mText.setText(text);
        mEditText.addTextChangedListener(mTextWatcher);
        invalidateDeleteView();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        switch (state) {
            case ADD:
            case EDIT:
                // The delete icon isn't set in ADD or EDIT; invalidateDeleteView decides it from
                // the current text.
                mArrowButton.setVisibility(View.VISIBLE);
                mDividerVertSecond.setVisibility(View.VISIBLE);
                mEditText.setVisibility(View.VISIBLE);
                mText.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(!isLast ? View.VISIBLE : View.GONE);
                mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                break;
            case VIEW:
                mMandatoryView.setVisibility(View.INVISIBLE);
                mArrowButton.setVisibility(View.GONE);
                mDividerVertSecond.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(!isLast ? View.VISIBLE : View.GONE);

                break;
        }
    }

    @Override
    protected void checkVisibility() {
        // In VIEW state an empty field hides the whole row. Otherwise the row is made visible and
        // the base class applies its own check.
        if (getState() != ViewState.VIEW || !TextUtils.isEmpty(mText.getText())) {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
        else {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnlockDependency(long id, boolean unlocked) {
        // Records the lock state of one dependency; an id not listed in depends_on is added as a
        // new entry.
        mDependencies.put(id, unlocked);
        int count = 0;
        for (Long dependencyId : mDependencies.keySet()) {
            count = mDependencies.get(dependencyId) ? count + 1 : count;
        }
    }

    @Override
    public void clear() {
        // Assigns a fresh model with id "0" and no name list, resets hasNewValue, and empties both
        // widgets without triggering the watcher.
        mEntityDataModel = new LocaleEntityDataModel();
        mEntityDataModel.setId("0");
        hasNewValue = false;
        setText(null);
        mEditText.setHintCompat(SR.type_here);
    }

    public LocaleEntityDataModel getLocaleEntityDataModel() {
        return mEntityDataModel;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void lockEditMode() {
        // Disables only the edit text; the arrow and delete controls keep their own enabled state.
        mEditText.setEnabled(false);
    }

    public View getAnchorForAutocomplete() {
        // Autocomplete results are anchored to the edit text.
        return mEditText;
    }

    final void invalidateDeleteView() {
        // The delete icon shows only outside VIEW state and only while the edit text has content.
        // It reads the widget's text, not the model.
        mDeleteView.setVisibility(getState() != ViewState.VIEW && mEditText.getText().length() > 0
                ? View.VISIBLE
                : View.GONE);
    }
}
