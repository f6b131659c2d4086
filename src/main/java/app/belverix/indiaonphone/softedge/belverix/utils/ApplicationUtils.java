/*
 * Holds app-wide constants: the shared preferences name, the notification id, the endpoint URLs
 * for the login, password reset, contact sharing and mobile registration calls, the news feed URL,
 * and a set of site URLs with numeric ids. getData turns a link number into a small JSON object
 * with a display name and a mipmap resource id, which callers read back through the LINK_NAME and
 * LINK_ICON keys.
 */
package app.belverix.indiaonphone.softedge.belverix.utils;

import app.belverix.indiaonphone.softedge.belverix.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationUtils {
    public static final String PRIMARY = "primary";
    public static final boolean isLogEnabled = true;
    public static final int NOTIFICATION_ID = 1;

    public static final String SHARED_PREFERENCES_NAME = "BelveRixSharedPreferences";

    // The system properties "belverix.webservice" and "belverix.news" point the app at another server.
    public static final String MAIN_WEBSITE_WEBSERVICE = System.getProperty("belverix.webservice", "https://www.mainportal.example/webservice/");
    public static final String MAIN_WEBSITE = "http://www.mainportal.example/";
    /**
     * Each API URL is the base plus a script name with no separator added, so an overriding base
     * must end with a slash; the property is read once when the class loads, so setting it
     * afterwards changes none of these URLs.
     */
    public static final String LOGIN_API = MAIN_WEBSITE_WEBSERVICE + "login_app.php";
    public static final String FORGOT_PASSWORD_API = MAIN_WEBSITE_WEBSERVICE + "forgot_password_api.php";
    public static final String CONTACT_DETAIL_API = MAIN_WEBSITE_WEBSERVICE + "contact_sharing_api.php";
    public static final String MOBILE_REGISTRATION_API = MAIN_WEBSITE_WEBSERVICE + "contact_detail_test.php";

    /**
     * Uses the default only when the property is unset, and like the base above it is fixed at
     * class load.
     */
    public static final String NEWS_API = System.getProperty("belverix.news", "https://api.myjson.com/bins/1n4nk");
    public static final String BIG_AIM_WEBSITE = "http://www.fargoal-info.example/";
    public static final int BIG_AIM_WEBSITE_ID = 1;
    public static final String CONTACT_CAFE_WEBSITE = "http://www.talkcorner.example/";
    public static final int CONTACT_CAFE_WEBSITE_ID = 3;
    public static final int BIG_AIM_ORG_WEBSITE_ID = 2;
    public static final String BIG_AIM_ORG_WEBSITE = "http://www.fargoal-org.example/";
    public static final String HOPE_ALL_WEBSITE = "http://www.wishevery.example/";
    public static final int HOPE_ALL_WEBSITE_ID = 4;
    public static final String SPEED_POST_WEBSITE = "http://www.swiftmail.example/";
    public static final int SPEED_POST_WEBSITE_ID = 5;
    public static final String THE_ALL_INDIA_WEBSITE = "http://www.wholeland.example/";
    public static final int THE_ALL_INDIA_WEBSITE_ID = 6;

    public static final String LINK_NAME = "link_name";
    public static final String LINK_ICON = "link_icon";

    // Returns the navigation link shown at the given position, or null for unknown positions.
    public static JSONObject getData(final int linkID) throws JSONException {
        // Stays null unless a case matches, so getData(0) or getData(5) returns null; getData(4),
        // for example, returns link_name "Far Goal Org" with link_icon set to
        // R.mipmap.ic_big_aim_org.
        JSONObject jsonObject = null;
        switch (linkID) {
            case 1:
                jsonObject = new JSONObject();
                jsonObject.put(LINK_NAME, "Main Portal");
                // The icon goes in as an int resource id, not a drawable, so a reader needs getInt
                // to take it back out.
                jsonObject.put(LINK_ICON, R.mipmap.ic_indiaonphone);
                break;

            case 2:
                jsonObject = new JSONObject();
                jsonObject.put(LINK_NAME, "Talk Corner");
                jsonObject.put(LINK_ICON, R.mipmap.ic_contactcafe);
                break;

            case 4:
                jsonObject = new JSONObject();
                jsonObject.put(LINK_NAME, "Far Goal Org");
                jsonObject.put(LINK_ICON, R.mipmap.ic_big_aim_org);
                break;

            case 3:
                jsonObject = new JSONObject();
                jsonObject.put(LINK_NAME, "Swift Mail");
                jsonObject.put(LINK_ICON, R.mipmap.ic_speedpost);
                break;
        }
        return jsonObject;
    }
}
