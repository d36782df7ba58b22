/*
 * Binds a rating row to one observable RateFormDataModel plus a title, a click listener and a
 * hideRatings flag. The row has a RatingBar for the average, a reviews-count text, a "your rating"
 * text and an action text. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. Property changes on the registered rating arrive through onFieldChange and set bits the
 * same way. executeBindings then takes and clears those bits under the lock and writes only the
 * views whose inputs changed. The "your rating" view is hidden when the user's value is zero or
 * when hideRatings is set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;

public class FormViewRatingsDisplayBindingImpl extends FormViewRatingsDisplayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableConstraintLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;

    public FormViewRatingsDisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views into an array; there are no included layouts and no views
        // looked up by id, so all of them come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormViewRatingsDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects: slot 0 holds the rating model registered in
        // setRating.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableConstraintLayout) bindings[0];
        // Once the array is built, the binding tags have served their purpose, so each bound
        // view's tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ratings.setTag(null);
        this.reviewsCount.setTag(null);
        this.yourRating.setTag(null);
        setRootTag(root);
        // Starting with a full invalidation makes the first executeBindings write every view,
        // including the drawables that are only set on the 0x20 pass.
        invalidateAll();
    }

    /**
     * mDirtyFlags bits: 0x1 is the rating object or its field 0, 0x2 the click listener, 0x4 the
     * title, 0x8 hideRatings, 0x10 rating field 202 and 0x20 everything. Assigning rather than
     * ORing is enough here because every mask in executeBindings includes 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (171 == variableId) {
            setRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) variable);
        }
        else if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (92 == variableId) {
            setTitle((String) variable);
        }
        else if (187 == variableId) {
            setHideRatings((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(@Nullable co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating) {
        updateRegistration(0, Rating);
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole object changed and is handled like a new rating (0x1). Field 202
     * sets only 0x10, which reruns the user-value, "your rating" visibility and score steps but
     * not the average or reviews count. Any other field returns false and schedules nothing.
     */
    private boolean onChangeRating(co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.form.data.model.RateFormDataModel rating = mRating;
        float ratingUserValue = 0f;
        float ratingAvgValue = 0f;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;
        boolean hideRatings = mHideRatings;
        java.lang.Float ratingUserValue_1 = null;
        java.lang.Float ratingAvgValue_1 = null;
        int ratingsVisibleViewGONEViewVISIBLE = 0;
        boolean isNullRatingUserValue0f = false;
        boolean yourRatingVisibleHideRatingsViewGONEViewVISIBLE = false;
        int yourRatingVisibleViewGONEViewVISIBLE = 0;

        // Runs when the rating, its field 202, hideRatings or everything changed. safeUnbox turns
        // a missing rating or a null userValue into 0f, which counts as not rated. Example:
        // userValue 0f gives GONE whatever hideRatings is; 3.5f with hideRatings false gives
        // VISIBLE, and with hideRatings true gives GONE.
        if ((dirtyFlags & 0x39L) != 0) {



                if (rating != null) {
                    // read rating.userValue
                    ratingUserValue_1 = rating.getUserValue();
                }
                // read ViewDataBinding.safeUnbox(rating.userValue)
                ratingUserValue = androidx.databinding.ViewDataBinding.safeUnbox(ratingUserValue_1);
                // read (ViewDataBinding.safeUnbox(rating.userValue)) == (0f)
                isNullRatingUserValue0f = (ratingUserValue) == (0f);
            // The bits ORed here and in the later branches only record the branch taken, in the
            // local copy; mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x39L) != 0) {
                if(isNullRatingUserValue0f) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read isNullRatingUserValue0f? true : hideRatings
                yourRatingVisibleHideRatingsViewGONEViewVISIBLE = isNullRatingUserValue0f ? true : hideRatings;
            if((dirtyFlags & 0x39L) != 0) {
                if(yourRatingVisibleHideRatingsViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read (isNullRatingUserValue0f? true : hideRatings)? View.GONE : View.VISIBLE
                yourRatingVisibleViewGONEViewVISIBLE = yourRatingVisibleHideRatingsViewGONEViewVISIBLE ? View.GONE : View.VISIBLE;
        }
        // The average is read only when the rating object itself changed or on a full pass; a null
        // rating or null avgValue shows 0 stars.
        if ((dirtyFlags & 0x21L) != 0) {



                if (rating != null) {
                    // read rating.avgValue
                    ratingAvgValue_1 = rating.getAvgValue();
                }
                // read ViewDataBinding.safeUnbox(rating.avgValue)
                ratingAvgValue = androidx.databinding.ViewDataBinding.safeUnbox(ratingAvgValue_1);
        }
        // hideRatings hides the RatingBar and the reviews count together, while the "your rating"
        // view also hides on a zero user value.
        if ((dirtyFlags & 0x28L) != 0) {





                // read hideRatings? View.GONE : View.VISIBLE
                ratingsVisibleViewGONEViewVISIBLE = hideRatings? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x28L) != 0) {
                if(hideRatings) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {

                    if((dirtyFlags & 0x28L) != 0) {
                        if(hideRatings) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // The write-review icon is a fixed resource, so it is set as both the left and the
            // start drawable only on a full pass.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView4, getDrawableFromResource(mboundView4, R.drawable.ic_write_review_action));
            TextViewBindingAdapter.setDrawableStart(this.mboundView4, getDrawableFromResource(mboundView4, R.drawable.ic_write_review_action));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView4.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            RatingBarBindingAdapter.setRating(this.ratings, ratingAvgValue);
            // The whole rating model, possibly null, is passed to setReviews on the same trigger
            // as the star value.
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setReviews(this.reviewsCount, rating);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ratings.setVisibility(ratingsVisibleViewGONEViewVISIBLE);
            this.reviewsCount.setVisibility(ratingsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            this.yourRating.setVisibility(yourRatingVisibleViewGONEViewVISIBLE);
        }
        // The score is refreshed on a new rating or a field-202 change, but not on a hideRatings
        // change, which only affects visibility.
        if ((dirtyFlags & 0x31L) != 0) {

            RatingsDisplayFormView.setScore(this.yourRating, ratingUserValue);
        }
    }

}
