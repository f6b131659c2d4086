/*
 * Binds a list of ContactsListData to the rows of a ListView. Each row shows the contact's name
 * and number, plus either a photo loaded by ImageLoader from the contact's image value or, when
 * that value is empty, the first letter of the name in place of the photo. The list is held as
 * passed in, so getCount and getView always read its current contents.
 */
package app.belverix.indiaonphone.softedge.belverix.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.imageUtils.ImageLoader;
import app.belverix.indiaonphone.softedge.belverix.models.ContactsListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom adapter class for Contacts data
 * **/
public class ContactsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ContactsListData> list = new ArrayList<ContactsListData>();

    /**
     * The caller's list replaces the field's initial empty ArrayList; no copy is made, so later
     * changes to the caller's list show up here.
     */
    public ContactsListAdapter(Context context, List<ContactsListData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the context on the first getView call and reused for every
        // later row.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is. Both branches below reset the visibility of the image
        // and letter views and both texts, so a row never keeps the photo or letter of the contact
        // it showed before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.inner_list_contacts_n, parent, false);

        TextView txtContactName = (TextView) convertView
                .findViewById(R.id.textViewContactName);
        TextView txtContactNumber = (TextView) convertView
                .findViewById(R.id.textViewContactNumber);
        TextView txtContactsLetter = (TextView) convertView
                .findViewById(R.id.textViewContactsCircularImage);

        ImageView imageViewContactImage = (ImageView) convertView.findViewById(R.id.imageViewContactProfilePic);

        // set name and number
        txtContactName.setText(list.get(position).getContactName());
        txtContactNumber.setText(list.get(position).getContactNumber());

        if (TextUtils.isEmpty(list.get(position).getContactImage())){
            // no image: show the first letter of the name instead
            imageViewContactImage.setVisibility(View.GONE);
            txtContactsLetter.setVisibility(View.VISIBLE);
            // The name is upper-cased before its first character is taken, so "sam" shows "S"; an
            // empty name would make charAt(0) throw.
            txtContactsLetter.setText(list.get(position).getContactName().toUpperCase().charAt(0) + "");
        }else{
            imageViewContactImage.setVisibility(View.VISIBLE);
            txtContactsLetter.setVisibility(View.GONE);

            // image load
            ImageLoader imgLoader = new ImageLoader(context);
            int loader = R.drawable.ic_launcher_big;
            // A new ImageLoader is built for every row that has an image; it gets the image value,
            // the launcher drawable id and the target view.
            imgLoader.DisplayImage(list.get(position).getContactImage(), loader, imageViewContactImage);

        }

        return convertView;
    }
}
