/*
 * Shows an image form field that can be read-only or used to pick and upload a picture, and it can
 * hold child form views inside its root container. getView inflates the layout once and keeps the
 * widgets. On every call it applies the model's styles again, which sets flags, upload texts, the
 * icon and the image height. When data is set on the model, the listener resets the style flags,
 * applies the styles, shows the image through setData and rebuilds the child views. setState then
 * decides which of the empty upload area, image, remove button, mandatory marker and separator are
 * visible, and passes the state on to the children. A picked image reaches the field as a local
 * path through setLocalFile and as an id in the submitted data through setFileId.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.ShowTitleStyle;
import co.galtefen.alsma.data.model.form.style.image.BackgroundImageStyle;
import co.galtefen.alsma.data.model.form.style.image.ImgContainStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadIconStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextMaxSizeStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextSupportedExtensionsStyle;
import co.galtefen.alsma.data.model.form.style.image.UploadPicStyle;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Most widget fields stay null until getView has inflated the layout. Any method that touches them
 * therefore needs getView to have run first.
 */
public class ImageFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView, IFormBinder {

    @Nullable protected ViewGroup mRoot;
    @Nullable protected View mTitleLayout;

    @Nullable private AbsTextView mExtensionText;
    @Nullable private AbsTextView mSizeText;
    @Nullable private LabelTextView mTitleText;
    @Nullable private TextView mEmptyLabel;

    private AbsImageView mTitleImage;
    private ImageView mIconImageView;

    private ImageView mImageView;
    private ImageView mImageRemove;
    private View mEmptyLayout;
    private View mMandatory;
    private View mSeparator;


    private String mPicUploadText;
    private String mPicUploadIcon;
    private String mPicUploadMaxSizeText;
    private String mPicUploadExtensionsText;

    private boolean isImgContain;

    private View mView;
    private String mFilePath;
    private final ImageClickListener mClickListener;
    private FormViewProvider mViewProvider;
    private List<FormView> mChildren;

    private boolean mIsForcedEditable;
    private boolean mIsUploadMode;
    private boolean mIsShowTitle;
    private boolean mIsBackgroundImageStyle;

    /**
     * Puts the field back to the empty upload look. The local path and the model's data are both
     * cleared, so getFilePath and getSubmitData no longer carry the removed image.
     */
    private View.OnClickListener mRemoveOnClickListener = v -> {
        mFilePath = null;
        ImageFormDataModel data = getData();
        if (data != null) data.clear();
        mImageView.setImageDrawable(null);
        mImageView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mSizeText.setVisibility(View.VISIBLE);
        mExtensionText.setVisibility(View.VISIBLE);
        mImageRemove.setVisibility(View.GONE);
    };

    /**
     * No views are built here. The constructor only stores the collaborators and registers the
     * listener that redraws the field whenever data is set on the model.
     */
    public ImageFormView(FormEntity model, ImageClickListener clickListener, FormViewProvider viewProvider) {
        super(model);
        mClickListener = clickListener;
        mViewProvider = viewProvider;

        model.setOnDataSetListener(data -> {
            ImageFormDataModel imageData = (ImageFormDataModel) data;
            // Data set before getView has inflated the layout draws nothing here, because the
            // widgets are still null.
            if (mView == null) return;

            // The flags are reset first because applyStyles only sets a flag when its style is
            // present. Without the reset, a style dropped from the model would leave its flag
            // switched on.
            mIsForcedEditable = false;
            mIsUploadMode = false;
            mIsShowTitle = false;
            mIsBackgroundImageStyle = false;

            applyStyles(getModel().getStyles(IStyle.class));

            // With the background-image style the picture is scaled to fill the image view, and
            // any overflow is cropped.
            if (mIsBackgroundImageStyle) {
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            setData(imageData);

            // The child list is replaced on every data set and sized to the entity's child count;
            // the views of the children added before are taken out of mRoot first.
            if (model.getChildFormEntities() != null) {
                if (mChildren != null) {
                    for (FormView child : mChildren) {
                        // The cast holds because addChildren only keeps children that are
                        // SingleView. mRoot is non-null here because it is assigned together with
                        // mView in getView.
                        mRoot.removeView(((FormView.SingleView) child).getView(null));
                    }
                }
                mChildren = new ArrayList<>(model.getChildFormEntities().size());
                addChildren(model.getChildFormEntities());
            }

            updateView();
        });
    }

    /**
     * With data present, the image is loaded through Glide and the empty upload area and hint
     * texts are hidden. The remove button appears only once a state is known and it is not VIEW.
     * With null or empty data, no visibility changes here, so the field keeps what setState or the
     * remove listener last set.
     */
    private void setData(@Nullable ImageFormDataModel data) {
        if (data != null && data.hasData()) {
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(mImageView.getContext()).load(ImageData.ofImaginable(data)).into(mImageView);

            mEmptyLayout.setVisibility(View.GONE);
            mSizeText.setVisibility(View.GONE);
            mExtensionText.setVisibility(View.GONE);

            if (getState() != null && getState() != ViewState.VIEW) {
                mImageRemove.setVisibility(View.VISIBLE);
            }
        }

        updateView();
    }

    /**
     * Each child entity gets its view from the provider and inherits the current language. A child
     * is added to mRoot and tracked in mChildren only if it is a SingleView and returns a view;
     * any other child is dropped. mChildren must already be allocated, which the data listener
     * does just before calling this method.
     */
    private void addChildren(List<FormEntity> formEntities){
        if (formEntities.isEmpty()) return;
        for (FormEntity entity : formEntities) {
            FormView formView = mViewProvider.getFormView(entity);
            formView.setCurrentLangsEntity(getCurrentLangsEntity());
            View view = null;
            if (formView instanceof FormView.SingleView) {
                view = ((FormView.SingleView)formView).getView(mRoot);
            }
            if (view != null) {
                //hack for implement vertical centering title text with image
                if (formView.getModel().getStyle(FormTitleStyle.class).isPresent()) {
                    // A child with a title style gets wrap-content params that centre it
                    // vertically in mRoot. Other children are added with mRoot's default params.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    mRoot.addView(view, params);
                } else {
                    mRoot.addView(view);
                }
                mChildren.add(formView);
            }
        }
    }

    /**
     * Makes one pass over the styles, and a later style of the same type overwrites an earlier
     * one. Only isImgContain is reset at the start of each pass. The other flags keep their
     * earlier values unless a style in this stream sets them.
     */
    private void applyStyles(Stream<IStyle> styles){
        isImgContain = false;
        styles.forEach(style -> {
            if (style instanceof ForcedEditableStyle) {
                mIsForcedEditable = ((ForcedEditableStyle)style).isEnabled();
            } else if (style instanceof ShowTitleStyle) {
                mIsShowTitle = ((ShowTitleStyle)style).isEnabled();
            } else if (style instanceof UploadPicStyle) {
                mIsUploadMode = ((UploadPicStyle)style).isEnabled();
            } else if (style instanceof BackgroundImageStyle) {
                mIsBackgroundImageStyle = ((BackgroundImageStyle)style).isEnabled();
            } else if (style instanceof PicUploadIconStyle) {
                mPicUploadIcon = ((PicUploadIconStyle)style).getValue();
                // The icon URL is relative, and the icon is loaded as soon as the style is seen.
                Glide.with(mIconImageView.getContext()).load(ImageData.ofRelativeUrl(mPicUploadIcon, true)).into(mIconImageView);
            } else if (style instanceof PicUploadTextMaxSizeStyle) {
                mPicUploadMaxSizeText = ((PicUploadTextMaxSizeStyle)style).getValue();
                mSizeText.setText(mPicUploadMaxSizeText);
            } else if (style instanceof PicUploadTextStyle) {
                mPicUploadText = ((PicUploadTextStyle)style).getValue();
                mEmptyLabel.setText(mPicUploadText);
            } else if (style instanceof PicUploadTextSupportedExtensionsStyle) {
                mPicUploadExtensionsText = ((PicUploadTextSupportedExtensionsStyle)style).getValue();
                mExtensionText.setText(mPicUploadExtensionsText);
            } else if (style instanceof ImgContainStyle) {
                isImgContain = true;
            } else if (style instanceof ILabelStyle) {
                // Label styles are bound to the title text, and the hide-icon style acts on the
                // title image.
                StylesBinder.INSTANCE.bindLabelStyle((ILabelStyle)style, mTitleText);
            } else if (style instanceof HideIconStyle) {
                ((HideIconStyle)style).applyStyle(mTitleImage);
            }
        });
    }

    /**
     * The data is stored on the entity with false as the second argument, whereas setFileId passes
     * true. Styles are applied only when a list is given. The image is shown only for non-null
     * data, so passing null data leaves the current image on screen.
     */
    @Override
    public void bind(@Nullable IFormDataModel data, @Nullable List<? extends IStyle> styles) {
        getFormEntity().setData(data, false);
        if(styles != null){
            applyStyles(Stream.of(styles));
        }
        if(data != null) {
            setData((ImageFormDataModel)data);
        }
    }

    /**
     * Children get the same language so that nested texts follow the parent field.
     */
    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        if(mChildren!= null){
            for (FormView child : mChildren) {
                child.setCurrentLangsEntity(currentLangsEntity);
            }
        }
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        return getData() == null ? new ImageFormDataModel() : getData();
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    /**
     * Adjusts padding first, then sets visibility for the given state, then passes the state to
     * every child. It dereferences mRoot and the widgets, so getView must already have run.
     */
    @Override
    public void setState(ViewState state) {
        super.setState(state);

        int distanceBetweenElements = 0;

        if(mView != null){
            // 8 dp converted to pixels. It is used as the image's top and bottom margin when a
            // VIEW-state field is forced editable and in upload mode, and it stays 0 when no view
            // exists yet.
            distanceBetweenElements = DeviceUtils.convertDpToPixel(8, mView.getContext());
        }

        // Outside VIEW, the top and bottom padding are set to zero only for the first view from
        // the top, and are otherwise left as they are. In VIEW, the same dimension is used for
        // both the top and bottom padding, except that the top is 0 for the first view.
        if (state != ViewState.VIEW) {
            if (isFirstViewFromTop()) {
                mRoot.setPaddingRelative(mRoot.getPaddingStart(), 0, mRoot.getPaddingEnd(), 0);
            }
        } else {
            int horizontalPadding = mRoot.getContext().getResources().getDimensionPixelSize(R.dimen.form_view_distance_between_elements);
            mRoot.setPaddingRelative(mRoot.getPaddingStart(), isFirstViewFromTop() ? 0 : horizontalPadding, mRoot.getPaddingEnd(), horizontalPadding);
        }

        // ADD always starts from the empty upload area. The size and extension hints appear only
        // when their texts are non-empty, and the image and remove button are hidden.
        switch (state) {
            case ADD:
                mEmptyLayout.setVisibility(View.VISIBLE);
                mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);

                if (!TextUtils.isEmpty(mPicUploadMaxSizeText)) {
                    mSizeText.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(mPicUploadExtensionsText)) {
                    mExtensionText.setVisibility(View.VISIBLE);
                }

                mSeparator.setVisibility(View.GONE);
                mImageView.setVisibility(View.GONE);
                mImageRemove.setVisibility(View.GONE);
                break;
            case EDIT:
                mSeparator.setVisibility(View.GONE);
                mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                // EDIT follows the current data: an existing image is shown with its remove
                // button, and otherwise the empty upload area is shown.
                if (getData() != null && getData().hasData()) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSizeText.setVisibility(View.GONE);
                    mExtensionText.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPicUploadMaxSizeText)) {
                        mSizeText.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(mPicUploadExtensionsText)) {
                        mExtensionText.setVisibility(View.VISIBLE);
                    }
                    mImageView.setVisibility(View.GONE);
                    mImageRemove.setVisibility(View.GONE);
                }
                break;
            case VIEW:
                mMandatory.setVisibility(View.GONE);
                mSeparator.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams)mImageView.getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams)mImageView.getLayoutParams()).bottomMargin = 0;
                mImageView.requestLayout();
                if (mIsShowTitle) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    mTitleText.setText(getModel().getName());
                    Glide.with(mView.getContext()).load(ImageData.ofRelativeUrl(getModel().getImageUrl(), true)).into(mTitleImage);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                }
                // When forced editable and in upload mode, VIEW behaves like EDIT, with 8 dp
                // margins around the image. Here the size and extension hints are shown whether or
                // not their texts are set.
                if (mIsForcedEditable && mIsUploadMode) {
                    ((ViewGroup.MarginLayoutParams)mImageView.getLayoutParams()).topMargin = distanceBetweenElements;
                    ((ViewGroup.MarginLayoutParams)mImageView.getLayoutParams()).bottomMargin = distanceBetweenElements;
                    mImageView.requestLayout();
                    if (getData() != null && getData().hasData()) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mSizeText.setVisibility(View.GONE);
                        mExtensionText.setVisibility(View.GONE);
                        mImageView.setVisibility(View.VISIBLE);
                        mImageRemove.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mSizeText.setVisibility(View.VISIBLE);
                        mExtensionText.setVisibility(View.VISIBLE);
                        mImageView.setVisibility(View.GONE);
                        mImageRemove.setVisibility(View.GONE);
                    }
                } else {
                    mSeparator.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.GONE);
                    if (getData() == null || !getData().hasData()) {
                        // A plain read-only field with no image hides its whole view instead of
                        // showing an empty frame.
                        getView(null).setVisibility(View.GONE);
                    }
                }
                break;
        }

        if (mChildren != null) {
            for (FormView formView : mChildren) {
                formView.setState(state);
            }
        }
    }

    /**
     * Nothing happens when the file does not exist, and the previous path is kept. The bitmap is
     * decoded from the path on the calling thread. The form data is not changed here, so
     * getSubmitData is unaffected until setFileId is called.
     */
    public void setLocalFile(File file) {
        if (file.exists()) {
            mFilePath = file.getAbsolutePath();
            Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
            mImageView.setImageBitmap(bitmap);
            mImageView.setVisibility(View.VISIBLE);
            mImageRemove.setVisibility(View.VISIBLE);

            mEmptyLayout.setVisibility(View.GONE);
            mSizeText.setVisibility(View.GONE);
            mExtensionText.setVisibility(View.GONE);
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * parent is used only on the first call to inflate the layout. Later calls return the cached
     * view and may pass null, as the child cleanup in the data listener does. Styles and the image
     * height are applied again on every call.
     */
    @Override
    public View getView(ViewGroup parent) {
        if (mView == null) {
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            mView = li.inflate(R.layout.form_view_image, parent, false);
            mRoot = (ViewGroup) mView.findViewById(R.id.image_root_container);
            mView.setOnClickListener((v)->{
                // A click is forwarded only when the field is editable, either forced or not in
                // VIEW state, and a listener was given.
                if ((mIsForcedEditable || getState() != ViewState.VIEW) && mClickListener != null) {
                    mClickListener.onFormClick(this);
                }
            });
            if (isFirstViewFromTop()) {
                mRoot.setPaddingRelative(mRoot.getPaddingStart(), 0, mRoot.getPaddingEnd(), mRoot.getPaddingBottom());
            }
            mImageView = (ImageView) mView.findViewById(R.id.image);
            mIconImageView = (ImageView) mView.findViewById(R.id.icon);
            mImageRemove = (ImageView) mView.findViewById(R.id.image_remove);
            mEmptyLabel = (TextView) mView.findViewById(co.galtefen.rdbs.R.id.empty_label);
            mTitleLayout = mView.findViewById(R.id.title_layout);
            mTitleImage = (AbsImageView) mView.findViewById(R.id.title_image);
            mTitleText = (LabelTextView) mView.findViewById(R.id.title_text);
            mExtensionText = (AbsTextView) mView.findViewById(R.id.extension_text);
            mSizeText = (AbsTextView) mView.findViewById(R.id.size_text);
            mEmptyLayout = mView.findViewById(R.id.empty_layout);
            mEmptyLayout.setVisibility(View.GONE);
            mMandatory = mView.findViewById(R.id.mandatory);
            // INVISIBLE keeps the marker's space in the layout, whereas setState later uses GONE.
            mMandatory.setVisibility(getState() != ViewState.VIEW && getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);

            mSeparator = mView.findViewById(R.id.separator);
            applyMarginsAndPaddings();

            // The empty label starts as the model name. The upload-text style or the
            // forced-editable branch below can replace it.
            mEmptyLabel.setText(getModel().getName());
            Glide.with(mIconImageView.getContext()).load(ImageData.ofImaginable(getModel())).into(mIconImageView);

            mImageRemove.setOnClickListener(mRemoveOnClickListener);
            mImageRemove.setVisibility(View.GONE);
        }

        if (mIsForcedEditable) {
            // The flag read here is the value left by an earlier style pass, because applyStyles
            // runs after this line. The string resource is used only when no upload text has been
            // set.
            mEmptyLabel.setText(TextUtils.isEmpty(mPicUploadText) ? App.getString(mView.getContext(), SR.upload_pic_text) : mPicUploadText);
        }

        applyStyles(getModel().getStyles(IStyle.class));

        if (mIsBackgroundImageStyle) {
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // With ImgContainStyle the image fills the parent's height. Otherwise it gets a fixed 142
        // dp converted to pixels.
        if (isImgContain) {
            mImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mImageView.setLayoutParams(mImageView.getLayoutParams());
        } else {
            int height = DeviceUtils.convertDpToPixel(142, mView.getContext());
            mImageView.getLayoutParams().height = height;
            mImageView.setLayoutParams(mImageView.getLayoutParams());
        }

        return mView;
    }

    protected void applyMarginsAndPaddings(){
        // The title row gets 19.2 dp at the start, 11.5 dp at the top and bottom, and 0 at the
        // end, each converted to pixels.
        mTitleLayout.setPaddingRelative(toDP(19.2f), toDP(11.5f), 0 ,toDP(11.5f));
    }

    private int toDP(float pixels) {
        return DeviceUtils.convertDpToPixel(pixels, mView.getContext());
    }

    /**
     * Reuses the current data model, or a new one when there is none. It clears the model, puts
     * the uploaded id in it and drops the local path. The result is then stored on the entity, so
     * the id is what gets submitted.
     */
    public void setFileId(String id) {
        ImageFormDataModel data = getSubmitData();
        data.clear();
        data.setId(id);
        mFilePath = null;
        getFormEntity().setData(data, true);
    }

    /**
     * Receives clicks on the field while it is editable, as decided by the click handler in
     * getView.
     */
    public interface ImageClickListener {
        void onFormClick(ImageFormView imageFormView);
    }

}
