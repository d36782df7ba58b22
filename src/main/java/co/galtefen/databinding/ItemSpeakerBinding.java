/*
 * Declares the binding for a speaker list row. It exposes the row's image and name views directly
 * and has no bindable variables, so callers fill the views themselves. The inflate and bind
 * factories all resolve to the item_speaker layout and differ only in parent handling and binding
 * component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemSpeakerImage;

  @NonNull
  public final AbsTextView itemSpeakerName;

  /**
   * Takes the two views the subclass has already found and keeps them as public final fields.
   */
  protected ItemSpeakerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemSpeakerImage, AbsTextView itemSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSpeakerImage = itemSpeakerImage;
    this.itemSpeakerName = itemSpeakerName;
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSpeakerBinding>inflate(inflater, R.layout.item_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so layout parameters on the layout's root element go unresolved.
   */
  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemSpeakerBinding>inflate(inflater, R.layout.item_speaker, null, false, component);
  }

  public static ItemSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of an inflated item_speaker layout.
   */
  public static ItemSpeakerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemSpeakerBinding)bind(component, view, R.layout.item_speaker);
  }
}
