/*
 * Builds the home screen as a ViewPager whose page count and tab titles both come from the
 * home_tabs string array. Position 0 is a DefaultFragment, position 1 a ContactsFragment, and
 * every later position a NewsFragment. The options menu's settings item opens SettingsActivity.
 * FragmentPagerAdapter calls getItem only for a position that has no fragment in the fragment
 * manager yet, so each tab's fragment, and any work it starts, is created when the pager first
 * needs that page.
 */
package app.belverix.indiaonphone.softedge.belverix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.fragments.ContactsFragment;
import app.belverix.indiaonphone.softedge.belverix.fragments.DefaultFragment;
import app.belverix.indiaonphone.softedge.belverix.fragments.NewsFragment;

/**
 * Home screen after login: Dashboard, Contacts and News tabs; the settings are in the options menu.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The array's length is the page count, so adding a title adds a page; getPageTitle reads
        // the same array, which keeps titles and pages in step.
        final String[] tabTitles = getResources().getStringArray(R.array.home_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPagerHome);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With three titles, positions 0, 1 and 2 give dashboard, contacts and news; a
                // fourth title would fall to default and give a second NewsFragment.
                switch (position) {
                    case 0:
                        return DefaultFragment.newInstance();
                    case 1:
                        return ContactsFragment.newInstance();
                    default:
                        return new NewsFragment();
                }
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any other item is left to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
