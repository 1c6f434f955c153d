package com.velvonia.pashtoghazals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.Map;

public class SingleItemViewn extends ActionBarActivity {
    /**
     * Static, so each load replaces these arrays for every instance of this class.
     */
    public static String[] ghazal;
    public static String[] ghazalnurl;
    String name;
    String nametitle;
    ListView listview;

    ArrayAdapter<String> adapter;
    private DatabaseReference myRef;
    Query queryRef;
    ValueEventListener listener;

    ProgressDialog mProgressDialog;
    // Connection detector class
    ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_main);
        //************************   admobe *********************

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Tag the ad request as child-directed.
        AdRequest adRequest =
                new AdRequest.Builder().tagForChildDirectedTreatment(true).build();

     	 mAdView.loadAd(adRequest);


        // Get the name passed in the intent
        name = getIntent().getStringExtra("name").replace(" ", "_");
        // The title turns underscores back into spaces, so underscores already in the extra also
        // show as spaces.
        nametitle = name.replace("_", " ");
        // Locate the ListView in listview_main.xml
        listview = (ListView) findViewById(R.id.listview);
        // Each string goes into the TextView R.id.country inside listview_item1.
        adapter = new ArrayAdapter<>(this, R.layout.listview_item1, R.id.country);

        ActionBar mActionBar = getSupportActionBar();
        if(mActionBar != null) {
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);
            mActionBar.setLogo(R.drawable.cher);
            mActionBar.setDisplayUseLogoEnabled(true);
            mActionBar.setTitle(nametitle);


            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
        }
        // is connecting net finding method
        cd = new ConnectionDetector(this);

        // Check if Internet present
        if (!cd.isConnectingToInternet()) {
            // Internet Connection is not present
            Toast.makeText(getApplicationContext()
                    ,"No Internet",Toast.LENGTH_LONG).show();
        }else {
            // call firebase function to get data
           loadGhazals();
        }

    }

    // Firebase Database

    public void loadGhazals(){
        // mProgress bar method
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(SingleItemViewn.this);
        // Set progressdialog title
        mProgressDialog.setTitle("Loading Songs....");
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.show();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The name from the intent is the node to read
        myRef = database.getReference(name);


        // Ordering by each child's sort value fixes both the list order and the array indexes.
        queryRef = myRef.orderByChild("sort");

// Read from the database
        queryRef.addValueEventListener(listener = new ValueEventListener() {
            // The listener stays attached until onDestroy, so this reruns on every change under this node and
            // rebuilds the adapter and arrays.
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This method is called once with the initial value and again
                // whenever data at this location is updated.

                int value = (int) dataSnapshot.getChildrenCount();
                // Arrays are sized from the child count and filled by j in iteration order, so
                // index j matches adapter position j. An empty node gives zero-length arrays and
                // an empty list.
                ghazalnurl = new String[value];
                ghazal = new String[value];
                // Start over so that list positions match the new arrays
                adapter.clear();
                int j=0;
                for (DataSnapshot child: dataSnapshot.getChildren()) {
                    Map obj = (Map) child.getValue();
                    // Each child must be a map holding name and Nurl; a missing field makes
                    // toString() throw.
                    adapter.add(obj.get("name").toString());
                    ghazalnurl[j] = obj.get("Nurl").toString();
                    ghazal[j] = obj.get("name").toString();
                    j=j+1;

                }
                // Binds the Adapter to the ListView
                listview.setAdapter(adapter);

                // Close the progressdialog
                mProgressDialog.dismiss();
                // Set again on every update; the handler reads the current arrays and adapter at
                // click time.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Open the music player for the selected ghazal

                        Intent i = new Intent(SingleItemViewn.this, AndroidBuildingMusicPlayerActivity.class);
                        // Pass text and position
                        i.putExtra("name", adapter.getItem(position));
                        // position is a valid index here because the adapter items and ghazalnurl
                        // were filled in the same order from the same snapshot.
                        i.putExtra("Nurl", ghazalnurl[position]);
                        i.putExtra("id", position);
                        startActivity(i);

                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting Post failed, log a message
                Log.w("Database Error is: ", "loadPost:onCancelled",
                        databaseError.toException());
                Toast.makeText(SingleItemViewn.this, "Failed to load post.",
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
