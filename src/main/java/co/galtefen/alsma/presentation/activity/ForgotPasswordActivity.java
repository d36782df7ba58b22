/*
 * Collects an email address, sends a password-reset request for it, and on success shows a
 * confirmation dialog and leaves the screen. onCreate binds the layout and fills the email from
 * the launching intent's "email" extra. It wires the back and send listeners, styles the toolbar
 * from the current instance preferences and colour resources, and colours the system bars. The
 * send listener either warns about an empty field or runs the reset request with progress and
 * error policies, calling successMessage when a response arrives. getToolbarModel lazily builds
 * the toolbar content that updateActionBar pushes into the toolbar holder; both read mBinding, so
 * they can only run after setContentView.
 */
package co.galtefen.alsma.presentation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ActivityForgotPasswordBinding;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Assigned at the start of onCreate, before any listener can fire, and read by both dialogs.
     */
    IStringResources mStringResources;

    ActivityForgotPasswordBinding mBinding;

    /**
     * Built once by getToolbarModel and null until its first call.
     */
    private CustomToolbarModel mToolbarModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mStringResources = App.getApplication(this).getStringResources();

        final ForgotPasswordActivity activity = this;

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        // getStringExtra returns null when the launching intent has no "email" extra, so the field
        // then starts without a value.
        mBinding.setEmail(getIntent().getStringExtra("email"));
        mBinding.setBackClickListener(v -> activity.onBackPressed());
        mBinding.setSendClickListener(v -> {
            // An empty field opens a dialog naming the email address as required; its OK button
            // closes the dialog and reopens the keyboard on the field so the user can type.
            if (mBinding.emailView.isEmpty()) {
                new AlertDialog.Builder(activity)
                        .setMessage(mStringResources.getString(SR.required_text, mStringResources.getString(SR.email_adr_text)))
                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                                    dialog.dismiss();
                                    DeviceUtils.showSoftKeyboard(activity, mBinding.emailView);
                                }
                        )
                        .show();
            } else {
                DeviceUtils.hideSoftKeyboard(activity);

                // Results are observed on the main thread because success opens a dialog. Progress
                // is shown on subscribe and cancelled when the subscription ends, whether by
                // success, error or unsubscription. Network errors use the try-again policy with a
                // count of 1, and API errors show their message. Any error reaching the subscriber
                // is only logged.
                activity.addSubscription(AlsmSDK.getInstance().getApi()
                        .resetPassword(mBinding.emailView.text())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(activity::showProgress)
                        .doOnUnsubscribe(activity::cancelProgress)
                        .compose(activity.getScreenComponent()
                                .getErrorHandler()
                                .<BaseResponse>builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .createPolicySingle())
                        .subscribe(restoreResponse -> activity.successMessage(),
                                error -> Timber.e(error, "Error send reset request")));

            }
        });

        {
            // Toolbar height, border and colours are set only when preferences for the current
            // instance exist; otherwise the layout keeps its own values.
            InstancePreferences currentInstancePreferences = InstanceManager.getCurrentInstancePreferences();
            if (currentInstancePreferences != null) {
                if (currentInstancePreferences.getFirstLineHeight() != null) {
                    // The height arrives as text with a "px" suffix, so "56px" becomes 56. Any
                    // other non-digit text makes parseInt throw NumberFormatException.
                    int toolbarHeightFromResponse = Integer.parseInt(
                            currentInstancePreferences.getFirstLineHeight().replace("px", ""));
                    mBinding.setToolbarHeight(toolbarHeightFromResponse);
                }
                if (currentInstancePreferences.getMobileNavigationBarBorderColor() != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for text it cannot read.
                    int tintColor = Color.parseColor(
                            currentInstancePreferences.getMobileNavigationBarBorderColor());

                    mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(tintColor);
                } else {
                    // Without a configured border colour, the border is made transparent rather
                    // than left at its previous colour.
                    mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
                }

                BindingAdapters.setCRBackgroundWithDefaults(mBinding.toolbarHolder.getRoot(),
                        CR.mobile_navigation_bar_color,
                        CR.colorPrimary);

                // The style colour uses the same fallback as the background above: the navigation
                // bar colour if it is defined, else colorPrimary.
                IColorResources colorResources = App.getApplication(this).getColorResources();
                Integer defColor = colorResources.getColorInt(CR.mobile_navigation_bar_color);
                if (defColor == null) {
                    defColor = colorResources.getColorInt(CR.colorPrimary);
                }

                ToolbarLayoutManager.ToolbarStyle toolbarStyle =
                        new ToolbarLayoutManager.ToolbarStyle(defColor);

                ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration =
                        new ToolbarLayoutManager.ToolbarConfiguration(
                                toolbarStyle,
                                false
                        );

                mBinding.setToolbarConfig(toolbarConfiguration);
            }
        }

        // This call needs mBinding, because getToolbarModel reads the binding's root context and
        // its toolbar holder.
        updateActionBar();

        // Applies the bound values now instead of on the next frame, so the email field is laid
        // out before the keyboard is requested for it.
        mBinding.executePendingBindings();

        DeviceUtils.showSoftKeyboard(this, mBinding.emailView);

        setScreenName(this.getClass());

        IColorResources colorResources = App.getApplication(this).getColorResources();
        // Android only applies setStatusBarColor and setNavigationBarColor when the translucent
        // flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
        getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
    }

    private void updateActionBar() {
        IToolbarModel toolbarModel = getToolbarModel();
        // The left and centre views are replaced between onStartUpdate and onFinishUpdate.
        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(toolbarModel.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(toolbarModel.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    @Override
    public int getFragmentContainerId() {
        return 0;
    }

    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();

            IColorResources colorResources = App.getApplication(mBinding.getRoot().getContext())
                    .getColorResources();

            // The colour value is read only to test whether the navigation bar text colour is
            // defined.
            Integer toolbarContentColor = colorResources.getColorInt(CR.mobile_navigation_bar_text_color);

            TextToolbarView leftToolbarView = new TextToolbarView();
            leftToolbarView.setText(SR.back_text);
            leftToolbarView.setGravity(Gravity.START);
            leftToolbarView.setDrawable(R.drawable.ic_arrow_back_20_0);
            // Tints the back arrow with the navigation bar text colour if it is defined, else with
            // toolbar_content_color.
            leftToolbarView.setDrawableTint(toolbarContentColor != null ? CR.mobile_navigation_bar_text_color : CR.toolbar_content_color);
            // The toolbar back arrow acts like the system back button, the same as the bound back
            // listener.
            leftToolbarView.setOnClickListener(v -> onBackPressed());
            mToolbarModel.setLeftToolbarView(leftToolbarView);

            TitleToolbarView centerToolbarView = new TitleToolbarView();
            centerToolbarView.setTitle(SR.reset_password);

            mToolbarModel.setCenterToolbarView(centerToolbarView);
        }

        return mToolbarModel;
    }

    private void successMessage() {
        new AlertDialog.Builder(this)
                .setMessage(mStringResources.getString(SR.password_sent_to) + " " + mBinding.emailView.text())
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                            dialog.dismiss();
                            // After dismissing, onBackPressed closes this screen, so a confirmed
                            // reset returns to the previous screen.
                            onBackPressed();
                        }
                )
                .create()
                .show();

    }
}
