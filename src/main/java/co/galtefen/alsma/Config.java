/*
 * Holds build switches and fixed values: Build.isRelease caches a check on the build type, and
 * checkExploreRequest returns its negation.
 */
package co.galtefen.alsma;

import co.galtefen.BuildConfig;

import com.annimon.stream.Stream;

public class Config {

    public static class Build {
        private static Boolean isRelease;

        public static boolean isRelease() {
            if (isRelease == null) {
                synchronized (Build.class) {
                    if (isRelease == null) {
                        // A substring test, not equality; with BUILD_TYPE "release" the cached
                        // result is true.
                        isRelease = BuildConfig.BUILD_TYPE.contains("release");
                    }
                }
            }
            return isRelease;
        }
    }
    public static final float MOSAIC_ASPECT_RATIO = 0.8729447F;
    public static final float MOSAIC_ASPECT_RATIO_WEB = 0.89F;

    public static String[] sStreamingServices = new String[]{"youtube.com", "youtu.be", "y2u.be"};

    public static boolean isStreamingService(String url) {
        return Stream.of(sStreamingServices).anyMatch(url::contains);
    }

    public static boolean checkExploreRequest() {
        return !Build.isRelease();
    }

    public static boolean mosaicFixedEnabled() {
        return false;
    }
}
