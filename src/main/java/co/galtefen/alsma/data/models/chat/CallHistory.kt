/*
 * Keeps a Realm list of calls and upserts one record per stream id as start or end events arrive,
 * in either order.
 */
package co.galtefen.alsma.data.models.chat

import io.realm.RealmList
import io.realm.RealmObject

open class CallHistory : RealmObject() {
    private var calls: RealmList<Call>? = null

    /**
     * Linear search returning the first match, or null if the list is missing.
     */
    open fun getCallForStream(streamId: Long): Call? = calls?.find { it.streamId == streamId }

    open fun callStarted(streamId: Long, startTime: Long) {
        // The list is created lazily on first write.
        if (calls == null) calls = RealmList()
        val call = getCallForStream(streamId)
        if (call == null) {
            calls?.add(Call(streamId = streamId, startTime = startTime))
        } else {
            call.startTime = startTime
        }
    }

    open fun callEnded(streamId: Long, endTime: Long) {
        if (calls == null) calls = RealmList()
        val call = getCallForStream(streamId)
        if (call == null) {
            // If the end comes first, startTime stays null until callStarted updates this same
            // record.
            calls?.add(Call(streamId = streamId, endTime = endTime))
        } else {
            call.endTime = endTime
        }
    }
}
