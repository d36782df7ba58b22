/*
 * Drives a menu screen: it loads the menu items for its view type, or reuses ones already loaded,
 * gives them to the layout, picks a starting item, and swaps the content fragment whenever an item
 * is chosen. onViewAttach wires the layout's click listener, then either starts loadMenuItems or
 * replays installMenu, initCurrentItem and onSetupComplete on the cached list; a successful load
 * runs the same three steps in the same order. mMenuItems and mCurrentMenuItem are the shared
 * state: the first is set when loading succeeds, the second only after a non-dialog fragment is
 * shown. Chat, chat group, events and explore actions are redirected to matching menu items before
 * falling back to the parent presenter.
 */
package co.galtefen.alsma.presentation.controllers

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import co.galtefen.R
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.PersonToContext
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout
import co.galtefen.alsma.presentation.model.view.type.ChatViewType
import co.galtefen.alsma.utils.CollectionsUtils

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

import timber.log.Timber

abstract class MenuPresenter(viewType: IViewType<*>,
                             parameters: Parameters) : ContainerPresenter(viewType, parameters) {

    companion object {
        /**
         * Key in a specificData bundle whose string names the symbolicName of the item to open
         * first; handleAction also writes the action type under it.
         */
        private val KEY_SHOW_MENU_ITEM = "SHOW_MENU_ITEM"
    }

    /**
     * Stays null until the first successful load; a non-null value lets a re-attached view skip
     * the request.
     */
    private var mMenuItems: List<MenuItem>? = null
    /**
     * Last item whose content was shown as a regular fragment; items that produce dialogs never
     * become current.
     */
    private var mCurrentMenuItem: MenuItem? = null
    /**
     * Falls back to an empty list before loading, so callers never see null.
     */
    val menuItems: List<MenuItem>
        get() = mMenuItems ?: listOf()

    /**
     * showMainMenu merges these items into the popup menu.
     */
    val sideMenuItems: List<MenuItem>
        get() = menuItems.filter { it.isSideMenu }

    /**
     * тот меню айтем, который в хидден меню
     */
    var hiddenItem: MenuItem? = null
        set(value) { field = value }
        get() = menuItems.firstOrNull { it.isHidden }

    override fun onViewAttach(layoutManager: LayoutManager, savedInstanceState: Bundle?) {
        super.onViewAttach(layoutManager, savedInstanceState)
        (layoutManager as IMenuLayout).setMenuItemClickListener(object : IMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem?) {
                // Clicks never force a reload, so tapping the item that is already current does
                // nothing.
                onMenuItemSelected(item!!, null, false)
            }
        })
        // A non-null list means the view was re-attached, so the cached items are installed
        // without a new request.
        if (mMenuItems == null) {
            loadMenuItems()
        } else {
            installMenu(mMenuItems!!)
            initCurrentItem()
            onSetupComplete()
        }
    }

    private fun loadMenuItems() {
        showProgress()
        // Results are observed on the main thread because the layout is touched in the callbacks.
        addSubscription(dataAdapter.getMenuById(viewType, viewType.id, parameters.menuItemId)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext({ menuItems ->
                    val stylesForChildren = provideStylesForChildren()
                    // Inheritable styles of this view type are appended to every item's own style
                    // list in place, before the items are stored or installed.
                    if (CollectionsUtils.isNotEmpty(stylesForChildren)) {
                        for (item in menuItems) {
                            item.styles.addAll(stylesForChildren)
                        }
                    }
                })
                .subscribe({ menuItems ->
                    cancelProgress()
                    mMenuItems = menuItems
                    installMenu(menuItems)
                    initCurrentItem()
                    onSetupComplete()
                }, { throwable ->
                    cancelProgress()
                    // On failure mMenuItems stays null, so the next attach tries loading again.
                    Timber.e(throwable, "Error loading menu")
                }))
    }

    protected fun setItemNotificationCount(menuItem: MenuItem, count: Int?) {
        layoutManager?.let { (it as IMenuLayout).setItemNotificationCount(menuItem, count) }
    }

    private fun provideStylesForChildren(): List<IStyle> {
        // Keeps only the view type's styles that implement InheritableByChild; an empty result
        // leaves the items unchanged.
        return viewType.styles
            .filter { it -> it is InheritableByChild }
    }

    private fun installMenu(menuItems: List<MenuItem>) {
        // Passes the full list together with a predicate that is true for hidden or side-menu
        // items, then calls the onMenuReceived hook.
        layoutManager?.let { (it as IMenuLayout).setMenuItems(menuItems) { it.isHidden || it.isSideMenu } }
        onMenuReceived(menuItems)
    }

    private fun initCurrentItem() {
        // When a current item already exists, only its highlight is restored; otherwise a starting
        // item is chosen in priority order.
        if (mCurrentMenuItem == null) {
            if (CollectionsUtils.isNotEmpty(mMenuItems)) {
                var menuItem: MenuItem? = null
                // First candidate: the item whose non-empty symbolicName equals the string stored
                // under KEY_SHOW_MENU_ITEM.
                if (parameters.specificData != null && parameters.specificData!!.containsKey(KEY_SHOW_MENU_ITEM)) {
                    val menuItemName = parameters.specificData!!.getString(KEY_SHOW_MENU_ITEM)
                    menuItem = mMenuItems?.firstOrNull { !TextUtils.isEmpty(it.symbolicName) && it.symbolicName == menuItemName }
                }

                // On a first login the default item overrides the requested one; the first-login
                // flag is consumed only when a default item exists.
                if (authWatcher.isLoggedIn && authWatcher.isFirstLogin) {
                    menuItem = mMenuItems?.firstOrNull { it.isDefaultMenuItem?:false }
                    if (menuItem != null) {
                        authWatcher.setConsumedFirstLogin()
                    }
                }

                // A side-menu item is opened as a separate screen, and the first item is shown as
                // menu content. Example: with KEY_SHOW_MENU_ITEM set to "explore" and items [home,
                // explore], explore is selected; if explore is a side-menu item, it opens through
                // showScreen and home becomes current.
                if (menuItem != null && menuItem.isSideMenu) {
                    openSideMenuItem(menuItem, null)
                    menuItem = null
                }
                if (menuItem == null) {
                    // The list was checked to be non-empty, so index 0 exists.
                    menuItem = mMenuItems!![0]
                }

                onMenuItemSelected(menuItem, null, false)
            }
        } else {
            layoutManager?.let { (it as IMenuLayout).setCurrentMenuItem(mCurrentMenuItem) }
        }
    }

    private fun openSideMenuItem(menuItem: MenuItem, specificData: Bundle?) {
        // The item's view type passes the auth check before it is shown; errors are only printed.
        addSubscription(Single.just(menuItem.viewInfo)
                .compose(authWatcher.withAuthCheckingSingle<IViewType<*>>())
                .subscribe(Action1<IViewType<*>> { viewType -> showScreen(viewType, provideParametersForItem(menuItem, specificData)) }, Throwable::printStackTrace))
    }

    protected fun provideParametersForItem(menuItem: MenuItem, extraParameters: Bundle?): Parameters {
        //Если в меню есть стиль привязки к текущему пользователю то подставляем его ид
        var itemId: String? = parameters.itemId
        // When the item or its view type has a PersonToContext style, the current account id
        // replaces the presenter's own itemId.
        val hasPersonStyle = menuItem.styles.any { it is PersonToContext } || menuItem.viewInfo.styles.any { it is PersonToContext }
        if (hasPersonStyle) {
            itemId = AlsmSDK.getInstance().account.getIdLong().toString()
        }
        // The context combines the parent context, this view type and the item; menuItemId is set
        // only for root dialogs.
        return Parameters.newBuilder()
                .itemId(itemId)
                .setRootDialog(parameters.isRootDialog)
                .setContext(ContextConcatenation.combineContext(
                        parameters.context, viewType, menuItem))
                .specificData(extraParameters)
                .setMenuItemId(if (parameters.isRootDialog) menuItem.id.toString() else null)
                .addFilters(menuItem.onClickViewFilters)
                .build()
    }

    /**
     * вызывается при клике на пункт меню
     * @param extraParameters передается во фрагмент
     */
    fun onMenuItemSelected(menuItem: MenuItem, extraParameters: Bundle?,
                           forceReload: Boolean) {
        // Reselecting the current item by id is ignored unless forceReload is true;
        // switchToChatMenuItem forces it so new chat data reaches the fragment.
        if (mCurrentMenuItem != null && menuItem.id == mCurrentMenuItem!!.id && !forceReload) {
            return
        }
        // Auth is checked first on the item and then on its view type after conversion to a
        // Single; the map then builds the fragment from the item's viewInfo.
        addSubscription(Observable.just(menuItem)
                .compose(authWatcher.withAuthChecking<MenuItem>())
                .flatMap { menuItem -> Observable.just<IViewType<*>>(menuItem.viewInfo) }
                .toSingle()
                .compose(authWatcher.withAuthCheckingSingle<IViewType<*>>())
                .map { menuItem.viewInfo.provideView(provideParametersForItem(menuItem, extraParameters), changesCallback) }
                .subscribe(Action1<Fragment> { fragment ->
                    if (fragment is DialogFragment) {
                        // Dialogs are added over the current screen and leave mCurrentMenuItem and
                        // the highlight unchanged.
                        showDialogScreen(fragment)
                        return@Action1
                    }
                    // The animation is computed before mCurrentMenuItem changes, because it
                    // compares the old position with the new one.
                    val animation = provideFragmentAnimation(menuItems, mCurrentMenuItem, menuItem)
                    mCurrentMenuItem = menuItem
                    layoutManager?.let { (it as IMenuLayout).setCurrentMenuItem(mCurrentMenuItem) }
                    setScreen(fragment, animation)
                }, Throwable::printStackTrace))
    }

    private fun showDialogScreen(fragment: DialogFragment) {
        val transaction = fragmentManager!!.beginTransaction()
        transaction.add(fragment, "")
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss()
    }

    /**
     * задает анимацию смены фрагмента (затухание или слайд в сторону)
     */
    protected open fun provideFragmentAnimation(menuItems: List<MenuItem>, currentMenuItem: MenuItem?,
                                                 selected: MenuItem?): BaseActivity.FragmentAnimation {
        // The first selection has no previous item to slide from, so it fades.
        if (currentMenuItem == null) {
            return BaseActivity.FragmentAnimation.FADE
        }
        val animation: BaseActivity.FragmentAnimation
        // Example: moving from index 2 to index 0 gives slide_left_in with slide_right_out; from 0
        // to 2, or between equal positions, gives the right-in pair.
        if (menuPosition(menuItems, currentMenuItem) > menuPosition(menuItems, selected)) {
            animation = BaseActivity.FragmentAnimation
                    .custom(R.anim.slide_left_in, R.anim.slide_right_out)
        } else {
            animation = BaseActivity.FragmentAnimation
                    .custom(R.anim.slide_right_in, R.anim.slide_left_out)
        }
        return animation

    }

    /**
     * Items are matched by id; a null item or one not in the list maps to 0, the same as the first
     * item.
     */
    private fun menuPosition(menuItems: List<MenuItem>, menuItem: MenuItem?): Int {
        for (i in menuItems.indices) {
            val itemId = menuItems[i].id
            if (menuItem != null && itemId == menuItem.id) {
                return i
            }
        }
        return 0
    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {
        val sideMenuItems = sideMenuItems
        // With no side items, the extra items are passed on unchanged; otherwise the extras come
        // first, followed by the side items.
        if (sideMenuItems.isEmpty()) {
            super.showMainMenu(anchor, extraItems)
        } else if (extraItems != null && !extraItems.isEmpty()) {
            val newMenuItems = ArrayList<MenuItem>(extraItems.size + sideMenuItems.size)
            newMenuItems.addAll(extraItems)
            newMenuItems.addAll(sideMenuItems)
            super.showMainMenu(anchor, newMenuItems)
        } else {
            super.showMainMenu(anchor, sideMenuItems)
        }
    }

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {
        // Chat actions go to the chat menu item only if one exists; otherwise they fall through to
        // the parent.
        if (activity != null && activity.typeName == "chat") {
            if (hasChatMenu()) {
                var id: String? = null
                val params = activity.params
                if (params != null && !TextUtils.isEmpty(params.id)) {
                    id = params.id
                } else {
                    // When the action carries no id, the acted-on item's own id is used.
                    id = (item as IItemIdentificable).itemId
                }

                val bundle = Bundle()
                ChatViewType.writeParticipantsToBundle(bundle, id)
                switchToChatMenuItem(bundle)
                return
            }
        } else {
            if (activity != null && activity.typeName == "chat_group") {
                if (hasChatMenu()) {
                    val bundle = Bundle()
                    val params = activity.params
                    // A group chat is started from the action's params id rather than from the
                    // item.
                    ChatViewType.writeStartGroupToBundle(bundle, params.id)
                    switchToChatMenuItem(bundle)
                    return
                }
            } else if (activity != null && (activity.typeName == "events" || activity.typeName == "explore")) {
                // Opens the item named "explore" and passes the action type under
                // KEY_SHOW_MENU_ITEM; it is not forced, so nothing happens if explore is already
                // current.
                val explore = menuItems.firstOrNull { it.symbolicName == "explore" }
                explore?.let {
                    val bundle = Bundle()
                    bundle.putString(KEY_SHOW_MENU_ITEM, activity.typeName)
                    onMenuItemSelected(explore, bundle, false)
                    return
                }
            }
        }

        // Reached for every action the branches above did not handle, including chat with no chat
        // item or events with no explore item.
        super.handleAction(item, activity)
    }

    protected open fun onMenuReceived(menuItems: List<MenuItem>?) {}

    private fun hasChatMenu(): Boolean {
        if (mMenuItems == null || mMenuItems!!.isEmpty()) {
            return false
        }

        for (item in mMenuItems!!) {
            // An item counts as chat when its view type's symbolic name is "chat".
            val s = if (item.viewInfo != null) item.viewInfo.viewTypeSymbolicName else ""
            if (!TextUtils.isEmpty(s)) {
                if (s == "chat") {
                    return true
                }
            }
        }
        return false
    }

    override fun showScreen(container: IMediaContainer) {
        // Both showScreen overloads delegate to parentRouter instead of showing the screen from
        // this presenter.
        parentRouter.showScreen(container)
    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {
        parentRouter.showScreen(containers, current)
    }

    private fun switchToChatMenuItem(specificDataBundle: Bundle?): Boolean {
        var item: MenuItem? = null
        // The loop does not break, so the last chat item in the list wins.
        for (i in mMenuItems!!) {
            val viewInfo = i.viewInfo
            val s = viewInfo.viewTypeSymbolicName
            if (!TextUtils.isEmpty(s)) {
                if (s == "chat") {
                    item = i
                }
            }
        }

        if (item != null) {
            // forceReload is true so the chat fragment is rebuilt with the new bundle even when
            // chat is already current.
            onMenuItemSelected(item, specificDataBundle, true)
            return true
        }

        return false
    }
}
