/*
 * Shows pending new-contact chat requests and lets the user open, accept, delete or block one. It
 * fills in BaseChatGroupFragment overrides: the layout binding, a NewContactsStreamsDataProvider,
 * a not-authenticated streams adapter, and a search bar with its add, filter, QR scan and
 * predefined filter options off. A long click on a row stores that row's stream in actionGroup and
 * opens NewContactActionsDialogFragment. The request actions then read actionGroup, show progress,
 * call chatDataProvider, hide progress, and post a ContactActionEvent on success.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider
import co.galtefen.alsma.presentation.adapter.streams.SynergyNotAuthStreamsAdapter
import co.galtefen.alsma.presentation.adapter.streams.SynergyStreamsAdapter
import co.galtefen.alsma.presentation.adapter.streams.data.NewContactsStreamsDataProvider
import co.galtefen.alsma.presentation.fragment.chat.event.ContactActionEvent
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.dialog.NewContactActionsDialogFragment
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.Item.ItemActionType
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBinding
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding

import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus

import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class NewContactsChatFragment : BaseChatGroupFragment(), NewContactActionsDialogFragment.ActionDialogListener {

    /**
     * Assigned in onCreateView. onViewCreated and provideSearchBar read it, so they throw if
     * called before the view is inflated.
     */
    private lateinit var binding: ChatGroupsNewRequestsLayoutBinding
    private var toolbarModel: CustomToolbarModel? = null
    private var toolbarHandler: ToolbarHandler? = null
    private var titleToolbarView: ChatTitleToolbarView? = null
    /**
     * Holds the stream from the latest long click. The dialog actions read it and do nothing while
     * it is still null.
     */
    private var actionGroup: SynergyStream? = null
    private var stringResources: IStringResources? = null
    /**
     * Progress bar inside this layout. When it is null, showProgress and cancelProgress fall back
     * to the base class.
     */
    private var progress: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChatGroupsNewRequestsLayoutBinding.inflate(inflater, container, false)
        // If the inflated layout has no R.id.progressBar, findViewById returns null and progress
        // display falls back to the base class.
        progress = binding.root.findViewById(R.id.progressBar)
        setCurrentScreenName(javaClass)
        return binding.root
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        super.onSetupWithComponent(screenComponent)
        // onSetActionBar dereferences this with !! for the toolbar title, so it must be set before
        // the toolbar is built.
        stringResources = App.getApplication(context).stringResources
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the toolbar style from the router before the custom toolbar is installed.
        binding.toolbarConfig = ToolbarLayoutManager.ToolbarConfiguration(router.explorableRouter.toolbarStyle, false)
        onSetActionBar()
    }

    override fun provideAdapter(): SynergyStreamsAdapter = SynergyNotAuthStreamsAdapter(dataProvider, this, Glide.with(requireContext()))

    override fun showProgress() {
        if (progress == null) {
            super.showProgress()
        } else {
            progress?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike show and cancel there is no fallback here: this throws when no progress bar was
     * found.
     */
    override fun isProgressShowing(): Boolean = progress!!.visibility == View.VISIBLE

    override fun cancelProgress() {
        if (progress == null) {
            super.cancelProgress()
        } else {
            progress?.visibility = View.GONE
        }
    }

    /**
     * Builds and installs the toolbar once for each fragment instance. A later call finds
     * toolbarModel set and skips everything. It always returns true.
     */
    private fun onSetActionBar(): Boolean {
        if (toolbarHandler == null) {
            toolbarHandler = ToolbarHandlerImpl()
        }
        if (toolbarModel == null) {
            titleToolbarView = ChatTitleToolbarView()
            titleToolbarView?.let {
                it.setTitle(stringResources!!.getString(SR.new_chat_requests_text))
                it.setEventListener(object : ChatTitleToolbarView.EventListener {
                    override fun onBackClick() {
                        router.explorableRouter.performBackClick()
                    }
                })
            }
            toolbarModel = CustomToolbarModel()
            toolbarModel!!.setLeftToolbarView(titleToolbarView)
            toolbarHandler!!.toolbarModel = toolbarModel!!
            // The holder's root view is cast, so a layout whose root does not implement
            // IToolbarHolder throws ClassCastException here.
            toolbarHandler!!.installToolbarHolder(binding.toolbarHolder.root as IToolbarHolder)
            toolbarHandler!!.updateToolbar(null)
        }
        return true
    }

    override fun provideSearchBar(): LayoutSearchViewLayoutManagerBinding = binding.groupsLayout.searchBar

    override fun provideSearchViewConfiguration(): SearchViewConfiguration {
        return SearchViewConfiguration().apply {
            isHasAddButton = false
            isAlwaysHidden = false
            isHasFiltersButton = false
            isHasQrScan = false
            isHasPredefinedFilters = false
        }
    }

    override fun provideStreamDataProvider(): IStreamsDataProvider = NewContactsStreamsDataProvider(chatDataProvider, errorHandler, this)

    /**
     * This screen has no profile action.
     */
    override fun onViewProfileClick() {
    }

    /**
     * Refreshing here only asks the adapter to load the next page.
     */
    override fun update() {
        streamsAdapter.loadMore()
    }

    override fun onAction(position: Int, itemActionType: ItemActionType, tag: Any) {
        super.onAction(position, itemActionType, tag)
        if (itemActionType == ItemActionType.ON_ITEM_LONG_CLICK) {
            // The row at this position is remembered so the dialog callbacks know which request to
            // act on.
            this.actionGroup = streamsAdapter.getItem(position)
            NewContactActionsDialogFragment.newInstance(actionGroup!!.groupName).show(childFragmentManager, null)
        }
    }

    override fun onOpenChatClick() {
        actionGroup?.let {
            super.showChatGroupScreen(it)
        }
    }

    override fun onAcceptChatRequestClick() {
        if (actionGroup == null) return
        showProgress()
        // The invite is accepted for the first participant other than the current user. Indexing
        // throws if that list is empty.
        chatDataProvider.acceptInvite(actionGroup!!, actionGroup!!.participantsWithOutMe[0].id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cancelProgress()
                // The list is not refreshed directly; subscribers to ContactActionEvent react to
                // the change instead.
                EventBus.getDefault().post(ContactActionEvent())
            }, { error ->
                cancelProgress()
                // On failure, progress is hidden and the error is only logged, with no message to
                // the user.
                Timber.e(error, "Error load messages")
            })
    }

    override fun onDeleteChatRequestClick() {
        if (actionGroup == null) return
        showProgress()
        // Deleting needs only the stream's numeric id, not a participant.
        chatDataProvider.deleteInvite(actionGroup!!.idLong)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cancelProgress()
                EventBus.getDefault().post(ContactActionEvent())
            }, { error ->
                cancelProgress()
                Timber.e(error, "Error load messages")
            })
    }

    override fun onBlockInvitationClick() {
        if (actionGroup == null) return
        showProgress()
        // Blocking sends both the stream id and the first other participant's id, with the same
        // empty-list throw as accepting.
        chatDataProvider.blockInvite(actionGroup!!.idLong, actionGroup!!.participantsWithOutMe[0].id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cancelProgress()
                EventBus.getDefault().post(ContactActionEvent())
            }, { error ->
                cancelProgress()
                Timber.e(error, "Error load messages")
            })
    }
}
