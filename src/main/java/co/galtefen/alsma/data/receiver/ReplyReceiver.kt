/*
 * Handles an inline reply typed into a chat notification, and sends it later through a background
 * job rather than on the spot. onReceive reads the reply text from RemoteInput, schedules
 * SendReplyJob with the text and group ids as job extras, then cancels the notification. When the
 * job runs, it rebuilds a chat message from those extras and sends it as an offline message,
 * returning RESCHEDULE if the send throws. The extra keys written in getJobRequest must match the
 * keys read in onRunJob.
 */
package co.galtefen.alsma.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.OfflineChatMessage
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.data.models.chat.factory.ChatMessageFactory
import co.galtefen.alsma.utils.NetworkUtil

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        val replayMessage = getMessageText(intent)
        val groupId = intent.getStringExtra("group_id")
        val parentId = intent.getStringExtra("message_id")
        // Falls back to 0 when the intent carries no notification_id.
        val notificationId = intent.getIntExtra("notification_id", 0)

        // group_id must be present, or the !! throws before anything is scheduled.
        JobManager.instance().schedule(SendReplyJob.getJobRequest(replayMessage.toString(), groupId!!, parentId))
        // The notification is cancelled as soon as the job is queued, before the reply is actually
        // sent.
        notifyOk(context!!, notificationId)
    }

    private fun notifyOk(context: Context, notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }

    /**
     * Returns null when the intent holds no RemoteInput results or no text under
     * KEY_REPLY_MESSAGE.
     */
    private fun getMessageText(intent: Intent): CharSequence? {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        return remoteInput?.getCharSequence("KEY_REPLY_MESSAGE")
    }


    class SendReplyJob(private val chatProvider: IChatDataProvider,
                       private val messageFactory: ChatMessageFactory): Job() {

        override fun onRunJob(params: Params): Result {
            val extras = params.extras
            val message = extras.getString("message", "");
            // Must hold a numeric string, because it is parsed with toLong below, outside the try.
            val groupId = extras.getString("group_id", "");
            // Stays null when the request was built without a parent id, since getJobRequest only
            // stores it if present.
            val parentId = extras.getString("parent_id", null);

            val synergySDK = AlsmSDK.getInstance()
            val account = synergySDK.account

            val newMessage: SynergyChatMessage = messageFactory.createMessage(NetworkUtil.isConnected(context), groupId.toLong(),
                    account, parentId)
            newMessage.message = message

            try {
                // toBlocking().value() holds the job thread until the send finishes and rethrows
                // its error, so a failure reaches the catch.
                chatProvider.sendOfflineMessage(OfflineChatMessage(newMessage)).toBlocking().value()
            } catch (e: Exception) {
                Timber.e(e)
                // Asks the job manager to run this job again later instead of dropping the reply.
                return Result.RESCHEDULE
            }

            return Result.SUCCESS
        }

        companion object {
            const val NAME = "SEND_REPLY_JOB"

            internal fun getJobRequest(replayMessage: String, groupId: String, parentId: String?): JobRequest {
                val extras = PersistableBundleCompat()
                extras.putString("message", replayMessage)
                extras.putString("group_id", groupId)
                if (parentId != null) {
                    extras.putString("parent_id", parentId)
                }

                // The job may start from 100 ms up to one day (86,400,000 ms) after scheduling,
                // and only with a connected network.
                return JobRequest.Builder(NAME)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .setExecutionWindow(100L, TimeUnit.DAYS.toMillis(1L))
                        .setExtras(extras)
                        .build()
            }
        }
    }

}
