/*
 * Shows chat groups on a screen with a search bar and a progress indicator, building on
 * BaseChatGroupFragment. onCreateView inflates the layout and caches the progress bar. The
 * search-bar and progress methods read these, so they work only after onCreateView has run.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.databinding.ChatGroupsLayoutBinding
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding

class ChatGroupsFragment: BaseChatGroupFragment() {

    /**
     * Stays null until onCreateView runs, so the !! calls below throw a NullPointerException if
     * progress is touched earlier.
     */
    private var mProgressBar: View? = null

    private lateinit var binding: ChatGroupsLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChatGroupsLayoutBinding.inflate(layoutInflater, container, false)
        mProgressBar = binding.progressBar
        setCurrentScreenName(javaClass)
        return binding.root
    }

    override fun provideSearchViewConfiguration(): SearchViewConfiguration {
        // Only predefined filters are enabled; the add, filters and QR-scan buttons are off, and
        // the bar is not forced hidden.
        return SearchViewConfiguration().apply {
            isHasAddButton = false
            isAlwaysHidden = false
            isHasFiltersButton = false
            isHasQrScan = false
            isHasPredefinedFilters = true
        }
    }

    override fun provideSearchBar(): LayoutSearchViewLayoutManagerBinding {
        return binding.searchBar
    }

    override fun showProgress() {
        mProgressBar!!.visibility = View.VISIBLE
    }

    override fun cancelProgress() {
        mProgressBar!!.visibility = View.GONE
    }

    override fun isProgressShowing(): Boolean {
        return mProgressBar!!.visibility == View.VISIBLE
    }

    override fun update() {
        streamsAdapter.loadNotAuth()
    }
}
