/*
 * Abstract binding for the chat toolbar layout. It exposes five views (actions menu, back arrow,
 * participants widget, subtitle text and title text) and three bindable values: title, subtitle
 * and a back-click listener. Getters return the stored fields; setters are abstract so the
 * subclass can mark values dirty and rebind. The static factories inflate or bind the chat_toolbar
 * layout through DataBindingUtil.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatToolbarBinding extends ViewDataBinding {
  /**
   * Views are public and final; the constructor assigns each once and they are never replaced
   * afterwards.
   */
  @NonNull
  public final LinearLayout actionsMenu;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ParticipantsWidget participantsWidget;

  @NonNull
  public final AbsTextView subtitleView;

  @NonNull
  public final AbsTextView titleView;

  /**
   * Holds the last value passed to setTitle; it is null until one is set.
   */
  @Bindable
  protected CharSequence mTitle;

  @Bindable
  protected CharSequence mSubTitle;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  /**
   * The views arrive already located, so the subclass must pass them in exactly this parameter
   * order. _localFieldCount is handed to the base class unchanged.
   */
  protected ChatToolbarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionsMenu, ImageView backArrow,
      ParticipantsWidget participantsWidget, AbsTextView subtitleView, AbsTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenu = actionsMenu;
    this.backArrow = backArrow;
    this.participantsWidget = participantsWidget;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * The subclass must store the title, mark it dirty and request a rebind.
   */
  public abstract void setTitle(@Nullable CharSequence Title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  public abstract void setSubTitle(@Nullable CharSequence SubTitle);

  @Nullable
  public CharSequence getSubTitle() {
    return mSubTitle;
  }

  /**
   * The listener is only held here; the subclass decides which view receives it.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener BackClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ChatToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.chat_toolbar, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return (ChatToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.chat_toolbar, null, false, bindingComponent);
  }

  public static ChatToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChatToolbarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view; the cast assumes the view came from the chat_toolbar layout.
    return (ChatToolbarBinding)bind(bindingComponent, view, R.layout.chat_toolbar);
  }
}
