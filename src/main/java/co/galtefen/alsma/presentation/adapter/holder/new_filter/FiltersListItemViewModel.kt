/*
 * Holds one row's label and check state; both can be changed in place.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

data  class FiltersListItemViewModel(

      var name: String,
      var isChecked: Boolean = false
)
