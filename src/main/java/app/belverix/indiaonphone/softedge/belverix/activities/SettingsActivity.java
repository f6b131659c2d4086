/*
 * Builds its preference screen in code. The screen holds one list preference stored under the key
 * primaryWebsite, whose visible choices are the link names of sites 1 to 4 from
 * ApplicationUtils.getData and whose stored values are the strings "1" to "4".
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;

import org.json.JSONException;

/**
 * Settings: the primary site that the dashboard shows large, one of the sites 1 to 4 of getData.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Names and values pair by index: entry i is the name of site i + 1, so choosing the third
        // entry stores "3".
        String[] names = new String[4];
        try {
            for (int i = 0; i < 4; i++) {
                names[i] = ApplicationUtils.getData(i + 1).getString(ApplicationUtils.LINK_NAME);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ListPreference primaryWebsite = new ListPreference(this);
        primaryWebsite.setKey("primaryWebsite");
        primaryWebsite.setTitle(R.string.primary_website);
        // For a ListPreference, a summary of "%s" is replaced by the currently chosen entry.
        primaryWebsite.setSummary("%s");
        primaryWebsite.setEntries(names);
        primaryWebsite.setEntryValues(new String[]{"1", "2", "3", "4"});
        // Used as the stored value when nothing has been chosen yet, so site 1 is primary by
        // default.
        primaryWebsite.setDefaultValue("1");

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(primaryWebsite);
        setPreferenceScreen(screen);
    }
}
