/*
 * Runs the sign-up screen. It collects first name, last name, email and password, checks them
 * locally, and sends them with an optional community code through the SDK. On success it passes
 * the typed email to the router. Toolbar height, border and colors come from the current instance
 * preferences when they exist. The terms data passed in the arguments decides whether an agreement
 * switch must be checked before the continue button is enabled. Fields set in onSetupWithComponent
 * and onCreateView are read later by onViewCreated, the toolbar model and onSignUpClick.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.InstanceAgreement;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IAbsActivityRouter;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FragmentSignupBinding;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignUpFragment extends BaseFragment<SignUpFragment.SignUpRouter> {

    /**
     * Passwords shorter than this are rejected, so 6 characters fail and 7 pass. The same number
     * is also inserted into the error message.
     */
    private static final int MIN_PASSWORD_LENGTH = 7;

    /**
     * Argument keys that newInstance writes and onViewCreated reads back.
     */
    public static final String COMMUNITY_CODE_KEY = "COMMUNITY_CODE_KEY";
    public static final String TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY";

    /**
     * Builds the retry and message policy that is applied to the sign-up request.
     */
    private ErrorHandler mErrorHandler;

    /**
     * May be null; it is passed unchanged as the last argument of signUp.
     */
    private String mCommunityCode;

    private FragmentSignupBinding mBinding;
    /**
     * When this is null, the title shows the text "null" and the agreement row is hidden.
     */
    private TermsAndCondsData mTermsData;
    private IStringResources mStringResources;
    /**
     * Built lazily and only once by getToolbarModel, then reused on later calls.
     */
    private CustomToolbarModel mToolbarModel;

    /**
     * Gives no community code and no terms, so the agreement row is hidden and the continue button
     * depends only on validation.
     */
    public static SignUpFragment newInstance() {
        return newInstance(null, null);
    }

    /**
     * Both values go into the bundle even when null, so the keys are present for onViewCreated to
     * read.
     */
    public static SignUpFragment newInstance(String code, TermsAndCondsData data) {
        SignUpFragment fragment = new SignUpFragment();

        Bundle bundle = new Bundle();
        bundle.putString(COMMUNITY_CODE_KEY, code);
        bundle.putParcelable(TERMS_AND_CONDS_DATA_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mErrorHandler = component.getErrorHandler();
        // One string source for the title, agreement text, validation messages and dialog button.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it.
        mBinding = FragmentSignupBinding.inflate(inflater, container, false);
        setCurrentScreenName(getClass());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //region toolbar customization

        InstancePreferences ip = InstanceManager.getCurrentInstancePreferences();
        // Without instance preferences, the height, border and background steps are all skipped
        // and the toolbar keeps its binding defaults; updateActionBar still runs.
        if (ip != null) {
            {  //heights
                String heightString = ip.getFirstLineHeight();
                if (heightString != null) {
                    // The height arrives as text with a "px" suffix, so "56px" becomes 56.
                    // Anything else that is not an integer, such as "60.5", leaves the height.
                    try {
                        int h = Integer.parseInt(heightString.replace("px", ""));
                        mBinding.setToolbarHeight(h);
                    } catch (NumberFormatException ignored) {
                    }

                }
            }

            {// bottom line color
                String sBord = ip.getMobileNavigationBarBorderColor();
                if (sBord != null) {
                    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB.
                    int color = Color.parseColor(sBord);
                    mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(color);
                } else {
                    // With no configured border color, the line is made transparent so it does not
                    // show.
                    mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
                }
            }

            {
                BindingAdapters.setCRBackgroundWithDefaults(
                        mBinding.toolbarHolder.getRoot(),
                        CR.mobile_navigation_bar_color,
                        CR.colorPrimary
                );
            }

            {   //background color
                IColorResources cRes = App.getApplication(view.getContext()).getColorResources();
                // getColorInt returns null when the navigation bar color is undefined, and
                // colorPrimary is used in its place. This matches the fallback passed to the
                // binding adapter above.
                Integer vColor = cRes.getColorInt(CR.mobile_navigation_bar_color);
                if (vColor == null) {
                    vColor = cRes.getColorInt(CR.colorPrimary);
                }
                ToolbarLayoutManager.ToolbarStyle style =
                        new ToolbarLayoutManager.ToolbarStyle(vColor);
                ToolbarLayoutManager.ToolbarConfiguration config =
                        new ToolbarLayoutManager.ToolbarConfiguration(style, false);
                mBinding.setToolbarConfig(config);
            }

        }


        //endregion
        updateActionBar();

        // Arguments are always set by newInstance, so a fragment created that way has these keys
        // even when their values are null.
        mCommunityCode = getArguments().getString(COMMUNITY_CODE_KEY);
        mTermsData = getArguments().getParcelable(TERMS_AND_CONDS_DATA_KEY);

        // Returning an empty string drops the whole inserted chunk if any character in it is
        // whitespace, so pasting "ab c" adds nothing. Returning null accepts the input as typed.
        InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };

        mBinding.setTitleText(mStringResources.getString(SR.sign_up_as_text,
                (mTermsData == null || mTermsData.getCommunityName() == null ? "null" : mTermsData.getCommunityName())
        ));

        // setFilters replaces every filter already on the field, so this space filter is the only
        // one left.
        mBinding.password.setFilters(new InputFilter[]{spaceFilter});

        mBinding.setBackClickListener(v -> getRouter().performBackClick());

        mBinding.setSignUpClickListener(v -> onSignUpClick());

        // The keyboard's Send or Done action submits the form just like the button; returning true
        // consumes the action, and any other action falls through to default handling.
        mBinding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                onSignUpClick();
                return true;
            }
            return false;
        });

        // fill agree text layout
        if (mTermsData == null || mTermsData.getCommunityType() == null) {
            // With the row hidden, checkContinueButtonEnable enables the button unconditionally.
            mBinding.agreeLayout.setVisibility(View.GONE);
        } else {
            mBinding.agreeLabel.setText(
                    TermsAndCondsFragment.getAgreeText(
                            mTermsData, mStringResources, this::onAgreementTextClick));
            // LinkMovementMethod is needed for the clickable spans in the agreement text to
            // receive taps and call onAgreementTextClick.
            mBinding.agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());

            mBinding.agreeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkContinueButtonEnable();
            });
        }

        // Sets the starting state: with the agreement row visible and the switch unchecked, the
        // button starts disabled at half opacity.
        checkContinueButtonEnable();
    }

    private void updateActionBar() {
        IToolbarModel model = getToolbarModel();

        // The left and center views are swapped between onStartUpdate and onFinishUpdate so both
        // changes are applied as one update.
        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(model.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(model.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    /**
     * The first call reads the root view's context from mBinding, so it only works after
     * onCreateView has inflated the binding.
     */
    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();
            // setup left view
            Integer cColor = App.getApplication(mBinding.getRoot().getContext()).getColorResources().getColorInt(CR.mobile_navigation_bar_text_color);
            TextToolbarView tv = new TextToolbarView();
            tv.setText(SR.back_text);
            tv.setGravity(Gravity.START);
            tv.setDrawable(R.drawable.ic_arrow_back_20_0);
            // Passes a color resource id, not the resolved int; cColor only decides whether the
            // navigation bar text color exists, and toolbar_content_color is used when it does
            // not.
            tv.setDrawableTint(cColor == null ? CR.toolbar_content_color : CR.mobile_navigation_bar_text_color);
            tv.setOnClickListener(v -> {
                // Hides the keyboard for all four input fields before going back; the binding's
                // own back listener goes back without doing this.
                DeviceUtils.hideSoftKeyboard(getActivity(),
                        mBinding.lastName, mBinding.password, mBinding.email, mBinding.firstName
                );
                getRouter().performBackClick();
            });
            mToolbarModel.setLeftToolbarView(tv);
            //region text
            TitleToolbarView title = new TitleToolbarView();
            title.setTitle(SR.sign_up_menu_text);
            mToolbarModel.setCenterToolbarView(title);
            //endregion
        }

        return mToolbarModel;
    }

    private void onAgreementTextClick(InstanceAgreement agreement) {
        // Opens the agreement that was tapped, identified by its view id and id.
        getRouter().showScreen(agreement.getViewId(), agreement.getId());
    }

    private void checkContinueButtonEnable() {
        // The switch gates the button only while the agreement row is visible.
        if (mBinding.agreeLayout.getVisibility() == View.GONE) {
            mBinding.continueBtn.setEnabled(true);
        } else {
            mBinding.continueBtn.setEnabled(mBinding.agreeSwitch.isChecked());
        }
        // A disabled button is drawn at 0.5 alpha and an enabled one at full opacity.
        mBinding.continueBtn.setAlpha(mBinding.continueBtn.isEnabled() ? 1f : .5f);
    }

    void onSignUpClick() {
        // Text is read before validation, but nothing is sent unless every check in
        // checkInputFields passes.
        String firstName = mBinding.firstName.getText().toString();
        String lastName = mBinding.lastName.getText().toString();
        String email = mBinding.email.getText().toString();
        String pass = mBinding.password.getText().toString();

        if (checkInputFields()) {

            showProgress();

            // The request runs on a new thread and delivers results on the main thread. The error
            // handler transformer applies a network retry policy and shows API error messages. On
            // success, progress is cancelled and the router receives the email. On error, progress
            // is cancelled and the throwable is logged.
            AlsmSDK.getInstance()
                    .getApi()
                    .signUp(firstName, lastName, email, pass, mCommunityCode)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress)
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .<BaseResponse>createPolicy()
                    )
                    .subscribe(response -> {
                        cancelProgress();

                        getRouter().onSignUpSuccess(email);
                    }, throwable -> {
                        cancelProgress();

                        Timber.e(throwable, "Error while signUp");
                    });
        }
    }

    private void showErrorMessage(CharSequence message, EditText focusedView) {
        // On OK the dialog is dismissed, and if a field was given, the keyboard is reopened for it
        // so the user can correct that field.
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                    dialog.dismiss();
                    if (focusedView != null) {
                        DeviceUtils.showSoftKeyboard(getActivity(), focusedView);
                    }
                })
                .create()
                .show();
    }

    private boolean checkInputFields() {
        if (mBinding.firstName.isEmpty()) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.first_name_text)), mBinding.firstName);
            return false;
        }

        if (mBinding.lastName.isEmpty()) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.last_name_text)), mBinding.lastName);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.email.getText().toString())) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.email_adr_text)), mBinding.email);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mBinding.email.getText().toString()).matches()) {
            showErrorMessage(mStringResources.getString(SR.incorrect_email_format_text), mBinding.email);
            return false;
        }

        if (TextUtils.isEmpty(mBinding.password.getText().toString())) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.password_text)), mBinding.password);
            return false;
        } else if (mBinding.password.getText().toString().length() < MIN_PASSWORD_LENGTH) {
            // The message is formatted with the field label and the minimum length, 7.
            showErrorMessage(mStringResources.getString(SR.min_char_limit_text, mStringResources.getString(SR.password_text), MIN_PASSWORD_LENGTH), mBinding.password);
            return false;
        }

        return true;
    }

    /**
     * Navigation contract the hosting side implements. onSignUpSuccess gets the email as typed,
     * and showScreen opens an agreement chosen from the agreement text.
     */
    public interface SignUpRouter extends IAbsActivityRouter {
        void onSignUpSuccess(String email);

        void showScreen(String viewId, String id);

    }

}
