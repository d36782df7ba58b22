/*
 * Declares the views and bindable state of the dlg_income_call layout: two avatar views, answer
 * and decline buttons with their labels, and a container. A subclass constructor supplies these
 * views, which are exposed as public final fields. Three bindable values, the answer and decline
 * click listeners and a flag for an ongoing call, are read through getters and changed through
 * abstract setters that a concrete binding implements. Static inflate and bind overloads create or
 * attach the binding for that layout through DataBindingUtil, using the default component when
 * none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView;

public abstract class DlgIncomeCallBinding extends ViewDataBinding {
    /**
     * Fixed at construction and non-null, so callers can use these views directly without looking
     * them up.
     */
    @NonNull
    public final IncomingCallAvatarView activeCallView;
    @NonNull
    public final ImageView answerBtn;
    @NonNull
    public final AbsTextView answerText;
    @NonNull
    public final LinearLayout callsContainer;
    @NonNull
    public final ImageView declineBtn;
    @NonNull
    public final AbsTextView declineText;
    @NonNull
    public final IncomingCallAvatarView incomingCallView;
    /**
     * Both listeners start null and the flag starts false until the matching setter runs.
     */
    @Bindable
    protected View.OnClickListener mAnswerClickListener;
    @Bindable
    protected View.OnClickListener mDeclineClickListener;
    @Bindable
    protected boolean mHasOngoingCall;

    /**
     * Stores each view once; because the fields are final, a binding stays tied to one inflated
     * layout.
     */
    protected DlgIncomeCallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IncomingCallAvatarView activeCallView, ImageView answerBtn, AbsTextView answerText, LinearLayout callsContainer, ImageView declineBtn, AbsTextView declineText, IncomingCallAvatarView incomingCallView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.activeCallView = activeCallView;
        this.answerBtn = answerBtn;
        this.answerText = answerText;
        this.callsContainer = callsContainer;
        this.declineBtn = declineBtn;
        this.declineText = declineText;
        this.incomingCallView = incomingCallView;
    }

    /**
     * A concrete subclass implements these. The listeners may be null, while the flag has no null
     * state.
     */
    public abstract void setHasOngoingCall(boolean HasOngoingCall);
    public abstract void setAnswerClickListener(@Nullable View.OnClickListener AnswerClickListener);
    public abstract void setDeclineClickListener(@Nullable View.OnClickListener DeclineClickListener);

    @Nullable
    public View.OnClickListener getAnswerClickListener() {
        return mAnswerClickListener;
    }

    @Nullable
    public View.OnClickListener getDeclineClickListener() {
        return mDeclineClickListener;
    }

    /**
     * Returns false until setHasOngoingCall has been called.
     */
    public boolean getHasOngoingCall() {
        return mHasOngoingCall;
    }


    @NonNull
    public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root, which then must not be null.
        return (DlgIncomeCallBinding)DataBindingUtil.<DlgIncomeCallBinding>inflate(inflater, co.galtefen.R.layout.dlg_income_call, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params and the caller must
        // attach it.
        return (DlgIncomeCallBinding)DataBindingUtil.<DlgIncomeCallBinding>inflate(inflater, co.galtefen.R.layout.dlg_income_call, null, false, bindingComponent);
    }
    public static DlgIncomeCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DlgIncomeCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view; the cast assumes it came from dlg_income_call.
        return (DlgIncomeCallBinding)bind(bindingComponent, view, co.galtefen.R.layout.dlg_income_call);
    }
}
