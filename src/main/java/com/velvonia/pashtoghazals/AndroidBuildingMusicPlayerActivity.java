/*
 * Plays one ghazal from a stream URL and steps through the list that SingleItemViewn holds.
 * onCreate reads the name, URL and position from the launching intent and calls playSong. Next and
 * Previous move the position within SingleItemViewn.ghazal and ghazalnurl and call playSong again,
 * while the play button toggles pause. Each playSong releases the old MediaPlayer and prepares a
 * new one asynchronously; onPrepared starts it and onError shows a toast. The mp field is shared
 * by every handler and is set only in playSong.
 */
package com.velvonia.pashtoghazals;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AndroidBuildingMusicPlayerActivity extends ActionBarActivity implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    MediaPlayer mp;
    TextView songTitle;
    Button btnPlay;
    // The playing ghazal's position in SingleItemViewn.ghazal and ghazalnurl
    int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        songTitle = (TextView) findViewById(R.id.songTitle);
        btnPlay = (Button) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        id = getIntent().getIntExtra("id", 0);
        playSong(getIntent().getStringExtra("name"), getIntent().getStringExtra("Nurl"));
    }

    @Override
    public void onClick(View view) {
        // Any view other than Next steps back, so Previous at id 2 gives 1; the play button is
        // handled first and ignores this value.
        int next = view.getId() == R.id.btnNext ? id + 1 : id - 1;
        if (view == btnPlay) {
            // Pause when playing, else resume; the button says what a tap will do
            if (mp.isPlaying()) {
                mp.pause();
            } else {
                mp.start();
            }
            btnPlay.setText(mp.isPlaying() ? "Pause" : "Play");
        } else if (next >= 0 && next < SingleItemViewn.ghazal.length) {
            id = next;
            playSong(SingleItemViewn.ghazal[id], SingleItemViewn.ghazalnurl[id]);
        }
    }

    // Streams the ghazal from its URL and starts it once prepared
    public void playSong(String name, String url) {
        // Releasing the previous player stops its stream before the field points to a new one.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        mp.setOnPreparedListener(this);
        mp.setOnErrorListener(this);
        songTitle.setText(name);
        // Set now because onPrepared starts playback without touching the button.
        btnPlay.setText("Pause");
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync leads to the same toast as an
            // asynchronous player error.
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Toast.makeText(this, "Failed to load ghazal.", Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call an
        // OnCompletionListener.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}
