/*
 * Request-side form of a scan-code filter, holding the code next to the "scan_code" key.
 */
package co.galtefen.alsma.data.model.filter

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

class ScanCodeFilterRequestItem(private val value: String) : IFilterRequestItem {

    private val filter_sn = "scan_code"

}
