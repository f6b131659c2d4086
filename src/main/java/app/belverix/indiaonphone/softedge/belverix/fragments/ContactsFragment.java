/*
 * Shows contacts in a ListView filled by LoadContactsAPI and offers actions on them. A tap dials
 * the row's number at once, and a long press opens a context menu whose entries call, open the
 * messaging app with a draft, or share the name and number as plain text. The list field is handed
 * to LoadContactsAPI, and both click paths then index it by row position. Those paths therefore
 * act on whatever that shared list holds at the moment of the click.
 */
package app.belverix.indiaonphone.softedge.belverix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.adapters.ContactsListAdapter;
import app.belverix.indiaonphone.softedge.belverix.asyncTasks.LoadContactsAPI;
import app.belverix.indiaonphone.softedge.belverix.models.ContactsListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts Tab Fragment
 * **/
public class ContactsFragment extends Fragment {

    /**
     * Holds the instance made by the latest newInstance call; each call builds a new fragment and
     * overwrites it.
     */
    private static ContactsFragment fragment = null;
    private ListView listViewContacts;

    private List<ContactsListData> list = new ArrayList<>();

    // item click listener: call the selected contact
    protected AdapterView.OnItemClickListener listViewContactsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The tapped row's position is used directly as the index into the shared list.
            String contactNumber = list.get(position).getContactNumber();

            // call number
            Intent callingIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call without a confirmation screen and needs the CALL_PHONE
            // permission; the number is appended to the tel: scheme unchanged.
            callingIntent.setData(Uri.parse("tel:" + contactNumber));
            startActivity(callingIntent);
        }
    };
    private ContactsListAdapter contactListAdapter = null;

    String contactNumber;

    public static ContactsFragment newInstance() {
        fragment = new ContactsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        listViewContacts = (ListView) rootView.findViewById(R.id.listviewContacts);

        // The task gets the list view, the shared list and the current adapter field. The item
        // listener and context menu are set right after, without waiting for the task to finish.
        new LoadContactsAPI(getActivity(), listViewContacts, list, contactListAdapter).execute();

        // set item click listener
        listViewContacts.setOnItemClickListener(listViewContactsItemClickListener);

        // register for context menu
        registerForContextMenu(listViewContacts);

        return rootView;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater menuInflater = getActivity().getMenuInflater();
        // Items from this menu are handled in onContextItemSelected.
        menuInflater.inflate(R.menu.contact_context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu info identifies the long-pressed row, and info.position indexes the shared list
        // in every case below.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        boolean flagMenuSelected = false;

        switch (item.getItemId()) {

            case R.id.ItemContactMenuCall:

                // call the selected contact
                contactNumber = list.get(info.position).getContactNumber();

                // call number
                Intent callingIntent = new Intent(Intent.ACTION_CALL);
                callingIntent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(callingIntent);

                flagMenuSelected = true;
                break;

            case R.id.ItemContactMenuMessage:

                // send message
                String phonenumber = list.get(info.position).getContactNumber();
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("address", phonenumber);
                sendIntent.putExtra("sms_body",
                        "\n\nSent From :- \nhttps://play.google.com/store/apps/details?id=app.belverix.indiaonphone.softedge.belverix");
                // ACTION_VIEW with the mms-sms type opens the messaging app with the recipient
                // taken from "address" and the draft from "sms_body". The draft starts with two
                // blank lines followed by a signature pointing to the app's store page.
                sendIntent.setType("vnd.android-dir/mms-sms");

                startActivity(sendIntent);

                flagMenuSelected = true;
                break;

            case R.id.ItemContactMenuEdit:

                flagMenuSelected = true;
                break;

            case R.id.ItemContactMenuDelete:

                flagMenuSelected = true;
                break;

            case R.id.ItemContactMenuShare:

                // Share Contact Details
                String phone = list.get(info.position).getContactNumber();
                String name = list.get(info.position).getContactName();

                shareContactDetails(name, phone);

                flagMenuSelected = true;
                break;

        }

        // Handled ids return true so the selection stops here; any other id is passed to the
        // superclass.
        return flagMenuSelected ? true : super.onContextItemSelected(item);
    }

    /**
     * Share contact details
     *
     * @param name
     * @param phone
     */
    private void shareContactDetails(String name, String phone) {

        // The text has "Contact Details for : " followed by the name and the phone, each on its
        // own line. It is sent through a chooser so the user picks the target app every time.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // When the task is reset, the activity opened for sharing is cleared from it.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Contact");
        share.putExtra(Intent.EXTRA_TEXT, "Contact Details for : " + "\n"
                + name + "\n" + phone);

        startActivity(Intent.createChooser(share, "Big Aim Broswer"));

    }

}
