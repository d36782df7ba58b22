/*
 * Treats a string as valid JSON when AlsmSDK's fromJson reads it as Any without throwing; any
 * exception gives false.
 */
package co.galtefen.alsma.utils

import co.galtefen.alsma.data.AlsmSDK

object JsonUtils {
    fun isValidJson(string: String): Boolean {
        return try {
            AlsmSDK.getInstance().fromJson(string, Any::class.java)
            true
        } catch (e: Exception) {
            false
        }
    }
}
