package com.branevia.commodities.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.branevia.commodities.R;
import com.branevia.commodities.fragment.AboutUs;
import com.branevia.commodities.fragment.FarmerCentre;
import com.branevia.commodities.fragment.FragmentAbout;
import com.branevia.commodities.fragment.Home;
import com.branevia.commodities.model.WeatherMap;

/**
 * Host of every screen: content_frame holds the current fragment, and the drawer menu opens Home,
 * Farmer Centre, About Us and the About page. Home is shown first.
 */
public class NavigationDrawer extends Activity {
    /**
     * Loaded by SplashScreen before this activity opens; ViewWeatherReport reads both.
     */
    public static WeatherMap map;
    public static WeatherMap weatherName;
    DrawerLayout drawerLayout;
    ListView drawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.drawer_items)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries in the order of the drawer_items array.
                Fragment[] fragments = {new Home(), new FarmerCentre(), new AboutUs(), new FragmentAbout()};
                replaceFragment(fragments[position]);
                drawerLayout.closeDrawer(drawerList);
            }
        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.content_frame, new Home(), "Home").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(drawerList);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the fragment into content_frame under the tag, with a back-stack entry of that name.
     */
    public void switchContent(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).addToBackStack(tag).commit();
    }

    public void replaceFragment(Fragment fragment) {
        switchContent(fragment, fragment.getClass().getSimpleName());
    }
}
