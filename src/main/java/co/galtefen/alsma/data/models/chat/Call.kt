/*
 * Realm record of one stream's call start and end times, keyed by stream id.
 */
package co.galtefen.alsma.data.models.chat

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class Call(@PrimaryKey @Index
            var streamId: Long,
            var startTime: Long? = null,
            var endTime: Long? = null) : RealmObject() {

    /**
     * Unlike the main constructor's null defaults, both times start at 0 here.
     */
    constructor() : this(0L, 0L, 0L)
}
