/*
 * Defines how a list turns its own orientation value into a ListConfiguration, and how that value
 * maps to a RecyclerView orientation. VERTICAL and HORIZONTAL are the only values the IntDef
 * allows.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration

interface IListLayouHandler {
    /**
     * The annotation is source-retained, so the IntDef check happens only at lint or compile time
     * and is gone at runtime.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [VERTICAL, HORIZONTAL])
    annotation class Orientation
    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
    }

    fun provideListConfiguration(context : Context, @Orientation orientation : Int, isNested : Boolean) : ListConfiguration

    @RecyclerView.Orientation
    fun map(@Orientation orientation: Int): Int

}
