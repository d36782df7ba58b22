/*
 * Declares a binding over a layout with three AbsTextView fields and one LinearLayout, plus static
 * inflate and bind factories for R.layout.layout_no_events. Overloads called without a component
 * use DataBindingUtil's default component. All four view fields are non-null and final, and a
 * concrete subclass fills them in its constructor.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutNoEventsBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView buttonText;

  /**
   * The only view here that receives no text from the binding pass.
   */
  @NonNull
  public final LinearLayout createEventButton;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final AbsTextView title;

  /**
   * The arguments arrive in the order buttonText, createEventButton, subtitle, title, and the
   * concrete subclass passes them in that order from its mapping array.
   */
  protected LayoutNoEventsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView buttonText, LinearLayout createEventButton, AbsTextView subtitle,
      AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.createEventButton = createEventButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under an optional parent; attachToRoot decides whether the new view is added to that
   * parent.
   */
  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((LayoutNoEventsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_events, root, attachToRoot, component));
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root.
   */
  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((LayoutNoEventsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_events, null, false, component));
  }

  public static LayoutNoEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated from this layout instead of creating a new one.
   */
  public static LayoutNoEventsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutNoEventsBinding)bind(component, view, R.layout.layout_no_events);
  }
}
