/*
 * Declares the holder for the item_endless_default_more layout: an error button, an error title
 * and a progress bar exposed as final fields, plus two bindable values, modeProgress and a
 * try-again click listener. The setters are abstract and are implemented in
 * ItemEndlessDefaultMoreBindingImpl. The getters return the protected fields that those setters
 * write. The static inflate and bind overloads all pass to DataBindingUtil with this layout
 * resource, using the default binding component when none is given.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemEndlessDefaultMoreBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button errorButton;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView errorTitle;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * This field and mTryAgainClickListener hold the latest values given to the subclass setters;
     * the getters below just read them back.
     */
    @Bindable
    protected boolean mModeProgress;
    @Bindable
    protected android.view.View.OnClickListener mTryAgainClickListener;
    /**
     * The subclass locates the three views before calling this constructor, which only stores them
     * in the public fields.
     */
    protected ItemEndlessDefaultMoreBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
        android.widget.Button errorButton, co.galtefen.alsma.presentation.view.text.AbsTextView errorTitle,
        android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorButton = errorButton;
        this.errorTitle = errorTitle;
        this.progressBar = progressBar;
    }
    public abstract void setModeProgress(boolean modeProgress);
    public boolean getModeProgress() {
        return mModeProgress;
    }
    public abstract void setTryAgainClickListener(@Nullable android.view.View.OnClickListener tryAgainClickListener);
    @Nullable
    public android.view.View.OnClickListener getTryAgainClickListener() {
        return mTryAgainClickListener;
    }
    /**
     * This overload uses the default binding component, then passes to the four-argument inflate.
     */
    @NonNull
    public static ItemEndlessDefaultMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEndlessDefaultMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is attached to root.
        return androidx.databinding.DataBindingUtil.<ItemEndlessDefaultMoreBinding>inflate(inflater, co.galtefen.R.layout.item_endless_default_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEndlessDefaultMoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload passes a null parent and false to attachToRoot, so the inflated view is not
     * attached anywhere.
     */
    @NonNull
    public static ItemEndlessDefaultMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemEndlessDefaultMoreBinding>inflate(inflater, co.galtefen.R.layout.item_endless_default_more, null, false, bindingComponent);
    }
    public static ItemEndlessDefaultMoreBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This binds an already-inflated view against item_endless_default_more and casts the result
     * to this type.
     */
    public static ItemEndlessDefaultMoreBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemEndlessDefaultMoreBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_endless_default_more);
    }
}
