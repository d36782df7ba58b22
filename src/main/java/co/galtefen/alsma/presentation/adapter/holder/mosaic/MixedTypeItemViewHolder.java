/*
 * Renders a mixed ad card made of an image and a title, and applies the ad's styles each time it
 * binds. bind first checks for a Sandwich style. Only when that differs from the last bound state
 * does it rewire the ConstraintLayout constraints, so the text either overlays the image or sits
 * below it. It then resets the background to a fresh copy of the layout's original drawable and
 * applies each ad style to the text, card or background. Last, it sets the card radius and loads
 * the image with Glide using the same corner radius. updateTextSizeCoefficient divides the current
 * title size by a given factor.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.galtefen.alsma.data.model.ad.IMixedAdIdea;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.AdTitleColor;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.Sandwich;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.TitleFontSize;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.carousel.CarouselViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.RoundedCornersTransformation;
import co.galtefen.databinding.MixedTypeItemBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class MixedTypeItemViewHolder extends BaseViewHolder<IMixedAdIdea> {
    /**
     * The cached sandwich state. Layout params are rewritten only when it changes, so it must
     * match the constraints the views currently have. It starts as false, so a first non-sandwich
     * item causes no rewrite.
     */
    private boolean mIsSandwich = false;
    private MixedTypeItemBinding mBinding;
    private CarouselViewHolder.ICarouselSizeCallbacks mCallbacks;
    /**
     * Captured once from the layout's initial background, so each bind can undo a FillBg colour
     * left by an earlier item.
     */
    private final Drawable.ConstantState mDefaultBg;

    private MixedTypeItemViewHolder(MixedTypeItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        final Drawable bg = binding.constraintLayout.getBackground();
        // This is null when the layout has no background, and bind then clears the background.
        mDefaultBg = bg != null ? bg.getConstantState() : null;
    }

    public static final MixedTypeItemViewHolder newInstance(ViewGroup viewGroup) {
        MixedTypeItemBinding binding = MixedTypeItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new MixedTypeItemViewHolder(binding);
    }


    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        // do nothing actually.
    }

    public void setCarouselSizeCallback(CarouselViewHolder.ICarouselSizeCallbacks callbacks){
        mCallbacks = callbacks;
    }

    @Override
    public void bind(IMixedAdIdea item) {
        // Only the presence of a Sandwich style matters, not its value.
        final boolean isSandwich = Stream.of(item.getStyles()).filter(style -> style instanceof Sandwich).findFirst().isPresent();

        if (mIsSandwich != isSandwich) {
            mIsSandwich = isSandwich;
            updateView(mIsSandwich);
        }

        // newDrawable gives each bind its own drawable instance, rather than sharing one drawable
        // across holders.
        mBinding.constraintLayout.setBackground(mDefaultBg != null ? mDefaultBg.newDrawable() : null);

        // Only IAdStyle entries are handled, and each style takes the first branch it matches. A
        // style that implements more than one of these types is therefore handled by the earlier
        // branch.
        Stream.of(item.getStyles())
            .filter(onlyAdStyles())
            .forEach(style -> {
                if (style instanceof AdTitleColor) {
                    ((AdTitleColor) style).applyStyle(mBinding.itemText);
                } else if (style instanceof TitleFontSize) {
                    ((TitleFontSize) style).applyStyle(mBinding.itemText);
                } else if (style instanceof NoShadowStyle) {
                    ((NoShadowStyle) style).applyStyle(mBinding.card);
                } else if (style instanceof FontWeight) {
                    ( (FontWeight) style ).applyStyle(mBinding.itemText);
                } else if (style instanceof TextAlign) {
                    mBinding.itemText.setGravity(( (TextAlign) style ).getGravity());
                } else if (style instanceof IStyleApplyHelper) {
                    IStyleApplyHelper applyHelper = (IStyleApplyHelper) style;
                    // The helper is applied only when it says it supports the text view.
                    if (applyHelper.isSupported(mBinding.itemText)) {
                        applyHelper.applyStyle(mBinding.itemText );
                    }
                } else if (style instanceof FillBg) {
                    mBinding.constraintLayout.setBackgroundColor(((FillBg) style).getValue());
                }
            });

        Context context = mBinding.getRoot().getContext();

        // In sandwich mode the image fills the card, so all of its corners are rounded. Otherwise
        // only the top corners are rounded, because the text sits below the image.
        final RoundedCornersTransformation.CornerType cornersType = mIsSandwich
                ? RoundedCornersTransformation.CornerType.ALL
                : RoundedCornersTransformation.CornerType.TOP;

        Optional<RoundCorners> roundCorners = Optional.empty();
        // FullWidthStyle turns off corner rounding. For example, a RoundCorners of 8 together with
        // FullWidthStyle gives a radius of 0 for both the card and the image.
        if ( !Stream.of(item.getStyles()).filter(style -> style instanceof FullWidthStyle).findFirst().isPresent() ) {
            roundCorners = Stream.of(item.getStyles()).filter(style -> style instanceof RoundCorners).map(style -> (RoundCorners) style).findFirst();
        }
        // The radius is converted from dp to pixels once and used for both the card and the Glide
        // transformation.
        int roundCorner = DeviceUtils.convertDpToPixel(roundCorners.isPresent() ? roundCorners.get().getValue() : 0, context);

        mBinding.card.setRadius(roundCorner);

        mBinding.setItemText(item.getSubject());
        mBinding.setClickable(item);
        ImageData imageData = ImageData.ofImaginable(item);

        // CenterCrop runs before the rounding, so the corners are cut from the cropped bitmap.
        Glide.with(context)
                .load(imageData)
                .asBitmap()
                .transform(new CenterCrop(context),
                        new RoundedCornersTransformation(context, roundCorner, 0, cornersType))
                .into(mBinding.itemImage);
    }

    private void updateView(boolean isSandwich) {
        if (isSandwich) updateToSandwich();
        else updateToNormal();
    }

    private void updateToSandwich(){
        final ImageView image = mBinding.itemImage;
        final AbsTextView text = mBinding.itemText;

        final ConstraintLayout.LayoutParams imageP = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        final ConstraintLayout.LayoutParams textP = (ConstraintLayout.LayoutParams) text.getLayoutParams();

        // Sandwich layout: the image's bottom is pinned to the parent, and the text is constrained
        // on all four sides to the image, so it is placed over it.
        imageP.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        imageP.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageP.bottomMargin = 0;
        textP.bottomToBottom = image.getId();
        textP.endToEnd = image.getId();
        textP.startToStart = image.getId();
        textP.topToTop = image.getId();
        // setLayoutParams must be called so the changed constraints are applied.
        image.setLayoutParams(imageP);
        text.setLayoutParams(textP);
    }

    private void updateToNormal(){
        final ImageView image = mBinding.itemImage;
        final AbsTextView text = mBinding.itemText;

        final ConstraintLayout.LayoutParams imageP = (ConstraintLayout.LayoutParams) image.getLayoutParams();
        final ConstraintLayout.LayoutParams textP = (ConstraintLayout.LayoutParams) text.getLayoutParams();

        // Normal layout: the image ends above the text with an 8 dp gap, and the text is pinned to
        // the parent's bottom and sides with its top unset.
        imageP.bottomToTop = text.getId();
        imageP.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        imageP.bottomMargin = DeviceUtils.convertDpToPixel(8, mBinding.getRoot().getContext());
        textP.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        textP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        textP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        textP.topToTop = ConstraintLayout.LayoutParams.UNSET;
        image.setLayoutParams(imageP);
        text.setLayoutParams(textP);
    }

    public void updateTextSizeCoefficient(float coef){
        final Resources resources = mBinding.getRoot().getContext().getResources();
        // The current size is read each time, so repeated calls compound. Example: 32 px with coef
        // 2 and scaledDensity 2 gives 16 px.
        float textSize = mBinding.itemText.getTextSize() / coef / resources.getDisplayMetrics().scaledDensity;
        // Setting the size in sp makes the platform multiply it back by scaledDensity. For
        // example, 48 px with coef 1.5 and scaledDensity 2 gives 16 sp, which shows as 32 px.
        mBinding.itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private final Predicate<IStyle> onlyAdStyles() {
        return style -> style instanceof IAdStyle;
    }
}
