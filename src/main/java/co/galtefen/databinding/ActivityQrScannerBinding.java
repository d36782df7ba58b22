/*
 * Declares the typed binding for the activity_qr_scanner layout, exposing its hint text, toolbar
 * holder and barcode scanner view as final fields. The layout has no bindable variables, so the
 * class offers only view access and the static inflate and bind entry points. Each entry point
 * delegates to DataBindingUtil with R.layout.activity_qr_scanner and casts the result. The
 * overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActivityQrScannerBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView qrHintText;

  @NonNull
  public final ToolbarHolder toolbarHolder;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Receives the three views already found by the subclass and stores them in the public fields.
   */
  protected ActivityQrScannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AbsTextView qrHintText, ToolbarHolder toolbarHolder,
      DecoratedBarcodeView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrHintText = qrHintText;
    this.toolbarHolder = toolbarHolder;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, root provides layout parameters, and when attachToRoot is true it also receives
   * the new view as a child.
   */
  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityQrScannerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qr_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned binding's root is detached and has no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityQrScannerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qr_scanner, null, false, component);
  }

  public static ActivityQrScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_qr_scanner layout.
   */
  public static ActivityQrScannerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityQrScannerBinding)bind(component, view, R.layout.activity_qr_scanner);
  }
}
