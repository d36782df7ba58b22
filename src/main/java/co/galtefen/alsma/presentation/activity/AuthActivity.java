/*
 * Hosts the sign-in screens and also serves as the launch screen. With a result, login or register
 * extra, it shows the login, sign-up or terms fragments straight away. With none of these extras
 * it runs as a splash: it prepares the application, registers, refreshes chat groups for a
 * logged-in account, and then opens MainActivity or falls back to the login fragment. Fragments
 * report back through the router callbacks, and each callback swaps the fragment in the content
 * container. The explorable container and router interfaces are satisfied mostly by empty methods;
 * the rest expose the styles and swipe detector set up in onCreate.
 */
package co.galtefen.alsma.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.auth.ConfirmSignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.view.SwipeGestureListener;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;

import com.annimon.stream.Stream;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AuthActivity extends GoogleServicesDependedActivity implements LoginFragment.LoginRouter,
		PasswordFragment.PasswordRouter, SignUpFragment.SignUpRouter, AuthWatcher.Holder,
		TermsAndCondsFragment.TermsAndCondsRouter, ConfirmSignUpFragment.IConfirmSignUpRouter, IExplorableContainer,
		IExplorableRouter, ISwipeDelegateCallbacks {

	/**
	 * Only the presence of these extras is checked with hasExtra, never their value. Any of the
	 * first three takes the activity out of splash mode.
	 */
	private static final String KEY_FOR_RESULT = "FOR_RESULT";
	private static final String KEY_FOR_LOGIN = "FOR_LOGIN";
	private static final String KEY_FOR_REGISTER = "FOR_REGISTER";
	private static final String KEY_FOR_ENTER_NETWORK = "FOR_ENTER_NETWORK";

	private AuthWatcher mAuthWatcher;
	/**
	 * Stays true when no InstancePreferences row is stored, so login remains allowed by default.
	 */
	private boolean mCanLogin = true;
	private IStringResources mStringResources;
	private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
	private MenuStyle mMenuStyle;
	private SwipeGestureListener mGestureListener;
	private GestureDetectorCompat mDetector;

	/**
	 * A caller starting this intent gets RESULT_OK back from onLoginSuccess, unless that login is
	 * the account's first one.
	 */
	public static Intent intentForResult(Context context) {
		return new Intent(context, AuthActivity.class).putExtra(KEY_FOR_RESULT, true);
	}

	public static Intent intentForLogin(Context context) {
		return new Intent(context, AuthActivity.class).putExtra(KEY_FOR_LOGIN, true);
	}

	public static Intent intentForRegister(Context context) {
		return new Intent(context, AuthActivity.class).putExtra(KEY_FOR_REGISTER, true);
	}

	/**
	 * This key is not one of the three checked by isSplash, so the activity takes the splash path
	 * and passes true to prepareApplication.
	 */
	public static Intent intentForNetworkChange(Context context) {
		return new Intent(context, AuthActivity.class).putExtra(KEY_FOR_ENTER_NETWORK, true);
	}

	/**
	 * Neither key here is checked by isSplash, so this intent also runs the splash path;
	 * onGotResponse later forwards these extras to MainActivity through getIntent().getExtras().
	 */
	public static Intent intentForOpenMeridianPush(Context context, InterceptorInfo pushInfo) {
		Intent intent = new Intent(context, AuthActivity.class);
		intent.putExtra("KEY_TO_OPEN_BOOTH_DETAILS", true);
		intent.putExtra("push_info", pushInfo);
		return intent;
	}

	/**
	 * The regular immersive flags are cleared by the system once the user reveals the bars, so
	 * they are applied again whenever the splash window regains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && isSplash()) {
			hideSystemUI();
		}
	}

	private void hideSystemUI() {
		// Enables regular immersive mode.
		// For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
		// Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(
				// Set the content to appear under the system bars so that the
				// content doesn't resize when the system bars hide and show.
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								// Hide navigation bar
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								// Hide status bar
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								// Remember that you should never show the action bar if the
								// status bar is hidden, so hide that too if necessary.
								| View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isSplash()) {
			hideSystemUI();
		}
		setContentView(R.layout.activity_auth);

		findViewById(R.id.splash_image).setVisibility(isSplash() ? View.VISIBLE : View.GONE);

		mAuthWatcher = new AuthWatcher(this, this);

		// The Realm instance is opened only for this read. isLoginFeature is evaluated before
		// close, because the managed result cannot be read after the instance is closed.
		Realm realm = Realm.getDefaultInstance();
		InstancePreferences prefs = realm.where(InstancePreferences.class).findFirst();
		mCanLogin = prefs == null || prefs.isLoginFeature();
		realm.close();

		IColorResources colorResources = App.getApplication(this).getColorResources();

		// Selected menu text uses the toolbar content color; unselected and unmatched states use
		// the disabled color.
		ColorStateList textColorState = ColorStateListBuilder.newBuilder()
				.addState(new int[] { android.R.attr.state_selected },
						colorResources.getColorInt(CR.toolbar_content_color))
				.addState(new int[] { -android.R.attr.state_selected },
						colorResources.getColorInt(CR.toolbar_content_disabled_color))
				.addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color)).build();

		// The selected item gets a filled background in the content color; every other state is
		// transparent.
		ColorStateList bgColorState = ColorStateListBuilder.newBuilder()
				.addState(new int[] { android.R.attr.state_selected },
						colorResources.getColorInt(CR.toolbar_content_color))
				.addState(new int[] { -android.R.attr.state_selected }, Color.TRANSPARENT).addDefaultState(Color.TRANSPARENT).build();

		mMenuStyle = new MenuStyle(colorResources.getColorInt(CR.colorPrimary), textColorState, bgColorState);
		mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(colorResources.getColorInt(CR.colorPrimary));

		if (getIntent().hasExtra(KEY_FOR_RESULT) || getIntent().hasExtra(KEY_FOR_LOGIN) || getIntent().hasExtra(KEY_FOR_REGISTER)) {
			setTheme(R.style.AuthTheme);
			initStringResources();

			// Register takes priority over login when both extras are present. The result and
			// login extras both land on the login fragment.
			if (getIntent().hasExtra(KEY_FOR_REGISTER)) {
				onSignUpClick();
			} else {
				showLogin();
			}
		} else {
			// Splash path. On success, string resources are loaded before registerInstanceId,
			// because processError reads them. Any preparation error just closes the activity.
			App.getApplication(this).shouldCallStartSeance(false);
			addSubscription(AlsmaRegisterFlow.getInstance()
					.prepareApplication(getApplicationContext(), getIntent().hasExtra(KEY_FOR_ENTER_NETWORK))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(aBoolean -> {
						initStringResources();
						registerInstanceId();
					}, e -> {
						Timber.e(e, "prepareApplication: ");
						finish();
					}));
		}
		// The detector is fed every touch in dispatchTouchEvent; fragments attach their own swipe
		// listeners through addOnSwipeListener.
		mGestureListener = new SwipeGestureListener(this);
		mDetector = new GestureDetectorCompat(this, mGestureListener);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(colorResources.getColorInt(CR.colorPrimaryDark));

		// On the splash the navigation bar keeps its translucent flag and color, so the splash
		// image can sit behind it.
		if (!isSplash()) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
		}
	}

	/**
	 * True for a plain launch and also for the network-change and push intents, since none of them
	 * carry the three auth keys.
	 */
	private boolean isSplash() {
		return !getIntent().hasExtra(KEY_FOR_RESULT) && !getIntent().hasExtra(KEY_FOR_LOGIN) && !getIntent().hasExtra(KEY_FOR_REGISTER);
	}

	private void initStringResources() {
		mStringResources = App.getApplication(this).getStringResources();
	}

	private void showLogin() {
		// The keyboard is hidden first so it does not stay open over the incoming fragment.
		Keyboard.hide(this);
		replaceFragmentImmediate(LoginFragment.newInstance(), FragmentAnimation.NONE, false);
	}

	@Override
	public void onUserRecognized(String email, String avatarUrl) {
		Keyboard.hide(this);
		replaceFragment(PasswordFragment.newInstance(email, avatarUrl), FragmentAnimation.SWIPE_FROM_RIGHT, true);
	}

	@Override
	public void onBackFromLogin() {
		onBackPressed();
	}

	@Override
	public void onBackFromPassword() {
		onBackPressed();
	}

	/**
	 * Terms data is fetched with a null argument. A non-null community type on a community that is
	 * not open routes to the terms fragment. Any other case, including null data, goes straight to
	 * sign-up without a code. On error only the progress is dismissed and the screen stays where
	 * it is.
	 */
	@Override
	public void onSignUpClick() {
		Keyboard.hide(this);
		showProgress();
		AlsmSDK.getInstance().getApi().getTermsAndCondsData(null).subscribe(data -> {
			cancelProgress();
			if (data != null && data.getCommunityType() != null && !data.isOpen()) {
				replaceFragment(TermsAndCondsFragment.createInstance(data, true, null, null, null), FragmentAnimation
						.SWIPE_FROM_RIGHT, true);
			} else {
				replaceFragment(SignUpFragment.newInstance(null, data), FragmentAnimation.SWIPE_FROM_RIGHT, true);
			}
		}, e -> {
			Timber.e(e, "Error getting terms and conds");
			cancelProgress();
		});
	}

	/**
	 * Returns to the caller only in for-result mode and only after a first login has already been
	 * consumed. Every other case restarts this activity in a fresh, cleared task with the
	 * network-change extra. That restart runs the splash path again and ends in onGotResponse. For
	 * example, a user who starts from intentForLogin always goes through that restart.
	 */
	@Override
	public void onLoginSuccess() {
		boolean isFirstLogin = mAuthWatcher.isFirstLogin();
		Keyboard.hide(this);
		if (getIntent().hasExtra(KEY_FOR_RESULT) && !isFirstLogin) {
			setResult(RESULT_OK);
			finish();
		} else {
			Intent intent = intentForNetworkChange(this);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onForgotPassword(String email) {
		Keyboard.hide(this);
		startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("email", email));
	}

	@Override
	public void onTermsAndCondition(TermsAndCondsData data) {
		Keyboard.hide(this);
		replaceFragment(TermsAndCondsFragment.createInstance(data), FragmentAnimation.SWIPE_FROM_RIGHT, true);
	}

	@Override
	public void onForgotPasswordClick() {
		// An empty email is passed, so the forgot-password screen opens with nothing prefilled.
		onForgotPassword("");
	}

	@Override
	public void onSignUpSuccess(String email) {
		replaceFragmentImmediate(ConfirmSignUpFragment.newInstance(email), FragmentAnimation.SLIDE_FROM_RIGHT, false);
	}

	/**
	 * Leaving the confirmation screen shows login only when the login feature is allowed;
	 * otherwise the activity closes. onFinishConfirmSignUp applies the same rule.
	 */
	@Override
	public void onBackFromConfirmSignUp() {
		if (mCanLogin) {
			Keyboard.hide(this);
			replaceFragmentImmediate(LoginFragment.newInstance(), FragmentAnimation.SLIDE_FROM_LEFT, false);
		} else {
			finish();
		}
	}

	@Override
	public void onFinishConfirmSignUp() {
		if (mCanLogin) {
			Keyboard.hide(this);
			replaceFragmentImmediate(LoginFragment.newInstance(), FragmentAnimation.SLIDE_FROM_LEFT, false);
		} else {
			finish();
		}
	}

	/**
	 * Runs the register flow with the error handler's try-again network policy. For a logged-in
	 * account (non-zero id) it then makes two network-only chat group requests, one after the
	 * other. The first request passes the stored last-actual timestamp, or null if no last-online
	 * info exists. The second, unreadChatGroupsRequest, has 1 in the third argument where the
	 * first has 0, and it sends no timestamp. Both results are discarded and the original isOk
	 * value is passed on. Success then leads to onGotResponse; any error goes to processError.
	 */
	private void registerInstanceId() {
		addSubscription(AlsmaRegisterFlow.getInstance().register(getApplicationContext())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(getScreenComponent().getErrorHandler().builder()
						.setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).createPolicy())
				.flatMap(isOk -> {
					if (AlsmSDK.getInstance().getAccount().getIdLong() != 0) {
						LastTimeOnline lastTimeOnlineInfo = getScreenComponent().provideChatDataProvider().getLastTimeOnlineInfo();
						Long lastActualDt = lastTimeOnlineInfo != null ? lastTimeOnlineInfo.getLastActualDt() : null;
						GetSynergyStreamsRequest chatGroupsRequest = new GetSynergyStreamsRequest(null, null, 0, null, lastActualDt, null);
						GetSynergyStreamsRequest unreadChatGroupsRequest = new GetSynergyStreamsRequest(null, null, 1, null, null, null);
						return getScreenComponent().provideChatDataProvider().getChatGroups(chatGroupsRequest, null, DataStrategy.NETWORK_ONLY)
								.flatMap(aBoolean -> getScreenComponent().provideChatDataProvider().getChatGroups(unreadChatGroupsRequest, null, DataStrategy.NETWORK_ONLY))
								.flatMap(aBoolean -> Observable.just(isOk));
					}
					return Observable.just(isOk);
				})
				.subscribe(aBoolean -> onGotResponse(), e -> {
					Timber.e(e, "startRegisterFlow: ");
					processError(e);
				}));
	}

	private void onGotResponse() {
		// A logged-in state here marks the first login as consumed. That mark is what later lets
		// onLoginSuccess return a result instead of restarting.
		boolean isLogIn = mAuthWatcher.isLoggedIn();
		if (isLogIn) {
			mAuthWatcher.setConsumedFirstLogin();
		}
		// MainActivity opens when the app does not require auth or the user is already logged in;
		// otherwise the login fragment is shown inside this activity.
		if (!getResources().getBoolean(R.bool.required_auth) || isLogIn) {
			startActivityAndClearStack(MainActivity.class, getIntent().getExtras());
		} else {
			showLogin();
		}
	}

	@Override
	public void startActivityAndClearStack(Class activityClass, @Nullable Bundle extras) {
		Intent intent = new Intent(this, activityClass);
		// Clearing the task means Back from the new activity cannot return here. Null extras are
		// skipped.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * A RequiredUpdateError shows a dialog in which both buttons close the activity. The update
	 * button first opens the store page for the given package id. Any other error closes the
	 * activity without a message.
	 */
	private void processError(Throwable e) {
		if (e instanceof RequiredUpdateError) {
			new AlertDialog.Builder(AuthActivity.this)
					.setMessage(mStringResources.getString(SR.new_version_update_android_text))
					.setPositiveButton(mStringResources.getString(SR.update_text),
							(dialog, which) -> {
								dialog.dismiss();
								DeviceUtils.showApplicationLoadPage(AuthActivity.this, "co.galtefen.rdbs");
								AuthActivity.this.finish();
							}).setNegativeButton(mStringResources.getString(SR.close_text),
					(dialog, which) -> {
						dialog.dismiss();
						AuthActivity.this.finish();
					}).show();
		} else {
			finish();
		}
	}

	@Override
	public void onTermsAndCondsSuccess() {
		// Accepting the terms leads to the same result-or-restart handling as a normal login.
		onLoginSuccess();
	}

	@Override
	public void termsAndCondsClose() {
		onBackPressed();
	}

	@Override
	public void termsAndCondsCodeValid(String code, TermsAndCondsData data) {
		replaceFragment(SignUpFragment.newInstance(code, data), FragmentAnimation.SWIPE_FROM_RIGHT, true);
	}

	@Override
	public void showScreen(List<IMediaContainer> mediaList, @Nullable IMediaContainer container) {
		//No implementation
	}

	@Override
	public void showScreen(IMediaContainer container) {
		//No implementation
	}

	@Override
	public void showScreen(IViewType type, Parameters parameters) {
		//No implementation
	}

	/**
	 * Loads the view description by id and passes it through the auth check. It then builds a
	 * fragment for itemId and adds it on top of the current screen. The progress indicator is
	 * cancelled on both success and failure.
	 */
	@Override
	public void showScreen(String viewId, String itemId) {
		showProgress();
		addSubscription(AlsmSDK.getInstance().getViewInfoByIdSingle(viewId)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(mAuthWatcher.withAuthCheckingSingle())
				.map(iViewType -> iViewType.provideView(Parameters.newBuilder().itemId(itemId).build(), null))
				.subscribe(fragment -> {
					cancelProgress();
					addFragment(fragment);
				}, e -> {
					cancelProgress();
					Timber.e(e, "Error open screen");
				}));
	}

	@Override
	public IExplorableRouter getExplorableRouter() {
		return this;
	}

	@Override
	public int getFragmentContainerId() {
		return android.R.id.content;
	}

	@Override
	public void connectChildren(INestedChild nestedDataChild) {
		//No implementation
	}

	@Override
	public void handleAction(Object action, @Nullable AlsmaActivity activity) {
		//No implementation
	}

	@Override
	public void showScreen(Fragment fragment) {
		//No implementation
	}

	@Override
	public void showEditModeScreen(View view) {
		//No implementation
	}

	@Override
	public void showAppModeManageScreen() {
		//No implementation
	}

	@Override
	public void showMainMenu(View view, @Nullable List<MenuItem> children) {
		//No implementation
	}

	@Override
	public void showScreen(String viewId, Parameters parameters) {
		//No implementation
	}

	@Override
	public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> callback) {
		//No implementation
	}

	@Override
	public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> callback) {
		//No implementation
	}

	@Override
	public void showChatGroupScreen(String itemId) {
		//No implementation
	}

	@Override
	public void showChatGroupScreen(SynergyStream SynergyStream, ChatStreamsResponse info) {
		//No implementation
	}

	/**
	 * Acts as the top of the router chain: no parent router and no container data.
	 */
	@Override
	public boolean isRoot() {
		return true;
	}

	@Override
	public IExplorableRouter getParentExplorableRouter() {
		return null;
	}

	@Override
	public IExplorableContainerData getExplorableContainerData() {
		return null;
	}

	@Override
	public void showScreen(IClickable iClickable) {
		//No implementation
	}

	@Override
	public List<IExplorableContainer> getNestedChildren() {
		// Lists the attached fragments that are explorable containers, kept in the fragment
		// manager's order.
		return Stream.of(getSupportFragmentManager().getFragments())
				.filter(fragment -> fragment instanceof IExplorableContainer)
				.map(fragment -> (IExplorableContainer) fragment)
				.collect(ArrayList::new, List::add);
	}

	@Override
	public MenuStyle getMenuStyle() {
		return mMenuStyle;
	}

	@Override
	public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
		return mToolbarStyle;
	}

	@Override
	public AuthWatcher getAuthWatcher() {
		return mAuthWatcher;
	}

	/**
	 * Counts positions among BaseFragment instances only, skipping other fragments. Example: for
	 * [X (not a BaseFragment), A, B], asking for B reaches i = 2 with nonBaseCount = 1 and returns
	 * 1. A fragment that is not found gets 0, the same value as the first BaseFragment.
	 */
	@Override
	public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		int nonBaseCount = 0;
		for (int i = 0; i < fragments.size(); i++) {
			Fragment item = fragments.get(i);
			if (item instanceof BaseFragment) {
				if (item == fragment) {
					return i - nonBaseCount;
				}
			} else {
				nonBaseCount++;
			}
		}
		return 0;
	}

	@Override
	public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
		// A null handler is ignored; otherwise updateToolbar is called with null.
		if (toolbarHandler != null) {
			toolbarHandler.updateToolbar(null);
		}
	}

	@Override
	public void addOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
		mGestureListener.addSwipeListener(listener);
	}

	@Override
	public void removeOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
		mGestureListener.removeSwipeListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event first, but its return value is ignored, so normal dispatch
		// always continues.
		mDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
