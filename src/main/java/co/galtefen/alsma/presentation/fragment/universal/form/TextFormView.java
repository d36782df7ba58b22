package co.galtefen.alsma.presentation.fragment.universal.form;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.model.form.style.text.GravityStyle;
import co.galtefen.alsma.data.model.form.style.text.HintResourceStyle;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.model.form.style.wow.StringToQrStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.controllers.delegate.action.RichTextDelegate;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.BitmapUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewTextBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, IValidateFormVew, FormView.MultiLanguageView, IFormBinder {
    /**
     * Saved values longer than this are cut for the edit field hint: a 150-character value becomes
     * its first 100 characters plus "...", so 103 characters in all.
     */
    private static final int MAX_HINT_SIZE = 100;
    private boolean areStylesChecked;
    private boolean mIsForcedEditable;
    private boolean mIsSurveyStyle;
    private boolean mIsFormTitleStyle;
    /**
     * Set by showAsQr and cleared by setState when it leaves VIEW, so a later VIEW switch redraws
     * the QR only while the QR style has been applied since then.
     */
    private boolean mIsInQrMode;
    /**
     * Read once from the model in the constructor and used only by validate; a forced-editable
     * minimum answer length can override minCount there.
     */
    private int minCount;
    private int maxCount;
    private Optional<TextDecoration.Decoration> mDecoration;
    private FormViewProvider mFormViewProvider;
    private RichTextDelegate mRichTextDelegate;
    private TextPaint mTextPaint;
    private FormViewTextBinding mBinding;
    private boolean mIsRichText;

    protected View mView;
    protected StyleableRelativeLayout mRoot;
    protected ContentTextView mText;
    protected AbsEditText mEditText;
    protected LabelTextView mTitle;
    protected AbsImageView mTitleIcon;
    protected View mTitleLayout;
    protected View mMandatoryView;
    protected View mBottomestSeparator;
    protected AbsImageView mLeftLabelImage;
    protected View mLeftLabelContainer;
    protected AbsTextView mLeftLabelTitle;
    protected View mMandatoryLeftLabelView;

    private ImageView mQrImageView;

    protected View mTopSeparator;
    protected View mBottomSeparator;

    /**
     * Created only when the entity has at least one child, and addChild appends to it, so addChild
     * relies on that having happened.
     */
    private List<FormView> mChildren;

    /**
     * Values entered while editing, one container per language id; replaced by clear(), filled by
     * setText and onSaveData, and returned as the same instance by getSubmitData.
     */
    private TextLocaleFormDataModel mSavedData = new TextLocaleFormDataModel();

    public TextFormView(FormEntity formEntity, Context context, FormViewProvider formViewProvider) {
        super(formEntity);

        // Limits are captured here, so later changes to the model's limits do not reach validate.
        minCount = formEntity.getModel().getMinCharLength();
        maxCount = formEntity.getModel().getMaxCharLength();

        mFormViewProvider = formViewProvider;
        mRichTextDelegate = new RichTextDelegate();
        // Whenever data is set on the entity, the form-title flag is recomputed from the model's
        // styles, and then styles and text are reapplied through invalidateView.
        formEntity.setOnDataSetListener(data -> {
            mIsFormTitleStyle = false;
            Optional<? extends IStyle> formTitleStyle = getModel().getStyle(FormTitleStyle.class);
            mIsFormTitleStyle = (formTitleStyle.isPresent() && ((FormTitleStyle) formTitleStyle.get()).getValue());
            invalidateView();
        });

        // Inflated without a parent; getView later returns this same root for every parent.
        mBinding = FormViewTextBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mView = mBinding.getRoot();

        mRoot = mBinding.rootContainer;
        mText = mBinding.text;
        mEditText = mBinding.editText;
        mTitle = mBinding.title;
        mTitleIcon = mBinding.image;
        mTitleLayout = mBinding.titleLayout;
        mMandatoryView = mBinding.mandatory;
        mBottomestSeparator = mBinding.bottomestSeparator;
        mLeftLabelImage = mBinding.leftLabelTitleImage;
        mLeftLabelContainer = mBinding.leftLabelLayout;
        mLeftLabelTitle = mBinding.leftLabelTitle;
        mMandatoryLeftLabelView = mBinding.mandatoryLeftLabel;

        // The QR image view is looked up by id; it stays hidden until showAsQr decides to show it.
        mQrImageView = mView.findViewById(R.id.qr_image_view);
        mLeftLabelImage = mView.findViewById(R.id.left_label_title_image);
        mLeftLabelContainer = mView.findViewById(R.id.left_label_layout);
        mLeftLabelTitle = mView.findViewById(R.id.left_label_title);
        mMandatoryLeftLabelView = mView.findViewById(R.id.mandatory_left_label);

        mTopSeparator = mBinding.topSeparator;
        mBottomSeparator = mBinding.bottomSeparator;

        // Centres the title row vertically; setState removes those centre rules again for non-VIEW
        // states.
        applyMarginsAndPaddings();

        boolean isLeftLabelPresent = getModel().getStyle(LeftLabelStyle.class).isPresent();

        // With a LeftLabelStyle the mandatory marker sits in the left label container instead, so
        // at most one of these two markers is visible, and neither is in VIEW state or for a
        // non-mandatory field.
        mMandatoryView.setVisibility(!isLeftLabelPresent && getState() != ViewState.VIEW && getModel().isMandatory() ? View.VISIBLE : View.GONE);
        mMandatoryLeftLabelView.setVisibility(!isLeftLabelPresent || getState() == ViewState.VIEW || !getModel().isMandatory() ? View.GONE : View.VISIBLE);
        // Default hint; setText replaces it with the saved value for the current language when
        // there is one.
        mEditText.setHintCompat(SR.type_here);
        mTitle.setText(getModel().getName());

        // The icon is loaded asynchronously from the model's image; the listener receives the icon
        // view for the outcome of the request.
        Glide.with(mTitleIcon.getContext())
                .load(ImageData.ofImaginable(getModel()))
                .listener(new HideImageRequestListener<>(mTitleIcon))
                .into(mTitleIcon);

        List<FormEntity> childFormEntities = formEntity.getChildFormEntities();
        // A null or empty child list leaves mChildren null and adds no child views.
        if (childFormEntities != null && childFormEntities.size() > 0) {
            mChildren = new ArrayList<>(childFormEntities.size());

            // Each child is attached below the edit field by addChild, in list order.
            Stream.of(childFormEntities).forEach(this::addChild);
        }
    }

    /**
     * Resets every style-driven flag, the hint and the decoration before reapplying the model's
     * styles, so a style removed from the model stops taking effect on the next pass.
     */
    private void checkStyles() {
        mIsForcedEditable = false;
        mIsSurveyStyle = false;
        mIsRichText = false;
        mIsInQrMode = false;
        mEditText.setHintCompat(SR.type_here);
        mDecoration = Optional.empty();
        applyStyles(getModel().getStyles(IStyle.class));
        areStylesChecked = true;
    }

    /**
     * Applies the given styles on top of the current state without resetting the flags, then shows
     * the model's text; a non-null model must be a TextLocaleFormDataModel or the cast fails.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void bind(@Nullable IFormDataModel model, @Nullable List<? extends IStyle> styles) {
        if (styles != null) {
            applyStyles(Stream.of(styles));
        }
        if (model != null) {
            setText((TextLocaleFormDataModel) model);
        }
        // The entity receives the model even when it is null, after styles and text have been
        // applied.
        getFormEntity().setData(model, false);
    }

    /**
     * Each style takes at most one path. A non-label style that can apply itself is applied to the
     * root layout if that supports it, else to the text view, and goes no further. Only when
     * neither supports it, or for label styles, does it fall through to the type checks below.
     */
    private void applyStyles(@NonNull Stream<IStyle> stream) {
        // Made visible before the loop so that a HideIconStyle later in the stream can still hide
        // it.
        mLeftLabelImage.setVisibility(View.VISIBLE);
        stream.forEach(iStyle -> {
            if (iStyle instanceof IStyleApplyHelper && !(iStyle instanceof ILabelStyle)) {
                IStyleApplyHelper iStyleApplyHelper = (IStyleApplyHelper) iStyle;

                if (iStyleApplyHelper.isSupported(mRoot)) {
                    iStyleApplyHelper.applyStyle(mRoot);
                    return;
                } else if (iStyleApplyHelper.isSupported(mText)) {
                    iStyleApplyHelper.applyStyle(mText);
                    return;
                }
            }
            if (iStyle instanceof ILabelStyle) {
                applyTitleStyle((ILabelStyle) iStyle);
            } else if (iStyle instanceof FontStyle) {
                // Only BOLD changes the typeface; any other FontStyle value leaves the current one
                // in place.
                if (((FontStyle) iStyle).getStyle() == FontStyle.Style.BOLD) {
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                }
            } else if (iStyle instanceof FormTitleStyle) {
                // A true form-title style turns the field into a heading: no title row or top
                // separator, a transparent background, and large bold text.
                if (((FormTitleStyle) iStyle).getValue()) {
                    mTitleLayout.setVisibility(View.GONE);
                    mText.setBackgroundColor(ContextCompat.getColor(mText.getContext(), R.color.transparent));
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mView.getContext().getResources().getDimensionPixelSize(R.dimen.forms_text_field_large_text_size));
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                    mTopSeparator.setVisibility(View.GONE);
                }
            } else if (iStyle instanceof GravityStyle) {
                // Only CENTER is handled here; any other GravityStyle value leaves the text
                // gravity unchanged.
                if (((GravityStyle) iStyle).getValue().equals(GravityStyle.Gravity.CENTER)) {
                    mText.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else if (iStyle instanceof LeftLabelStyle) {
                updateLeftLabel();
            } else if (iStyle instanceof TextAlign) {
                mText.setGravity(((TextAlign) iStyle).getGravity());
            } else if (iStyle instanceof ForcedEditableStyle) {
                mIsForcedEditable = true;
            } else if (iStyle instanceof SurveyStyle) {
                mIsSurveyStyle = true;
            } else if (iStyle instanceof HintResourceStyle && mEditText != null) {
                CharSequence text = App.getApplication(mEditText.getContext()).getStringResources().getString(((HintResourceStyle) iStyle).getValue());
                mEditText.setHint(text);
            } else if (iStyle instanceof TextDecoration) {
                mDecoration = Optional.ofNullable(((TextDecoration) iStyle).getValue());
            } else if (iStyle instanceof HideIconStyle) {
                HideIconStyle hideIconStyle = (HideIconStyle) iStyle;
                hideIconStyle.applyStyle(mLeftLabelImage);
                hideIconStyle.applyStyle(mTitleIcon);
            } else if (iStyle instanceof RichTextStyle) {
                mIsRichText = true;
            } else if (iStyle instanceof StringToQrStyle) {
                // Uses the data present when the style is applied, so the QR image reflects the
                // value resolved by getStringData at that moment.
                showAsQr(getStringData());
            }
        });
        // Runs once after all styles, so a pass with no TextDecoration resets the text view to
        // NONE.
        mDecoration.ifPresentOrElse(this::applyDecoration, this::removeDecoration);
    }

    private void applyTitleStyle(ILabelStyle iStyle) {
        StylesBinder.INSTANCE.bindLabelStyle(iStyle, mTitle);
    }

    private void applyDecoration(@NonNull TextDecoration.Decoration decoration) {
        mText.applyStyle(decoration);
    }

    private void removeDecoration() {
        mText.applyStyle(TextDecoration.Decoration.NONE);
    }

    /**
     * Hides the text and the left label, then shows a QR only in VIEW state for non-empty text.
     * The side is 60% of the screen width, for example 648 px on a 1080 px wide screen, and the
     * layout is requested only when that size changes. An encoding failure is logged and leaves
     * the image as it was.
     */
    private void showAsQr(String qrText) {
        mIsInQrMode = true;
        mText.setVisibility(View.GONE);
        mLeftLabelContainer.setVisibility(View.GONE);
        boolean show = !TextUtils.isEmpty(qrText) && getState() == ViewState.VIEW;
        int size = (int) (DeviceUtils.getScreenSize(mView.getContext()).x * .6f);
        if (mQrImageView.getLayoutParams().width != size) {
            mQrImageView.getLayoutParams().width = size;
            mQrImageView.getLayoutParams().height = size;
            mQrImageView.requestLayout();
        }
        mQrImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            try {
                Bitmap bitmap = BitmapUtils.INSTANCE.stringToQrImage(qrText, size);
                mQrImageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Resolves the value for the current language. Containers without a language are first
     * assigned the current one, which changes the stored data. With no current language the result
     * is null; otherwise it is the first container matching the language, or simply the first
     * container when the current language entity is mixed. For [(null,"a"),(2,"b")] with language
     * 2, the first container gets id 2 and "a" is returned.
     */
    private String getStringData() {
        Long langId = getCurrentLanguageId().orElse(null);
        return Optional.ofNullable(getData())
                .map(TextLocaleFormDataModel::getValue)
                .map(s -> {
                    Stream.of(s)
                            .filter(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.getLangId() == null)
                            .forEach(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.setLangId(langId));

                    return s;
                })
                .flatMap(stringMultilocaleDataContainers -> {
                    if (langId == null) {
                        return Optional.<StringMultilocaleDataContainer>empty();
                    }
                    return Stream.of(stringMultilocaleDataContainers)
                            .filter(stringMultilocaleDataContainer -> (stringMultilocaleDataContainer.getLangId() != null && stringMultilocaleDataContainer.getLangId().equals(langId)) || (getCurrentLangsEntity().isPresent() && getCurrentLangsEntity().get().isMixedLanguage()))
                            .findFirst();
                })
                .map(StringMultilocaleDataContainer::getValue)
                .orElse(null);
    }

    /**
     * With a LeftLabelStyle the name and icon move into the left container and the title row is
     * hidden. Outside VIEW the mandatory marker uses INVISIBLE rather than GONE, so it keeps its
     * space, and the container gets 20.4 dp of top padding. Since setState calls this last, it
     * overrides the title row visibility set just before it.
     */
    private void updateLeftLabel() {
        if (getModel().getStyle(LeftLabelStyle.class).isPresent()) {
            if (!getState().equals(ViewState.VIEW)) {
                mMandatoryLeftLabelView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                mLeftLabelContainer.setPadding(0, DeviceUtils.convertDpToPixel(20.4f, mLeftLabelTitle.getContext()), 0, 0);
            } else {
                mMandatoryLeftLabelView.setVisibility(View.INVISIBLE);
                mLeftLabelContainer.setPadding(0, 0, 0, 0);
            }
            mTitleLayout.setVisibility(View.GONE);
            mLeftLabelContainer.setVisibility(View.VISIBLE);
            mLeftLabelTitle.setText(getModel().getName());
            Glide.with(mLeftLabelImage.getContext()).load(ImageData.ofImaginable(getModel())).into(mLeftLabelImage);
        } else {
            mLeftLabelContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        invalidateView();
    }

    /**
     * The child view must come from a SingleView or the cast fails. Its layout params are rebuilt
     * as RelativeLayout params, or wrap_content in both directions when it has none, and anchored
     * below the edit field.
     */
    public void addChild(FormEntity childFormEntity) {
        FormView formView = mFormViewProvider.getFormView(childFormEntity);
        formView.setCurrentLangsEntity(getCurrentLangsEntity());
        View childView = ((SingleView) formView).getView(mRoot);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        RelativeLayout.LayoutParams rlLayoutParams = (layoutParams == null) ?
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) :
                new RelativeLayout.LayoutParams(layoutParams);

        rlLayoutParams.addRule(RelativeLayout.BELOW, mEditText.getId());
        mRoot.addView(childView, rlLayoutParams);
        mChildren.add(formView);
    }

    /**
     * Styles go first so that flags such as the rich text flag are current when setText renders.
     */
    private void invalidateView() {
        checkStyles();
        setText(getData());
    }

    /**
     * Does nothing when there is no edit field. Containers without a language id are assigned the
     * current one, which changes the passed model. VIEW state shows the resolved value in the text
     * view; any other state merges the model into mSavedData and fills the edit field from it.
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("SetTextI18n")
    protected void setText(@Nullable TextLocaleFormDataModel model) {
        if (mEditText != null) {
            Long langId = getCurrentLanguageId().orElse(null);

            Optional<List<StringMultilocaleDataContainer>> ofNullable = Optional.ofNullable(model)
                    .map(TextLocaleFormDataModel::getValue)
                    .map(strings -> {
                        Stream.of(strings)
                                .filter(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.getLangId() == null)
                                .forEach(storage -> storage.setLangId(langId));
                        return strings;
                    });

            Context context = mText.getContext();

            if (getState() == ViewState.VIEW) {
                // Entering VIEW rendering discards any saved edits.
                clear();
                String text = ofNullable.flatMap(strings -> {
                    if (langId == null) {
                        return Optional.<StringMultilocaleDataContainer>empty();
                    }
                    return Stream.of(strings)
                            .filter(stringMultilocaleDataContainer -> (stringMultilocaleDataContainer.getLangId() != null && stringMultilocaleDataContainer.getLangId().equals(langId)) || (getCurrentLangsEntity().isPresent() && getCurrentLangsEntity().get().isMixedLanguage()))
                            .findFirst();
                })
                        .map(StringMultilocaleDataContainer::getValue)
                        .orElse(null);
                // The value is chosen as in getStringData; with no current language id it is null,
                // which leaves the text view empty.
                mText.setText(text, TextView.BufferType.NORMAL);
                mTitleLayout.setBackgroundColor(Color.WHITE);
            } else {
                Optional.ofNullable(model).ifPresent(dataModel -> {

                    // The tid is copied even when the model's value list is null.
                    mSavedData.setTid(dataModel.getTid());
                    List<StringMultilocaleDataContainer> value = dataModel.getValue();
                    if (value != null) {
                        // A saved list that is null or non-empty is replaced by the incoming list;
                        // only an existing empty list takes the merge below. For example, an empty
                        // saved list plus [(1,"x"),(2,"y")] adds both, since no saved language
                        // matches.
                        if (mSavedData.getValue() == null || mSavedData.getValue().size() > 0) {
                            mSavedData.setValue(dataModel.getValue());
                            return;
                        }
                        // Adds only the containers whose language is not saved yet
                        List<StringMultilocaleDataContainer> disjoin = new ArrayList<>();
                        Stream.of(value)
                                .forEach(stringMultilocaleDataContainer ->
                                        Stream.of(mSavedData.getValue())
                                                .filter(savedContainer -> savedContainer.getLangId() != null && savedContainer.getLangId().equals(stringMultilocaleDataContainer.getLangId()))
                                                .findFirst()
                                                .executeIfAbsent(() -> disjoin.add(stringMultilocaleDataContainer)));
                        mSavedData.getValue().addAll(disjoin);
                    }
                });

                // Guarantees a list for the streams below when the model was null or had no
                // values.
                if (mSavedData.getValue() == null){
                    mSavedData.setValue(new ArrayList<>());
                }
                // Created once, with the edit field's text size at that moment.
                if (mTextPaint == null) {
                    mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    mTextPaint.setTextSize((mEditText.getTextSize()));
                }

                // The hint matches only the exact current language id, so with a null id it always
                // falls back to the default prompt.
                CharSequence hint =
                        Stream.of(mSavedData.getValue())
                                .filter(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.getLangId() != null && stringMultilocaleDataContainer.getLangId().equals(langId))
                                .findFirst()
                                .map(StringMultilocaleDataContainer::getValue)
                                .map(s -> s.length() > MAX_HINT_SIZE ? s.substring(0,MAX_HINT_SIZE) + "..." : s)
                                .orElse(App.getString(context, SR.type_here).toString());

                mEditText.setHint(hint);

                // Unlike the hint, a null current language id accepts the first saved container
                // that has any id: with [(null,"a"),(3,"b")] the text is "b".
                CharSequence text =
                        Stream.of(mSavedData.getValue())
                                .filter(stringMultilocaleDataContainer -> {
                                    return stringMultilocaleDataContainer.getLangId() != null && (stringMultilocaleDataContainer.getLangId().equals(langId) || langId == null);
                                })
                                .findFirst()
                                .map(StringMultilocaleDataContainer::getValue)
                                .orElse(null);
                if (mIsRichText) {
                    // Rich text is parsed into spans bound to the edit field; null text is passed
                    // through as null.
                    mEditText.setText(parseRichText(text != null ? text.toString() : null, mEditText));
                } else {
                    mEditText.setText(text);
                }
            }
            // Runs after either branch, so the emptiness of the text view decides whether the
            // whole field is hidden.
            checkVisibility();
        }
    }

    @Nullable
    private Spanned parseRichText(String text, TextView textView) {
        // The spans are adjusted for the target view after parsing, which is why the view is
        // passed along with the text.
        Spanned spanned = mRichTextDelegate.parseRichText(text);
        mRichTextDelegate.updateTextViewDependableSpans(spanned, textView);
        return spanned;
    }

    @Override
    public View getView(ViewGroup parent) {
        // Styles are applied lazily on the first call only, because later passes come from
        // invalidateView.
        if (!areStylesChecked) {
            checkStyles();
        }
        return mView;
    }

    private void showText() {
        mText.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
    }

    /**
     * Clears the edit field. A setState that reaches this after setText has run wipes the shown
     * value until setText runs again.
     */
    private void showEditText() {
        mText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        mEditText.setText(null);
        if (mIsSurveyStyle) {
            // Survey fields get a 120 dp tall edit area with text starting at the top-left; others
            // drop any earlier minimum height.
            int minHeight = DeviceUtils.convertDpToPixel(120.0f, mEditText.getContext());
            mEditText.setMinHeight(minHeight);
            mEditText.setGravity(Gravity.TOP | Gravity.START);
        } else {
            mEditText.setMinHeight(0);
        }
    }

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("ConstantConditions")
    @Override
    public void setState(ViewState state) {
        // The superclass state is updated first, because updateLeftLabel and the visibility logic
        // below read getState().
        super.setState(state);

        // Tells the layout binding whether the field is in a non-VIEW state.
        mBinding.setIsNotAtView(state != ViewState.VIEW);

        if (state != ViewState.VIEW) {
            // Removes the centre rules added by applyMarginsAndPaddings from the title row items.
            removeCenterVerticalFromView(mTitleIcon);
            removeCenterVerticalFromView(mTitle);
            removeCenterVerticalFromView(mMandatoryView);
        }

        boolean isLeftLabelPresent = getModel().getStyle(LeftLabelStyle.class).isPresent();
        switch (state) {
            // ADD falls through into EDIT, so the edit field and mandatory markers are set up
            // twice, and EDIT adds the separators, background and text padding.
            case ADD: {
                showEditText();
                if (isLeftLabelPresent) {
                    mMandatoryView.setVisibility(View.GONE);
                    mMandatoryLeftLabelView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                } else {
                    mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                }
            }
            // falls through to the edit setup
            case EDIT: {
                showEditText();
                if (isLeftLabelPresent) {
                    mMandatoryView.setVisibility(View.GONE);
                    mMandatoryLeftLabelView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                } else {
                    mTopSeparator.setVisibility(View.VISIBLE);
                    mBottomSeparator.setVisibility(View.VISIBLE);
                    mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                }

                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                mText.setPadding(mText.getPaddingLeft(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mText.getPaddingRight(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
            }
            break;
            case VIEW: {
                // In QR mode the QR is redrawn and the rest of the view setup is skipped,
                // including the title bar sizing.
                if (mIsInQrMode) {
                    showAsQr(getStringData());
                    break;
                }
                if (mIsForcedEditable) {
                    showEditText();
                } else {
                    showText();
                }
                mTitleLayout.setBackgroundColor(Color.WHITE);

                // In VIEW, survey fields let the title wrap up to 100 lines in mixed case with 10
                // dp of bottom padding; others use the fixed title bar height with one line in
                // caps.
                if (mIsSurveyStyle) {
                    mTitleLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    int paddingBottom = DeviceUtils.convertDpToPixel(10.0f, mEditText.getContext());
                    mTitleLayout.setPadding(0, 0, 0, paddingBottom);
                    mTitleLayout.setLayoutParams(mTitleLayout.getLayoutParams());
                    mTitle.setMaxLines(100);
                    mTitle.setAllCaps(false);
                } else {
                    mTitleLayout.getLayoutParams().height = mRoot.getContext().getResources().getDimensionPixelSize(R.dimen.forms_title_bar_height);
                    mTitleLayout.setPadding(0, 0, 0, 0);
                    mTitleLayout.setLayoutParams(mTitleLayout.getLayoutParams());
                    mTitle.setAllCaps(true);
                    mTitle.setMaxLines(1);
                }
                if (isLeftLabelPresent) {
                    mMandatoryLeftLabelView.setVisibility(View.GONE);
                } else {
                    mMandatoryView.setVisibility(View.GONE);
                }
                mTopSeparator.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(mIsSurveyStyle ? View.VISIBLE : View.GONE);
                // The lowest separator is shown in VIEW only for forced-editable fields.
                mBottomestSeparator.setVisibility(mIsForcedEditable ? View.VISIBLE : View.GONE);
            }
        }
        // Leaving VIEW drops QR mode and hides the image; the flag comes back only when the QR
        // style is applied again.
        if (!state.equals(ViewState.VIEW) && mIsInQrMode) {
            mIsInQrMode = false;
            mQrImageView.setVisibility(View.GONE);
        }

        // The form-title style hides the title row only in VIEW; otherwise its visibility depends
        // on hasTitle().
        if (mIsFormTitleStyle && state.equals(ViewState.VIEW)) {
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        }

        // Runs last, so a left label style overrides the title row visibility set above.
        updateLeftLabel();
    }

    @Override
    public TextLocaleFormDataModel getSubmitData() {
        // The edit field's text is written into mSavedData first, so the submitted data includes
        // unsaved typing for the current language.
        onSaveData();
        return mSavedData;
    }

    @Override
    protected TextLocaleFormDataModel getData() {
        return (TextLocaleFormDataModel) super.getData();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public Optional<CharSequence> validate(boolean isSubmit) {
        // Counts the text the field holds in its state: the text view in view mode, unless the
        // field is forced editable; otherwise the edit field.
        int textCount = (getState() == ViewState.VIEW && !mIsForcedEditable ? mText : mEditText).getText().length();
        Context context = mEditText.getContext();

        int min = minCount;

        if (getModel().getStyle(ForcedEditableStyle.class).isPresent()
                && getModel().getMinimumAnswerLength() != 0)
            min = getModel().getMinimumAnswerLength();

        if (textCount < min) {
            return Optional.of(App.getString(context, SR.min_char_limit_text, getModel().getName(), min));
        } else if (textCount > maxCount) {
            return Optional.of(App.getString(context, SR.max_char_limit_text, getModel().getName(), maxCount));
        } else if (getModel().isMandatory() && textCount == 0 && isSubmit) {
            return Optional.of(App.getString(context, SR.mandatory_field_text, getModel().getName()));
        }
        return Optional.empty();
    }

    @Override
    protected void checkVisibility() {
        // The bottom separator is always shown for survey fields; otherwise it is shown only
        // outside VIEW.
        mBottomSeparator.setVisibility(mIsSurveyStyle ? View.VISIBLE : ((getState() == ViewState.VIEW) ? View.GONE : View.VISIBLE));
        if (mIsSurveyStyle) {
            mBottomestSeparator.setVisibility(View.VISIBLE);
        }
        if (mIsFormTitleStyle && getState().equals(ViewState.VIEW)) {
            mTitleLayout.setVisibility(View.GONE);
        }
        // In VIEW an empty text view hides the whole field unless it is forced editable, and the
        // superclass visibility check then runs only for a visible field.
        if (getState() == ViewState.VIEW && TextUtils.isEmpty(mText.getText()) && !mIsForcedEditable) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    @Override
    public void onSaveData() {
        getCurrentLanguageId()
                .ifPresent(langId -> {
                    if (mSavedData.getValue() == null) {
                        mSavedData.setValue(new ArrayList<>());
                    }
                    Optional<StringMultilocaleDataContainer> data = Stream
                            .of(mSavedData.getValue())
                            .filter(stringMultilocaleDataContainer -> stringMultilocaleDataContainer.getLangId() != null && stringMultilocaleDataContainer.getLangId().equals(langId))
                            .findFirst();
                    if (data.isPresent()) {
                        data.get().setValue(mEditText.text());
                    } else {
                        mSavedData.getValue().add(new StringMultilocaleDataContainer(langId, mEditText.text()));
                    }
                });
    }

    @Override
    public void clear() {
        mSavedData = new TextLocaleFormDataModel();
    }

    /**
     * Converts density-independent pixels to pixels using this view's context.
     */
    protected int getAsDp(float dp) {
        return DeviceUtils.convertDpToPixel(dp, mView.getContext());
    }

    protected int getDimen(@DimenRes int id) {
        return mView.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Title row items are centred vertically with fixed start margins (19.2 dp icon, 15 dp title),
     * and the text view gets fixed relative padding; setState later removes the centre rules
     * outside VIEW.
     */
    protected void applyMarginsAndPaddings() {
        mTitleLayout.setPadding(0, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleIcon.getLayoutParams();
        layoutParams.setMarginStart(getAsDp(19.2f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitleIcon.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        layoutParams.setMarginStart(getAsDp(15f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mTitle.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) mMandatoryView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mMandatoryView.setLayoutParams(layoutParams);

        mText.setPaddingRelative(getAsDp(16.7f), getAsDp(8f), getAsDp(20.8f), getDimen(R.dimen.form_text_view_text_padding_bottom));
    }

    /**
     * The view's layout params must be RelativeLayout params or the cast fails.
     */
    private void removeCenterVerticalFromView(View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(layoutParams);
    }
}
