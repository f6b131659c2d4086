/*
 * requestJSON performs one blocking HTTP exchange and parses the whole reply body as a JSON
 * object, turning any I/O or parse failure into null. isSuccess then judges that result and shows
 * a toast when it is not a success. LoadContactsAPI, the login task and the registration task call
 * requestJSON in doInBackground and isSuccess in onPostExecute. LoadNewsAPI uses only requestJSON.
 */
package app.belverix.indiaonphone.softedge.belverix.utils;

import android.content.Context;
import android.widget.Toast;

import app.belverix.indiaonphone.softedge.belverix.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the web service: form fields go as a url-encoded POST, a request without fields is a GET.
 */
public class WebServiceUtils {

    /**
     * Returns the JSON reply of the url, or null when it cannot be reached or read. Fields are names
     * and values, in turn.
     */
    public static JSONObject requestJSON(String url, String... fields) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Setting doOutput makes HttpURLConnection send a POST; without fields, the
                // request stays a GET.
                if (fields.length > 0) {
                    StringBuilder body = new StringBuilder();
                    // Steps through the fields two at a time. For example, ("a", "1", "b", "x y")
                    // gives the body "a=1&b=x+y", since URLEncoder turns a space into a plus sign.
                    for (int i = 0; i < fields.length; i += 2) {
                        body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8"))
                                .append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
                    }
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The body is written before getInputStream is called, because that call sends
                    // the request and starts reading the reply.
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                }
                // The "\\A" delimiter matches only at the start of the input, so next() returns
                // the whole stream as one token. An HTTP status of 400 or more makes
                // getInputStream throw an IOException, so that case also yields null.
                return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            } finally {
                // Runs after a read or a failure alike, releasing the connection.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells whether the reply is a success; otherwise shows its message, or that the server could
     * not be reached.
     */
    public static boolean isSuccess(Context context, JSONObject reply) {
        // optBoolean gives false when the key is missing or not a boolean, so only an explicit
        // true counts as success.
        if (reply != null && reply.optBoolean(JSONUtils.SUCCESS)) {
            return true;
        }
        // A null reply means the request failed before any reply was parsed, so the app's own
        // network error text is shown; otherwise the service's message is shown.
        Toast.makeText(context, reply == null ? context.getString(R.string.network_error)
                : reply.optString(JSONUtils.MESSAGE), Toast.LENGTH_LONG).show();
        return false;
    }
}
