/*
 * Declares the language toolbar binding. It exposes two public views, the language text and the
 * mixed-languages icon, plus a bindable text, click listener and mixed-languages flag with
 * getters. Setters are left to a subclass. The static inflate and bind overloads all target
 * R.layout.layout_toolbar_language_view and use DataBindingUtil's default component when none is
 * passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutToolbarLanguageViewBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the icon directly, though its visibility is still driven by the
   * bound flag.
   */
  @NonNull
  public final ImageView mixed;
  @NonNull
  public final AbsTextView langText;
  @Bindable
  protected CharSequence mText;
  @Bindable
  protected View.OnClickListener mClickListener;
  /**
   * Defaults to false, which shows the text view and hides the icon once the subclass binds.
   */
  @Bindable
  protected boolean mIsMixedLanguages;

  /**
   * The text view parameter comes before the icon, the reverse of the field order above, so a
   * subclass must pass them in this order.
   */
  protected LayoutToolbarLanguageViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AbsTextView langText, ImageView mixed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mixed = mixed;
    this.langText = langText;
  }

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public boolean getIsMixedLanguages() {
    return mIsMixedLanguages;
  }

  public abstract void setText(@Nullable CharSequence text);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setIsMixedLanguages(boolean isMixedLanguages);

  @NonNull
  public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutToolbarLanguageViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar_language_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return (LayoutToolbarLanguageViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar_language_view, null, false, bindingComponent);
  }

  public static LayoutToolbarLanguageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutToolbarLanguageViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (LayoutToolbarLanguageViewBinding)bind(bindingComponent, view, R.layout.layout_toolbar_language_view);
  }
}
