/*
 * A form field that shows the name of one picked entity and lets the user pick, clear or open it.
 * The constructor inflates the layout and wires two handlers: the remove icon and the text tap. In
 * ADD or EDIT a tap opens a single-item picker through the form data provider; in other states it
 * opens the entity's explore screen when the field is clickable. Picked and incoming data are
 * cached in mSavedData as an id plus per-language names. installData chooses which name to show,
 * checkVisibility hides or shows views from that text, and getSubmitData returns only the saved
 * id.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.EntityMultiLocaleDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.PickerFormViewTextBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickerTextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    /**
     * Text color used in ADD and EDIT, and in VIEW when the field is not clickable.
     */
    private static final int sDefaultTextColor = Color.parseColor("#333333");

    public PickerTextFormView(FormEntity formEntity, ViewState viewState, IFormDataProvider formDataProvider, IFormEventsHandler formEventsHandler) {
        super(formEntity, viewState);
        // The field is clickable only with no NonClickableStyle and a non-null explore view id;
        // setState recomputes this with the same rule.
        isClickable = !formEntity.getModel().getStyle(NonClickableStyle.class).isPresent()
                && getModel().getExploreViewId() != null;
        // Data set on the entity later is only merged into mSavedData here; the displayed text is
        // refreshed when installData runs, for example from onFinishUpdate.
        formEntity.setOnDataSetListener(dataModel -> PickerTextFormView.this.handleData(((EntityFormDataModel) dataModel)));

        // Inflated without a parent, so getView ignores its argument and always returns this same
        // root.
        mBinding = PickerFormViewTextBinding.inflate((LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mView = mBinding.getRoot();
        mText = mBinding.text;
        mTitle = mBinding.title;
        mTitleIcon = mBinding.image;
        mTitleLayout = mBinding.titleLayout;

        mRemoveView = mView.findViewById(R.id.image_remove);
        // Removal empties the cached id and names but leaves the entity's data alone. isCleared
        // then stops the picker from preselecting the old id and stops VIEW mode from falling back
        // to the entity's name.
        mRemoveView.setOnClickListener(v -> {
            mSavedData.setId(null);
            mSavedData.setName(null);

            isCleared = true;
            installData();
        });

        mMandatory =  mBinding.mandatory;
        mMandatoryLeftLabel =  mBinding.mandatoryLeftLabel;

        boolean isLeftLabelStyled = getModel().getStyle(LeftLabelStyle.class).isPresent();

        // Only one mandatory marker can show. The one beside the title is used without
        // LeftLabelStyle, the left-label one with it. Both stay hidden in VIEW or when the field
        // is optional.
        mMandatory.setVisibility(!isLeftLabelStyled && getState() != ViewState.VIEW && getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
        mMandatoryLeftLabel.setVisibility(!isLeftLabelStyled || getState() == ViewState.VIEW || !getModel().isMandatory() ? View.INVISIBLE : View.VISIBLE);

        mLeftLabelContainer = mBinding.leftLabelLayout;
        mLeftLabelIcon = mBinding.leftLabelTitleImage;
        mLeftLabelText = mBinding.leftLabelTitle;

        mTopSeparator = mBinding.topSeparator;
        mBottomSeparator = mBinding.bottomSeparator;

        mTitle.setText(getModel().getName());
        mText.setHintCompat(SR.type_here);

        Glide.with(mTitleIcon.getContext()).load(ImageData.ofImaginable(getModel())).listener(new HideImageRequestListener<>(mTitleIcon)).into(mTitleIcon);

        mText.setOnClickListener(v -> {
            if (getState() == ViewState.ADD || getState() == ViewState.EDIT) {

                EntityFormDataModel entityFormDataModel = (EntityFormDataModel) formEntity.getData();
                // The picker preselects the current entity id wrapped in a Stub. It passes null
                // when there is no data or no id, or after the user cleared the field.
                IItemIdentificable defaultItem = entityFormDataModel == null || entityFormDataModel.getId() == null || isCleared ?
                        null : new IItemIdentificable.Stub(entityFormDataModel.getId());


                formDataProvider.pickSingle(getModel(), defaultItem, null, itemIdentificable -> {
                    // Stub results are ignored
                    if (itemIdentificable instanceof IItemIdentificable.Stub) {
                        return;
                    }

                    // The cache is reset before conversion, so a null model leaves the field empty
                    // instead of keeping the previous pick.
                    mSavedData.setId(null);
                    mSavedData.setName(null);

                    EntityFormDataModel model = ModelsConverter.INSTANCE.toEntityDataModel(itemIdentificable);
                    // The new value goes to the form entity first. The names list is then rebuilt
                    // below with one entry under the current language, whatever a data-set
                    // callback may have added.
                    getFormEntity().setData(model, true);

                    if (model != null) {
                        mSavedData.setId(model.getId());
                        List<StringMultilocaleDataContainer> stringMultilocaleDataContainers = new ArrayList<>();
                        // The language id is null when no current language is available, and that
                        // entry still stores the picked name.
                        stringMultilocaleDataContainers.add(new StringMultilocaleDataContainer(getCurrentLanguageId().orElse(null), model.getName()));
                        mSavedData.setName(stringMultilocaleDataContainers);
                    }

                    isCleared = false;
                    // hasNewData makes installData's language filters accept the first stored
                    // entry, whatever its language.
                    hasNewData = true;
                    installData();
                });
            } else {
                // Outside ADD and EDIT, a tap opens the explore screen in VIEW mode for the
                // current data id, and only when clickable.
                if (isClickable && getModel().getExploreViewId() != null) {
                    formEventsHandler.showScreen(getModel(), getData().getId(), getModel().getExploreViewId(), ViewState.VIEW);
                }
            }
        });

        // Data already on the entity at construction is merged and shown at once, because the
        // listener only covers later sets.
        if (formEntity.getData() != null) {
            handleData((EntityFormDataModel) formEntity.getData());
            installData();
        }
    }

    /**
     * Incoming data is merged only if it has an id and nothing is cached yet or the same id is
     * cached; a different id is ignored. The language is the incoming one, else the current one.
     * If both are missing, the id is kept but no name is added. A name is appended only when no
     * entry exists for that language, and in EDIT any existing entry blocks the append. Example:
     * cache [{1,"A"}], incoming language 2 named "B": VIEW gives [{1,"A"},{2,"B"}], while EDIT
     * leaves [{1,"A"}].
     */
    private void handleData(EntityFormDataModel dataModel) {
        if(dataModel != null && dataModel.getId() != null &&
                (mSavedData.getId() == null || mSavedData.getId().equals(dataModel.getId()))) {
            mSavedData.setId(dataModel.getId());

            if(mSavedData.getName() == null) {
                mSavedData.setName(new ArrayList<>());
            }


            Long languageId = dataModel.getLanguageId() == null ? getCurrentLanguageId().orElse(null) : dataModel.getLanguageId();
            if (languageId == null) return;
            Stream.of(mSavedData.getName())
                    .filter(e -> e.getLangId().equals(languageId) || getState().equals(ViewState.EDIT)).findFirst()
                    .executeIfAbsent(() -> mSavedData.getName().add(new StringMultilocaleDataContainer(languageId, dataModel.getName())));
        }
    }

    /**
     * The only source for submitted data and the main source for displayed text.
     */
    private EntityMultiLocaleDataModel mSavedData = new EntityMultiLocaleDataModel();

    /**
     * Set after a pick. It relaxes the language filters in installData and is never reset to false
     * here.
     */
    private boolean hasNewData = false;
    /**
     * Set by the remove icon and reset by a new pick.
     */
    private boolean isCleared = false;
    private boolean isClickable = false;

    private PickerFormViewTextBinding mBinding;
    private View mView;
    private final View mRemoveView;
    private View mLeftLabelContainer;
    private ImageView mLeftLabelIcon;
    private AbsTextView mLeftLabelText;
    private ImageView mTitleIcon;
    private AbsTextView mText;
    private AbsTextView mTitle;
    private View mTitleLayout;
    private View mMandatory;
    private View mMandatoryLeftLabel;
    private View mTopSeparator;
    private View mBottomSeparator;


    /**
     * With LeftLabelStyle, the title row is hidden and the left label shows the name and icon. The
     * label gets 20.4dp top padding outside VIEW and no padding in VIEW. Without the style, the
     * left label is hidden.
     */
    private void updateLeftLabel() {
        boolean isLeftLabelStyled = getModel().getStyle(LeftLabelStyle.class).isPresent();

        if (isLeftLabelStyled) {
            if (!getState().equals(ViewState.VIEW))
                mLeftLabelContainer.setPadding(0, DeviceUtils.convertDpToPixel(20.4f, mLeftLabelText.getContext()), 0, 0);
            else
                mLeftLabelContainer.setPadding(0, 0, 0, 0);

            mTitleLayout.setVisibility(View.GONE);
            mLeftLabelContainer.setVisibility(View.VISIBLE);
            mLeftLabelText.setText(getModel().getName());

            Glide.with(mLeftLabelIcon.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .into(mLeftLabelIcon);
        } else
            mLeftLabelContainer.setVisibility(View.GONE);
    }

    @Override
    public View getView(ViewGroup parent) {
        // The parent is unused because the root was inflated once in the constructor.
        return mView;
    }

    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
        // Redraws the text once the base update has finished.
        installData();
    }

    /**
     * Picks the text from a chain of fallbacks. Without a languages entity it uses the entity's
     * name. In EDIT it tries the entry for the current language, then the entry for the SDK
     * language, then the first entry. Elsewhere it takes a current-language entry, or the first
     * entry when hasNewData or the languages are mixed, and falls back to the entity name unless
     * cleared. Example in EDIT: [{1,"Apple"},{2,"Pomme"}] with current language 2 shows "Pomme".
     * With language 3 and SDK language 1 it shows "Apple".
     */
    private void installData() {

        String dataToSet = null;
        // If languages can't be loaded then just set data.name
        if(!getCurrentLangsEntity().isPresent())
            dataToSet = getData() == null ? null : getData().getName();
        else {
            Long currentLanguageId = getCurrentLanguageId().orElse(null);
            List<StringMultilocaleDataContainer> names = mSavedData.getName();


            if(getState().equals(ViewState.EDIT)) {
                if(names != null && !names.isEmpty()) {
                    dataToSet = Stream.of(names).filter(item -> Objects.equals(item.getLangId(), currentLanguageId) || hasNewData)
                            .findFirst()
                            .map(StringMultilocaleDataContainer::getValue)
                            .orElse(null);
                }

                // Fall back to the SDK's current language
                if(dataToSet == null && AlsmSDK.getInstance().getCurrentLanguage().isPresent()) {
                    if(names != null && !names.isEmpty()) {
                        dataToSet = Stream.of(names).filter(item -> item.getLangId().longValue() == AlsmSDK.getInstance().getCurrentLanguage().get().getId() || hasNewData).findFirst().map(StringMultilocaleDataContainer::getValue).orElse(null);
                    }
                }


                // Trying anyName
                if(dataToSet == null){
                    if(names != null && !names.isEmpty()) {
                        dataToSet = Stream.of(names).findFirst().map(StringMultilocaleDataContainer::getValue).orElse(null);
                    }
                }
            } else {
                if(names != null && !names.isEmpty()) {
                    dataToSet = Stream.of(names).filter(item -> Objects.equals(item.getLangId(), currentLanguageId) || hasNewData || getCurrentLangsEntity().get().isMixedLanguage()).findFirst().map(StringMultilocaleDataContainer::getValue).orElse(null);
                }
                // Without the isCleared check, the entity's stale name would come back after the
                // user pressed remove.
                if(dataToSet == null && getData() != null && !isCleared){
                    dataToSet = getData().getName();
                }
            }

        }

        // The text must be set before checkVisibility, because that method reads it to decide
        // visibility.
        setText(dataToSet);
        checkVisibility();
    }

    @Override
    public EntityFormDataModel getSubmitData() {
        EntityFormDataModel data = new EntityFormDataModel();
        data.setId(mSavedData.getId());
        return data;
    }

    @Override
    protected EntityFormDataModel getData() {
        return (EntityFormDataModel) super.getData();
    }

    private void setText(String name) {
        mText.setText(name);
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);

        boolean isLeftLabelStyled = getModel().getStyle(LeftLabelStyle.class).isPresent();

        isClickable = !getModel().getStyle(NonClickableStyle.class).isPresent()
                && getModel().getExploreViewId() != null;

        mBinding.setIsNotAtView(state != ViewState.VIEW);

        switch (state) {
            case ADD:
            case EDIT:
                if(isLeftLabelStyled) {
                    // Outside VIEW with a left label, only the left-label marker can show, and
                    // only for a mandatory field.
                    mMandatoryLeftLabel.setVisibility(getModel().isMandatory() && getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                    mMandatory.setVisibility(View.INVISIBLE);
                } else {
                    mTopSeparator.setVisibility(View.VISIBLE);
                    mBottomSeparator.setVisibility(View.VISIBLE);
                    mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                }

                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                // Keeps the current left and right padding and changes only the vertical padding,
                // using the ADD/EDIT dimensions.
                mText.setPadding(mText.getPaddingLeft(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
                mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_country_drop_down, 0);
                mText.setTextColor(sDefaultTextColor);
                break;
            case VIEW:
                mTopSeparator.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(View.GONE);

                mTitleLayout.setBackgroundResource(R.color.white);
                mText.setPadding(mText.getPaddingLeft(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_top),
                        mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom));
                // In VIEW, a clickable field gets a separate text color and loses the drop-down
                // icon.
                mText.setTextColor(isClickable ? Color.parseColor("#2579DE") : sDefaultTextColor);
                mText.setCompoundDrawables(null, null, null, null);
                break;
        }

        // The title row depends on hasTitle. updateLeftLabel runs afterwards, so a left-label
        // style can still hide it.
        mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);

        updateLeftLabel();
    }


    @Override
    protected void checkVisibility() {
        // The remove icon shows only outside VIEW and only when there is text. In VIEW, empty text
        // hides the whole field and skips the base check; otherwise the field is shown and the
        // base check decides.
        boolean isTextEmpty = TextUtils.isEmpty(mText.getText());
        mRemoveView.setVisibility(isTextEmpty || getState() == ViewState.VIEW ? View.GONE : View.VISIBLE);
        if (isTextEmpty && getState() == ViewState.VIEW) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    private void checkStyles() {
        getModel().getStyles(IStyle.class)
                .forEach(iStyle -> {
                    boolean isLeftLabel = iStyle instanceof LeftLabelStyle;
                });

    }

}
