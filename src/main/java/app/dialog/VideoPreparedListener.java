package app.dialog;

import android.media.MediaPlayer;

/** Loops the tutorial video once it is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
