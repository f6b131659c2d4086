/*
 * Downloads the contact list with a GET on a background thread. Back on the main thread, it
 * rebuilds the caller's list from the reply's contacts array and gives the ListView a fresh
 * ContactsListAdapter over that list. The activity serves both for the failure toast and as the
 * adapter's context. The list is owned by the caller, who sees it cleared and refilled in place.
 */
package app.belverix.indiaonphone.softedge.belverix.asyncTasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.ListView;

import app.belverix.indiaonphone.softedge.belverix.adapters.ContactsListAdapter;
import app.belverix.indiaonphone.softedge.belverix.models.ContactsListData;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.JSONUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.WebServiceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches CONTACT_DETAIL_API, fills the caller's list in the order served and sets a new
 * ContactsListAdapter on the ListView.
 */
public class LoadContactsAPI extends AsyncTask<Void, Void, JSONObject> {

    private Activity activity;
    private ListView listView;
    private List<ContactsListData> list;

    // The adapter is made here once the contacts arrive; the caller's argument is null.

    public LoadContactsAPI(Activity activity, ListView listView, List<ContactsListData> list,
                           ContactsListAdapter contactsListAdapter) {
        this.activity = activity;
        this.listView = listView;
        this.list = list;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return WebServiceUtils.requestJSON(ApplicationUtils.CONTACT_DETAIL_API);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // On a null reply or a false success flag, the list and the view keep their previous
        // contents; isSuccess has shown the toast.
        if (!WebServiceUtils.isSuccess(activity, result)) {
            return;
        }
        // A success reply without a contacts array still clears the list and sets an adapter, so
        // the view ends up empty.
        JSONArray contacts = result.optJSONArray(JSONUtils.CONTACTS);
        list.clear();
        for (int i = 0; contacts != null && i < contacts.length(); i++) {
            JSONObject contact = contacts.optJSONObject(i);
            // optString returns an empty string for a missing key, so a contact sent without an
            // image gets an empty image value.
            list.add(new ContactsListData(contact.optString(JSONUtils.CONTACTS_NAME),
                    contact.optString(JSONUtils.CONTACTS_MOBILE), contact.optString(JSONUtils.CONTACTS_IMAGE)));
        }
        // A new adapter is set on each load rather than notifying an old one.
        listView.setAdapter(new ContactsListAdapter(activity, list));
    }
}
