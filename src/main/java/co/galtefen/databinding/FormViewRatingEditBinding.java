/*
 * Declares the binding for the form_view_rating_edit layout. It holds five views, two rating bars
 * and three text views, and one bindable value, a RateFormDataModel, that a subclass applies to
 * them through setData. The static inflate methods build the layout through DataBindingUtil, and
 * bind attaches to a view already inflated. Each overload without a component uses the default
 * one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewRatingEditBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar averageRatings;

  @NonNull
  public final AbsTextView label;

  @NonNull
  public final AbsTextView ratingLabel;

  @NonNull
  public final RatingBar ratings;

  @NonNull
  public final AbsTextView reviewsCount;

  @Bindable
  protected RateFormDataModel mData;

  /**
   * Keeps final references to the five views found by the concrete binding. localFieldCount tells
   * the base class how many observable fields to watch.
   */
  protected FormViewRatingEditBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RatingBar averageRatings, AbsTextView label, AbsTextView ratingLabel,
      RatingBar ratings, AbsTextView reviewsCount) {
    super(bindingComponent, root, localFieldCount);
    this.averageRatings = averageRatings;
    this.label = label;
    this.ratingLabel = ratingLabel;
    this.ratings = ratings;
    this.reviewsCount = reviewsCount;
  }

  /**
   * Abstract, so the subclass decides how the model reaches the views. getData returns whatever
   * was last stored, possibly null.
   */
  public abstract void setData(@Nullable RateFormDataModel data);

  @Nullable
  public RateFormDataModel getData() {
    return mData;
  }

  @NonNull
  public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is false the returned root is not added to it.
   */
  @NonNull
  public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRatingEditBinding>inflate(inflater, R.layout.form_view_rating_edit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the root view.
   */
  @NonNull
  public static FormViewRatingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRatingEditBinding>inflate(inflater, R.layout.form_view_rating_edit, null, false, bindingComponent);
  }

  public static FormViewRatingEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id selecting this binding type for the view.
   */
  public static FormViewRatingEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewRatingEditBinding)bind(bindingComponent, view, R.layout.form_view_rating_edit);
  }
}
