/*
 * Releases and clears the shared AlertPlayer media player when playback reports an error.
 */
package app.ads;

import android.media.MediaPlayer;

import sound.AlertPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

        public PlayerErrorListener() {
        }

        @Override
        public final boolean onError(MediaPlayer player, int what, int extra) {
            if (AlertPlayer.mediaPlayer != null) {
                AlertPlayer.mediaPlayer.release();
                AlertPlayer.mediaPlayer = null;
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    }
