/*
 * Shows the confirmation screen that follows sign-up. newInstance stores the e-mail address in the
 * fragment arguments. onViewCreated reads it back, puts it into the localized confirmation text
 * and colours the address inside that text. It then wires the back and finish buttons to the
 * router, which makes every navigation decision.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.FragmentConfirmSignUpBinding;

public class ConfirmSignUpFragment extends BaseFragment<ConfirmSignUpFragment.IConfirmSignUpRouter> {

    private IStringResources mStringResources;
    /**
     * Argument key shared by newInstance, which writes it, and onViewCreated, which reads it; the
     * two must use the same key.
     */
    private static final String KEY_EMAIL = "KEY_EMAIL_CONFIRM";
    private FragmentConfirmSignUpBinding mBinding;

    public interface IConfirmSignUpRouter {
        void onBackFromConfirmSignUp();

        void onFinishConfirmSignUp();
    }

    /**
     * The e-mail must not be null, because onViewCreated passes it to message.indexOf and calls
     * email.length() on it.
     */
    public static ConfirmSignUpFragment newInstance(@NonNull String email){
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        ConfirmSignUpFragment fragment = new ConfirmSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentConfirmSignUpBinding.inflate(inflater, container, false);
        setCurrentScreenName(getClass());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The string resources are fetched here because onSetupWithComponent is empty, so this
        // field is only set once the view exists.
        mStringResources = App.getApplication(getContext()).getStringResources();
        final String email = getArguments().getString(KEY_EMAIL);
        String message = mStringResources.getString(SR.confirm_email_text, email).toString();

        // Highlight the e-mail address inside the message
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        int emailStartIndex = Math.max(message.indexOf(email), 0);
        // min keeps the span inside the message. Example: an address of length 14 that is not
        // found, in a message of length 10, gives start 0 and end min(14, 10) = 10. A found
        // address such as the one above ends at 6 + 6 = 12.
        int endIndex = Math.min(emailStartIndex + email.length(), message.length());
        // SPAN_INCLUSIVE_INCLUSIVE means that text inserted at either edge of the address would
        // also take the highlight colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesUtils.getColorCompat(getContext(), R.color.colorSynergy)),
                emailStartIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The spannable itself is handed to the binding so that the colour span is kept.
        mBinding.setMessage(spannableStringBuilder);

        mBinding.setBackClickListener(v -> getRouter().onBackFromConfirmSignUp());
        mBinding.setFinishClickListener(v -> getRouter().onFinishConfirmSignUp());
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
