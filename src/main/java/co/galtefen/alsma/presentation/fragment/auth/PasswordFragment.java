/*
 * Runs the second sign-in step: it greets the user by name and signs them in with the password
 * they enter. newInstance stores the e-mail and name as arguments. onViewCreated styles the
 * toolbar from the instance preferences as the e-mail step does, shows the address and greeting,
 * and opens the keyboard on the password field. onSignInClick checks that the field is not empty
 * and passes only the password to AlsmSDK.authenticate. Its own error callback handles failures:
 * terms-and-conditions data sends the user to that screen, and other API errors are shown through
 * the error policy.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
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
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.FragmentPasswordBinding;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PasswordFragment extends BaseFragment<PasswordFragment.PasswordRouter> {

    public interface PasswordRouter {
        void onBackFromPassword();
        void onLoginSuccess();
        void onTermsAndCondition(TermsAndCondsData data);
        void onForgotPassword(String email);
    }

    /**
     * Argument keys that newInstance writes. onViewCreated and onForgotPasswordClick read them
     * back.
     */
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_NAME = "NAME";

    private FragmentPasswordBinding mBinding;
    private IStringResources mStringResources;
    private ErrorHandler mErrorHandler;

    private CustomToolbarModel mToolbarModel;

    /**
     * Both values are stored as given. The name is only used to format the greeting, and the
     * e-mail is shown and later passed to the forgot-password route.
     */
    public static PasswordFragment newInstance(String email, String name){
        Bundle args = new Bundle();
        args.putString(KEY_EMAIL, email);
        args.putString(KEY_NAME, name);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentPasswordBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InstancePreferences pref = InstanceManager.getCurrentInstancePreferences();
        if (pref != null) {
            if (pref.getFirstLineHeight() != null) {
                // Same pixel parsing as the e-mail step: "56px" becomes 56, and anything else that
                // is not an integer, such as "60.5", leaves the layout's height.
                try {
                    int toolbarHeight = Integer.parseInt(pref.getFirstLineHeight().replace("px",""));
                    mBinding.setToolbarHeight(toolbarHeight);
                } catch (NumberFormatException ignored) {
                }
            }
            if (pref.getMobileNavigationBarBorderColor() != null) {
                // Color.parseColor expects strings such as "#RRGGBB". A missing border colour
                // leads to the transparent branch below.
                int color = Color.parseColor(pref.getMobileNavigationBarBorderColor());
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(color);
            } else {
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
            }

            // The navigation bar colour falls back to colorPrimary, both for the drawn background
            // and for the int given to the toolbar style.
            BindingAdapters.setCRBackgroundWithDefaults(mBinding.toolbarHolder.getRoot(), CR.mobile_navigation_bar_color, CR.colorPrimary);
            IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();
            Integer backColor = colorResources.getColorInt(CR.mobile_navigation_bar_color);
            if (backColor == null) backColor = colorResources.getColorInt(CR.colorPrimary);
            ToolbarLayoutManager.ToolbarStyle toolbarStyle = new ToolbarLayoutManager.ToolbarStyle(backColor);
            ToolbarLayoutManager.ToolbarConfiguration config = new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, false);
            mBinding.setToolbarConfig(config);
        }

        updateActionBar();

        // The posted check runs after pending layout work. If the password field's bottom is below
        // the scroll view's height, for example 820 against 640, the view scrolls up to the
        // password header container.
        mBinding.setScrollListener((oldX, oldY) -> {
            mBinding.getRoot().post(() -> {
                if (mBinding.password.getBottom() > mBinding.scrollableView.getHeight()) {
                    mBinding.scrollableView.smoothScrollTo(0, mBinding.passwordHeaderContainer.getTop());
                }
            });
        });
        mBinding.setEmail(getArguments().getString(KEY_EMAIL));
        // hello_text is formatted with the name from the arguments, so a null name goes straight
        // into the format call.
        mBinding.setTitleText(mStringResources.getString(SR.hello_text, getArguments().getString(KEY_NAME)));
        mBinding.setSignInClickListener(view1 -> onSignInClick());
        mBinding.setForgotClickListener(view1 -> onForgotPasswordClick());
        // The keyboard is opened on the password field as soon as the screen is set up, so the
        // user can type without tapping the field.
        Keyboard.show(getActivity(), mBinding.password);
        // Done, Go and Send submit the password just as the sign-in button does. Other actions
        // return false and keep their default behaviour.
        mBinding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                onSignInClick();
                return true;
            }
            return false;
        });
    }

    /**
     * The left and centre toolbar views are replaced between onStartUpdate and onFinishUpdate,
     * which group the changes into one update.
     */
    private void updateActionBar() {
        IToolbarModel model = getToolbarModel();

        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();

        mBinding.toolbarHolder.toolbarHolder.setLeft(model.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(model.getCenterView());

        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    /**
     * The model is built on the first call and cached. Its back button routes without hiding the
     * keyboard, and the tint key falls back to toolbar_content_color when the instance has no
     * navigation text colour.
     */
    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();
            Integer backColor = App.getApplication(mBinding.getRoot().getContext()).getColorResources()
                    .getColorInt(CR.mobile_navigation_bar_text_color);
            TextToolbarView backBtn = new TextToolbarView();
            backBtn.setText(SR.back_text);
            backBtn.setGravity(Gravity.START);
            backBtn.setDrawable(R.drawable.ic_arrow_back_20_0);
            backBtn.setDrawableTint(backColor == null ? CR.toolbar_content_color : CR.mobile_navigation_bar_text_color);
            backBtn.setOnClickListener(view -> getRouter().onBackFromPassword());
            mToolbarModel.setLeftToolbarView(backBtn);
            TitleToolbarView titleView = new TitleToolbarView();
            titleView.setTitle(SR.sign_in_title_text);
            mToolbarModel.setCenterToolbarView(titleView);
        }
        return mToolbarModel;
    }

    private void onSignInClick(){
        // An empty password opens a dialog and returns before any request is made. OK closes the
        // dialog and reopens the keyboard on the password field.
        if (TextUtils.isEmpty(mBinding.password.text())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.password_text)))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                        DeviceUtils.showSoftKeyboard(getActivity(), mBinding.password);
                    })
                    .create().show();
            return;
        }

        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.password);
        // Both policies are NONE, so the composed handler leaves error handling to the subscriber
        // below. The builder is kept in a local variable so the error callback can still call
        // showApiErrorMessage on it.
        ErrorHandler.ErrorPolicyBuilder policy = mErrorHandler.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE);

        // authenticate receives only the typed password. No subscribeOn is set here, so
        // authenticate decides where the work runs, while the results are observed on the main
        // thread.
        addSubscription(AlsmSDK.getInstance().authenticate(mBinding.password.text())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::cancelProgress)
                .compose(policy.createPolicy())
                .subscribe(res -> {
                    cancelProgress();
                    // On success, progress is hidden and the router takes over the next step.
                    getRouter().onLoginSuccess();
                }, throwable -> {
                    // Only ApiError instances are inspected. Any other throwable just hides the
                    // progress and is logged, with no message shown.
                    if (throwable instanceof ApiError){
                        ApiError error = (ApiError) throwable;
                        // An API error that carries terms_and_conds data sends the user to the
                        // terms screen instead of showing a message. Any other API error is shown
                        // through the policy built above.
                        if (error.getErrorData("terms_and_conds") != null) {
                            TermsAndCondsData data = (TermsAndCondsData) error.getErrorData("terms_and_conds");
                            getRouter().onTermsAndCondition(data);
                        } else policy.showApiErrorMessage(error);
                    }

                    // doOnCompleted does not fire when the stream errors, so progress is hidden
                    // here on every error path.
                    cancelProgress();
                    Timber.e(throwable, "Error login");
                })
        );
    }

    /**
     * The keyboard is hidden first. The router then receives the e-mail from the arguments, not
     * anything typed on this screen.
     */
    private void onForgotPasswordClick(){
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.password);
        getRouter().onForgotPassword(getArguments().getString(KEY_EMAIL));
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
