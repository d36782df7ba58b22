/*
 * Stand-in for the old support library's JobIntentService (not served; the app is on androidx).
 * android-job 1.2.6 names it for its alarm and reschedule services; as Jetifier would, it leads to
 * androidx.core.app.JobIntentService, whose enqueueWork it inherits.
 */
package android.support.v4.app;

public abstract class JobIntentService extends androidx.core.app.JobIntentService {
}
