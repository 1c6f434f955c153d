package com.velvonia.pashtoghazals;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends ActionBarActivity {


    /**
     * Filled only from the database listener, with one WorldPopulation per child.
     */
    private List<WorldPopulation> worldpopulationlist = null;
    ListViewAdapter adapter;
    ListView listview;

    ProgressDialog mProgressDialog;
    // Connection detector class
    ConnectionDetector cd;

  //Firebase

    private DatabaseReference myRef;
    Query queryRef;
    ValueEventListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_main2);

        //************************   admobe *********************
     AdView mAdView = (AdView) findViewById(R.id.lvmainadd);


        // Tag the ad request as child-directed.
        AdRequest adRequest =
                new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
        mAdView.loadAd(adRequest);


        // Locate the listview in listview_main2.xml
        listview = (ListView) findViewById(R.id.listview);
        ActionBar mActionBar = getSupportActionBar();
        // getSupportActionBar() returns null when the theme has no action bar, so this setup is
        // skipped then.
        if(mActionBar != null) {
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            mActionBar.setLogo(R.drawable.cher);
            mActionBar.setDisplayUseLogoEnabled(true);
            mActionBar.setTitle("Pashto Ghazals");


            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
        }

        // is connecting net finding method
        cd = new ConnectionDetector(this);

        // Created before any load so the listener can clear and refill it; without a connection it
        // stays empty and nothing is bound.
        worldpopulationlist = new ArrayList<WorldPopulation>();

        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            Toast.makeText(getApplicationContext(),"No Internet", Toast.LENGTH_LONG).show();
        }else {
            // call firebase function to get data
            loadSingers();
        }


    }
    // Firebase Database

    public void loadSingers(){
        // mProgress bar method
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(MainActivity.this);
        // Set progressdialog title
        mProgressDialog.setTitle("Loading Singers....");
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.show();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef = database.getReference("Country");


         // Children arrive in ascending order of their sort value, and the list keeps that order.
         queryRef = myRef.orderByChild("sort");

// Read from the database
        queryRef.addValueEventListener(listener = new ValueEventListener() {
            // The listener stays attached until onDestroy, so this runs again on every change under Country and
            // rebuilds the whole list from the new snapshot.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.

                // Start over so that updates do not append duplicates
                worldpopulationlist.clear();
                // Each child of Country must be a map holding name and flag; a missing field makes
                // toString() throw, and a non-map value fails the cast.
                for (DataSnapshot child: dataSnapshot.getChildren()) {
                    Map obj = (Map) child.getValue();
                    WorldPopulation worldpopulation = new WorldPopulation();
                    worldpopulation.setCountry(obj.get("name").toString());
                    worldpopulation.setFlag(obj.get("flag").toString());
                    worldpopulationlist.add(worldpopulation);

                }

                // A fresh adapter is bound on each update, so the ListView always shows the latest
                // snapshot.
                adapter = new ListViewAdapter(MainActivity.this, worldpopulationlist);

                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);

                // Close the progressdialog
                mProgressDialog.dismiss();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, log a message
                Log.w("Database Error is: ", "loadPost:onCancelled",
                        databaseError.toException());
                Toast.makeText(MainActivity.this, "Failed to load post.",
                        Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queryRef != null) queryRef.removeEventListener(listener);
    }
}
