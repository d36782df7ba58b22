/*
 * Places the header holders before the wrapped adapter's items and the footer holders after them,
 * and turns every position the RecyclerView asks about into either a header, a footer or a data
 * position for the inner adapter. Each header or footer instance is its own view type, and that
 * same instance is returned whenever its type is created. Binding and holder lifecycle calls go to
 * the inner adapter only for non-header, non-footer holders. Once attached, the wrapper observes
 * its own notifications and passes those that start at a data position to the inner adapter,
 * shifted by the header count.
 */
package co.galtefen.alsma.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

open class HeaderFooterAdapterWrapper<T>(
    val adapter: RecyclerView.Adapter<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() where T: RecyclerView.ViewHolder {

    /**
     * Shown in insertion order: header i sits at position i, and footer j sits right after the
     * last data item.
     */
    private val headers = ArrayList<Header>()
    private val footers = ArrayList<Footer>()
    /**
     * Tracks observers registered through the public method, each at most once; the internal
     * observer is registered through super, so it never appears here.
     */
    private val observables = ArrayList<RecyclerView.AdapterDataObserver>()

    /**
     * Receives the wrapper's own notify calls, runs the matching hook, then forwards the call to
     * the inner adapter unless it starts at a header or footer.
     */
    private val observer = object: RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            this@HeaderFooterAdapterWrapper.onChanged()
            // Forwarded on every change, whatever positions are involved.
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeRemoved(positionStart, itemCount)
            // Only the start position is checked, against the counts at the time of the callback.
            if(!this@HeaderFooterAdapterWrapper.isFooter(positionStart)
                && !this@HeaderFooterAdapterWrapper.isHeader(positionStart)
            ) {
                adapter.notifyItemRangeRemoved(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeMoved(fromPosition, toPosition, itemCount)
            if(!this@HeaderFooterAdapterWrapper.isFooter(fromPosition)
                && !this@HeaderFooterAdapterWrapper.isHeader(fromPosition)
            ) {
                // Both ends are shifted by the header count; itemCount is not passed on.
                adapter.notifyItemMoved(dataPosition(fromPosition), dataPosition(toPosition))
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeInserted(positionStart, itemCount)
            if(!this@HeaderFooterAdapterWrapper.isFooter(positionStart)
                && !this@HeaderFooterAdapterWrapper.isHeader(positionStart)
            ) {
                adapter.notifyItemRangeInserted(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeChanged(positionStart, itemCount)
            if(!this@HeaderFooterAdapterWrapper.isFooter(positionStart)
                && !this@HeaderFooterAdapterWrapper.isHeader(positionStart)
            ) {
                adapter.notifyItemRangeChanged(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            this@HeaderFooterAdapterWrapper.onItemRangeChanged(positionStart, itemCount, payload)
            if(!this@HeaderFooterAdapterWrapper.isFooter(positionStart)
                && !this@HeaderFooterAdapterWrapper.isHeader(positionStart)
            ) {
                adapter.notifyItemRangeChanged(dataPosition(positionStart), itemCount, payload)
            }
        }
    }

    /**
     * These hooks run before any forwarding and do nothing unless a subclass overrides them.
     */
    protected open fun onChanged() {}

    protected open fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {}

    protected open fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {}

    protected open fun onItemRangeInserted(positionStart: Int, itemCount: Int) {}

    protected open fun onItemRangeChanged(positionStart: Int, itemCount: Int) {}

    protected open fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {}


    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        // A header or footer type yields the existing holder instance, while any other type is
        // built by the inner adapter.
        return findByViewType(viewType) ?: adapter.onCreateViewHolder(parent, viewType)
    }

    @CallSuper
    override fun getItemCount(): Int {
        // For example, 2 headers, 5 items and 1 footer give 8 positions.
        return headers.size + adapter.itemCount + footers.size
    }

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders are bound when they are added, so only data positions reach
        // the inner adapter.
        if(isHeader(position) || isFooter(position)){
            return
        }
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder,
            dataPosition(position)
        )
    }

    // Headers and footers use their own hash code as view type
    @CallSuper
    override fun getItemViewType(position: Int): Int {
        // With 2 headers and 5 items, position 7 is a footer and reads footers[7 - 2 - 5] =
        // footers[0].
        return if(isHeader(position) || isFooter(position)){
            if(isHeader(position)){
                return headers[position].hashCode()
            }
            return footers[position - headers.size - adapter.itemCount].hashCode()
        }
        else{
            adapter.getItemViewType(dataPosition(position))
        }
    }

    // Returns the header or footer holder whose hash code matches the view type
    private fun findByViewType(viewType: Int) : RecyclerView.ViewHolder?{
        // Headers are searched first, so a header wins if a footer has the same hash code.
        return headers.firstOrNull { it.hashCode() == viewType }
            ?: footers.firstOrNull{it.hashCode() == viewType}
    }

    @CallSuper
    protected open fun isFooter(position: Int) = position >= headers.size + adapter.itemCount

    @CallSuper
    protected open fun isHeader(position: Int) = position < this.headers.size

    /**
     * With 2 headers, view position 3 maps to data position 1, and realViewPosition(1) gives back
     * 3.
     */
    fun dataPosition(position: Int) = position - headers.size
    fun realViewPosition(position: Int) = position + headers.size

    @CallSuper
    open fun addHeader(viewHolder: Header){
        headers.add(viewHolder)
        // The new header's position is below headers.size, so the observer does not forward this
        // insertion.
        notifyItemInserted(headers.size - 1)
    }

    @CallSuper
    open fun addFooter(viewHolder: Footer){
        footers.add(viewHolder)
        // itemCount already includes the new footer, so this is the last position.
        notifyItemInserted(itemCount - 1)
    }

    @CallSuper
    open fun removeFooter(viewHolder: Footer){
        val index = footers.indexOf(viewHolder)
        if(index < 0) return
        this.footers.removeAt(index)
        // The position is computed from the index the footer held, and it still counts as a footer
        // position, so it is not forwarded.
        notifyItemRemoved(headers.size + adapter.itemCount + index)
    }

    @CallSuper
    open fun removeHeader(viewHolder: Header){
        val index = headers.indexOf(viewHolder)
        if(index < 0){
            return
        }
        // Notifying before removing keeps the index counted as a header while the observer runs;
        // otherwise, removing the only header would send a removal of data position 0 to the inner
        // adapter.
        notifyItemRemoved(index)
        this.headers.removeAt(index)
    }

    @CallSuper
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if(isHeader(position) || isFooter(position)){
            return
        }
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, dataPosition(position), payloads)
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Header and footer holders stop here, because the inner adapter did not create them.
        if (holder is Item) return
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onViewDetachedFromWindow(holder)
    }

    @CallSuper
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Header and footer holders get the default answer; other holders get the inner adapter's
        // answer.
        return if (holder is Item) super.onFailedToRecycleView(holder)
        else (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onFailedToRecycleView(holder)
    }

    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        adapter.onAttachedToRecyclerView(recyclerView)
        // Calling super bypasses the override, which keeps the internal observer out of
        // observables.
        super.registerAdapterDataObserver(observer)
    }

    @CallSuper
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        adapter.onDetachedFromRecyclerView(recyclerView)
        super.unregisterAdapterDataObserver(observer)
    }

    @CallSuper
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is Item) return

        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onViewRecycled(holder)
    }

    @CallSuper
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        // Registering the same observer twice adds it only once.
        if(!observables.contains(observer)){
            observables.add(observer)
        }
    }

    @CallSuper
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        if(observables.contains(observer)){
            observables.remove(observer)
        }
    }

    @CallSuper
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if(holder is Item) return
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onViewAttachedToWindow(holder)
    }

    /**
     * Header and Footer both extend Item, so every is Item check covers both.
     */
    open class Item(view: View): RecyclerView.ViewHolder(view){}
    open class Header(view: View): Item(view){}
    open class Footer(view: View): Item(view){}
}
