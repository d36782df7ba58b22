/*
 * Sends chat messages that were stored offline in Realm, one at a time, in order of their device
 * timestamps, as a background job that runs only when the network is connected.
 * scheduleJobIfAbsent queues a job request, and the job manager then calls onRunJob on a job
 * instance. That loop picks the oldest stored message and sends it with a blocking call. After a
 * successful send it deletes the message in a transaction. On the first failure it returns
 * RESCHEDULE, which leaves that message and the rest stored. The Realm instance is opened for each
 * run and closed in finally.
 */
package co.galtefen.alsma.data.service;

import androidx.annotation.NonNull;

import co.galtefen.alsma.core.AppComponent;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SendMessagesJob
    extends Job
{
    public static final String NAME = "SendMessagesJob";


    /**
     * The execution window starts after 100 ms and ends after five days, and a connected network
     * is required.
     */
    private static JobRequest getJobRequest()
    {
        return new JobRequest.Builder(NAME)
            .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
            .setExecutionWindow(100, TimeUnit.DAYS.toMillis(5))
            .build();
    }


    /**
     * Pending requests are looked up by tag, so calling this while a request is still queued adds
     * nothing.
     */
    public static void scheduleJobIfAbsent()
    {
        if (JobManager.instance()
                      .getAllJobRequestsForTag(NAME)
                      .isEmpty())
        {
            JobManager.instance().schedule(getJobRequest());
            Timber.i("Add send message task");
        }
    }


    public static void cancelAllJobs()
    {
        JobManager.instance().cancelAllForTag(NAME);
    }


    private AlsmApi mAlsmApi;
    /**
     * Written inside the subscribe callbacks. Because the subscription blocks, the value is final
     * before the check that follows it.
     */
    private boolean success;


    public SendMessagesJob(AppComponent component)
    {
        mAlsmApi = component.getApi();
    }


    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params)
    {
        final Realm realm = Realm.getDefaultInstance();
        try
        {
            // The loop condition depends on these live results dropping each row once it has been
            // deleted.
            final RealmResults<OfflineChatMessage> messages = realm.where(OfflineChatMessage.class).findAll();
            Timber.i("Run send message task. Messages %s", messages.size());
            while (!messages.isEmpty())
            {
                success = false;

                final OfflineChatMessage nextMessage = getFirst(messages);
                if (nextMessage == null)
                {
                    break;
                }
                
                // toBlocking() holds this thread until the single-element batch succeeds or
                // errors, so each send finishes before the next message is picked.
                mAlsmApi.sendMessagesBatch(Collections.singletonList(nextMessage))
                        .toObservable()
                        .toBlocking()
                        .subscribe(r -> {
                            success = true;
                            Timber.i("Sent message");
                        }, e -> {
                            success = false;
                            Timber.e(e, "Error sending message");
                        });

                // The unsent message is not deleted, so the next run starts again from the same
                // oldest message and the order is kept.
                if (success == false)
                {
                    return Result.RESCHEDULE;
                }

                realm.executeTransaction(r -> {
                    // Only a managed object that is still valid is deleted.
                    if (nextMessage.isValid())
                    {
                        nextMessage.deleteFromRealm();
                    }
                });
            }
            return Result.SUCCESS;
        }
        finally
        {
            realm.close();
        }
    }


    /**
     * Returns the message with the smallest device timestamp, or null for an empty list. A null
     * timestamp counts as 0, so with timestamps null, 500 and 300 the message with the null
     * timestamp is returned first.
     */
    private OfflineChatMessage getFirst(final List<OfflineChatMessage> messages)
    {
        return Stream.of(messages)
                     .min((mes1, mes2) -> Comparators.compare(mes1.getMessage().getDeviceTimestamp() == null ? 0L : mes1.getMessage().getDeviceTimestamp(), mes2.getMessage().getDeviceTimestamp() == null ? 0L : mes2.getMessage().getDeviceTimestamp()))
                     .orElse(null);
    }

}
