/*
 * Builds a dashboard of four links from a stored preference. The "primaryWebsite" value picks one
 * id from 1 to 4; ApplicationUtils.getData supplies that id's icon and name for the primary image
 * and text, and the remaining three ids fill the other three text views in ascending order. Each
 * view's tag is set to the id it shows. The fragment is created once and reused, and its views are
 * refilled on every onResume, so a changed preference appears when the fragment comes back.
 */
package app.belverix.indiaonphone.softedge.belverix.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultFragment extends Fragment {

    private static DefaultFragment fragment = null;

    private View rootView;

    /**
     * After the first call, every call returns the same instance from the static field.
     */
    public static DefaultFragment newInstance() {
        if (fragment == null) {
            fragment = new DefaultFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_layout_default, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Filling runs here rather than in onCreateView, so the layout inflated there is refilled
        // each time the fragment resumes.
        createObjects();

    }

    private void createObjects() {

        ImageView imageViewPrimary = (ImageView) rootView.findViewById(R.id.imageviewPrimary);

        TextView txtPrimary = (TextView) rootView.findViewById(R.id.txtPrimary);
        TextView txtDashboardTwo = (TextView) rootView.findViewById(R.id.txtDashboardTwo);
        TextView txtDashboardThree = (TextView) rootView.findViewById(R.id.txtDashboardThree);
        TextView txtDashboardFour = (TextView) rootView.findViewById(R.id.txtDashboardFour);

        View txtComingSoon = rootView.findViewById(R.id.txtComingSoon);
        txtComingSoon.setTag(10101);


        // preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getBaseContext());
        // The preference is stored as a string, and a missing value gives id 1. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException, which the JSONException handler
        // below does not catch.
        int primary = Integer.valueOf(sharedPreferences.getString("primaryWebsite", "1"));

        try {

            // Each getData result is read for "link_icon", used as a drawable resource id, and
            // "link_name", used as display text.
            JSONObject primaryDataJSON = ApplicationUtils.getData(primary);

            // Set primary image here
            imageViewPrimary.setImageDrawable(getResources().getDrawable(primaryDataJSON.getInt("link_icon")));
            imageViewPrimary.setTag(primary);

            // set primary tag
            txtPrimary.setText(primaryDataJSON.getString("link_name"));
            txtPrimary.setTag(primary);


            // dynamic data list browser data
            Integer[] intArray = {1, 2, 3, 4};
            // Example: primary 3 leaves {1, 2, 4}, so views two, three and four get ids 1, 2 and
            // 4. If primary is outside 1 to 4, nothing is removed and only ids 1, 2 and 3 are
            // used.
            List<Integer> intList = new LinkedList<Integer>(Arrays.asList(intArray));
            // The cast to Integer makes remove drop the element equal to primary; remove(int)
            // would drop the element at that index instead.
            intList.remove((Integer) primary);
            Integer[] finalArray = new Integer[intList.size()];
            finalArray = intList.toArray(finalArray);

            // Textview two
            primaryDataJSON = ApplicationUtils.getData(finalArray[0]);
            // The icon id goes into the top slot, so it is drawn above the text.
            txtDashboardTwo.setCompoundDrawablesWithIntrinsicBounds(0, primaryDataJSON.getInt("link_icon"), 0, 0);
            txtDashboardTwo.setText(primaryDataJSON.getString("link_name"));
            txtDashboardTwo.setTag(finalArray[0]);

            // Textview three
            primaryDataJSON = ApplicationUtils.getData(finalArray[1]);
            txtDashboardThree.setCompoundDrawablesWithIntrinsicBounds(0, primaryDataJSON.getInt("link_icon"), 0, 0);
            txtDashboardThree.setText(primaryDataJSON.getString("link_name"));
            txtDashboardThree.setTag(finalArray[1]);

            // Textview four
            primaryDataJSON = ApplicationUtils.getData(finalArray[2]);
            txtDashboardFour.setCompoundDrawablesWithIntrinsicBounds(0, primaryDataJSON.getInt("link_icon"), 0, 0);
            txtDashboardFour.setText(primaryDataJSON.getString("link_name"));
            txtDashboardFour.setTag(finalArray[2]);

        } catch (JSONException e) {
            // A missing key in any getData result stops filling at that point. Views already
            // filled keep their new values, and the rest keep what the layout or an earlier resume
            // left.
            e.printStackTrace();
        }

    }

    /**
     * Take JSONObject set text and image drawable for textview here
     *
     * @param imageAndTextJSONObject
     * @param textViewTarget
     * @throws JSONException
     */
    private void setImageAndText(JSONObject imageAndTextJSONObject, TextView textViewTarget) throws JSONException {

        // Sets the text and places the icon in the left slot, not above the text as the dashboard
        // views do.
        textViewTarget.setText(imageAndTextJSONObject.getString("link_name"));
        textViewTarget.setCompoundDrawablesWithIntrinsicBounds(imageAndTextJSONObject.getInt("link_icon"), 0, 0, 0);
    }

}
