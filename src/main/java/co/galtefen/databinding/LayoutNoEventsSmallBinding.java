/*
 * Declares a binding for R.layout.layout_no_events_small, with the same fields as the larger
 * variant: three AbsTextView fields and one LinearLayout. It has static inflate and bind
 * factories, and overloads called without a component fall back to DataBindingUtil's default
 * component. A concrete subclass supplies the four non-null views through the protected
 * constructor.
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

public abstract class LayoutNoEventsSmallBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView buttonText;

  /**
   * The only LinearLayout among the four exposed views; the other three are AbsTextView.
   */
  @NonNull
  public final LinearLayout createEventButton;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final AbsTextView title;

  /**
   * The arguments arrive in the order buttonText, createEventButton, subtitle, title, and the
   * subclass must pass them in that order.
   */
  protected LayoutNoEventsSmallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView buttonText, LinearLayout createEventButton, AbsTextView subtitle,
      AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.createEventButton = createEventButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the small layout under an optional parent; attachToRoot decides whether the new
    // view is added to it.
    return ((LayoutNoEventsSmallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_events_small, root, attachToRoot, component));
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the caller must attach the returned root.
    return ((LayoutNoEventsSmallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_no_events_small, null, false, component));
  }

  public static LayoutNoEventsSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from the small layout; component may be null.
   */
  public static LayoutNoEventsSmallBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutNoEventsSmallBinding)bind(component, view, R.layout.layout_no_events_small);
  }
}
