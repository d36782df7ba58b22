/*
 * Hosts a nested table form inside a parent explorable screen, handing lifecycle work to
 * TableFormPresenter and navigation to the parent router. onCreateView builds the presenter,
 * inflates the binding, applies the configured first-line height and then calls
 * presenter.onCreate. onSetupWithComponent, onResume, onStop and onActivityResult pass straight
 * through to the presenter, and onDestroyView destroys it and drops the reference. Routing calls
 * are passed on to the router from router.explorableRouter. Results from child screens go through
 * ownChangesSubscriber, which reloads data and refreshes nested children on success before passing
 * the flag to changesSubscriber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.delegate.add.IAdditionResultCallback
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.NestedChildrenDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ToolbarDelegate
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.INestedParent
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber
import co.galtefen.databinding.FragmentTableFormBinding

import rx.SingleSubscriber

/**
 * Acts as its own explorable router and as a nested parent. It answers some router requests itself
 * (stack position, root flag, toolbar update) and passes the rest to the parent.
 */
class TableFormViewFragment : BaseFragment<IExplorableContainer>(), IExplorableContainer, IExplorableRouter, INestedParent {
    companion object {
        /**
         * The callback is kept as changesSubscriber, and ownChangesSubscriber forwards every
         * result to it.
         */
        fun newInstance(changesCallback: SingleSubscriber<Boolean>?): TableFormViewFragment {
            val fragment = TableFormViewFragment()
            fragment.changesSubscriber = changesCallback
            return fragment
        }
    }

    /**
     * Also gates getExplorableContainerData: while this is null, that method returns null.
     */
    internal var mViewType: FormViewViewType? = null
    internal var layout: FragmentTableFormBinding? = null
    /**
     * Outer listener set by newInstance or setChangesSubscriber; ownChangesSubscriber passes every
     * result to it.
     */
    internal var changesSubscriber: SingleSubscriber<Boolean>? = null
    private var presenter: TableFormPresenter? = null
    internal var pickSubscriber: SingleSubscriber<IItemIdentificable>? = null
    internal var additionCallback: IAdditionResultCallback? = null
    internal var parameters: Parameters? = null
    /**
     * Returned to Java callers as getChangesCallback through the JvmName getter below.
     */
    internal var mChangesCallback: SingleSubscriber<Boolean>? = null
    /**
     * Starts as ViewState.VIEW until a caller changes it.
     */
    var viewState = ViewState.VIEW

    /**
     * Reports no children here; the nested children that get refreshed are read from
     * NestedChildrenDelegate in ownChangesSubscriber.
     */
    override fun getNestedChildren(): List<IExplorableContainer> = emptyList()

    override fun getMenuStyle(): MenuStyle = parentExplorableRouter.menuStyle

    /**
     * The !! throws if the presenter is null, which is the case before onCreateView and after
     * onDestroyView. It also throws if the delegate is missing or its style is null.
     */
    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle =
        presenter?.getDelegate(ToolbarDelegate::class.java)?.nestedFormsToolbarStyle!!

    /**
     * Returns null when there is no view yet or mViewType is unset.
     */
    override fun getExplorableContainerData(): IExplorableContainerData? {
        view?.let {
            if (mViewType != null) {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                // Builds the view's on-screen bounds from its top-left corner. For example,
                // location (10, 200) with a 300x150 view gives Rect(10, 200, 310, 350).
                return ExploreContainerDataImpl(Rect(location[0], location[1], location[0] + it.width, location[1] + it.height), mViewType as IViewType<*>)
            }
        }
        return null
    }

    override fun getExplorableRouter() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before super.onCreateView, so any presenter call made during base setup has a
        // target. While the presenter is null, each presenter?. call in this class does nothing.
        presenter = TableFormPresenter(this)
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment returns the root itself.
        layout = FragmentTableFormBinding.inflate(inflater, container, false)

        // Height preference carries a "px" unit that has to be stripped before parsing
        InstanceManager.getCurrentInstancePreferences()?.firstLineHeight?.replace("px", "")?.toIntOrNull()?.let { layout?.height = it }

        // Runs only after the binding exists and its height is set, so layout is non-null by the
        // time the presenter starts.
        presenter?.onCreate()

        return layout?.root
    }

    override fun onResume() {
        super.onResume()

        presenter?.onResume()
    }

    override fun onStop() {
        super.onStop()

        presenter?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Nulling the reference after onDestroy turns later forwarded calls, such as
        // connectChildren and onActivityResult, into no-ops.
        presenter?.onDestroy()
        presenter = null
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        presenter?.onInit(screenComponent)
    }

    /**
     * The !! throws if the router has no explorable router. Every forwarding method below depends
     * on this call.
     */
    override fun getParentExplorableRouter(): IExplorableRouter = router.explorableRouter!!

    override fun getAuthWatcher() = parentExplorableRouter.authWatcher!!

    override fun performBackClick() = parentExplorableRouter.performBackClick()

    override fun showScreen(container: IMediaContainer?) = parentExplorableRouter.showScreen(container)

    override fun showScreen(containers: List<IMediaContainer>?, current: IMediaContainer?) = parentExplorableRouter.showScreen(containers, current)

    override fun showScreen(clickable: IClickable?) = parentExplorableRouter.showScreen(clickable)

    override fun showScreen(viewId: String?, parameters: Parameters?) = parentExplorableRouter.showScreen(viewId, parameters)

    override fun showScreen(viewId: String?, parameters: Parameters?, changesSubscriber: SingleSubscriber<Boolean>?) = parentExplorableRouter.showScreen(viewId, parameters, changesSubscriber)

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>?, parameters: Parameters?) = parentExplorableRouter.showScreen(viewType, parameters)

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>?, parameters: Parameters?, changesCallback: SingleSubscriber<Boolean>?) = parentExplorableRouter.showScreen(viewType, parameters, changesCallback)

    override fun showScreen(view: Fragment?) = parentExplorableRouter.showScreen(view)

    override fun handleAction(item: Any?, activity: AlsmaActivity?) = parentExplorableRouter.handleAction(item, activity)

    /**
     * This method and the two that follow are empty, so these requests from a nested form produce
     * nothing.
     */
    override fun showAppModeManageScreen() {
    }

    override fun showEditModeScreen(anchor: View?) {
    }

    override fun showMainMenu(anchor: View?, extraItems: List<MenuItem>?) {
    }

    /**
     * Returns the same value whatever fragment is passed.
     */
    override fun getStackPosition(fragment: Fragment?): Int {
        return Int.MAX_VALUE
    }

    override fun showChatGroupScreen(chatGroup: SynergyStream?, chatStreamsResponse: ChatStreamsResponse?) = parentExplorableRouter.showChatGroupScreen(chatGroup, chatStreamsResponse)

    override fun showChatGroupScreen(chatGroupId: String?) = parentExplorableRouter.showChatGroupScreen(chatGroupId)

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        // Passes null to the handler rather than going through the parent router.
        toolbarHandler?.updateToolbar(null)
    }

    override fun isRoot(): Boolean = false

    /**
     * Registration is held by the presenter, so a child connected after onDestroyView is not
     * tracked.
     */
    override fun connectChildren(nestedBinder: INestedChild) {
        presenter?.onConnectChild(nestedBinder)
    }

    override fun disconnect(nestedChild: INestedChild) {
        presenter?.onDisconnectChild(nestedChild)
    }

    fun getMViewType() = mViewType

    fun setMViewType(mViewType: FormViewViewType?) {
        this.mViewType = mViewType
    }

    fun getLayout() = layout

    fun setLayout(layout: FragmentTableFormBinding?) {
        this.layout = layout
    }

    fun getChangesSubscriber(): SingleSubscriber<Boolean>? {
        return changesSubscriber
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    fun setChangesSubscriber(changesSubscriber: SingleSubscriber<Boolean>?) {
        this.changesSubscriber = changesSubscriber
    }

    fun getPickSubscriber(): SingleSubscriber<IItemIdentificable>? {
        return pickSubscriber
    }

    fun setPickSubscriber(pickSubscriber: SingleSubscriber<IItemIdentificable>?) {
        this.pickSubscriber = pickSubscriber
    }

    fun getAdditionCallback(): IAdditionResultCallback? {
        return additionCallback
    }

    fun setAdditionCallback(additionCallback: IAdditionResultCallback?) {
        this.additionCallback = additionCallback
    }

    fun getParameters(): Parameters? {
        return parameters
    }

    fun setParameters(parameters: Parameters?) {
        this.parameters = parameters
    }

    // On success reloads the data and refreshes nested children, then forwards the result
    internal val ownChangesSubscriber: SingleSubscriber<Boolean> get() {
        return ExceptionLogSingleSubscriber.newInstance("Error changes callback") { success ->
            if (success) {
                // On true, refetches the form data with a null argument and tells each nested
                // child its data set changed. On false, it skips both steps but still reports the
                // result.
                presenter?.getDelegate(ExploreDataFetcherDelegate::class.java)?.fetchData(null)
                presenter?.getDelegate(NestedChildrenDelegate::class.java)?.getNestedChildren()?.forEach { nestedChild -> nestedChild.notifyDataSetChanged() }
            }

            if (changesSubscriber != null) {
                // Passes the same success flag on unchanged.
                changesSubscriber?.onSuccess(success)
            }
        }
    }

    /**
     * Java callers see this as getChangesCallback rather than getMChangesCallback.
     */
    @JvmName("getChangesCallback")
    internal fun getMChangesCallback(): SingleSubscriber<Boolean>? {
        return mChangesCallback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Calls super first and then lets the presenter handle the result; after onDestroyView the
        // result reaches only the base class.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }
}
