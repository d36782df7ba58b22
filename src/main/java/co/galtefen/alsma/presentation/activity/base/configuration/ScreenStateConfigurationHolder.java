package co.galtefen.alsma.presentation.activity.base.configuration;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the configurations of an activity's screens by instance key, so a fragment recreated after
 * a configuration change gets its configuration back. The activity hands the holder on to its next
 * instance.
 */
public class ScreenStateConfigurationHolder {

    private final Map<String, Object> mConfigurations = new HashMap<>();

    public static ScreenStateConfigurationHolder newInstance() {
        return new ScreenStateConfigurationHolder();
    }

    /**
     * A key unique to this instance of the screen, kept in its arguments.
     */
    public static String generateNewInstanceKeyId(Object screen) {
        return screen.getClass().getName() + ":" + UUID.randomUUID();
    }

    public void putConfiguration(String key, Object configuration) {
        mConfigurations.put(key, configuration);
    }

    @Nullable
    public Object retrieveConfiguration(String key) {
        return mConfigurations.get(key);
    }

    public void removeConfiguration(String key) {
        mConfigurations.remove(key);
    }
}
