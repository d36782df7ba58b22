/*
 * Base type for the chat toolbar title layout. It holds the four views that callers reach directly
 * and the three values the layout binds, and it leaves each setter to the subclass that also
 * schedules the view update. The getters only read the stored fields, so they return what was last
 * set even before the views are rebound. Every inflate and bind factory goes through
 * DataBindingUtil with R.layout.chat_toolbar_title_view_layout, supplying the default binding
 * component when none is passed.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatToolbarTitleViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final ParticipantsWidget participantsWidget;
    @NonNull
    public final AbsTextView subtitleView;
    @NonNull
    public final AbsTextView titleView;
    /**
     * Written only by the subclass setters; null is allowed here, as it is for the subtitle and
     * the listener.
     */
    @Bindable
    protected CharSequence mTitle;
    @Bindable
    protected CharSequence mSubTitle;
    @Bindable
    protected View.OnClickListener mBackClickListener;

    /**
     * The views arrive already cast from the subclass's slot array; they are stored once in final
     * fields and never replaced.
     */
    protected ChatToolbarTitleViewLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backArrow
        , ParticipantsWidget participantsWidget
        , AbsTextView subtitleView
        , AbsTextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.participantsWidget = participantsWidget;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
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
    public abstract void setBackClickListener(@Nullable View.OnClickListener BackClickListener);
    @Nullable
    public View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    @NonNull
    public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return (ChatToolbarTitleViewLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.chat_toolbar_title_view_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatToolbarTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; when root is given it also
        // supplies the layout parameters.
        return (ChatToolbarTitleViewLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.chat_toolbar_title_view_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatToolbarTitleViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatToolbarTitleViewLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast, so the view must have been inflated from this layout for the binding
        // to be this type.
        return (ChatToolbarTitleViewLayoutBinding)bind(bindingComponent, view, co.galtefen.R.layout.chat_toolbar_title_view_layout);
    }
}
