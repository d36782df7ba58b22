/*
 * Declares the holder for the item_file_list layout: an image view and its parent frame, exposed
 * as final fields, plus one bindable FileItem. setItem is abstract and getItem returns the
 * protected field that an implementation writes. The static inflate and bind overloads pass to
 * DataBindingUtil with the item_file_list resource, using the default binding component when none
 * is given.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.alsma.data.model.FileItem;

public abstract class ItemFileListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView fileImageView;
    @NonNull
    public final android.widget.FrameLayout fileParentView;
    /**
     * Holds the item last given to setItem; it may be null.
     */
    @Bindable
    protected FileItem mItem;
    /**
     * The two views are located by the implementing class and passed in here for storage in the
     * public fields.
     */
    protected ItemFileListBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
        android.widget.ImageView fileImageView, android.widget.FrameLayout fileParentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileImageView = fileImageView;
        this.fileParentView = fileParentView;
    }
    public abstract void setItem(@Nullable FileItem item);
    @Nullable
    public FileItem getItem() {
        return mItem;
    }
    /**
     * This overload uses the default component and passes to the four-argument inflate.
     */
    @NonNull
    public static ItemFileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemFileListBinding>inflate(inflater, co.galtefen.R.layout.item_file_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFileListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This overload inflates with no parent and no attachment.
     */
    @NonNull
    public static ItemFileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ItemFileListBinding>inflate(inflater, co.galtefen.R.layout.item_file_list, null, false, bindingComponent);
    }
    public static ItemFileListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This binds an already-inflated item_file_list view and casts the result to this type.
     */
    public static ItemFileListBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ItemFileListBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_file_list);
    }
}
