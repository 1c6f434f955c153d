/*
 * Prints the action bar title in brackets, then the latest toast if one was shown, then each list
 * row indented by two spaces, reusing AppTest.rows to lay out the list.
 */
package com.velvonia.pashtoghazals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The app's start, not a test: runs MainActivity under Robolectric and prints what it shows
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("[" + main.getSupportActionBar().getTitle() + "]");
        // Null when no toast was shown, so a clean start prints only the title and the rows.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (String row : AppTest.rows((ListView) main.findViewById(R.id.listview))) {
            System.out.println("  " + row);
        }
    }
}
