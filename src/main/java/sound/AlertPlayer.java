package sound;

import android.content.Context;
import android.media.MediaPlayer;

import app.ads.PlayerCompletionListener;
import app.ads.PlayerErrorListener;

import com.calrinia.swip_to_turn_on_off.R;

/** Plays the short alert sound of a swipe; one shared player, released when it ends or fails. */
public final class AlertPlayer {

    public static MediaPlayer mediaPlayer;

    public static void playAlert(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context, R.raw.alert_sound);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener());
        mediaPlayer.setOnErrorListener(new PlayerErrorListener());
        mediaPlayer.start();
    }
}
