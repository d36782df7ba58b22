package co.galtefen.alsma.data.utils;

import android.text.TextUtils;

import co.galtefen.alsma.data.response.StartSeanceResponse;

/**
 * Compares the installed version with the lowest version the server accepts.
 */
public class AppVersionCheckUtil {

    private AppVersionCheckUtil() {
    }

    /**
     * True when the server names a required version and the installed one is older. Versions are
     * compared number by number ("8.3.5" &lt; "8.10"); parts that are no numbers count as 0.
     */
    public static boolean checkIfRequiredToUpdateApp(StartSeanceResponse response, String appVersionName) {
        if (response == null || TextUtils.isEmpty(response.androidVersion) || TextUtils.isEmpty(appVersionName)) {
            return false;
        }
        return compare(appVersionName, response.androidVersion) < 0;
    }

    static int compare(String first, String second) {
        String[] a = first.trim().split("[.\\-]");
        String[] b = second.trim().split("[.\\-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
