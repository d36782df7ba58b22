/*
 * Sets up the process when Android starts it: crash reporting or debug logging, leak watching, and
 * shared date, preference and context helpers come first, then a dependency graph built from
 * string resources injects this object's fields before jobs, lifecycle observers and a size-capped
 * video cache are set up. Other code reaches it through getApplication and reads shared state from
 * it: static fields for a visibility flag and the open chat id, plus instance getters for the
 * component, resources and cache. In the analyzer process onCreate returns early, so the
 * component, injected fields and cache stay null.
 */
package co.galtefen.alsma.core;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import co.galtefen.BuildConfig;
import co.galtefen.R;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.resources.SR;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Lazy;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import javax.inject.Inject;

import pl.tajchert.nammu.Nammu;

import timber.log.Timber;

public class App extends MultiDexApplication {

    private static RefWatcher refWatcher;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * Static, so shared by the whole process; these start as false and null and change only
     * through the static setters below.
     */
    private static boolean APPLICATION_VISIBLE;
    private static String sCurrentChatOpened;
    @Inject
    AppController mAppController;
    @Inject
    IColorResources mColorResources;
    @Inject
    Lazy<FileUrlProvider> mFileUrlProvider;
    private SimpleCache mVideoCache;
    /**
     * Starts as IStringResources.EMPTY rather than null, so getString calls made before
     * setStringResources still reach an object.
     */
    private IStringResources mStringResources = IStringResources.EMPTY;
    private AppComponent mAppComponent;

    /**
     * Casts the application context, so it works only where the process's application object is an
     * App; anything else throws ClassCastException.
     */
    public static App getApplication(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public FileUrlProvider getFileUrlProvider() {
        // Dagger's Lazy creates the provider on the first get and hands back the same one
        // afterwards; this throws if called before injection, while the field is still null.
        return mFileUrlProvider.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Release builds send crashes through Fabric, other builds plant a Timber debug tree, so
        // what gets logged depends on the build type.
        if (Config.Build.isRelease()) {
            Fabric.with(this, new Crashlytics());
        } else {
            Timber.plant(new Timber.DebugTree());
        }
        refWatcher = LeakCanary.install(this);

        DateTimeUtils.initialize(this);
        // Needs the initialize call just above; the value passed is the display name of the device
        // locale.
        DateTimeUtils.getInstance().setAlsmaTimeZone(getResources().getConfiguration().locale.getDisplayName());
        Preferences.initialize(this);
        AbsContext.initialize(this);

        // Endpoints and ids come from string resources, so each build supplies its own;
        // Boolean.parseBoolean gives false for any text other than "true" in any letter case.
        String baseUrlApi = getString(R.string.api_url);
        String baseUrlSocket = getString(R.string.socket_url);
        String appId = getString(R.string.product_id);
        boolean noViewCache = Boolean.parseBoolean(getString(R.string.no_view_cache));

        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this, baseUrlApi, baseUrlSocket, noViewCache))
                .dataModule(new DataModule())
                .build();
        // Fills the @Inject fields; mAppController must be set here because the lifecycle
        // observers registered below are built with it.
        mAppComponent.inject(this);

        // Needs the component, so it can only run after the graph is built.
        JobManager.create(this).addJobCreator(mAppComponent.getJobCreator());
        mAppComponent.getMeridianUtils();// meridian utils init
        AlsmaRegisterFlow.initialize(this, appId, BuildConfig.VERSION_NAME, getResources().getBoolean(R.bool.is_tablet));

        Nammu.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(mAppController));
        registerActivityLifecycleCallbacks(new AppActivityCallbacks(mAppController));

        File videoCacheDir = new File(getApplicationContext().getFilesDir(), "synergy_video_cache");
        // 200 * 1024 * 1024 = 209,715,200 bytes; past that size the least recently used cached
        // content is evicted.
        LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024);
        mVideoCache = new SimpleCache(videoCacheDir, evictor);
    }

    public SimpleCache getVideoCache() {
        return mVideoCache;
    }

    public IStringResources getStringResources() {
        return mStringResources;
    }

    public void setStringResources(IStringResources stringResources) {
        mStringResources = stringResources;
    }

    public IColorResources getColorResources() {
        return mColorResources;
    }

    public void updateColorResources(IColorResources colorResources) {
        // Calls update on the injected instance instead of replacing the field, so
        // getColorResources keeps returning the same object.
        mColorResources.update(colorResources);
    }

    /**
     * Looks the key up through whatever string resources are set, which are EMPTY until
     * setStringResources runs; the overload below also passes format arguments.
     */
    public static CharSequence getString(Context context, SR key) {
        return getApplication(context).getStringResources().getString(key);
    }

    public static CharSequence getString(Context context, SR key, Object... args) {
        return getApplication(context).getStringResources().getString(key, args);
    }

    public static void setApplicationVisible(boolean applicationVisible) {
        APPLICATION_VISIBLE = applicationVisible;
    }

    public static boolean isApplicationVisible() {
        return APPLICATION_VISIBLE;
    }

    public static String getCurrentChatOpened() {
        return sCurrentChatOpened;
    }

    public static void setCurrentChatOpened(String currentChatOpened) {
        App.sCurrentChatOpened = currentChatOpened;
    }

    public static void clearCurrentChatOpened() {
        App.sCurrentChatOpened = null;
    }

    /**
     * Delegates to the injected controller, so this only works after onCreate has run the
     * injection.
     */
    public void clearNotificationForChatGroup(long chatGroupId) {
        mAppController.clearChatGroupNotification(chatGroupId);
    }

    public void shouldCallStartSeance(boolean shouldCall) {
        mAppController.setShouldCallStartSeance(shouldCall);
    }
}
