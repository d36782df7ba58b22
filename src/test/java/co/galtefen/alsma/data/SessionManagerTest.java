/*
 * Checks that SessionManager gets back its session, seance, context, instance id and network stack
 * when initialize is called again, which the tests use as a restart of the app. Each test writes
 * values, calls initialize, and then reads them back.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.utils.Preferences;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session, the registered instance and the network stack outlive a restart of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {

    @Before
    public void start() {
        // Preferences gets the application before SessionManager.initialize runs.
        Preferences.initialize(RuntimeEnvironment.getApplication());
        SessionManager.initialize();
    }

    @Test
    public void sessionSeanceAndContextAreRestoredAfterRestart() {
        SessionManager.saveSessionId("s-1");
        SessionManager.setCurrentSeanceId("se-9");
        // The context is parsed from JSON with the keys network_id and lang_id.
        SessionManager.saveCurrentContext(new Gson().fromJson(
                "{\"network_id\":\"n7\",\"lang_id\":\"2\"}", ContextModelResponse.class));

        SessionManager.initialize();

        assertEquals("s-1", SessionManager.getSessionId());
        assertEquals("se-9", SessionManager.getSeanceId());
        assertEquals("n7", SessionManager.getCurrentContext().getNetworkId());
        assertEquals("2", SessionManager.getCurrentContext().getLangId());
    }

    @Test
    public void instanceIdFromTheBatchRegistrationIsKnownAtTheNextStart() {
        // AlsmaBatchRegister hands the response's id over as an Object; a non-number is dropped.
        SessionManager.saveInstanceId((Object) "905");
        // The text that is not a number is dropped, so the earlier id is kept and comes back as
        // the string "905".
        SessionManager.saveInstanceId((Object) "not-a-number");
        SessionManager.initialize();
        assertEquals("905", SessionManager.getInstanceId());
    }

    @Test
    public void enteringAndLeavingNetworksFollowsTheStack() {
        SessionManager.addNetworkToStack("Home", "d0");
        // The first network added is the default and does not count as current, so with only that
        // entry the current id is null.
        assertNull(SessionManager.getCurrentNetworkId());
        SessionManager.addNetworkToStack("Club", "n5");
        SessionManager.addNetworkToStack("Team", "n6");

        // The stack of networks entered comes back after initialize, with "n6" on top.
        SessionManager.initialize();
        assertEquals("n6", SessionManager.getCurrentNetworkId());
        SessionManager.popLastNetwork();
        assertEquals("n5", SessionManager.getCurrentNetworkId());

        // Clearing removes the networks that were entered but keeps the default "d0".
        SessionManager.clearNetworksStack();
        assertNull(SessionManager.getCurrentNetworkId());
        assertEquals("d0", SessionManager.getDefaultNetworkId());
    }
}
