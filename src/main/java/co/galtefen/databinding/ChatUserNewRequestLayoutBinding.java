/*
 * Base type for the chat new-request user row. It exposes the image, spacer, subtitle and title
 * views and stores the bound user and subtitle text, leaving the setters to the subclass that
 * schedules the view update. The getters return the last stored value, whether or not the views
 * have been refreshed yet. All inflate and bind factories go through DataBindingUtil with
 * R.layout.chat_user_new_request_layout, using the default binding component unless one is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatUserNewRequestLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final Space space;
    @NonNull
    public final AbsTextView subtitle;
    @NonNull
    public final AbsTextView title;
    /**
     * The title shown comes from this user's name; null is allowed and leaves the title empty.
     */
    @Bindable
    protected AlsmUser mUser;
    @Bindable
    protected CharSequence mSubTitleText;

    /**
     * Holds views already taken from the subclass's slot array; none of them are replaced later.
     */
    protected ChatUserNewRequestLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , Space space
        , AbsTextView subtitle
        , AbsTextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.space = space;
        this.subtitle = subtitle;
        this.title = title;
    }
    public abstract void setUser(@Nullable AlsmUser user);
    @Nullable
    public AlsmUser getUser() {
        return mUser;
    }
    public abstract void setSubTitleText(@Nullable CharSequence subTitleText);
    @Nullable
    public CharSequence getSubTitleText() {
        return mSubTitleText;
    }
    @NonNull
    public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment: the caller places the returned root view itself.
        return (ChatUserNewRequestLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.chat_user_new_request_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatUserNewRequestLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatUserNewRequestLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.chat_user_new_request_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatUserNewRequestLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserNewRequestLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from this layout for the cast to hold.
        return (ChatUserNewRequestLayoutBinding)bind(bindingComponent, view, co.galtefen.R.layout.chat_user_new_request_layout);
    }
}
