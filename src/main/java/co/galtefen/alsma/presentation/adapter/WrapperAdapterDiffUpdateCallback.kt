/*
 * Abstract ListUpdateCallback holding a wrapper; subclasses must implement all four callbacks.
 */
package co.galtefen.alsma.presentation.adapter

import androidx.recyclerview.widget.ListUpdateCallback

abstract class WrapperAdapterDiffUpdateCallback(private val adapter: HeaderFooterAdapterWrapper<*>) : ListUpdateCallback {
}
