/*
 * Declares the typed binding for the image ad idea layout: it exposes a GIF-capable image view and
 * a card view field named root, plus the bound ad item and click listener, whose setters a
 * subclass supplies. All inflate and bind overloads resolve R.layout.item_image_ad_idea through
 * DataBindingUtil and cast the result to this type, using the default component when none is
 * given.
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
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableCardView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemImageAdIdeaBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView image;

  /**
   * A separate field from the getRoot() method inherited from ViewDataBinding; the subclass
   * constructor decides which view it holds.
   */
  @NonNull
  public final StyleableCardView root;

  @Bindable
  protected ImageAdIdea mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  protected ItemImageAdIdeaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      GifImageView image, StyleableCardView root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  public abstract void setItem(@Nullable ImageAdIdea item);

  @Nullable
  public ImageAdIdea getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the layout's binding class is this type.
    return (ItemImageAdIdeaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_image_ad_idea, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the root view to a
    // hierarchy.
    return (ItemImageAdIdeaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_image_ad_idea, null, false, component);
  }

  public static ItemImageAdIdeaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemImageAdIdeaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from item_image_ad_idea instead of inflating a new one.
    return (ItemImageAdIdeaBinding)bind(component, view, R.layout.item_image_ad_idea);
  }
}
