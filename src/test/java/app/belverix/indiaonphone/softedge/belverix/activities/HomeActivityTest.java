/*
 * Drives HomeActivity under Robolectric against TestServer. Each test starts the server, registers
 * a two-contact reply for the contacts service, builds the activity through resume, and then
 * checks one behavior of the dashboard, settings, contacts or news tab. Waits use
 * TestServer.idleUntil, which drains the main looper until a view condition holds, so network
 * replies and image downloads that finish on other threads become visible. tearDown takes the
 * activity through pause, stop and destroy, so no test inherits another's screen.
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.TestServer;
import app.belverix.indiaonphone.softedge.belverix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private String image;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    // Each test serves its own image URL, so that ImageLoader's memory cache does not answer it.
    @Before
    public void setUp() throws Exception {
        // TestServer drops the query when serving, so every test still gets the same icon file
        // under a URL the cache has not seen.
        image = TestServer.start() + "res/mipmap/ic_speedpost.png?" + System.nanoTime();
        // The first contact has an empty image and the second has the image URL, so both row kinds
        // are covered. The reply is registered after start, which would otherwise clear it.
        TestServer.reply("webservice/contact_sharing_api.php", "{\"success\":true,\"contacts\":["
                + "{\"contact_name\":\"asha Rao\",\"contact_mobile\":\"9876543210\",\"contact_image\":\"\"},"
                + "{\"contact_name\":\"Ravi\",\"contact_mobile\":\"9123456780\",\"contact_image\":\"" + image + "\"}]}");
        // The controller is kept so tests can pause, restart and destroy this same activity.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void assertDashboard(String names) {
        // Joins the four tile texts with ", " so one assertion checks their order; the first name
        // is the primary tile.
        View screen = home.getWindow().getDecorView();
        assertEquals(names, text(screen, R.id.txtPrimary) + ", " + text(screen, R.id.txtDashboardTwo) + ", "
                + text(screen, R.id.txtDashboardThree) + ", " + text(screen, R.id.txtDashboardFour));
    }

    // Waits for the image that ImageLoader fetched: the 48 px icon, not the 96 px loader image.
    private static void assertImageLoaded(ImageView view) throws Exception {
        // The cast expects a BitmapDrawable. The width stays 96 while the loader image shows, so
        // the condition turns true only after the download is shown.
        TestServer.idleUntil(() -> ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 48);
    }

    private ListView contacts() throws Exception {
        ListView listView = home.findViewById(R.id.listviewContacts);
        // Both rows appear only after LoadContactsAPI has set its adapter, so this also waits for
        // the contacts reply.
        TestServer.idleUntil(() -> listView.getChildCount() == 2);
        return listView;
    }

    @Test
    public void dashboardShowsPrimarySiteAndOtherThreeAsTiles() {
        // With nothing stored, site 1 is primary and sites 2, 3 and 4 follow in order.
        assertDashboard("Main Portal, Talk Corner, Swift Mail, Far Goal Org");
    }

    @Test
    public void primarySiteChosenInSettingsShowsOnReturn() {
        // The click goes through onOptionsItemSelected; the shadow records the started intent
        // instead of launching it.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        // Paused and stopped first, so restart later runs the activity's return path.
        controller.pause().stop();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ListPreference primary = (ListPreference) activity.findPreference("primaryWebsite");
        // Entry index 2 is site 3, so its value is "3".
        assertEquals("Swift Mail", primary.getEntries()[2]);
        // setValue stores "3" under the key primaryWebsite.
        primary.setValue(primary.getEntryValues()[2].toString());
        controller.restart().resume();

        // The chosen site comes first, and the remaining sites keep their order 1, 2, 4.
        assertDashboard("Swift Mail, Main Portal, Talk Corner, Far Goal Org");
    }

    @Test
    public void contactsShowInServedOrderWithLetterOrImage() throws Exception {
        ListView listView = contacts();
        View first = listView.getChildAt(0);
        // The first row has no image, so its letter view shows the upper-cased first letter of the
        // lowercase name.
        assertEquals("asha Rao 9876543210 A", text(first, R.id.textViewContactName) + " "
                + text(first, R.id.textViewContactNumber) + " " + text(first, R.id.textViewContactsCircularImage));

        View second = listView.getChildAt(1);
        assertEquals("Ravi", text(second, R.id.textViewContactName));
        // A row with an image hides the letter view and loads the URL into the image view.
        assertEquals(View.GONE, second.findViewById(R.id.textViewContactsCircularImage).getVisibility());
        assertImageLoaded(second.findViewById(R.id.imageViewContactProfilePic));
    }

    @Test
    public void tapOnContactCallsItsNumber() throws Exception {
        // Position 1 is the second contact, whose number the call intent must carry.
        contacts().performItemClick(null, 1, 1);

        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9123456780", call.getDataString());
    }

    private Intent contactMenu(int itemId, int position) {
        // Sends the item as a context menu selection whose menu info points at the given row;
        // FEATURE_CONTEXT_MENU routes it to onContextItemSelected. The helper returns the started
        // intent, or null when nothing was started.
        assertTrue(home.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(itemId) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        }));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void contactMenuCallsMessagesAndShares() throws Exception {
        contacts();
        assertEquals("tel:9876543210", contactMenu(R.id.ItemContactMenuCall, 0).getDataString());

        Intent message = contactMenu(R.id.ItemContactMenuMessage, 1);
        // The message intent carries the number as the "address" extra and a body containing the
        // app's signature text.
        assertEquals("vnd.android-dir/mms-sms", message.getType());
        assertEquals("9123456780", message.getStringExtra("address"));
        assertTrue(message.getStringExtra("sms_body").contains("Sent From"));

        // Share starts a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = contactMenu(R.id.ItemContactMenuShare, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Contact Details for : \nRavi\n9123456780", share.getStringExtra(Intent.EXTRA_TEXT));

        // Edit and delete return true but start nothing.
        assertNull(contactMenu(R.id.ItemContactMenuEdit, 0));
        assertNull(contactMenu(R.id.ItemContactMenuDelete, 0));
    }

    @Test
    public void newsTabShowsServedItems() throws Exception {
        // Registered before the fetch runs, so the task gets this reply instead of the empty
        // default.
        TestServer.reply("news", "{\"news\":[{\"title\":\"Monsoon arrives\",\"shortDescription\":\"Rain in Kerala\","
                + "\"featuredImageUrl\":\"" + image + "\",\"timestamp\":1765880000000}]}");
        List<Runnable> fetches = new ArrayList<>();
        // AsyncTask background work is captured instead of run, so the test decides when the fetch
        // happens.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        ((ViewPager) home.findViewById(R.id.viewPagerHome)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle(); // the tab shows before the news arrive
        // Running the captured work on the test thread performs the HTTP fetch; its onPostExecute
        // is posted to the main looper, which idleUntil drains.
        fetches.forEach(Runnable::run);

        // The title view exists only once the adapter has bound the item.
        TestServer.idleUntil(() -> home.findViewById(R.id.txtNewsTitle) != null);
        View item = home.getWindow().getDecorView();
        // The expected date is built with the same formatter, so the check holds in any time zone
        // or locale.
        assertEquals("Monsoon arrives " + DateTimeUtils.getTimeFromMillis(1765880000000L) + " Rain in Kerala",
                text(item, R.id.txtNewsTitle) + " " + text(item, R.id.txtNewsPublishedDate) + " "
                + text(item, R.id.txtNewsShortDescription));
        assertImageLoaded(item.findViewById(R.id.imageViewFeaturedImage));
    }
}
