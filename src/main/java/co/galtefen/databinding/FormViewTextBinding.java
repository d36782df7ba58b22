/*
 * Exposes the fifteen views of the form_view_text layout as final fields, plus one bindable flag,
 * isNotAtView, whose setter the implementation supplies. The constructor fills the fields once, in
 * argument order, so its parameter list and the subclass call must stay aligned. The static
 * inflate and bind overloads all go through DataBindingUtil with R.layout.form_view_text, using
 * the default DataBindingComponent when none is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FormViewTextBinding extends ViewDataBinding {
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final View bottomestSeparator;

  @NonNull
  public final AbsEditText editText;

  @NonNull
  public final AbsImageView image;

  @NonNull
  public final StyleableLinearLayout leftLabelLayout;

  @NonNull
  public final AbsTextView leftLabelTitle;

  @NonNull
  public final AbsImageView leftLabelTitleImage;

  @NonNull
  public final AbsTextView mandatory;

  @NonNull
  public final AbsTextView mandatoryLeftLabel;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final StyleableRelativeLayout rootContainer;

  @NonNull
  public final ContentTextView text;

  @NonNull
  public final LabelTextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topSeparator;

  /**
   * Defaults to false until setIsNotAtView is called; the implementation uses it to switch the
   * title height and the paddings.
   */
  @Bindable
  protected boolean mIsNotAtView;

  /**
   * Each view argument is stored as is in the matching field. A different argument order would
   * bind the wrong views without error wherever the types are compatible, for example the three
   * plain View separators.
   */
  protected FormViewTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View bottomSeparator, View bottomestSeparator, AbsEditText editText, AbsImageView image,
      StyleableLinearLayout leftLabelLayout, AbsTextView leftLabelTitle, AbsImageView leftLabelTitleImage,
      AbsTextView mandatory, AbsTextView mandatoryLeftLabel, ImageView qrImageView,
      StyleableRelativeLayout rootContainer, ContentTextView text, LabelTextView title,
      RelativeLayout titleLayout, View topSeparator) {
    super(bindingComponent, root, localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.bottomestSeparator = bottomestSeparator;
    this.editText = editText;
    this.image = image;
    this.leftLabelLayout = leftLabelLayout;
    this.leftLabelTitle = leftLabelTitle;
    this.leftLabelTitleImage = leftLabelTitleImage;
    this.mandatory = mandatory;
    this.mandatoryLeftLabel = mandatoryLeftLabel;
    this.qrImageView = qrImageView;
    this.rootContainer = rootContainer;
    this.text = text;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topSeparator = topSeparator;
  }

  /**
   * Implementations must store the value in mIsNotAtView, since getIsNotAtView reads that field
   * directly.
   */
  public abstract void setIsNotAtView(boolean isNotAtView);

  public boolean getIsNotAtView() {
    return mIsNotAtView;
  }

  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout params, as in LayoutInflater.
   */
  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FormViewTextBinding>inflate(inflater, R.layout.form_view_text, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the result detached.
   */
  @NonNull
  public static FormViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FormViewTextBinding>inflate(inflater, R.layout.form_view_text, null, false, component);
  }

  public static FormViewTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from form_view_text.
   */
  public static FormViewTextBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FormViewTextBinding)bind(component, view, R.layout.form_view_text);
  }
}
