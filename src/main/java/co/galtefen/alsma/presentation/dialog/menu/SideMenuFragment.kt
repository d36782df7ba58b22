/*
 * Shows a full-screen side menu dialog: a scaled-down screenshot of the activity underneath sits
 * behind a panel of rows built from a list of MenuItem. The companion's openSideMenu sets the list
 * and an optional background drawable, then shows the fragment. onAttach takes the screenshot, and
 * onViewCreated builds the colours, rows, sticky rows, account header, language control and
 * login/logout actions. Drill-down items replace the visible rows and push onto a breadcrumb list
 * that the back row pops. Other items open a screen, a link or the language picker, or leave the
 * current network, and dismissal plays an exit animation before the dialog really closes.
 */
package co.galtefen.alsma.presentation.dialog.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SoundEffectConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergyNetwork
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.MultipleAccountsData
import co.galtefen.alsma.data.model.TermsAndCondsData
import co.galtefen.alsma.data.model.change.NetworkChange
import co.galtefen.alsma.data.model.form.style.LeaveNetworkStyle
import co.galtefen.alsma.data.model.form.style.StickyMenuStyle
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuArrowColorStyle
import co.galtefen.alsma.data.model.form.style.sideMenu.SideMenuSeparatorColorStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.AuthActivity
import co.galtefen.alsma.presentation.activity.MainActivity
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable
import co.galtefen.alsma.utils.AndroidVersionHelper
import co.galtefen.alsma.utils.CollectionsUtils
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StringsUtils
import co.galtefen.alsma.utils.TextUtilsExtend
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation
import co.galtefen.alsma.webrtc.ui.CallFragment
import co.galtefen.databinding.ItemSideMenuBinding
import co.galtefen.databinding.SideMenuBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import java.util.Locale
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class SideMenuFragment : BaseDialogFragment<IExplorableContainer>(), TermsAndCondsFragment.TermsAndCondsRouter {
    /**
     * Stack of the drill-down items opened so far, with the last one being the level on screen.
     * updateNavigation pushes an item only on a forward step, and onBackMenuClicked pops one. An
     * empty list means the top-level items are shown.
     */
    private val mBreadcrumbs = ArrayList<MenuItem>()

    /**
     * Filled from the screen component in onSetupWithComponent, together with mAlsmSDK below.
     * Later code dereferences both with !!.
     */
    internal var mErrorHandler: ErrorHandler? = null
    internal var mAlsmSDK: AlsmSDK? = null

    /**
     * Width of the transparent strip beside the items panel: root width minus itemsContainer
     * width, measured at the first layout. For example, a 1080 px root with an 800 px panel gives
     * 280. The container's touch listener treats a touch inside this strip as a request to close.
     */
    internal var mLeftMargin = 0

    /**
     * Set to true at the start of dismiss; from then on onSelectMenuItem ignores clicks, so no
     * item action can start while the exit animation runs.
     */
    private var mHasDismissed = false

    /**
     * Top-level items, assigned only by newInstance and stored in no Bundle or arguments.
     */
    private var mMenuItems: List<MenuItem>? = null
    protected var mBinding: SideMenuBinding? = null
    /**
     * Pooled screenshot from screenshot(). It is put into the image view after the first layout,
     * then recycled and cleared in onDestroyView.
     */
    protected var mScreenBitmap: BitmapResource? = null

    /**
     * Background for the dialog window. openSideMenu sets it before show(); when it is null, the
     * window keeps the background from SideMenuStyle.
     */
    internal var mDrawable: Drawable? = null

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        mErrorHandler = screenComponent.errorHandler
        mAlsmSDK = screenComponent.alsmSdk
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screenshot is taken on attach, before the dialog covers the activity, so it shows
        // the screen underneath. A menu the system makes again has no items and closes at once.
        if (mMenuItems != null) mScreenBitmap = screenshot(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed sends the back key through this fragment's dismiss, so the exit
        // animation plays instead of the dialog closing at once.
        val dialog = object : Dialog(context!!, R.style.SideMenuStyle) {
            override fun onBackPressed() {
                this@SideMenuFragment.dismiss()
            }
        }

        //when a side menu background is set
        mDrawable?.let {
            dialog.window!!.setBackgroundDrawable(it)
        }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = SideMenuBinding.inflate(inflater, null, false)

        // The version label is a fixed string literal. The touch listener below hides it when a
        // touch outside the panel closes the menu.
        mBinding!!.setVersionText("v.8.3.5(2154)")
        return mBinding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (rotation, restored process) the menu has no items: it closes.
        if (mMenuItems == null) {
            dismissAllowingStateLoss()
            return
        }

        val context = context!!
        val application = App.getApplication(context)
        val colorResources = application.colorResources
        // Resource colours come first. The arrow colour falls back to the actions text colour when
        // getColorInt returns null for side_menu_arrow_color.
        mBinding!!.separatorColor = colorResources.getColorInt(CR.side_menu_divider_color)

        val arrowColor: Int?
        arrowColor = colorResources.getColorInt(CR.side_menu_arrow_color)
        mBinding!!.arrowColor = arrowColor
                ?: colorResources.getColorInt(CR.side_menu_items_actions_text_color)

        // Separator and arrow styles found on any top-level item get a colorable that writes into
        // the binding, replacing the resource colours read above. This has to happen before the
        // row view models below read separatorColor and arrowColor.
        if (CollectionsUtils.isNotEmpty(mMenuItems)) {
            //Используем styles
            mMenuItems!!
                    .flatMap { it.styles }
                    .filter { it is SideMenuSeparatorColorStyle || it is SideMenuArrowColorStyle }
                    .forEach {
                        when (it) {
                            is SideMenuSeparatorColorStyle -> {
                                it.applyStyle(object : IColorable {
                                    override fun setColor(color: Int) {
                                        mBinding?.separatorColor = color
                                    }
                                })
                            }
                            is SideMenuArrowColorStyle -> {
                                it.applyStyle(object : IColorable {
                                    override fun setColor(color: Int) {
                                        mBinding?.arrowColor = color
                                    }
                                })
                            }
                            else -> {
                            }
                        }
                    }
        }

        // Needs the dialog's window, which exists by the time onViewCreated runs.
        setFullScreen()

        // A null item builds the top-level rows from mMenuItems and returns before the breadcrumb
        // code, so the false here has no effect.
        updateNavigation(null, false)

        // These view models receive the colours after any style overrides. When the binding is
        // missing, they fall back to 0 for the separator and black for the arrow.
        mBinding?.loginViewModel = LoginMenuItem(
                context,
                mBinding?.separatorColor ?: 0,
                mBinding?.arrowColor ?: Color.BLACK
        )
        mBinding?.registerViewModel = RegisterMenuItem(
                context,
                mBinding?.separatorColor ?: 0,
                mBinding?.arrowColor ?: Color.BLACK
        )
        mBinding?.logoutViewModel = LogoutMenuItem(
                context,
                mBinding?.separatorColor ?: 0,
                mBinding?.arrowColor ?: Color.BLACK
        )

        // The back row's click goes to onBackMenuClicked, which goes up one level.
        mBinding!!.menuItemClickListener = object : IMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem) {
                onBackMenuClicked(menuItem)
            }
        }

        // Sticky rows come only from the top-level list and are built once, so they stay the same
        // while the user drills down.
        createStickyMenus()

        // Show the screenshot behind the menu once laid out, then play the appear animation
        mBinding!!.image.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself, so the screenshot and the enter animation are
                // applied on the first layout only, not on later relayouts.
                v.removeOnLayoutChangeListener(this)

                if (mScreenBitmap != null) {
                    mBinding!!.image.setImageBitmap(mScreenBitmap!!.get())
                }
                // Both widths are known only after layout, which is why the margin is measured
                // here and not earlier.
                mLeftMargin = mBinding!!.root.width - mBinding!!.itemsContainer.width
                applyAppear()
            }
        })

        // Only ACTION_DOWN is checked. In left-to-right layouts the strip is on the left, so x <
        // mLeftMargin closes the menu. In right-to-left layouts it is on the right: with a 1080 px
        // container and a 280 px margin, any x above 800 closes it. Returning false in every case
        // lets the event continue, so rows still receive their clicks.
        mBinding!!.container.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val rtl = ViewCompat.getLayoutDirection(mBinding!!.container) == ViewCompat.LAYOUT_DIRECTION_RTL
                val shouldDismiss = if (rtl) mBinding!!.container.width - mLeftMargin < event.x else event.x < mLeftMargin
                if (shouldDismiss) {
                    mBinding!!.container.playSoundEffect(SoundEffectConstants.CLICK)
                    mBinding!!.versionText.visibility = View.GONE
                    dismiss()
                }
            }
            false
        }

        //set avatar and name
        val account = mAlsmSDK!!.account
        // An account id of 0 is treated as logged out: the name is set to null and no avatar is
        // loaded.
        val logged = account.idLong != 0L
        mBinding!!.setName(if (logged) account.name else null)
        if (logged) {
            // The avatar loads from the account's relative image URL, shows an initials drawable
            // until it arrives, and is centre-cropped and then passed through
            // CircleStrokeTransformation with both arguments set to 0.
            Glide.with(context)
                    .load(ImageData.ofRelativeUrl(account.imageUrl))
                    .placeholder(InitialsDrawable(context, account.avaLine))
                    .transform(CenterCrop(context), CircleStrokeTransformation(context, 0, 0))
                    .dontAnimate()
                    .into(mBinding!!.userAvatar)
        }

        mBinding!!.preferences = InstanceManager.getCurrentInstancePreferences()

        val menuItems = mMenuItems
        if (menuItems != null) {
            // The first language item in the top-level list drives the header's language control.
            // createSideMenuBinding never makes a row for language items. The click goes through
            // onSelectMenuItem, so the auth check and the dismissed flag apply to it.
            val languageMenuItem = menuItems.firstOrNull { it.isLanguage }
            if (languageMenuItem != null) {
                mBinding!!.hasLangMenu = true
                mBinding!!.languageClickListener = View.OnClickListener { onSelectMenuItem(languageMenuItem) }

                // Only when a current language is present: the local name comes from
                // Locale(shortCode).displayLanguage in the device's default locale, with its first
                // character raised to upper case; the second name is always in English. For
                // example, "de" on a French device gives "Allemand" and "German".
                mAlsmSDK!!.currentLanguage.ifPresent { entity ->
                    val shortCode = entity.getShortCode()
                    val locale = Locale(shortCode)
                    val name = locale.displayLanguage
                    mBinding!!.languageNameLocal = TextUtilsExtend.firstCharToUp(name)
                    mBinding!!.languageName = locale.getDisplayLanguage(
                            Locale.US
                    ) //Брать имена исключительно на Английском
                }
            } else {
                mBinding!!.hasLangMenu = false
            }
        }

        (mBinding?.logoutN)?.setClickListener {
            // The logout chain first rejects any active call, then runs processLogout whatever
            // that returned. Results move to the main thread, and progress shows from subscribe
            // until unsubscribe. Network errors go through the OK policy. On success, AuthActivity
            // starts as a new task and this activity finishes; the error callback itself does
            // nothing more.
            rejectCallBeforeLogOut()
                    .flatMap {
                        mAlsmSDK!!.processLogout()
                                .toObservable<Boolean>()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .toSingle()
                    .doOnSubscribe { showProgress() }
                    .doOnUnsubscribe { cancelProgress() }
                    .let {
                        mErrorHandler!!.builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                                .createPolicySingle<Boolean>()
                                .let { errorPolicy ->
                                    it.compose(errorPolicy)
                                            .subscribe(
                                                    { this.startActivityAndClearStack(AuthActivity::class.java) },
                                                    {}
                                            )
                                }
                    }
                    .let { addSubscription(it) }
        }

        (mBinding?.loginN)?.setClickListener { startActivity(AuthActivity.intentForLogin(context)) }
        (mBinding?.registerN)?.setClickListener { startActivity(AuthActivity.intentForRegister(context)) }
    }

    /**
     * Ignores a null item and does nothing at the top level. Otherwise it drops the last
     * breadcrumb and shows the new last one, or the top level if none is left. For example, with
     * [A, B] it removes B and shows A's children. isBack is true so updateNavigation does not push
     * A a second time.
     */
    private fun onBackMenuClicked(menuItem: MenuItem?) {
        when {
            menuItem == null -> return
            mBreadcrumbs.isEmpty() -> return
            else -> {
                mBreadcrumbs.removeAt(mBreadcrumbs.size - 1)
                updateNavigation(
                        if (mBreadcrumbs.isEmpty()) null else mBreadcrumbs[mBreadcrumbs.size - 1],
                        true
                )
            }
        }
    }

    /**
     * When CallFragment reports an active media chat, this sends userReject for that group and
     * chat. When the response arrives, a MainActivity host closes the call without sending its own
     * reject, and the stream maps to true. With no active chat it emits false at once; other host
     * types skip the close step.
     */
    internal fun rejectCallBeforeLogOut() =
            if (CallFragment.getActiveMediaChatId() != null)
                mAlsmSDK!!.getApi()
                        .userReject(
                                CallFragment.getActiveGroupId(),
                                CallFragment.getActiveMediaChatId()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { baseResponse ->
                            when (val activity = activity) {
                                is MainActivity -> {
                                    activity.closeActiveCallWithoutReject()
                                }
                            }
                        }
                        .map { true }
            else
                Observable.just(false)

    /**
     * After dismissal, clicks are dropped. Otherwise the item goes through the auth watcher's
     * checking transformer before handleMenuItemClick, and failures go to ApiError.process. The
     * subscription is registered so it is tied to the fragment.
     */
    private fun onSelectMenuItem(menuItem: MenuItem) {
        if (mHasDismissed)
            return

        Single.just(menuItem)
                .compose(router.explorableRouter.authWatcher.withAuthCheckingSingle())
                .subscribe({ handleMenuItemClick(menuItem) }, ApiError::process)
                .let { addSubscription(it) }
    }

    /**
     * Loads the item's icon with Glide and, once it is ready, applies the
     * side_menu_items_icon_tint_color tint with SRC_ATOP. This keeps the icon's alpha shape and
     * replaces its colours. Both listener methods return false, so Glide still places the
     * drawable, or its error handling, into the target itself.
     */
    private fun setImageFromItem(item: MenuItem, binding: ItemSideMenuBinding) {
        val application = App.getApplication(binding.root.context)
        val colorResources = application.colorResources
        val tint = colorResources.getColorInt(CR.side_menu_items_icon_tint_color)
        Glide.with(context)
                .load(ImageData.ofImaginable(item.icon))
                .listener(object : RequestListener<ImageData?, GlideDrawable> {
                    override fun onException(
                            e: Exception?,
                            model: ImageData?,
                            target: Target<GlideDrawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                            resource: GlideDrawable?,
                            model: ImageData?,
                            target: Target<GlideDrawable>?,
                            isFromMemoryCache: Boolean,
                            isFirstResource: Boolean
                    ): Boolean {
                        resource?.setColorFilter(tint!!, PorterDuff.Mode.SRC_ATOP)
                        return false
                    }
                })
                .into(binding.image)
    }

    /**
     * Stores the clicked item on the binding for the header. A null item shows the top level.
     * Otherwise the item is pushed onto the breadcrumbs on a forward step, and its childrenList,
     * which must not be null, becomes the visible rows.
     */
    private fun updateNavigation(clickedItem: MenuItem?, isBack: Boolean) {
        mBinding!!.currentMenuItem = clickedItem
        if (clickedItem == null) {
            createNavigationViews(mMenuItems!!)
            return
        }

        if (!isBack) {
            mBreadcrumbs.add(clickedItem)
        }

        val childrenList = clickedItem.childrenList
        createNavigationViews(childrenList!!)
    }

    /**
     * Rebuilds the navigation rows for one level. Each item that gets a row is followed directly
     * by rows for its childMenuInListItems; these inline children are skipped whenever their
     * parent is filtered out. Any row without its own line colour gets the binding's separator
     * colour.
     */
    private fun createNavigationViews(menuItems: List<MenuItem>) {

        //Custom text color
        val context = context!!
        val application = App.getApplication(context)
        val colorResources = application.colorResources
        val arrowColor: Int?
        arrowColor = colorResources.getColorInt(CR.side_menu_arrow_color)
        val aFinalArrowColor =
                arrowColor ?: colorResources.getColorInt(CR.side_menu_items_actions_text_color)

        // The same zero-id test as in onViewCreated, passed to createSideMenuBinding for the
        // language check.
        val isLogged = mAlsmSDK!!.account.idLong != 0L

        val inflater = LayoutInflater.from(context)
        val views = ArrayList<ItemSideMenuBinding?>()
        for (menuItem in menuItems) {

            val menuItemViewModel = SideMenuItemViewModel(context = context,
                    menuItem = menuItem,
                    arrowColor = aFinalArrowColor
            )
            if (menuItemViewModel.lineColor == null) {
                menuItemViewModel.lineColor = mBinding!!.separatorColor
            }

            val newBinding = createSideMenuBinding(menuItemViewModel, isLogged, inflater)
            if (newBinding != null) {
                views.add(newBinding)

                for (childMenuItem in menuItem.childMenuInListItems) {

                    val childViewModel = SideMenuItemViewModel(context = context,
                            menuItem = childMenuItem,
                            arrowColor = aFinalArrowColor
                    )
                    if (childViewModel.lineColor == null) {
                        childViewModel.lineColor = mBinding!!.separatorColor
                    }
                    val childBinding = createSideMenuBinding(childViewModel, isLogged, inflater)
                    if (childBinding != null) {
                        views.add(childBinding)
                    }
                }
            }
        }

        // Only the final row hides its separator line. With three rows, the first two keep their
        // lines and the third has lineVisible set to false.
        if (CollectionsUtils.isNotEmpty(views)) views[views.size - 1]!!.viewModel?.lineVisible = false

        // Old rows are removed and the scroll position reset, so a new level always starts empty
        // and at the top. hasNavigation is false when every item was filtered out.
        mBinding!!.navigationItemsContainer.removeAllViews()
        mBinding!!.scrollContainer.scrollTo(0, 0)
        mBinding!!.hasNavigation = !views.isEmpty()
        for (v in views) {
            v?.let {
                mBinding!!.navigationItemsContainer.addView(it.root)
            }
        }
    }

    /**
     * Returns null for items that must not appear as navigation rows: a leave-network item when
     * there is no current network id, any language item (shown in the header instead) and sticky
     * items (shown in the sticky container). Otherwise it inflates a row without attaching it; the
     * caller adds it to the container.
     */
    private fun createSideMenuBinding(
            viewModel: SideMenuItemViewModel,
            isLogged: Boolean,
            inflater: LayoutInflater
    ): ItemSideMenuBinding? {
        if (SessionManager.getCurrentNetworkId() == null && isLeaveNetworkItem(viewModel.menuItem)) {
            return null
        }

        if (viewModel.menuItem.isLanguage) {
            return null
        }

        if (isSticky(viewModel.menuItem) || viewModel.menuItem.isLanguage && isLogged) {
            return null
        }

        val itemBinding = ItemSideMenuBinding.inflate(
                inflater,
                mBinding!!.navigationItemsContainer, false
        )
        itemBinding.viewModel = viewModel
        itemBinding.clickListener = object : IMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem) {
                onSelectMenuItem(menuItem)
            }
        }

        setImageFromItem(viewModel.menuItem, itemBinding)
        return itemBinding
    }

    /**
     * Builds rows for the top-level sticky items only. Unlike navigation rows, these use the items
     * text colour as their arrow colour. hasSticky is set to true only when at least one sticky
     * item exists, and the container is cleared first so calling this again does not duplicate
     * rows.
     */
    private fun createStickyMenus() {
        //Custom text color
        val application = App.getApplication(context)
        val colorResources = application.colorResources
        val tint = colorResources.getColorInt(CR.side_menu_items_text_color)

        mBinding!!.stickyItemsContainer.removeAllViews()

        val inflater = LayoutInflater.from(context)
        //create row menu's views

        mMenuItems!!
                .filter { isSticky(it) }
                .forEach { menuItem ->

                    val viewModel = SideMenuItemViewModel(context = context!!,
                            menuItem = menuItem,
                            arrowColor = tint
                    )
                    if (viewModel.lineColor == null) {
                        viewModel.lineColor = mBinding!!.separatorColor
                    }

                    mBinding!!.setHasSticky(true)

                    val itemBinding = ItemSideMenuBinding.inflate(
                            inflater,
                            mBinding!!.navigationItemsContainer, false
                    )
                    itemBinding.viewModel = viewModel
                    itemBinding.clickListener = object : IMenuItemClickListener {
                        override fun onMenuItemClick(menuItem: MenuItem) {
                            onSelectMenuItem(menuItem)
                        }
                    }

                    setImageFromItem(menuItem, itemBinding)
                    mBinding!!.stickyItemsContainer.addView(itemBinding.root)
                }
    }

    /**
     * Item kinds are checked in this order: leave-network, drill-down, screen view, external link,
     * data language. An item matching none of them does nothing.
     */
    private fun handleMenuItemClick(menuItem: MenuItem) {
        // Both error policies are NONE, so the handler shows nothing by itself and the error
        // callback decides what to do. An ApiError carrying terms_and_conds data opens
        // TermsAndCondsFragment in the parent router, passing any accounts data, and closes the
        // menu. Any other ApiError is shown through the policy builder; errors of other types are
        // only logged.
        if (isLeaveNetworkItem(menuItem)) {
            val policyBuilder = mErrorHandler!!.builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)

            addSubscription(
                    mAlsmSDK!!.popNetwork()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { showProgress() }
                            .doOnUnsubscribe { cancelProgress() }
                            .compose(policyBuilder.createPolicySingle())
                            // On success the left network comes off the stack; popNetwork only
                            // reads the one beneath it.
                            .subscribe({ SessionManager.popLastNetwork() }) { throwable ->
                                Timber.e(throwable)
                                if (throwable is ApiError) {
                                    var multipleAccountsData: MultipleAccountsData? = null
                                    if (throwable.getErrorData("accounts") != null) {
                                        multipleAccountsData =
                                                throwable.getErrorData("accounts") as MultipleAccountsData
                                    }
                                    if (throwable.getErrorData("terms_and_conds") != null) {
                                        val data = throwable.getErrorData("terms_and_conds") as TermsAndCondsData
                                        router.parentExplorableRouter.showScreen(
                                                TermsAndCondsFragment.createInstance(
                                                        data, multipleAccountsData,
                                                        SynergyNetwork("pop", "")
                                                )
                                        )
                                        dismiss()
                                    } else {
                                        policyBuilder.showApiErrorMessage(throwable)
                                    }
                                }
                            })
        } else if (menuItem.isDrillDown) {
            // A drill-down item pushes itself onto the breadcrumbs and shows its children, and the
            // menu stays open.
            updateNavigation(menuItem, false)
        } else if (menuItem.getViewInfo() != null) {
            // The view info goes through the auth watcher's check, then provideView builds the
            // screen fragment with a title taken from the item name (never null). The fragment is
            // shown in the explorable router, and only after that does the menu close.
            addSubscription(
                    Single.just(menuItem.getViewInfo())
                            .compose(router.explorableRouter.authWatcher.withAuthCheckingSingle())
                            .map { viewInfo ->
                                val screenTitle = StringsUtils.nonNull(menuItem.name)
                                val parameters = Parameters.newBuilder()
                                        .setTitle(screenTitle)
                                        .build()
                                viewInfo.provideView(parameters, null)
                            }
                            .subscribe({ fragment ->
                                router.explorableRouter.showScreen(fragment)
                                dismiss()
                            }, ApiError::process)
            )
        } else if (menuItem.link != null) {
            // Opens the link with an ACTION_VIEW intent and closes the menu straight after
            // startActivity.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(menuItem.link)))
            dismiss()
        } else if (menuItem.isLanguage) {
            // The picked data language becomes the SDK's language and locale; the screens are
            // then built again, their cached content dropped, so they load in that language.
            DataLanguageSelectDialog(context, mAlsmSDK!!.currentLanguage.orElse(null), mAlsmSDK!!.supportedLanguages) { lang ->
                mAlsmSDK!!.setCurrentLanguage(lang)
                mAlsmSDK!!.setLocale(Locale(lang.shortCode))
                mAlsmSDK!!.clearCache()
                // The activity is read before the dismissal, so the host can still be recreated
                // after the fragment is removed.
                val host = activity
                dismissAllowingStateLoss()
                host?.recreate()
            }.showAsDropDown(mBinding!!.languageIcon)
        }
    }

    /**
     * An item is sticky when any of its styles is a StickyMenuStyle; such items appear only in the
     * sticky container.
     */
    private fun isSticky(menuItem: MenuItem): Boolean {
        return menuItem.styles
                .any { it is StickyMenuStyle }
    }

    /**
     * A LeaveNetworkStyle marks an item as leave-network. It is hidden when there is no current
     * network and runs popNetwork when clicked.
     */
    private fun isLeaveNetworkItem(menuItem: MenuItem): Boolean {
        return menuItem.styles
                .any { it is LeaveNetworkStyle }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycling the BitmapResource hands the bitmap back to the Glide pool it came from, and
        // clearing the field keeps it from being used again.
        if (mScreenBitmap != null) {
            mScreenBitmap!!.recycle()
            mScreenBitmap = null
        }
    }

    internal fun startActivityAndClearStack(activity: Class<*>) {
        val intent = Intent(context, activity)
        // CLEAR_TASK with NEW_TASK starts the activity as the root of a fresh task. The host
        // activity is then finished, and it must still be attached because of the !!.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        this.activity!!.finish()
    }

    /**
     * ORs LAYOUT_STABLE and LAYOUT_FULLSCREEN into the existing flags, so the dialog's content
     * draws under the status bar. This lines it up with the screenshot, which includes that strip
     * when the activity did not already lay out full screen. The flags are set only on Lollipop
     * and later.
     */
    private fun setFullScreen() {
        //Render full screen under status bar
        if (AndroidVersionHelper.hasLollipop()) {
            val decorView = dialog!!.window!!.decorView
            var option = decorView.systemUiVisibility
            option = option or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = option
        }
    }

    /**
     * Plays separate enter animations on the screenshot image and the items panel. Nothing runs
     * when the fragment has no activity.
     */
    internal fun applyAppear() {
        val activity = activity
        if (activity != null) {
            val enterImage =
                    AnimationUtils.loadAnimation(activity, R.anim.side_menu_image_enter_animation)
            val enterItems = AnimationUtils.loadAnimation(activity, R.anim.side_menu_items_enter)
            mBinding!!.image.startAnimation(enterImage)
            mBinding!!.itemsContainer.startAnimation(enterItems)
        }
    }

    /**
     * The flag is set first so clicks stop at once. Without a view, the dialog closes immediately.
     * Otherwise both exit animations start, and the base dismiss runs when the image animation
     * ends; the items animation is not waited for. Calling super directly avoids coming back into
     * this override.
     */
    override fun dismiss() {
        mHasDismissed = true
        if (mBinding == null) {
            super@SideMenuFragment.dismiss()
        } else {
            val exitImage = AnimationUtils.loadAnimation(context, R.anim.side_menu_image_exit_animation)
            val exitItems = AnimationUtils.loadAnimation(context, R.anim.side_menu_items_exit)
            exitImage.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    super@SideMenuFragment.dismiss()
                }
            })
            mBinding!!.image.startAnimation(exitImage)
            mBinding!!.itemsContainer.startAnimation(exitItems)
        }
    }

    override fun onTermsAndCondsSuccess() {
        // Publishes a NetworkChange with an empty string after terms are accepted.
        // termsAndCondsCodeValid below publishes the same change and ignores its code and data.
        AlsmSDK.getInstance().publishChange(NetworkChange(""))
    }

    override fun termsAndCondsClose() {
        // Closing the terms screen empties the whole networks stack before the same NetworkChange
        // is published.
        SessionManager.clearNetworksStack()
        AlsmSDK.getInstance().publishChange(NetworkChange(""))
    }

    override fun termsAndCondsCodeValid(code: String, data: TermsAndCondsData) {
        AlsmSDK.getInstance().publishChange(NetworkChange(""))
    }

    override fun showScreen(viewId: String, itemId: String) {
        // Builds parameters holding only the item id and forwards them to the explorable router.
        // Nothing happens when the router or its explorable router is null.
        val parameters = Parameters.newBuilder()
                .itemId(itemId)
                .build()
        if (router != null && router.explorableRouter != null) {
            router.explorableRouter!!.showScreen(viewId, parameters)
        }
    }

    /**
     * Returns null, so no WindowBehavior is given to the base class.
     */
    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    companion object {
        /**
         * Tag used by every show() call in openSideMenu.
         */
        val TAG = "Side_menu"
        /**
         * Divisor for the screenshot size. A 1080 x 1920 content view with a 63 px status bar pad
         * gives a 540 x 991 bitmap, because (1920 + 63) / 2 = 991.5 is truncated. The canvas is
         * then scaled by 0.5, so the full-size drawing fits.
         */
        private val SCREENSHOT_SAMPLING = 2f

        /**
         * mDrawable must be set before show(), because onCreateDialog reads it. When a background
         * image is configured, the menu is shown once Glide delivers that image or fails to.
         */
        fun openSideMenu(context: Context, fragmentManager: FragmentManager, menuItems: List<MenuItem>) {
            //Создаем новый инстанс SideMenuFragment и наполняем всеми нужными нам данными
            val preferences = InstanceManager.getCurrentInstancePreferences()
            // The fragment is created before any image load, so the Glide callback sets the
            // drawable on the same instance it then shows.
            val fragment = newInstance(menuItems)
            // A configured image takes priority over a colour. With an image, show() runs only
            // inside the Glide callbacks, and a failed load shows the menu with the style's
            // default background. A colour is wrapped in a ColorDrawable, and with neither the
            // menu is shown at once.
            if (preferences != null && preferences.sideMenuImage != null) {
                Glide.with(context)
                        .load(preferences.sideMenuImage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .dontTransform()
                        .into(object : SimpleTarget<GlideDrawable>() {
                            override fun onResourceReady(
                                    resource: GlideDrawable,
                                    glideAnimation: GlideAnimation<in GlideDrawable>
                            ) {
                                fragment.mDrawable = resource
                                fragment.show(fragmentManager, TAG)
                            }

                            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                fragment.show(fragmentManager, TAG)
                            }
                        })
            } else if (preferences != null && preferences.sideMenuColor != null) {
                fragment.mDrawable = ColorDrawable(preferences.sideMenuColor!!)
                fragment.show(fragmentManager, TAG)
            } else {
                fragment.show(fragmentManager, TAG)
            }
        }

        /**
         * The list is stored only in the field, not in fragment arguments.
         */
        fun newInstance(menuItems: List<MenuItem>): SideMenuFragment {
            val sideMenuFragment = SideMenuFragment()
            sideMenuFragment.mMenuItems = menuItems
            return sideMenuFragment
        }

        @SuppressLint("NewApi")
        private fun screenshot(activity: Activity?): BitmapResource? {
            if (activity != null) {
                val window = activity.window
                var padding = 0
                var paddingColor = 0
                if (AndroidVersionHelper.hasLollipop()) {
                    val decorView = window.decorView
                    if (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == 0) {
                        padding = DeviceUtils.getSystemStatusBarHeight(activity)
                        paddingColor = window.statusBarColor
                    }
                }
                val contentView = window.decorView.findViewById<View>(android.R.id.content)
                val width = (contentView.width / SCREENSHOT_SAMPLING).toInt()
                val height = ((contentView.height + padding) / SCREENSHOT_SAMPLING).toInt()
                val pool = Glide.get(activity).bitmapPool
                // A pooled bitmap of the exact size and config is reused when one exists;
                // otherwise a new one is created. Either way, the result is wrapped with the pool
                // so that recycling returns it there.
                var bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                }
                val bitmapCanvas = Canvas(bitmap)
                bitmapCanvas.scale(1f / SCREENSHOT_SAMPLING, 1f / SCREENSHOT_SAMPLING)
                // The strip is painted only when there is padding and the status bar colour is not
                // fully transparent. Its rectangle uses unscaled sizes, because the canvas scale
                // already shrinks it.
                if (padding > 0 && Color.alpha(paddingColor) > 0) {
                    val pp = Paint()
                    pp.color = paddingColor
                    bitmapCanvas.drawRect(0f, 0f, contentView.width.toFloat(), padding.toFloat(), pp)
                }
                // The translate makes the content draw below the painted strip instead of over it.
                bitmapCanvas.translate(0f, padding.toFloat())
                contentView.draw(bitmapCanvas)
                return BitmapResource.obtain(bitmap, pool)
            }
            return null
        }
    }
}
