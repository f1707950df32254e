/*
 * Releases each player once it finishes, after which it cannot be started again; the next play
 * needs a new MediaPlayer.
 */
package common;

import android.media.MediaPlayer;

/** Releases an azan player (kinds 0..2 for azan_2..azan_4) when it has played to the end. */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public PlaybackCompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
