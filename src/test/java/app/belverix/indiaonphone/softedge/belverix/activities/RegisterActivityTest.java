/*
 * Robolectric tests of RegisterActivity, run against TestServer, which is given a canned JSON
 * reply under API and afterwards hands back the request body it received. Each test builds the
 * activity, fills the name and phone fields and submits the form. It then waits for the activity's
 * response and checks three things: the body that was sent, the "user_registered" flag in shared
 * preferences, and whether LoginActivity was started.
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * TestServer stores the canned reply and the recorded request under this key.
     */
    private static final String API = "webservice/contact_detail_test.php";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * setupActivity returns the activity already created and resumed. The click returns before any
     * reply is handled, so callers must idle TestServer before asserting on the result.
     */
    private static RegisterActivity register(String name, String phone) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.edFullName)).setText(name);
        ((EditText) activity.findViewById(R.id.edPhone)).setText(phone);
        activity.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    /**
     * Gives false when the key was never written, which is the starting state these tests expect.
     */
    private static boolean registered() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BelveRixSharedPreferences",
                Context.MODE_PRIVATE).getBoolean("user_registered", false);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so this can check each started
     * activity only once. If nothing was started, it fails with a NullPointerException rather than
     * an assertion error.
     */
    private static void assertLoginOpened(RegisterActivity activity) {
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerSendsNameAndPhoneThenOpensLogin() throws Exception {
        // The reply is set before the click so it is ready when the request arrives.
        TestServer.reply(API, "{\"success\":true,\"message\":\"Registered\"}");
        RegisterActivity activity = register("Asha Rao", "9876543210");
        // The activity finishes only after it handles the reply, so asserting before this would
        // race it.
        TestServer.idleUntil(activity::isFinishing);

        // The fields must arrive in this order, with the values as typed, including the space.
        assertEquals("name=Asha Rao&mobile=9876543210", TestServer.request(API));
        assertTrue(registered());
        assertLoginOpened(activity);
    }

    @Test
    public void emptyFieldShowsErrorAndSendsNothing() throws Exception {
        // The empty name is rejected by validation before anything is sent.
        RegisterActivity activity = register("", "9876543210");
        EditText name = activity.findViewById(R.id.edFullName);
        EditText phone = activity.findViewById(R.id.edPhone);
        assertEquals(activity.getString(R.string.error_field_required), name.getError());

        // Enter in the phone field checks and sends the form as the Register button does.
        name.setText("Asha");
        phone.setText("");
        phone.onEditorAction(EditorInfo.IME_NULL);
        // The filled name loses its earlier error, and the check moves on to the phone field.
        assertNull(name.getError());
        assertEquals(activity.getString(R.string.error_field_required), phone.getError());

        // The pause gives any wrongly started request time to reach the server. Without it, the
        // null check below could pass too early.
        Thread.sleep(200);
        assertNull(TestServer.request(API));
    }

    @Test
    public void refusalShowsTheServiceMessage() throws Exception {
        TestServer.reply(API, "{\"success\":false,\"message\":\"Mobile already registered\"}");
        RegisterActivity activity = register("Asha", "9876543210");
        // A refusal shows only as a toast, so the test waits for one to appear.
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Mobile already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(registered());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipOpensLoginAndLaterLaunchesGoStraightThere() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ViewGroup form = activity.findViewById(R.id.login_form);
        // Skip is clicked by position as the last child of login_form, so reordering that layout
        // changes which view gets clicked.
        form.getChildAt(form.getChildCount() - 1).performClick();
        assertLoginOpened(activity);

        assertTrue(registered());
        // The second activity is fresh, and the flag saved by skipping alone sends it straight to
        // LoginActivity.
        assertLoginOpened(Robolectric.setupActivity(RegisterActivity.class));
    }
}
