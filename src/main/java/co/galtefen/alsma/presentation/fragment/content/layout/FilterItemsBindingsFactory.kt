/*
 * Inflates a data-binding row for a chat filter parameter and binds the parameter to it as its
 * item. Only ChatNetworkFilterParameter gets a row; any other parameter type leaves the result
 * null, so callers must handle a missing binding.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.ItemChatFilterNetworkAllBinding
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBinding

internal object FilterItemsBindingsFactory {
    /**
     * shouldAttach is passed to the generated inflate as its attach-to-parent flag. With false,
     * the row is only laid out against toAttach, and the caller has to add it later.
     */
    fun provideItemBindingForFilterParameter(context: Context, filterParameter: IFilterParameter, toAttach: ViewGroup, shouldAttach: Boolean = true): ViewDataBinding? {
        var bindingToProvide: ViewDataBinding? = null
        when (filterParameter) {
            is ChatNetworkFilterParameter -> {
                val layoutInflater = LayoutInflater.from(context)

                // The name is matched against the localized all-streams text, so the "all" layout
                // is chosen only when the names agree exactly in the current language. Any other
                // name gets the specific layout.
                bindingToProvide = if (filterParameter.name == App.getString(context, SR.all_streams))
                    ItemChatFilterNetworkAllBinding.inflate(layoutInflater, toAttach, shouldAttach).apply {
                        item = filterParameter
                    }
                else
                    ItemChatFilterNetworkSpecificBinding.inflate(layoutInflater, toAttach, shouldAttach).apply {
                        item = filterParameter
                    }
            }
        }
        return bindingToProvide
    }
}
