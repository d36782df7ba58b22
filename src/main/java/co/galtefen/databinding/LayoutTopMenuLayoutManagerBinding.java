/*
 * Declares the binding contract for layout_top_menu_layout_manager: two views from that layout, a
 * LinearLayout menu container and a HorizontalScrollView, plus bindable visibility and menu
 * configuration inputs. Concrete subclasses implement the setters, which store a value and
 * schedule a rebind, while the getters only return what was stored. Each static inflate and bind
 * overload reaches DataBindingUtil with this one layout resource, using DataBindingUtil's default
 * component when none is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;

public abstract class LayoutTopMenuLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout menuContainer;

  /**
   * The view the implementation applies visibility, background color and padding to.
   */
  @NonNull
  public final HorizontalScrollView scrollableView;

  /**
   * Boxed, so it may be null; the implementation unboxes null as false and hides the scroll view.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * Unlike the visibility input, the implementation registers this value as an observable, so
   * property changes inside it also lead to a rebind.
   */
  @Bindable
  protected TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;

  /**
   * Both views arrive already located in the inflated layout; _localFieldCount counts the
   * observables the subclass watches.
   */
  protected LayoutTopMenuLayoutManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout menuContainer, HorizontalScrollView scrollableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
    this.scrollableView = scrollableView;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setMenuConfiguration(@Nullable
      TopMenuLayoutManager.TopMenuConfiguration menuConfiguration);

  @Nullable
  public TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
    return mMenuConfiguration;
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root to a parent.
    return (LayoutTopMenuLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_top_menu_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no container layout params until the caller
    // attaches it.
    return (LayoutTopMenuLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_top_menu_layout_manager, null, false, component);
  }

  public static LayoutTopMenuLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTopMenuLayoutManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from layout_top_menu_layout_manager; any other view fails the
    // cast.
    return (LayoutTopMenuLayoutManagerBinding)bind(component, view, R.layout.layout_top_menu_layout_manager);
  }
}
