/*
 * Declares the typed binding for the activity_media layout: it exposes the download button and
 * view pager as final fields and holds four bindable values, which are top padding, pager adapter,
 * and back and download click listeners. Getters read the protected fields directly, but every
 * setter is abstract, so storing a value and scheduling a rebind is the subclass's job. Instances
 * come from the static inflate and bind methods, which all route to DataBindingUtil with
 * R.layout.activity_media and cast the result to this type.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;

public abstract class ActivityMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A plain int, so it reads 0 until setTopPadding is called and has no null state.
   */
  @Bindable
  protected int mTopPadding;

  @Bindable
  protected PagerAdapter mAdapter;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mDownloadClickListener;

  /**
   * The two views arrive already located by the subclass; _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected ActivityMediaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadButton, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.viewPager = viewPager;
  }

  public abstract void setTopPadding(int topPadding);

  public int getTopPadding() {
    return mTopPadding;
  }

  public abstract void setAdapter(@Nullable PagerAdapter adapter);

  @Nullable
  public PagerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setDownloadClickListener(@Nullable View.OnClickListener downloadClickListener);

  @Nullable
  public View.OnClickListener getDownloadClickListener() {
    return mDownloadClickListener;
  }

  /**
   * A non-null root supplies layout parameters for the inflated view, and with attachToRoot true
   * the view is also added to root as a child.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMediaBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMediaBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media, null, false, component);
  }

  public static ActivityMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated activity_media layout; the library's result is cast
   * to this type.
   */
  public static ActivityMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
  }
}
