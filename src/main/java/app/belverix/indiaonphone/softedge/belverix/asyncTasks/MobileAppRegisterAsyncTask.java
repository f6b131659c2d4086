/*
 * Posts the name and mobile fields on a background thread, then handles the reply on the main
 * thread. A failure ends with the toast from isSuccess. A success writes the registered flag into
 * the app's private preferences, starts LoginActivity and finishes the calling screen. The context
 * must be an Activity, because it is cast to one to call finish.
 */
package app.belverix.indiaonphone.softedge.belverix.asyncTasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.belverix.indiaonphone.softedge.belverix.activities.LoginActivity;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.JSONUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.WebServiceUtils;

import org.json.JSONObject;

/**
 * Sends the full name and phone number to MOBILE_REGISTRATION_API. On success it stores
 * "user_registered" and opens LoginActivity; a refusal shows the service's message.
 */
public class MobileAppRegisterAsyncTask extends AsyncTask<Void, Void, JSONObject> {

    private Context context;
    private String fullName;
    private String phoneNumber;

    public MobileAppRegisterAsyncTask(Context context, String fullName, String phoneNumber) {
        this.context = context;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // Fields go as name and value pairs: the name field first, then the mobile field.
        return WebServiceUtils.requestJSON(ApplicationUtils.MOBILE_REGISTRATION_API,
                JSONUtils.NAME, fullName, JSONUtils.MOBILE, phoneNumber);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        if (!WebServiceUtils.isSuccess(context, result)) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(ApplicationUtils.SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(JSONUtils.USER_REGISTERED, true);
        // commit writes synchronously, so the flag is stored before the login screen starts.
        editor.commit();

        // The next screen is started before the current one is finished.
        context.startActivity(new Intent(context, LoginActivity.class));
        ((Activity) context).finish();
    }
}
