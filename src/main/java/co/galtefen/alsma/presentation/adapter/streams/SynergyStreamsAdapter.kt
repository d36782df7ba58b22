/*
 * Shows a list of streams in a RecyclerView, with an optional header row at position 0 that groups
 * the not-authorized streams. Loading is handed to a StreamsLoadDelegate, which reports back
 * through onData and onError. onData merges incoming rows into mData, keeps the header first, and
 * dispatches the change through DiffUtil. Public index-based methods count stream rows only and
 * shift by one when the header is present. The cached streams list is rebuilt lazily after each
 * change.
 */
package co.galtefen.alsma.presentation.adapter.streams

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder
import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData
import co.galtefen.alsma.presentation.adapter.streams.view_holders.SynergyStreamViewHolder
import co.galtefen.alsma.presentation.view.Item.ItemViewType
import co.galtefen.alsma.utils.CollectionsUtil
import com.bumptech.glide.RequestManager
import timber.log.Timber

open class SynergyStreamsAdapter(
    dataProvider: IStreamsDataProvider,
    protected val mCallbacks: IStreamsListCallbacks,
    private val mRequestManager: RequestManager
) :
    RecyclerView.Adapter<SynergyStreamViewHolder<IStreamsListDataHolder<*>>>(),
    ILoadDelegateCallback<List<IStreamsListDataHolder<*>>>,
    ILoadMore,
    SynergyStreamViewHolder.IStreamInteractionListener,
    SynergyStreamViewHolder.IStreamHeaderInteractionListener {

    /**
     * Built once in init through the overridable provideLoadDelegate.
     */
    private val mLoadDelegate: StreamsLoadDelegate

    /**
     * Orders rows with the not-authorized header first; other rows keep their order.
     */
    protected val streamComparator: Comparator<IStreamsListDataHolder<*>> =
        compareBy { if (it is NoAuthHeaderData) 0 else 1 }
    /**
     * Never null after init, but onData replaces it with a new sorted list, so outside code should
     * not keep a reference to it. When hasHeader is true, index 0 holds the NoAuthHeaderData row.
     */
    protected var mData: MutableList<IStreamsListDataHolder<*>>? = null


    /**
     * Counts the header row too, so a list holding only a header is not empty.
     */
    val isEmpty : Boolean
        get() = itemCount == 0


    /**
     * Reset to null by onData, updateData and removeStreamItemAt, so the next read of streams
     * rebuilds it.
     */
    private var _streamsCache: List<SynergyStream>? = null
    val streams : List<SynergyStream>
        get() {
            if (_streamsCache == null) {
                // Holds only standalone stream rows; streams grouped inside the header are left
                // out.
                _streamsCache = mData!!.filterIsInstance<StreamItemData>().map { it.data }
            }
            return _streamsCache!!
        }

    /**
     * Row count minus the header row, for example 5 rows with a header give 4.
     */
    private val streamsCount: Int
        get() {
            return if (CollectionsUtil.isEmpty(mData)) {
                0
            } else if (hasHeader()) {
                mData !!.size - 1
            } else {
                mData !!.size
            }
        }

    /**
     * Number of streams grouped inside the header, not the number of header rows; it expects the
     * header at index 0.
     */
    private val headerCount: Int
        get() {
            var count = 0
            if (hasHeader()) {
                count = (mData!![0] as NoAuthHeaderData).data.size
            }
            return count
        }

    /**
     * Backing flag for hasHeader(); it is recomputed from mData after each structural change.
     */
    private var hasHeader: Boolean = false

    /**
     * provideLoadDelegate is open and runs during base construction, so an override must not
     * depend on subclass fields.
     */
    init {
        mLoadDelegate = provideLoadDelegate(dataProvider)
        mData = ArrayList()
    }

    /**
     * The provider is cast to IAdapterDataProvider, and the cast fails at runtime if it does not
     * implement that interface; the generic argument itself is not checked.
     */
    internal open fun provideLoadDelegate(dataProvider: IStreamsDataProvider): StreamsLoadDelegate {
        return StreamsLoadDelegate(
            this,
            dataProvider as IAdapterDataProvider<List<SynergyStream>>
        )
    }

    /**
     * Passes false, while forceLoad and reloadAll pass true.
     */
    override fun loadMore() {
        mLoadDelegate.loadData(false)
    }

    fun cancelSearch() {
        mLoadDelegate.cancel()
    }



    fun forceLoad() {
        mLoadDelegate.loadData(true)
    }

    fun loadNotAuth() {
        mLoadDelegate.loadNotAuthStreams()
    }

    fun reloadAll() {
        mLoadDelegate.loadData(true)
    }

    /**
     * Drops the header flag together with the rows and refreshes the whole list without a diff.
     */
    fun clear() {
        mData?.clear()
        hasHeader = false
        notifyDataSetChanged()
    }

    /**
     * Loading starts as soon as the adapter is attached, so no explicit first load call is needed.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadMore()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SynergyStreamViewHolder<IStreamsListDataHolder<*>> {
        // viewType is the enum ordinal returned by getItemViewType, turned back into the enum
        // here.
        return when (ItemViewType.values()[viewType]) {
            ItemViewType.GROUP_HEADER_ITEM -> SynergyStreamViewHolder.newNewSynergyStreamsContainer(
                parent.context,
                this
            )
            else -> SynergyStreamViewHolder.newDefaultSynergyStream(
                parent.context,
                this
            )
        }
    }

    override fun onBindViewHolder(holder: SynergyStreamViewHolder<IStreamsListDataHolder<*>>, position: Int) {
        holder.bind(getItemAt(position), mRequestManager)
    }

    private fun getItemAt(position: Int): IStreamsListDataHolder<*> {
        return mData!![position]
    }

    /**
     * Only the first row gets the header type, and only while a header exists.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasHeader()) {
            ItemViewType.GROUP_HEADER_ITEM.ordinal
        } else {
            ItemViewType.CHAT_GROUP_ITEM.ordinal
        }
    }

    override fun getItemCount(): Int {
        return mData !!.size
    }

    fun addItem(synergyStream: SynergyStream) {
        insertOrUpdate(listOf(synergyStream))
    }

    /**
     * Delegate results never force a full refresh; they always go through the diff.
     */
    override fun onData(synergyStreams: List<IStreamsListDataHolder<*>>, isFirstLoad: Boolean) {
        onData(synergyStreams, isFirstLoad, false)
    }

    protected open fun onData(
        synergyStreams: List<IStreamsListDataHolder<*>>,
        isFirstLoad: Boolean,
        forceUpdate: Boolean
    ) {
        // Snapshot taken before mutation so DiffUtil can compare the old rows with the new ones.
        val oldData = ArrayList(mData!!)

        // A first load replaces everything, including any existing header.
        if (isFirstLoad) {
            mData?.clear()
            hasHeader = false
        }

        // Only the first header in the input is used.
        val headerData = synergyStreams.firstOrNull { it is NoAuthHeaderData }
        if (headerData != null) {
            // When merging, the existing header keeps its unreadCount; a newly inserted header
            // starts at 0.
            if (hasHeader()) {
                val putHeader = mData!![0] as NoAuthHeaderData
                val merged = putHeader.merge((headerData as NoAuthHeaderData).data)
                mData?.set(0, NoAuthHeaderData(merged.toMutableList(), putHeader.unreadCount))
            } else {
                mData!!.add(0, NoAuthHeaderData((headerData as NoAuthHeaderData).data.toMutableList(), 0))
            }
        }
        _streamsCache = null
        val streamData = synergyStreams.filterIsInstance<StreamItemData>()
        var iData = mData!!.size
        // Walks backwards so removals do not shift indices still to be visited. Stream rows whose
        // id appears in the input are removed and re-added below, so updated streams move to the
        // end. For example, [H, A, B] with input [B', C] becomes [H, A] here and [H, A, B', C]
        // after addAll.
        while (--iData >= 0) {
            val oldData = mData!![iData]
            loop@ for (newData in synergyStreams) {
                when {
                    newData is StreamItemData && oldData is StreamItemData -> {
                        if (newData.id == oldData.id) {
                            mData!!.removeAt(iData)
                            break@loop
                        }
                    }
                    newData is NoAuthHeaderData && oldData is NoAuthHeaderData -> {
                        if (newData.id == oldData.id) {
                            oldData.update(newData.data)
                        }
                    }
                }
            }
        }

        // sortedWith is stable, so only the header moves to the front and the stream rows keep
        // their order.
        mData!!.addAll(streamData)
        // keeps the not-authorized header on top of the list
        mData = mData!!.sortedWith(compareBy { it: IStreamsListDataHolder<*> ->
            if (it is NoAuthHeaderData) 0 else 1
        }).toMutableList()
        hasHeader = mData?.any { it is NoAuthHeaderData }!!

        // forceUpdate skips the diff and redraws every row.
        if (forceUpdate) {
            notifyDataSetChanged()
        } else {
            updateData(oldData, mData!!)
        }
        // Called after every onData, including empty input.
        mCallbacks.onDataUpdated()
    }

    /**
     * Searches standalone rows and streams inside the header. The action changes the found stream
     * in place, and the row that holds it is redrawn: the header row for grouped streams. Returns
     * false if no row holds the id.
     */
    fun update(synergyStreamId: String, action: ((SynergyStream)-> Unit)?): Boolean {
        for ((index, data) in mData!!.withIndex()) {
            var findedStream: SynergyStream? = null
            when (data) {
                is StreamItemData -> findedStream = data.data.takeUnless { it.id != synergyStreamId }
                is NoAuthHeaderData -> findedStream = data.data.firstOrNull { it.id == synergyStreamId }
                else -> continue
            }
            if (findedStream != null) {
                action?.invoke(findedStream)
                notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    /**
     * Streams with NOT_AUTH status go into one header holder, and every other stream becomes its
     * own row. The result is merged as a non-first load, so existing rows stay.
     */
    open fun insertOrUpdate(streams: List<SynergyStream>) {
        val staticData : MutableList<IStreamsListDataHolder<*>> = ArrayList(streams.size)
        val groupedStreams = streams.groupBy { it.notAuthStatus == SynergyStream.NotAuthStatus.NOT_AUTH }
        val notAuthStreams: MutableList<SynergyStream>? =
            groupedStreams[true]?.toMutableList()
        val staticStreams: List<SynergyStream>? =
            groupedStreams[false]

        staticData.apply {
            notAuthStreams?.let { add(NoAuthHeaderData(it, 0)) }
            staticStreams?.forEach { add(StreamItemData(it)) }
        }

        onData(staticData, false, false)
    }

    /**
     * Matches by idLong rather than id. It walks backwards over both the rows and the header's
     * streams, so removals do not disturb later indices.
     */
    fun removeStreams(streams: List<SynergyStream>) {
        mData?.let { oldData ->
            val oldHeaderData = ArrayList(oldData)
            var i = oldHeaderData.size
            while (--i >= 0) {
                when (val iData = mData!![i]) {
                    is StreamItemData -> {
                        if (streams.any { it.idLong == iData.data.idLong }) {
                            mData!!.removeAt(i)
                        }
                    }
                    is NoAuthHeaderData -> {
                        val headerStreamsData = ArrayList(iData.data)
                        var ind = headerStreamsData.size
                        while (--ind >= 0) {
                            // The labelled run lets the return leave forEach after the first
                            // match, acting as a break.
                            run backWhile@{
                                streams.forEach {
                                    if (headerStreamsData[ind].idLong == it.idLong) {
                                        headerStreamsData.removeAt(ind)
                                        return@backWhile
                                    }
                                }
                            }
                        }
                        // An emptied header is dropped entirely; otherwise it is replaced by a new
                        // holder that keeps its unreadCount.
                        if (headerStreamsData.isEmpty()) {
                            mData!!.removeAt(i)
                            hasHeader = false
                        } else {
                            mData!![i] = NoAuthHeaderData(headerStreamsData, iData.unreadCount)
                            hasHeader = true
                        }
                    }
                    else -> continue
                }
            }
            updateData(oldHeaderData, mData!!)
        }
    }

    /**
     * position is a raw mData index that includes the header row, unlike getItem.
     */
    override fun onStreamClick(position: Int) {
        val data = getDataItem(position).data
        mCallbacks.onStreamSelected(data as SynergyStream)
    }

    override fun onStreamLongClick(position: Int) {
        val data = getDataItem(position).data
        mCallbacks.onStreamLongClick(data as SynergyStream)
    }

    /**
     * Expects the header at index 0; its payload is the list of grouped streams.
     */
    override fun onHeaderClick() {
        val data = getDataItem(0).data
        mCallbacks.onHeaderSelected(data as List<SynergyStream>)
    }

    private fun getDataItem(pos: Int): IStreamsListDataHolder<*> {
        return mData !![pos]
    }

    /**
     * position counts stream rows only, for example with a header getItem(0) reads mData[1].
     */
    fun getItem(position: Int): SynergyStream {
        return getDataItem(if (hasHeader()) position + 1 else position).data as SynergyStream
    }

    /**
     * The same header shift applies, so the removal is reported at the adapter position.
     */
    fun removeStreamItemAt(index: Int) {
        val i = if (hasHeader()) index + 1 else index
        mData!!.removeAt(i)
        _streamsCache = null
        notifyItemRemoved(i)
        hasHeader = mData?.any { it is NoAuthHeaderData }!!
    }

    /**
     * Updates the existing holder in place; the header shift applies as in getItem.
     */
    fun updateStreamItemAt(index: Int, synergyStream: SynergyStream) {
        val i = if (hasHeader()) index + 1 else index
        val dataItem = getDataItem(i) as StreamItemData
        dataItem.update(synergyStream)
        mData!![i] = dataItem
        notifyItemChanged(i)
        hasHeader = mData?.any { it is NoAuthHeaderData }!!
    }

    fun notifyStreamItemChanged(index: Int) {
        notifyItemChanged(if (hasHeader()) index + 1 else index)
    }

    /**
     * Load errors are only logged; the list stays as it was.
     */
    override fun onError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Open so subclasses can decide by another rule whether row 0 is a header.
     */
    protected open fun hasHeader(): Boolean {
        return hasHeader
    }

    /**
     * Computes the diff on the calling thread. oldData must be a separate snapshot, because mData
     * has already been changed.
     */
    protected fun updateData(oldData: List<IStreamsListDataHolder<*>>, newData: List<IStreamsListDataHolder<*>>) {
        _streamsCache = null
        val chatListCallback = StreamsCallback(oldData, newData)
        val result = DiffUtil.calculateDiff(chatListCallback)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Receives user actions on rows and a signal after each data merge.
     */
    interface IStreamsListCallbacks {
        fun onStreamSelected(synergyStream: SynergyStream)
        fun onHeaderSelected(synergyStreams: List<SynergyStream>)
        fun onStreamLongClick(synergyStream: SynergyStream)
        fun onDataUpdated()
    }
}
