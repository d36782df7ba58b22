/*
 * Hosts configurable content in a plain styled Dialog. A DialogConfiguration supplies the layout
 * manager, screen name and lifecycle hooks, and this fragment forwards each lifecycle step to it.
 * On setup the configuration is registered in the screen-state holder under an instance key
 * generated in newInstance. When the fragment is recreated with an empty field, the configuration
 * is restored from the holder, and onDestroy drops it only when removal is reported. Acting as its
 * own explorable router, the fragment passes menu, action and auth requests to the parent router,
 * dismisses itself on back navigation and leaves the screen-navigation calls empty.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class DialogContentFragment extends BaseDialogFragment<IExplorableContainer> implements IExplorableRouter, IExplorableContainer {

	/**
	 * Set directly by newInstance, or restored from the screen-state holder in
	 * onSetupWithComponent. Most lifecycle methods dereference it without a null check.
	 */
	private DialogConfiguration mConfiguration;
	/**
	 * Null until onCreateView runs, yet onSetupWindowBehavior reads it without a check.
	 */
	private LayoutManager mLayoutManager;
	/**
	 * Both styles are built in onViewCreated and stay null before it.
	 */
	private MenuStyle mMenuStyle;
	private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

	public DialogContentFragment() {
	}

	public static DialogContentFragment newInstance(DialogConfiguration configuration) {
		DialogContentFragment fragment = new DialogContentFragment();
		// The generated key goes into the arguments bundle, which outlives recreation. The
		// configuration is only kept in a field, which a recreated instance does not have.
		String checkKey = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);
		Bundle bundle = new Bundle();
		bundle.putString("THIS_ID", checkKey);
		fragment.setArguments(bundle);
		fragment.setConfiguration(configuration);
		return fragment;
	}

	public void setConfiguration(DialogConfiguration configuration) {
		mConfiguration = configuration;
	}

	@Override
	protected void onSetupWithComponent(ScreenComponent component) {

		// A null field means the configuration is not held by this instance, so it is fetched from
		// the holder by instance key and must exist there. Otherwise the configuration is
		// registered under that key so a later recreation can restore it.
		if (mConfiguration == null) {
			mConfiguration = (DialogConfiguration) getScreenStateConfigurationHolder().retrieveConfiguration(getCheckInstanceKey());
			Preconditions.checkNotNull(mConfiguration, "ContentFragment. Configuration provider is null" );
		} else {
			component.getScreenStateConfigurationHolder().putConfiguration(getCheckInstanceKey(), mConfiguration);
		}

		// The screen name is optional; without one, no current screen name is set.
		if (mConfiguration.getScreenName() != null) {
			setCurrentScreenName(mConfiguration.getScreenName(), this.getClass().getSimpleName());
		}

		// This runs only after the configuration is resolved or registered, so it never sees a
		// null configuration.
		mConfiguration.onAttach(this, component, this);

	}

	private String getCheckInstanceKey() {
		// Fails with a precondition error when the instance key is missing, instead of using a
		// null key with the holder.
		return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Only the style is set here; the content comes from onCreateView.
		return new Dialog(getContext(), R.style.ContentDialogStyle);
	}

	@Override
	public WindowBehavior onSetupWindowBehavior() {
		return mLayoutManager.getWindowBehavior();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The wrapper enforces a minimum height, while the layout manager's root fills the width
		// and wraps its own height inside it.
		FrameLayout contentLayout = new FrameLayout(getContext());
		contentLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dialog_container_min_height));

		// The configuration must supply a layout manager; a null one throws here.
		mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()), "ContentFragment. Layout manager is null provider is null");
		mLayoutManager.initView(getContext(), container);
		View layoutManagerView = mLayoutManager.getRoot();
		// The root's layout params are replaced here, whatever the manager set on it.
		layoutManagerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.addView(layoutManagerView);

		return contentLayout;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Menu items use the type-2 top-menu selectors for text and background over a transparent
		// menu background, and the toolbar background is transparent too.
		ColorStateList textColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_text_color_selector);
		ColorStateList bgColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_bg_color_selector);
		int menuBackgroundColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
		mMenuStyle = new MenuStyle(menuBackgroundColor, textColor, bgColor);

		int bgColorToolbar = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
		mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(bgColorToolbar);

		// The configuration's view hook runs only after both styles exist, so getMenuStyle and
		// getToolbarStyle return non-null values from here on.
		mConfiguration.onViewAttach(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// On teardown the configuration is notified before super, while the view still exists; on
		// resume super runs first.
		mConfiguration.onViewDetach();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		mConfiguration.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mConfiguration.onResume();
	}

	@Override
	public boolean onBackPressed() {
		// Returns false, leaving back handling to the caller, when there is no configuration or it
		// does not consume the press.
		return mConfiguration != null && mConfiguration.onBackPressed();
	}

	@Override
	public void onDestroy() {
		mConfiguration.onDetach();
		super.onDestroy();
		// The configuration stays in the holder unless isAnyRemoving reports removal, so a
		// fragment recreated later can still restore it in onSetupWithComponent.
		if (isAnyRemoving()) {
			getScreenStateConfigurationHolder().removeConfiguration(getInstanceKeyId());
		}
	}

	@Override
	public IExplorableRouter getParentExplorableRouter() {
		return getRouter().getExplorableRouter();
	}

	@Override
	public IExplorableContainerData getExplorableContainerData() {
		// Null when there is no view or no configuration. Otherwise the result is the view's
		// on-screen rectangle; for example, location (100, 200) with size 300x400 gives Rect(100,
		// 200, 400, 600).
		IExplorableContainerData result = null;
		View view = getView();
		if (view != null && mConfiguration != null) {
			int[] coords = new int[2];
			view.getLocationOnScreen(coords);
			Rect rect = new Rect(coords[0], coords[1], coords[0] + view.getWidth(), coords[1] + view.getHeight());

			result = new ExploreContainerDataImpl(rect, mConfiguration.getViewType());
		}
		return result;
	}

	@Override
	public void connectChildren(INestedChild children) {

	}

	@Override
	public IExplorableRouter getExplorableRouter() {
		// This fragment is its own router, so nested children route through the overrides below.
		return this;
	}

	@Override
	protected int getProgressStyle() {
		return R.style.ProgressBarDialog_OfContentDialog;
	}

	// IExplorableRouter
	@Override
	public List<IExplorableContainer> getNestedChildren() {
		FragmentManager childFragmentManager = getChildFragmentManager();
		List<Fragment> fragments = childFragmentManager.getFragments();
		// A null or empty child list yields Collections.emptyList(), which is immutable. Otherwise
		// a new ArrayList holds only the children that are explorable containers, in
		// fragment-manager order.
		if (fragments == null || fragments.isEmpty()) {
			return Collections.emptyList();
		} else {
			return Stream.of(childFragmentManager.getFragments())
					.filter(fragment -> fragment instanceof IExplorableContainer)
					.map(fragment -> (IExplorableContainer)fragment)
					.collect(ArrayList::new, List::add);
		}
	}

	@Override
	public void showMainMenu(View menuAnchorView, @Nullable List<MenuItem> items) {
		// Menus, actions and the auth watcher are all delegated to the router reached through
		// getRouter().
		getParentExplorableRouter().showMainMenu(menuAnchorView, items);
	}

	@Override
	public void showAppModeManageScreen() {

	}

	@Override
	public void showEditModeScreen(View view) {

	}

	@Override
	public void performBackClick() {
		// Back navigation inside the dialog closes the whole dialog.
		dismiss();
	}

	@Override
	public void handleAction(Object action, AlsmaActivity parentActivity) {
		getParentExplorableRouter().handleAction(action, parentActivity);
	}

	@Override
	public void showChatGroupScreen(String containerId) {

	}

	@Override
	public void showChatGroupScreen(SynergyStream selectedChat, ChatStreamsResponse deletedStream) {

	}

	@Override
	public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
		// The handler is always asked to update with null, and a null handler is ignored.
		if (toolbarHandler != null) {
			toolbarHandler.updateToolbar(null);
		}
	}

	/**
	 * Every showScreen overload does nothing here, so navigation requested from the dialog content
	 * is dropped. The SingleSubscriber variants never signal their subscriber.
	 */
	@Override
	public void showScreen(IClickable clickable) {

	}

	@Override
	public void showScreen(IViewType viewTypeItem, Parameters parameters) {

	}

	@Override
	public void showScreen(IViewType viewTypeItem, Parameters parameters, SingleSubscriber<Boolean> singleSubscriber) {

	}

	@Override
	public void showScreen(List<IMediaContainer> menuItems, IMediaContainer selectedMenuItem) {

	}

	@Override
	public void showScreen(Fragment fragment) {

	}

	@Override
	public void showScreen(String viewId, Parameters parameters) {

	}

	@Override
	public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> singleSubscriber) {

	}

	@Override
	public void showScreen(IMediaContainer mediaContainer) {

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
		return getParentExplorableRouter().getAuthWatcher();
	}

	@Override
	public boolean isRoot() {
		// Never reports itself as the root router.
		return false;
	}

	@Override
	public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
		// Every fragment gets position 0, whether or not it is a child, and no
		// IllegalArgumentException is ever thrown.
		return 0;
	}
}
