/*
 * Declares the holder for the item_endless_field_error_more layout: one title view and three
 * bindable values, a message, modeProgress and a try-again click listener. The setters are
 * abstract and are implemented in ItemEndlessFieldErrorMoreBindingImpl. The getters return the
 * protected fields those setters write. The static inflate and bind overloads pass to
 * DataBindingUtil with this layout resource, using the default binding component when none is
 * given.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemEndlessFieldErrorMoreBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    /**
     * These protected fields hold the latest values given to the subclass setters and are read
     * back by the getters below.
     */
    @Bindable
    protected String mMessage;
    @Bindable
    protected boolean mModeProgress;
    @Bindable
    protected android.view.View.OnClickListener mTryAgainClickListener;
    /**
     * The title view is found by the subclass and passed in here; the progress bar and root remain
     * private to the subclass.
     */
    protected ItemEndlessFieldErrorMoreBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
        co.galtefen.alsma.presentation.view.text.AbsTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    public abstract void setMessage(@Nullable String message);
    @Nullable
    public String getMessage() {
        return mMessage;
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
     * This overload uses the default component and passes to the four-argument inflate.
     */
    @NonNull
    public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemEndlessFieldErrorMoreBinding>inflate(inflater, co.galtefen.R.layout.item_endless_field_error_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload passes a null parent and no attachment, so the caller must add the view to a
     * hierarchy itself.
     */
    @NonNull
    public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemEndlessFieldErrorMoreBinding>inflate(inflater, co.galtefen.R.layout.item_endless_field_error_more, null, false, bindingComponent);
    }
    public static ItemEndlessFieldErrorMoreBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This binds an existing view against item_endless_field_error_more and casts the result to
     * this type.
     */
    public static ItemEndlessFieldErrorMoreBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemEndlessFieldErrorMoreBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_endless_field_error_more);
    }
}
