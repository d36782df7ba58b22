package co.galtefen.alsma.data.error;

/**
 * The server requires a newer app version than the installed one.
 */
public class RequiredUpdateError extends Exception {

    public RequiredUpdateError(String currentVersion, String requiredVersion) {
        super("App version " + currentVersion + " is older than the required " + requiredVersion);
    }
}
