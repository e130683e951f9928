/*
 * Releases the shared AlertPlayer media player when playback finishes and clears the static field,
 * so later checks find null.
 */
package app.ads;

import android.media.MediaPlayer;

import sound.AlertPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

        public PlayerCompletionListener() {
        }

        @Override
        public final void onCompletion(MediaPlayer player) {
            if (AlertPlayer.mediaPlayer != null) {
                // Release frees the player's resources; the field is then nulled.
                AlertPlayer.mediaPlayer.release();
                AlertPlayer.mediaPlayer = null;
            }
        }
    }
