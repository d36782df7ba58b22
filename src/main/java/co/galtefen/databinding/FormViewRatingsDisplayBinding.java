/*
 * Declares the binding for the form_view_ratings_display layout. It exposes a rating bar, two text
 * views and four bindable values: a flag named for hiding ratings, the rating model, a title and a
 * click listener. A subclass supplies each setter and so decides how a value reaches the views,
 * while the getters return the last stored value. inflate and bind pass the layout id to
 * DataBindingUtil as the other form bindings here do, using the default component when none is
 * given.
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

public abstract class FormViewRatingsDisplayBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratings;

  @NonNull
  public final AbsTextView reviewsCount;

  @NonNull
  public final AbsTextView yourRating;

  @Bindable
  protected boolean mHideRatings;

  @Bindable
  protected RateFormDataModel mRating;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores the three views found by the concrete binding in final fields. localFieldCount tells
   * the base class how many observable fields to watch.
   */
  protected FormViewRatingsDisplayBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RatingBar ratings, AbsTextView reviewsCount, AbsTextView yourRating) {
    super(bindingComponent, root, localFieldCount);
    this.ratings = ratings;
    this.reviewsCount = reviewsCount;
    this.yourRating = yourRating;
  }

  public abstract void setHideRatings(boolean hideRatings);

  public boolean getHideRatings() {
    return mHideRatings;
  }

  /**
   * Abstract like the other setters. getRating returns the last stored model, which may be null.
   */
  public abstract void setRating(@Nullable RateFormDataModel rating);

  @Nullable
  public RateFormDataModel getRating() {
    return mRating;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The stored listener is returned by getClickListener and may be null. Wiring it to a view is up
   * to the subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is false the returned root is not added to it.
   */
  @NonNull
  public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRatingsDisplayBinding>inflate(inflater, R.layout.form_view_ratings_display, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the layout without a parent, so the caller must add the root view itself.
   */
  @NonNull
  public static FormViewRatingsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FormViewRatingsDisplayBinding>inflate(inflater, R.layout.form_view_ratings_display, null, false, bindingComponent);
  }

  public static FormViewRatingsDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout. The cast holds because the layout id selects
   * this binding type.
   */
  public static FormViewRatingsDisplayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FormViewRatingsDisplayBinding)bind(bindingComponent, view, R.layout.form_view_ratings_display);
  }
}
