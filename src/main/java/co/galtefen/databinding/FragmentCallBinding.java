/*
 * Declares the views and bindable state for the fragment_call layout: eleven view fields, four
 * nullable Boolean visibility flags and two click listeners. Each piece of bindable state has an
 * abstract setter for the subclass and a getter that returns the stored field, so callers read
 * back whatever was last set, or null before any set. The static inflate and bind overloads mirror
 * each other. Those without a component use DataBindingUtil's default component, and every one
 * casts the binding it gets for the fragment_call layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class FragmentCallBinding extends ViewDataBinding {
    /**
     * bigButtons, noAnswerButtons and smallButtons are typed as plain View, so only View methods
     * such as setVisibility are available on them through this class.
     */
    @NonNull
    public final View bigButtons;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnCallBackHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnCallChatHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnCallSwitch;
    @NonNull
    public final ImageView callImage;
    @NonNull
    public final TextView callSubtitle;
    @NonNull
    public final TextView callTitle;
    @NonNull
    public final TextView lblCallName;
    @NonNull
    public final TextView lblCallTime;
    @NonNull
    public final View noAnswerButtons;
    @NonNull
    public final View smallButtons;
    /**
     * The bindable fields are protected so the subclass setters can write them; null is allowed,
     * and the subclass treats a null Boolean as false when it computes visibility.
     */
    @Bindable
    protected Boolean mNoAnswerVisibility;
    @Bindable
    protected Boolean mBigButtonVisibility;
    @Bindable
    protected Boolean mSmallButtonsVisibility;
    @Bindable
    protected Boolean mCallPictureVisiblility;
    @Bindable
    protected View.OnClickListener mDeclineClickListener;
    @Bindable
    protected View.OnClickListener mAnswerClickListener;

    /**
     * View arguments are stored in exactly this parameter order; the subclass passes slots from
     * its mapBindings array, so a changed order here must be matched there.
     */
    protected FragmentCallBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View bigButtons, androidx.appcompat.widget.AppCompatImageView btnCallBackHeader, androidx.appcompat.widget.AppCompatImageView btnCallChatHeader, androidx.appcompat.widget.AppCompatImageView btnCallSwitch, ImageView callImage, TextView callSubtitle, TextView callTitle, TextView lblCallName, TextView lblCallTime, View noAnswerButtons, View smallButtons) {
        super(bindingComponent, root, localFieldCount);
        this.bigButtons = bigButtons;
        this.btnCallBackHeader = btnCallBackHeader;
        this.btnCallChatHeader = btnCallChatHeader;
        this.btnCallSwitch = btnCallSwitch;
        this.callImage = callImage;
        this.callSubtitle = callSubtitle;
        this.callTitle = callTitle;
        this.lblCallName = lblCallName;
        this.lblCallTime = lblCallTime;
        this.noAnswerButtons = noAnswerButtons;
        this.smallButtons = smallButtons;
    }

    /**
     * The subclass stores the value, marks its dirty bit and schedules a rebind; the getter below
     * only returns the stored field and does not read the view.
     */
    public abstract void setNoAnswerVisibility(@Nullable Boolean NoAnswerVisibility);

    @Nullable
    public Boolean getNoAnswerVisibility() {
        return mNoAnswerVisibility;
    }

    public abstract void setBigButtonVisibility(@Nullable Boolean BigButtonVisibility);

    @Nullable
    public Boolean getBigButtonVisibility() {
        return mBigButtonVisibility;
    }

    public abstract void setSmallButtonsVisibility(@Nullable Boolean smallButtonsVisibility);

    @Nullable
    public Boolean getSmallButtonsVisibility() {
        return mSmallButtonsVisibility;
    }

    public abstract void setCallPictureVisiblility(@Nullable Boolean CallPictureVisiblility);

    @Nullable
    public Boolean getCallPictureVisiblility() {
        return mCallPictureVisiblility;
    }

    /**
     * Listener setters are abstract like the visibility setters, but the value is kept only in the
     * protected field that the getter returns.
     */
    public abstract void setDeclineClickListener(@Nullable View.OnClickListener DeclineClickListener);

    @Nullable
    public View.OnClickListener getDeclineClickListener() {
        return mDeclineClickListener;
    }

    public abstract void setAnswerClickListener(@Nullable View.OnClickListener AnswerClickListener);

    @Nullable
    public View.OnClickListener getAnswerClickListener() {
        return mAnswerClickListener;
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot decides whether the inflated fragment_call tree is added to root; the cast
        // relies on DataBindingUtil creating the binding class tied to that layout id.
        return (FragmentCallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false leaves the returned root detached and without
        // parent layout parameters.
        return (FragmentCallBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_call, null, false, component);
    }

    public static FragmentCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCallBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Looks up or creates the binding for a view that is already the root of a fragment_call
        // tree.
        return (FragmentCallBinding)bind(component, view, R.layout.fragment_call);
    }
}
