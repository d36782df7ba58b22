/*
 * Declares the binding for the multilevel agenda child layout: typed view fields set once by the
 * constructor, bindable variables with getters, abstract setters left to a concrete subclass, and
 * static helpers that inflate or bind item_multilevel_agenda_child through DataBindingUtil. A
 * caller gets an instance from inflate or bind, sets variables through the setters, and reads
 * views through the public final fields.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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

import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemMultilevelAgendaChildBinding extends ViewDataBinding {

    @NonNull
    public final AbsTextView agendaRootDateStart;

    @NonNull
    public final View agendaSecondLevelConnection;

    @NonNull
    public final AbsTextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CheckableImageView schedulabeImage;

    @NonNull
    public final View schedulabeImageClickArea;

    @NonNull
    public final AbsTextView titleView;

    /**
     * Protected so a subclass's setters can assign them. Each getter returns whatever was last
     * set, which is null until a setter runs.
     */
    @Bindable
    protected IItemAgendaItem mItem;

    @Bindable
    protected IClickableClickListener mItemClickListener;

    @Bindable
    protected IActivityClickListener mActionClickListener;

    @Bindable
    protected Drawable mItemImage;

    @Bindable
    protected AlsmaActivity mActivity;

    @Bindable
    protected String mEventTimeRange;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its set of observer registrations for
     * observable variables from it.
     */
    protected ItemMultilevelAgendaChildBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, AbsTextView agendaRootDateStart,
            View agendaSecondLevelConnection, AbsTextView description, ImageView image,
            CheckableImageView schedulabeImage, View schedulabeImageClickArea,
            AbsTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agendaRootDateStart = agendaRootDateStart;
        this.agendaSecondLevelConnection = agendaSecondLevelConnection;
        this.description = description;
        this.image = image;
        this.schedulabeImage = schedulabeImage;
        this.schedulabeImageClickArea = schedulabeImageClickArea;
        this.titleView = titleView;
    }

    /**
     * Abstract, so the concrete subclass decides how a new value is stored and which views it
     * marks for rebinding.
     */
    public abstract void setItem(@Nullable IItemAgendaItem Item);

    @Nullable
    public IItemAgendaItem getItem() {
        return mItem;
    }

    public abstract void setItemClickListener(
            @Nullable IClickableClickListener ItemClickListener);

    @Nullable
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract void setActionClickListener(
            @Nullable IActivityClickListener ActionClickListener);

    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public abstract void setItemImage(@Nullable Drawable ItemImage);

    @Nullable
    public Drawable getItemImage() {
        return mItemImage;
    }

    public abstract void setActivity(@Nullable AlsmaActivity Activity);

    @Nullable
    public AlsmaActivity getActivity() {
        return mActivity;
    }

    public abstract void setEventTimeRange(@Nullable String EventTimeRange);

    @Nullable
    public String getEventTimeRange() {
        return mEventTimeRange;
    }

    @NonNull
    public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil.getDefaultComponent returns, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated view to root. With a null root the view is not
        // attached and gets no layout parameters from a parent.
        return (ItemMultilevelAgendaChildBinding)DataBindingUtil.<ItemMultilevelAgendaChildBinding>inflate(inflater, co.galtefen.R.layout.item_multilevel_agenda_child, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a hierarchy itself.
        return (ItemMultilevelAgendaChildBinding)DataBindingUtil.<ItemMultilevelAgendaChildBinding>inflate(inflater, co.galtefen.R.layout.item_multilevel_agenda_child, null, false, bindingComponent);
    }

    public static ItemMultilevelAgendaChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultilevelAgendaChildBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from item_multilevel_agenda_child; DataBindingUtil returns
        // the binding already attached to that view or creates one.
        return (ItemMultilevelAgendaChildBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_multilevel_agenda_child);
    }
}
