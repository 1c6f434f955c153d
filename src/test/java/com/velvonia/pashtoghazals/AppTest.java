/*
 * Robolectric tests that run the real activities against the file-backed database and the shadow
 * media player. They check that both lists come out in the expected order and that taps carry the
 * right extras. They check that having no connection, or an unreadable database, gives the
 * matching toast. They also check that the player streams, pauses and steps within the list. The
 * @After method clears the database-file property after each test, so a test that points it
 * elsewhere does not leak into the next.
 */
package com.velvonia.pashtoghazals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void sampleData() {
        System.clearProperty("firebase.database.file");
    }

    /**
     * populateItems makes the ListView lay out its rows so getChildAt returns them; each row's
     * name is read from its country view, in adapter order.
     */
    static List<String> rows(ListView list) {
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.country)).getText().toString());
        }
        return rows;
    }

    /**
     * setup runs the activity through onCreate to onResume with the given singer name as the
     * "name" extra.
     */
    static SingleItemViewn singer(String name) {
        return Robolectric.buildActivity(SingleItemViewn.class, new Intent().putExtra("name", name)).setup().get();
    }

    @Test
    public void singersListInSortOrderAndATapOpensTheSinger() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Pashto Ghazals", main.getSupportActionBar().getTitle());
        ListView list = (ListView) main.findViewById(R.id.listview);
        // The expected names and their order come from the JSON file that the database reads.
        assertEquals(List.of("Sardar Ali Takkar", "Nashenas"), rows(list));
        // Child 1 is the second row, Nashenas, so the started intent must carry that name.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleItemViewn.class.getName(), next.getComponent().getClassName());
        assertEquals("Nashenas", next.getStringExtra("name"));
    }

    @Test
    public void ghazalsListInSortOrderAndATapOpensThePlayer() {
        SingleItemViewn single = singer("Sardar Ali Takkar");
        assertEquals("Sardar Ali Takkar", single.getSupportActionBar().getTitle());
        ListView list = (ListView) single.findViewById(R.id.listview);
        assertEquals(List.of("Zama Laila", "Da Zra Khabara", "Ghazal Wayam"), rows(list));
        // Item 1 is the second ghazal; its index goes into the "id" extra, so the player can step
        // from it.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(single).getNextStartedActivity();
        assertEquals(AndroidBuildingMusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Da Zra Khabara", next.getStringExtra("name"));
        assertEquals("https://example.com/t2.mp3", next.getStringExtra("Nurl"));
        assertEquals(1, next.getIntExtra("id", -1));
    }

    @Test
    public void withoutAConnectionBothListsSayNoInternetAndLoadNothing() {
        // A null active network is what isConnectingToInternet treats as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SingleItemViewn single = singer("Nashenas");
        // Each activity shows one toast, two in all; only the latest one's text is checked.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet", getTextOfLatestToast());
        // A null adapter shows that neither list was filled.
        assertNull(((ListView) main.findViewById(R.id.listview)).getAdapter());
        assertNull(((ListView) single.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void anUnreadableDatabaseSaysFailedToLoadPost() {
        // A file that does not exist makes Query call onCancelled; the @After method clears the
        // property again.
        System.setProperty("firebase.database.file", "missing.json");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Failed to load post.", getTextOfLatestToast());
    }

    @Test
    public void playerStreamsPausesAndMovesWithinTheList() {
        SingleItemViewn single = singer("Sardar Ali Takkar");
        // Registers each ghazal URL as media 60000 ms long, prepared with no delay; the last test
        // uses an unregistered URL to reach the failure toast.
        for (String url : SingleItemViewn.ghazalnurl) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        shadowOf((ListView) single.findViewById(R.id.listview)).performItemClick(1);
        AndroidBuildingMusicPlayerActivity player = Robolectric.buildActivity(
                AndroidBuildingMusicPlayerActivity.class, shadowOf(single).getNextStartedActivity()).setup().get();
        assertShows(player, "Da Zra Khabara", "t2", "Pause");
        // The first tap pauses and the second resumes, so the Next steps below start from a
        // playing state.
        player.btnPlay.performClick();
        assertShows(player, "Da Zra Khabara", "t2", "Play");
        player.btnPlay.performClick();
        // Two Nexts from id 1 give 2, then 3; 3 is out of range for three ghazals, so the third
        // one stays.
        player.findViewById(R.id.btnNext).performClick();
        player.findViewById(R.id.btnNext).performClick();
        assertShows(player, "Ghazal Wayam", "t3", "Pause");
        // Three Previous steps from id 2 go to 1, to 0, and then to -1, which is refused, ending
        // on the first ghazal.
        for (int i = 0; i < 3; i++) {
            player.findViewById(R.id.btnPrevious).performClick();
        }
        assertShows(player, "Zama Laila", "t1", "Pause");
    }

    static void assertShows(AndroidBuildingMusicPlayerActivity player, String name, String file, String button) {
        // Idling the main looper runs the prepared callback, so the new player has started before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Identifies the current ghazal by the data source of the player that mp points to now;
        // playSong replaces that player on every step.
        assertEquals(DataSource.toDataSource("https://example.com/" + file + ".mp3"), shadowOf(player.mp).getDataSource());
        // "Play" on the button means the player is paused.
        assertEquals(button.equals("Pause"), player.mp.isPlaying());
        assertEquals(name, player.songTitle.getText().toString());
        assertEquals(button, player.btnPlay.getText().toString());
    }

    @Test
    public void aGhazalThatCannotBeOpenedSaysSo() {
        // none.mp3 has no registered media info, so opening it fails.
        Robolectric.buildActivity(AndroidBuildingMusicPlayerActivity.class,
                new Intent().putExtra("name", "Watan").putExtra("Nurl", "https://example.com/none.mp3")).setup();
        assertEquals("Failed to load ghazal.", getTextOfLatestToast());
    }
}
