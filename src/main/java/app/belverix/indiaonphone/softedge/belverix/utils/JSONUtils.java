/*
 * Collects the string keys for the JSON fields used by login, contact sharing, registration, web
 * access and news data, so the code that builds requests and the code that parses responses refer
 * to the same names.
 */
package app.belverix.indiaonphone.softedge.belverix.utils;

public class JSONUtils {
    public static final String USER_ID = "userid";
    public static final String USER_PASSWORD = "userpassword";
    public static final String CONTACT_IMAGE = "contact_images";
    public static final String CONTACT_MOBILE = "contact_mobile";
    public static final String CONTACT_NAME = "contact_name";

    /**
     * CONTACTS_MOBILE and CONTACTS_NAME hold the same strings as CONTACT_MOBILE and CONTACT_NAME,
     * so either constant names the same field, while CONTACTS_IMAGE differs from CONTACT_IMAGE by
     * its final s.
     */
    public static final String CONTACT_DETAILS = "contact_details";
    public static final String CONTACTS = "contacts";
    public static final String CONTACTS_IMAGE = "contact_image";
    public static final String CONTACTS_MOBILE = "contact_mobile";
    public static final String CONTACTS_NAME = "contact_name";

    public static final String SUCCESS = "success";
    public static final String MESSAGE = "message";
    public static final String JSON = "json";


    public static final String NAVIGATION_LINKS = "navigationLinks";

    public static final String NAME = "name";
    public static final String MOBILE = "mobile";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String STATUS = "status";
    public static final String STATUS_CODE = "statusCode";
    public static final String NEWS = "news";
    public static final String PROFILE_NAME = "profileName";
    public static final String PROFILE_PIC = "profilePic";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String USER_DATA = "user_data";
    public static final String USER_REGISTERED = "user_registered";
    public static final String API_KEY = "api_key";
    public static final String API_ID = "api_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String WEB_ACCESS = "web_access";
    public static final String WEBSITE_URL = "website_url";
    public static final String WEBSITE_ID = "website_id";

    /**
     * Field names within one news item; NewsHolder has views for the title, short description,
     * featured image and date, but none for the long description.
     */
    public static final String NEWS_TITLE = "title";
    public static final String NEWS_SHORT_DESCRIPTION = "shortDescription";
    public static final String NEWS_LONG_DESCRIPTION = "longDescription";
    public static final String NEWS_FEATURED_IMAGE_URL = "featuredImageUrl";
    public static final String NEWS_TIMESTAMP = "timestamp";


}
