/*
 * Builds reusable KAction callbacks over a form data map; navigationItemId writes the given id
 * under the navigation_item_id key, first adding an empty StringFormDataModel when the key is
 * absent.
 */
package co.galtefen.alsma.utils.kotlin

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

object KActions {
    fun navigationItemId(id: String): KAction<MutableMap<String, IFormDataModel>> = KAction { map ->
            if (map["navigation_item_id"] == null) {
                map.put("navigation_item_id", StringFormDataModel())
            }
            (map["navigation_item_id"] as? StringFormDataModel)?.value = id
        }

}
