/*
 * Binds a list of WorldPopulation entries to list rows. Each row shows the name from getCountry
 * and loads the picture at getFlag with Picasso. A tap opens SingleItemViewn with that name as the
 * "name" extra. Row ids are simply the positions.
 */
package com.velvonia.pashtoghazals;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {

    Context context;
    List<WorldPopulation> worldpopulationlist;

    public ListViewAdapter(Context context, List<WorldPopulation> worldpopulationlist) {
        this.context = context;
        this.worldpopulationlist = worldpopulationlist;
    }

    public int getCount() {
        return worldpopulationlist.size();
    }

    public Object getItem(int position) {
        return worldpopulationlist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Only a null view is inflated. A recycled row is reused, and its text, image and click
        // listener are all set again below, so it never keeps an earlier item's data.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item, parent, false);
        }
        // Final so that the click listener below captures this row's singer.
        final WorldPopulation singer = worldpopulationlist.get(position);
        ((TextView) view.findViewById(R.id.country)).setText(singer.getCountry());
        // Picasso fetches the image in the background and sets it later; a new request into the
        // same reused ImageView replaces the earlier one.
        Picasso.with(context).load(singer.getFlag()).into((ImageView) view.findViewById(R.id.flag));
        // Tapping a singer opens its ghazals
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SingleItemViewn.class).putExtra("name", singer.getCountry()));
            }
        });
        return view;
    }
}
