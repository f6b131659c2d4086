/*
 * Checks LoginActivity against TestServer. A filled form must post exactly the two fields and open
 * HomeActivity. An empty field must show the required error and send nothing.
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The path as TestServer records it, without a leading slash.
     */
    private static final String API = "webservice/login_app.php";
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the replies and recorded requests left by earlier tests.
        TestServer.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private EditText login(String userId, String password) {
        ((EditText) activity.findViewById(R.id.edUserId)).setText(userId);
        ((EditText) activity.findViewById(R.id.edPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        // Returns the field expected to carry the error: the user id when it was left empty,
        // otherwise the password.
        return activity.findViewById(userId.isEmpty() ? R.id.edUserId : R.id.edPassword);
    }

    @Test
    public void loginSendsCredentialsThenOpensHome() throws Exception {
        TestServer.reply(API, "{\"success\":true,\"message\":\"Welcome\"}");
        login("asha", "secret");
        // finish is called only after a successful reply, so isFinishing marks the end of the
        // login task.
        TestServer.idleUntil(activity::isFinishing);

        // The server decodes the body before storing it; the user id field comes first, as the
        // task sends it.
        assertEquals("userid=asha&userpassword=secret", TestServer.request(API));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() throws Exception {
        String required = activity.getString(R.string.error_field_required);
        // The second call relies on attemptLogin clearing the error from the first call before
        // checking again.
        assertEquals(required, login("", "secret").getError());
        assertEquals(required, login("asha", "").getError());
        // Confirms that the first attempt's user id error was cleared.
        assertNull(((EditText) activity.findViewById(R.id.edUserId)).getError());

        // Gives a request, had one been sent, time to reach the server; null then means the path
        // was never hit since start.
        Thread.sleep(200);
        assertNull(TestServer.request(API));
    }
}
