/*
 * Declares the typed handle for the text_type_item layout: a card view wrapping a content text
 * view, plus three bindable values (a clickable item, its text and a click listener). The static
 * inflate and bind methods create instances through DataBindingUtil. The abstract setters leave
 * change tracking and view updates to a concrete subclass, while the getters return the last
 * stored values.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class TextTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final StyleableCardView card;

  @NonNull
  public final ContentTextView itemText;

  /**
   * These fields are written only through the abstract setters. The getters read them directly, so
   * they show the last set value even before the views are rebound.
   */
  @Bindable
  protected IClickable mClickable;

  @Bindable
  protected String mItemText;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * The subclass supplies the view references, already looked up from the inflated root; the field
   * count goes straight to ViewDataBinding.
   */
  protected TextTypeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView card, ContentTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.itemText = itemText;
  }

  public abstract void setClickable(@Nullable IClickable clickable);

  @Nullable
  public IClickable getClickable() {
    return mClickable;
  }

  public abstract void setItemText(@Nullable String itemText);

  @Nullable
  public String getItemText() {
    return mItemText;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static TextTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default one, which gives the
    // same result as passing that default explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<TextTypeItemBinding>inflate(inflater, R.layout.text_type_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TextTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return DataBindingUtil.<TextTypeItemBinding>inflate(inflater, R.layout.text_type_item, null, false, bindingComponent);
  }

  public static TextTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (TextTypeItemBinding)bind(bindingComponent, view, R.layout.text_type_item);
  }
}
