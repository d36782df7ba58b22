/*
 * Keeps a mask of pending changes. setData and model notifications OR bits into it and request a
 * rebind. executeBindings takes and clears the mask under the lock, then updates only the views
 * whose bits are set. The user bar's listener is attached only on a full refresh. It writes back
 * only changes the user made, so setting the bar from the model never feeds back into the model.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;

import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Binds a RateFormDataModel to the edit rating field: the average bar and the review count show
 * what all users gave, the ratings bar shows this user's score and writes a change back to the
 * model (two-way, like android:rating="@={data.userValue}"). Dirty bits: 0x1 the model was
 * replaced or fully changed, 0x2 its userValue (field 202) changed, 0x4 a full refresh.
 */
public class FormViewRatingEditBindingImpl extends FormViewRatingEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Writes the user's score back into the model when the user moves the bar.
    private final RatingBar.OnRatingBarChangeListener ratingsratingAttrChanged = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Ratings set from the model in executeBindings arrive with fromUser false. Writing
            // them back would raise a userValue change and another rebind.
            if (!fromUser) {
                return;
            }
            // The model is read once into a local, so a null check and the call see the same
            // object.
            RateFormDataModel data = mData;
            if (data != null) {
                data.setUserValue(rating);
            }
        }
    };

    public FormViewRatingEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 average bar, 2 label, 3 rating label, 4 user bar, 5 review count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FormViewRatingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the model, which onFieldChange receives as local field 0.
        super(bindingComponent, root, 1
            , (RatingBar) bindings[1]
            , (AbsTextView) bindings[2]
            , (AbsTextView) bindings[3]
            , (RatingBar) bindings[4]
            , (AbsTextView) bindings[5]
            );
        // Clears the layout binding tags now that mapBindings has found each view.
        this.averageRatings.setTag(null);
        this.label.setTag(null);
        this.ratingLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratings.setTag(null);
        this.reviewsCount.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 is part of both the 0x5 and 0x7 masks, so a full
                // refresh alone updates every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so only this binding's own mask counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 166 is the data variable. Any other id returns false so the caller knows it was not
        // taken.
        if (166 == variableId) {
            setData((RateFormDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable RateFormDataModel Data) {
        // Observes the new model as local field 0 in place of the previous one. This is what
        // routes its property changes into onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((RateFormDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RateFormDataModel Data, int fieldId) {
        // Field 0 means the whole model changed, so both values are re-read. Field 202 alone sets
        // 0x2, which refreshes only the user bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        RateFormDataModel data = mData;
        float dataAvgValue = 0f;
        float dataUserValue = 0f;

        // With only userValue changed, the mask is 0x2: 0x2 & 0x5 is 0, so the average bar and the
        // count are left alone; 0x2 & 0x7 is 2, so the user bar is reset.
        if ((dirtyFlags & 0x5L) != 0) {
                if (data != null) {
                    // safeUnbox turns a null value into 0, and a null model leaves 0 as well.
                    dataAvgValue = ViewDataBinding.safeUnbox(data.getAvgValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                if (data != null) {
                    dataUserValue = ViewDataBinding.safeUnbox(data.getUserValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            RatingBarBindingAdapter.setRating(this.averageRatings, dataAvgValue);
            RatingsDisplayFormView.setReviews(this.reviewsCount, data);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratings, dataUserValue);
        }
        // The editable state and the listener do not depend on the model, so they are set once per
        // full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ratings.setIsIndicator(false);
            this.ratings.setOnRatingBarChangeListener(ratingsratingAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
