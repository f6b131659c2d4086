/*
 * Checks the user id and password fields on the device, then posts them as form fields to the
 * login service off the main thread. When the reply reports success, it starts HomeActivity and
 * closes itself. attemptLogin is the entry point from the layout. UserLoginTask carries the two
 * strings to the background thread and the reply back to the main thread, where
 * WebServiceUtils.isSuccess shows any refusal or network error as a toast. A failed login leaves
 * the screen open with the typed values.
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.JSONUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.WebServiceUtils;

import org.json.JSONObject;

/**
 * Login screen: sends the user id and password to LOGIN_API and opens the home screen on success.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mUserIdView;
    private EditText mPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mUserIdView = (EditText) findViewById(R.id.edUserId);
        mPasswordView = (EditText) findViewById(R.id.edPassword);
    }

    /**
     * The login button's android:onClick handler: shows the error on the first empty field, else
     * sends the login.
     */
    public void attemptLogin(View view) {
        // Clears the errors of a previous attempt, so only the field that is empty now gets
        // marked.
        mUserIdView.setError(null);
        mPasswordView.setError(null);

        String userId = mUserIdView.getText().toString();
        String password = mPasswordView.getText().toString();

        // Only the first empty field is marked: with both empty, just the user id gets the error
        // and focus. TextUtils.isEmpty is true only for length 0, so a lone space counts as
        // filled.
        if (TextUtils.isEmpty(userId)) {
            mUserIdView.setError(getString(R.string.error_field_required));
            mUserIdView.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            mPasswordView.requestFocus();
        } else {
            // The argument order matters: doInBackground reads index 0 as the user id and index 1
            // as the password.
            new UserLoginTask().execute(userId, password);
        }
    }

    private class UserLoginTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... credentials) {
            // Blocks on the network on the background thread; the result is null when the service
            // cannot be reached or the reply is not JSON.
            return WebServiceUtils.requestJSON(ApplicationUtils.LOGIN_API,
                    JSONUtils.USER_ID, credentials[0], JSONUtils.USER_PASSWORD, credentials[1]);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // isSuccess has already shown the toast on failure, so nothing else is done then.
            // finish removes the login screen from the back stack.
            if (WebServiceUtils.isSuccess(LoginActivity.this, result)) {
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                finish();
            }
        }
    }
}
