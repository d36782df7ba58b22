/*
 * Runs the first sign-in step: the user enters an e-mail address and the API is asked whether that
 * user exists. onViewCreated styles the toolbar from the instance preferences when they are
 * present. It fills the toolbar from a model that is built once, then wires the buttons, the
 * scroll listener and the keyboard action. onNextClick rejects an empty field; otherwise
 * checkUserExistence runs the request on a new thread and passes the server's e-mail and name to
 * the router. All navigation leaves through LoginRouter.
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
import co.galtefen.databinding.FragmentLoginBinding;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginFragment extends BaseFragment<LoginFragment.LoginRouter> {


    /**
     * Host callbacks reached through getRouter(). onUserRecognized receives the e-mail and name
     * returned by the API, not the raw text the user typed.
     */
    public interface LoginRouter {
        void onBackFromLogin();
        void onUserRecognized(String email, String username);
        void onForgotPasswordClick();
        void onSignUpClick();
    }

    private FragmentLoginBinding mBinding;
    private ErrorHandler mErrorHandler;
    private IStringResources mStringResources;

    /**
     * Created lazily by getToolbarModel and then reused, so repeated updateActionBar calls place
     * the same toolbar views.
     */
    private CustomToolbarModel mToolbarModel;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        // The error handler is needed later by checkUserExistence to wrap the request with its
        // error policy.
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentLoginBinding.inflate(inflater, container, false);
        // This layout back listener routes straight away, while the toolbar back button built in
        // getToolbarModel hides the keyboard first.
        mBinding.setBackClickListener(view -> getRouter().onBackFromLogin());
        mBinding.forgotPassword.setUnderline(true);
        setCurrentScreenName(getClass());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InstancePreferences pref = InstanceManager.getCurrentInstancePreferences();
        if (pref != null) {
            if (pref.getFirstLineHeight() != null) {
                // The preference holds a pixel value such as "56px". Removing "px" gives 56.
                // Anything else that is not an integer, such as "60.5", leaves the layout's height.
                try {
                    int toolbarHeight = Integer.parseInt(pref.getFirstLineHeight().replace("px",""));
                    mBinding.setToolbarHeight(toolbarHeight);
                } catch (NumberFormatException ignored) {
                }
            }
            if (pref.getMobileNavigationBarBorderColor() != null) {
                // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB". When no border
                // colour is set, the else branch makes the border transparent.
                int color = Color.parseColor(pref.getMobileNavigationBarBorderColor());
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(color);
            } else {
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
            }

            // The background uses the navigation bar colour and falls back to colorPrimary. The
            // next lines repeat the same fallback as an int, so the toolbar style matches the
            // drawn background.
            BindingAdapters.setCRBackgroundWithDefaults(mBinding.toolbarHolder.getRoot(), CR.mobile_navigation_bar_color, CR.colorPrimary);
            IColorResources colorResources = App.getApplication(view.getContext()).getColorResources();
            Integer backColor = colorResources.getColorInt(CR.mobile_navigation_bar_color);
            if (backColor == null) backColor = colorResources.getColorInt(CR.colorPrimary);
            ToolbarLayoutManager.ToolbarStyle toolbarStyle = new ToolbarLayoutManager.ToolbarStyle(backColor);
            ToolbarLayoutManager.ToolbarConfiguration config = new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, false);
            mBinding.setToolbarConfig(config);
        }

        updateActionBar();
        // On each scroll event the check is posted to the main looper, so it reads view positions
        // after pending layout work. Example: with the e-mail field's bottom at 900 and the scroll
        // view 700 high, the view scrolls to the top of the header.
        mBinding.setScrollListener((oldX, oldY) -> {
            mBinding.getRoot().post(() -> {
                if (mBinding.usernameView.getBottom() > mBinding.scrollableView.getHeight()) {
                    mBinding.scrollableView.smoothScrollTo(0, mBinding.header.getTop());
                }
            });
        });
        // The app name from the Android resources is placed into the localized sign-up prompt.
        mBinding.setNewToText(mStringResources.getString(SR.sign_up_text, getString(R.string.app_name)));
        mBinding.setNextClickListener(view1 -> onNextClick());
        mBinding.setSignUpClickListener(view1 -> onSignUpClick());
        mBinding.forgotPassword.setOnClickListener(view1 -> getRouter().onForgotPasswordClick());
        // These are the same preferences read at the top of the method, so the layout may receive
        // null when no instance preferences are loaded.
        mBinding.setPreferences(InstanceManager.getCurrentInstancePreferences());
        // Done, Go and Send on the soft keyboard act like the Next button. Returning true consumes
        // the action; any other action returns false and keeps its default handling.
        mBinding.usernameView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                onNextClick();
                return true;
            }
            return false;
        });
    }

    /**
     * Toolbar changes are bracketed by onStartUpdate and onFinishUpdate, so the left and centre
     * views are set as one update.
     */
    private void updateActionBar() {
        IToolbarModel model = getToolbarModel();

        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(model.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(model.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    /**
     * The first call builds the model from the binding root's context, so it must come after
     * onCreateView has created mBinding. Later calls return the cached model.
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
            // The tint receives a colour key, not a colour value. The lookup above only checks
            // whether the instance defines a navigation text colour; when it does not, the key
            // falls back to toolbar_content_color.
            backBtn.setDrawableTint(backColor == null ? CR.toolbar_content_color : CR.mobile_navigation_bar_text_color);
            backBtn.setOnClickListener(view -> {
                DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.usernameView);
                getRouter().onBackFromLogin();
            });
            mToolbarModel.setLeftToolbarView(backBtn);
            TitleToolbarView titleView = new TitleToolbarView();
            titleView.setTitle(SR.sign_in_title_text);
            mToolbarModel.setCenterToolbarView(titleView);
        }
        return mToolbarModel;
    }

    void onSignUpClick() {
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.usernameView);
        getRouter().onSignUpClick();
    }

    /**
     * An empty field opens a dialog, and no request is made. Pressing OK closes the dialog and
     * reopens the keyboard on the e-mail field so the user can type at once.
     */
    void onNextClick() {
        if (TextUtils.isEmpty(mBinding.usernameView.text())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.email_adr_text)))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                        DeviceUtils.showSoftKeyboard(getActivity(), mBinding.usernameView);
                    })
                    .create().show();
            return;
        }
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.usernameView);
        checkUserExistence();
    }

    /**
     * Progress is shown right away and again in doOnSubscribe. The ErrorHandler policy is composed
     * into the chain, so it sees network and API errors before the subscriber's error callback
     * does.
     */
    private void checkUserExistence() {
        showProgress();
        // The request is subscribed on a new thread and observed on the main thread, so the router
        // and the progress calls run on the UI thread. The subscription is handed to the base
        // fragment through addSubscription.
        addSubscription(AlsmSDK.getInstance().getApi().checkUserExistence(mBinding.usernameView.text())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::cancelProgress)
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
                .subscribe(res -> {
                    // Progress is hidden as soon as a result arrives, without waiting for
                    // doOnCompleted.
                    cancelProgress();
                    // A null result, or one with hasUser false, only hides the progress: the user
                    // stays on this screen and this code shows no message.
                    if (res != null && res.hasUser) {
                        getRouter().onUserRecognized(res.userEmail, res.userName);
                    }
                }, throwable -> {
                    // doOnCompleted does not run when the stream ends in an error, so this is
                    // where progress is hidden on failure.
                    cancelProgress();
                    Timber.e(throwable, "Error checking existing user");
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is unbound when its view goes away. mBinding still refers to it afterwards.
        mBinding.unbind();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
