package app.belverix.indiaonphone.softedge.belverix.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.asyncTasks.MobileAppRegisterAsyncTask;

/**
 * Registration screen. Once "user_registered" is true in BelveRixSharedPreferences, it goes
 * straight to LoginActivity.
 */
public class RegisterActivity extends AppCompatActivity {

    private View mRegisterFormView;

    private EditText mFullNameView;
    private EditText mPhoneView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // check if user already registered
        SharedPreferences prefs = getSharedPreferences("BelveRixSharedPreferences", Context.MODE_PRIVATE);
        boolean user_registered = prefs.getBoolean("user_registered", false);

        // finish() does not return from onCreate, so the form setup below still runs before this
        // activity closes.
        if (user_registered) {
            // open login activity
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        // Set up the registration form.
        mFullNameView = (EditText) findViewById(R.id.edFullName);
        mPhoneView = (EditText) findViewById(R.id.edPhone);
        mPhoneView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL arrives for the Enter key on a hardware keyboard. Returning true
                // consumes the action so the keyboard does not handle it again.
                if (id == R.id.register || id == EditorInfo.IME_NULL) {
                    attemptRegister();
                    return true;
                }
                return false;
            }
        });

        Button registerButton = (Button) findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRegister();
            }
        });

        mRegisterFormView = findViewById(R.id.login_form);
    }




    /**
     * Attempts to register the account specified by the form.
     * If a field is missing, the error is presented and no actual
     * registration attempt is made.
     */
    private void attemptRegister() {

        // Reset errors.
        mFullNameView.setError(null);
        mPhoneView.setError(null);

        // Store values at the time of the registration attempt.
        String fullName = mFullNameView.getText().toString();
        String phoneNumber = mPhoneView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid full name
        if (TextUtils.isEmpty(fullName)) {
            mFullNameView.setError(getString(R.string.error_field_required));
            focusView = mFullNameView;
            cancel = true;
        }

        // Check if Phone Number is not empty
        else if (TextUtils.isEmpty(phoneNumber)) {
            mPhoneView.setError(getString(R.string.error_field_required));
            focusView = mPhoneView;
            cancel = true;
        }

        // focusView is set whenever cancel is true, so requestFocus has a target.
        if (cancel) {
            // There was an error; don't attempt registration and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // call async task to register user
            new MobileAppRegisterAsyncTask(this, fullName, phoneNumber).execute();
        }
    }

    /**
     * Accepts only strings longer than 9 characters: "9876543210" (10) passes and "987654321" (9)
     * fails. A null argument throws.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        //TODO: Replace this with your own logic
        return phoneNumber.length() > 9;
    }

    /**
     * The View parameter matches the signature Android needs for an android:onClick handler.
     * Skipping sets the same flag that onCreate checks, so later launches go straight to login.
     */
    public void skipRegistrationMethod(View view) {

        // update shared preference value user_registered = true
        SharedPreferences sharedPref = this.getSharedPreferences("BelveRixSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("user_registered", true);
        // commit() writes synchronously, so the flag is stored before LoginActivity starts.
        editor.commit();

        // shift to login activity
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

}
