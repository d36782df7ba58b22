/*
 * Shows a community terms screen where the user types a community code and/or ticks an agreement
 * switch, may pick one of several accounts, and then either checks the code (register mode) or
 * joins the community. Static factories pack the terms data, register flag, optional accounts,
 * network and account id into the arguments bundle, and onCreateView reads them back, styles the
 * toolbar from instance preferences and wires the listeners. checkCodeEdit runs on each text
 * change and switch toggle to gate the agree button. A successful call in apply updates the
 * session's network stack, runs the optional callback and reports to the router. onCreateView and
 * apply use mStringResources and mErrorHandler, which only onSetupWithComponent assigns.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergyNetwork;
import co.galtefen.alsma.data.model.InstanceAgreement;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.accounts.AccountsAdapter;
import co.galtefen.alsma.presentation.fragment.auth.accounts.SearchDelegate;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.spans.InstanceAgreementSpan;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

/**
 * The type parameter is the router that receives close, success and agreement-screen requests from
 * this fragment.
 */
public class TermsAndCondsFragment extends BaseFragment<TermsAndCondsFragment.TermsAndCondsRouter> {
    /**
     * Bundle keys; the first three stay private because only the factories write them, while the
     * terms-data and register keys are public.
     */
    private final static String ACCOUNTS = "ACCOUNTS_TO_ENTER";
    private final static String ACCOUNTS_NETWORK = "ACCOUNTS_NETWORK";
    private final static String ACCOUNT_ID = "ACCOUNT_ID";
    public final static String TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY";
    public final static String TERMS_AND_CONDS_REGISTER_KEY = "TERMS_AND_CONDS_REGISTER_KEY";

    /**
     * Read from the arguments in onCreateView and never null after it returns, because a missing
     * value throws there.
     */
    private TermsAndCondsData mData;
    private ErrorHandler mErrorHandler;
    /**
     * Chooses between the code-check call and the join call in apply, and changes button text,
     * title and validation rules.
     */
    private boolean isRegister;
    private FragmentTermsAndCondsBinding mBinding;
    private AccountsAdapter mAdapter;
    private SearchDelegate mSearchDelegate;
    /**
     * A network whose id is "pop" makes a success pop the last network from the session stack
     * instead of pushing this one.
     */
    private SynergyNetwork mNetwork;
    @Nullable
    private MultipleAccountsData mAccounts = null;
    private IStringResources mStringResources;
    private CustomToolbarModel mToolbarModel;
    @Nullable
    private Action0 mAction;
    @Nullable
    private String mAccountId;

    /**
     * Non-register entry with no accounts list, so the agree button goes straight to apply with
     * the given account id.
     */
    public static TermsAndCondsFragment createInstance(TermsAndCondsData data, @Nullable String accountId, @Nullable Action0 action) {
        // mAction is kept on the instance only, not in the arguments bundle. The terms' network is
        // handed on, so a successful join records it on the network stack.
        TermsAndCondsFragment termsAndCondsFragment = createInstance(data, false, null, new SynergyNetwork(data.getNetworkId(), data.getCommunityName()), accountId);
        termsAndCondsFragment.mAction = action;
        return termsAndCondsFragment;
    }

    /**
     * Bare entry with no accounts, network or account id, so a success leaves the network stack
     * unchanged and the join is sent with a null account id.
     */
    public static TermsAndCondsFragment createInstance(TermsAndCondsData termsAndCondsData) {
        return createInstance(termsAndCondsData, false, null, null, null);
    }

    /**
     * If accounts are passed, a network must be passed too, since onCreateView reads its id when
     * it builds the accounts list.
     */
    public static TermsAndCondsFragment createInstance(TermsAndCondsData termsAndCondsData, @Nullable MultipleAccountsData accounts, @Nullable SynergyNetwork network) {
        return createInstance(termsAndCondsData, false, accounts, network, null);
    }

    /**
     * Null arguments are left out of the bundle, so the matching getters in onCreateView return
     * null for them.
     */
    public static TermsAndCondsFragment createInstance(TermsAndCondsData termsAndCondsData, boolean isRegister, @Nullable MultipleAccountsData accounts, @Nullable SynergyNetwork network, @Nullable String accountId) {
        TermsAndCondsFragment pinFragment = new TermsAndCondsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TERMS_AND_CONDS_DATA_KEY, termsAndCondsData);
        bundle.putBoolean(TERMS_AND_CONDS_REGISTER_KEY, isRegister);
        if (null != accounts) {
            bundle.putParcelableArrayList(ACCOUNTS, accounts);
        }
        if (null != network) {
            bundle.putParcelable(ACCOUNTS_NETWORK, network);
        }
        if (null != accountId) {
            bundle.putString(ACCOUNT_ID, accountId);
        }
        pinFragment.setArguments(bundle);
        return pinFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCurrentScreenName(getClass());
        // The accounts list is optional; its presence alone decides whether the picker and search
        // are set up below.
        ArrayList<StructuredListItem> accounts = getArguments().getParcelableArrayList(ACCOUNTS);
        mData = (TermsAndCondsData) getArguments().get(TERMS_AND_CONDS_DATA_KEY);
        if (mData == null) {
            throw new IllegalStateException("Null mData for terms and conds fragment");
        }
        isRegister = getArguments().getBoolean(TERMS_AND_CONDS_REGISTER_KEY);
        mBinding = FragmentTermsAndCondsBinding.inflate(inflater, container, false);
        mBinding.setData(mData);
        mNetwork = getArguments().getParcelable(ACCOUNTS_NETWORK);
        mAccountId = getArguments().getString(ACCOUNT_ID);

        // Builds the picker list and search only when accounts were given; otherwise mAdapter and
        // mSearchDelegate stay null, which the select label and lifecycle methods check for.
        if (null != accounts) {
            mAccounts = new MultipleAccountsData(accounts);
            // mNetwork must be non-null here or this line throws.
            mAccounts.setNetworkId(mNetwork.getNetworkId());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mAdapter = new AccountsAdapter(mAccounts);
            mBinding.accountsList.setLayoutManager(layoutManager);
            mBinding.accountsList.setAdapter(mAdapter);

            SearchViewConfiguration configuration = new SearchViewConfiguration();
            mSearchDelegate = new SearchDelegate(mAdapter, mBinding.search, configuration);
            mBinding.setSearchConfig(configuration);
            mBinding.search.setSearchConfiguration(configuration);
            mBinding.search.executePendingBindings();
            // Called here because the fragment's own onAttach runs before onCreateView, when the
            // delegate does not exist yet.
            mSearchDelegate.onAttach();
        }

        mBinding.termsOpenPass.cancelBtn.setOnClickListener(v -> getRouter().termsAndCondsClose());
        mBinding.termsClose.ok.setOnClickListener(v -> getRouter().termsAndCondsClose());
        // Cancel in the picker only hides the list and keeps the screen open.
        mBinding.cancelLabel.setOnClickListener(v -> mBinding.accountsContainer.setVisibility(View.GONE));
        // Nothing happens until an account is picked; the picked account's id replaces mAccountId,
        // paired with the terms' network id.
        mBinding.seletLabel.setOnClickListener(v -> {
            if (null != mAdapter && mAdapter.getPicked().isPresent()) {
                apply(mAdapter.getPicked().get().getId(), mData.getNetworkId());
            }
        });

        // Toolbar height, border and colors come from the current instance preferences; without
        // them the layout's defaults stay.
        InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferences();
        if (null != instancePreferences) {
            String firstLineHeight = instancePreferences.getFirstLineHeight();
            if (null != firstLineHeight) {
                // The preference is stored with a unit suffix, so "56px" becomes a height of 56.
                // Anything else that is not an integer, such as "60.5", leaves the height.
                firstLineHeight = firstLineHeight.replace("px", "");
                try {
                    int toolbarHeight = Integer.parseInt(firstLineHeight);
                    mBinding.setToolbarHeight(toolbarHeight);
                } catch (NumberFormatException ignored) {
                }
            }
            String borderColor = instancePreferences.getMobileNavigationBarBorderColor();
            if (null != borderColor) {
                // The value must be in a form Color.parseColor accepts, such as "#RRGGBB"; unlike
                // the height, nothing catches a parse failure.
                int res = Color.parseColor(borderColor);
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(res);
            } else {
                mBinding.toolbarHolder.toolbarHolder.setBottomBorderColor(Color.TRANSPARENT);
            }

            // Background and toolbar style both use the navigation bar color and fall back to
            // colorPrimary when it is not defined.
            BindingAdapters.setCRBackgroundWithDefaults(mBinding.toolbarHolder.getRoot(), CR.mobile_navigation_bar_color, CR.colorPrimary);
            IColorResources cR = App.getApplication(mBinding.getRoot().getContext()).getColorResources();
            Integer color = cR.getColorInt(CR.mobile_navigation_bar_color);
            if (null == color) {
                color = cR.getColorInt(CR.colorPrimary);
            }
            ToolbarLayoutManager.ToolbarStyle toolbarStyle = new ToolbarLayoutManager.ToolbarStyle(color);
            ToolbarLayoutManager.ToolbarConfiguration configuration = new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, false);
            mBinding.setToolbarConfig(configuration);
        }
        updateActionBar();

        // Register mode shows enter text, otherwise agree text.
        mBinding.termsOpenPass.agreeBtn.setTextCompat(isRegister ? SR.enter_btn_text : SR.agree_btn_text);

        // Only onTextChanged matters; each keystroke re-runs the button check.
        mBinding.termsOpenPass.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkCodeEdit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Needs mStringResources already set. Links in the text open the agreement screen through
        // the router.
        mBinding.termsOpenPass.agreeLabel.setText(getAgreeText(mData, mStringResources, this::showInstanceAgreementScreen));
        // Without a link movement method, taps on the spans built by getAgreeText would not reach
        // them.
        mBinding.termsOpenPass.agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.termsOpenPass.agreeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkCodeEdit());

        mBinding.termsOpenPass.agreeBtn.setOnClickListener(v -> onAgreeButtonClick());

        // Password communities get a code prompt naming the community; open ones get the agreement
        // title and hide the code field. A type that is neither keeps the layout's title and
        // fields.
        if (mData.isPassword()) {
            mBinding.termsOpenPass.title.setText(
                    mStringResources.getStringSpannable(isRegister ? SR.force_to_enter_code_signup_text : SR.force_to_enter_code_signin_text, mData.getCommunityName()));
        } else if (mData.isOpen()) {
            mBinding.termsOpenPass.title.setText(getOpenTitleText(mData));
            mBinding.termsOpenPass.codeEdit.setVisibility(View.GONE);
            mBinding.termsOpenPass.codeLabel.setVisibility(View.GONE);
        }

        // The agreement switch and its label are hidden in register mode or when the community
        // type is unknown.
        if (isRegister || mData.getCommunityType() == null) {
            mBinding.termsOpenPass.agreeSwitch.setVisibility(View.GONE);
            mBinding.termsOpenPass.agreeLabel.setVisibility(View.GONE);
        }

        // Runs once so the button's state matches the empty field and unchecked switch before any
        // input.
        checkCodeEdit();
        return mBinding.getRoot();
    }

    /**
     * With no accounts or an empty list it applies at once with mAccountId; otherwise it shows the
     * picker and waits for the select label.
     */
    private void onAgreeButtonClick() {
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.termsOpenPass.codeEdit);
        if (null == mAccounts || mAccounts.isEmpty()) {
            apply(mAccountId, mData == null ? null : mData.getNetworkId());
        } else {
            mBinding.accountsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left and center views are swapped between onStartUpdate and onFinishUpdate on the toolbar
     * holder.
     */
    private void updateActionBar() {
        IToolbarModel model = getToolbarModel();
        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(model.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(model.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    /**
     * Built lazily once per fragment instance and reused on later calls. The back arrow is tinted
     * with the navigation bar text color when that color is defined, else with the toolbar content
     * color; the looked-up value only serves that null check.
     */
    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();

            IColorResources cR = App.getApplication(mBinding.getRoot().getContext()).getColorResources();

            Integer color = cR.getColorInt(CR.mobile_navigation_bar_text_color);
            TextToolbarView drawableLabelView = new TextToolbarView();
            drawableLabelView.setText(SR.back_text);
            drawableLabelView.setGravity(GravityCompat.START);
            drawableLabelView.setDrawable(R.drawable.ic_arrow_back_20_0);
            drawableLabelView.setDrawableTint(color == null ? CR.toolbar_content_color : CR.mobile_navigation_bar_text_color);

            drawableLabelView.setOnClickListener(v -> getRouter().termsAndCondsClose());
            mToolbarModel.setLeftToolbarView(drawableLabelView);
        }

        return mToolbarModel;
    }

    /**
     * Register mode ignores both arguments and checks the typed code with checkCommunityPwd;
     * otherwise joinCommunity sends the code with the given account and network ids. Progress
     * shows on subscribe and is cancelled on completion, success and error. The error handler
     * policy is composed in before subscribe, and the subscription is handed to addSubscription.
     */
    private void apply(@Nullable String accountId, @Nullable String networkId) {
        if (isRegister) {
            addSubscription(AlsmSDK.getInstance().getApi().checkCommunityPwd(mBinding.termsOpenPass.codeEdit.text())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress).compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        // The stack changes before the callback and the router run, so both see
                        // the new stack. "pop" is the marker id for popping instead of pushing.
                        if (mNetwork != null && !mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.addNetworkToStack(mNetwork);
                        } else if (mNetwork != null && mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.popLastNetwork();
                        }
                        cancelProgress();
                        if (mAction != null) {
                            mAction.call();
                        }
                        // Passes the typed code and the bound terms data on to the router.
                        getRouter().termsAndCondsCodeValid(mBinding.termsOpenPass.codeEdit.text(), mBinding.getData());
                    }, throwable -> {
                        cancelProgress();
                        Timber.e(throwable, "Error login");
                    }));
        } else {
            addSubscription(AlsmSDK.getInstance().joinCommunity(mBinding.termsOpenPass.codeEdit.text(), accountId, networkId)
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress).compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        // Same stack update as the register branch: push this network unless its
                        // id is "pop", then pop instead.
                        if (mNetwork != null && !mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.addNetworkToStack(mNetwork);
                        } else if (mNetwork != null && mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.popLastNetwork();
                        }
                        cancelProgress();
                        if (mAction != null) {
                            mAction.call();
                        }
                        // The join path reports a plain success with no code or data.
                        getRouter().onTermsAndCondsSuccess();
                    }, throwable -> {
                        cancelProgress();
                        Timber.e(throwable, "Error login");
                    }));
        }
    }


    /**
     * Password and register: enabled when the code is not empty, so typing "a" enables it and
     * clearing it disables it. Password, not register: needs a code and a checked switch. Open:
     * the switch alone decides. Any other type leaves the enabled state as it is.
     */
    private void checkCodeEdit() {
        if (mBinding.getData().isPassword()) {
            if (isRegister) {
                if (mBinding.termsOpenPass.codeEdit.getText().length() != 0) {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                } else {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                }
            } else {
                if (mBinding.termsOpenPass.codeEdit.getText().length() == 0 || !mBinding.termsOpenPass.agreeSwitch.isChecked()) {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                } else {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                }
            }
        } else if (mBinding.getData().isOpen()) {
            if (mBinding.termsOpenPass.agreeSwitch.isChecked()) {
                mBinding.termsOpenPass.agreeBtn.setEnabled(true);
            } else {
                mBinding.termsOpenPass.agreeBtn.setEnabled(false);
            }
        }
        // A disabled button is shown at half opacity; this runs for every type.
        mBinding.termsOpenPass.agreeBtn.setAlpha(mBinding.termsOpenPass.agreeBtn.isEnabled() ? 1 : 0.5f);
    }

    /**
     * Supplies the error handler used in apply and the string resources used when the view is
     * built.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * One leading slash is dropped before the path is appended to the API base URL, so "/terms"
     * becomes base URL + "terms". The span covers the whole label, so the entire text is one link.
     */
    private static SpannableString getUrlString(String stringRes, @Nullable String url, @Nullable InstanceAgreement instanceAgreement, @NonNull InstanceAgreementSpan.InstanceAgreementClickListener instanceAgreementClickListener) {
        if (null != url && url.startsWith("/")) {
            url = url.substring(1);
        }
        InstanceAgreementSpan span = new InstanceAgreementSpan(instanceAgreement, instanceAgreementClickListener, AlsmSDK.getInstance().getApi().getBaseUrl() + url);
        SpannableString spannableString = new SpannableString(stringRes);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Opens the agreement's own screen by its view id and agreement id.
     */
    private void showInstanceAgreementScreen(InstanceAgreement instanceAgreement) {
        getRouter().showScreen(instanceAgreement.getViewId(), instanceAgreement.getId());
    }

    /**
     * With no agreement URL at all it returns plain, unlinked text naming the synergy community,
     * even when agreement objects exist. When both sides have a URL or an agreement object, the
     * double text links each. Otherwise the single text links the community side if it has a URL
     * or object, else the synergy side. Example: a community URL with neither a synergy URL nor a
     * synergy object gives single text linked to the community URL.
     */
    public static CharSequence getAgreeText(TermsAndCondsData termsAndCondsData, IStringResources resources, @NonNull InstanceAgreementSpan.InstanceAgreementClickListener instanceAgreementClickListener) {
        if (termsAndCondsData.getInstanceAgreementUrl() != null || termsAndCondsData.getSynergyInstanceAgreementUrl() != null) {
            if ((termsAndCondsData.getInstanceAgreementUrl() != null || termsAndCondsData.getInstanceAgreement() != null)
                    && (termsAndCondsData.getSynergyInstanceAgreementUrl() != null || termsAndCondsData.getSynergyInstanceAgreement() != null)) {
                return resources.getStringSpannable(SR.agree_to_double_privacy_text,
                        getUrlString(resources.getString(SR.confirm_privacy_linked_text, termsAndCondsData.getCommunityName()).toString(), termsAndCondsData.getInstanceAgreementUrl(), termsAndCondsData.getInstanceAgreement(), instanceAgreementClickListener),
                        getUrlString(resources.getString(SR.confirm_privacy_linked_text, resources.getString(SR.synergy_community_name_text)).toString(), termsAndCondsData.getSynergyInstanceAgreementUrl(), termsAndCondsData.getSynergyInstanceAgreement(), instanceAgreementClickListener)
                );
            }
            return resources.getStringSpannable(SR.agree_to_single_privacy_text,
                    getUrlString(resources.getString(SR.confirm_privacy_linked_text, (termsAndCondsData.getInstanceAgreementUrl() == null && termsAndCondsData.getInstanceAgreement() == null)
                                    ? resources.getString(SR.synergy_community_name_text) : termsAndCondsData.getCommunityName()).toString(),
                            (termsAndCondsData.getInstanceAgreementUrl() == null && termsAndCondsData.getInstanceAgreement() == null) ? termsAndCondsData.getSynergyInstanceAgreementUrl() : termsAndCondsData.getInstanceAgreementUrl(),
                            (termsAndCondsData.getInstanceAgreementUrl() == null && termsAndCondsData.getInstanceAgreement() == null) ? termsAndCondsData.getSynergyInstanceAgreement() : termsAndCondsData.getInstanceAgreement(),
                            instanceAgreementClickListener));
        }
        return resources.getString(SR.agree_to_single_privacy_text, resources.getString(SR.confirm_privacy_linked_text, resources.getString(SR.synergy_community_name_text)));
    }

    /**
     * The delegate is cleared and nulled so later onAttach and onDetach calls skip it until a new
     * view builds another.
     */
    @Override
    public void onDestroyView() {
        if (mSearchDelegate != null) {
            mSearchDelegate.clear();
            mSearchDelegate = null;
        }
        super.onDestroyView();
    }

    /**
     * Forwards attach to the search delegate only when one exists.
     */
    @Override
    public void onAttach(Context context) {
        if (mSearchDelegate != null) {
            mSearchDelegate.onAttach();
        }

        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        if (mSearchDelegate != null) {
            mSearchDelegate.onDetach();
        }

        super.onDetach();
    }

    /**
     * Back first closes the open account picker and consumes the press; otherwise the base class
     * decides.
     */
    @Override
    public boolean onBackPressed() {
        if (null != mBinding) {
            if (mBinding.accountsContainer.getVisibility() == View.VISIBLE) {
                mBinding.accountsContainer.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onBackPressed();
    }

    /**
     * Only the URLs decide, not agreement objects. Both missing and only a synergy URL give the
     * same single text with the synergy name; both present give the double text with the community
     * name twice plus the synergy name.
     */
    private CharSequence getOpenTitleText(TermsAndCondsData mData) {
        CharSequence res;
        if ((mData.getInstanceAgreementUrl() == null) && (mData.getSynergyInstanceAgreementUrl() == null)) {
            res = mStringResources.getString(SR.agree_single_privacy_on_login_text, mStringResources.getString(SR.synergy_community_name_text), mStringResources.getString(SR.synergy_community_name_text));
        } else if ((mData.getInstanceAgreementUrl() != null) && (mData.getSynergyInstanceAgreementUrl() != null)) {
            res = mStringResources.getString(SR.agree_double_privacy_on_login_text, mData.getCommunityName(), mData.getCommunityName(), mStringResources.getString(SR.synergy_community_name_text));
        } else if (mData.getInstanceAgreementUrl() != null) {
            res = mStringResources.getString(SR.agree_single_privacy_on_login_text, mData.getCommunityName(), mData.getCommunityName());
        } else {
            res = mStringResources.getString(SR.agree_single_privacy_on_login_text, mStringResources.getString(SR.synergy_community_name_text), mStringResources.getString(SR.synergy_community_name_text));
        }
        return res;
    }

    /**
     * This screen asks for no window behavior.
     */
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    /**
     * Implemented by the host that routes this screen.
     */
    public interface TermsAndCondsRouter {
        void termsAndCondsClose();

        /**
         * Called after the code check succeeds in register mode.
         */
        void termsAndCondsCodeValid(String code, TermsAndCondsData data);

        /**
         * Called when an agreement link is tapped.
         */
        void showScreen(String viewId, String agreementId);

        /**
         * Called after a successful join outside register mode.
         */
        void onTermsAndCondsSuccess();
    }
}
