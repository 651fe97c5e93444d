/*
 * Plays one of three bundled tones through one MediaPlayer per instance. Each play stops and
 * releases the previous player first, so tones from one instance never overlap.
 */
package app.bluetooth

import android.media.MediaPlayer
import com.solreto.headset.AskApplication
import com.solreto.headset.R

class MediaPlayerHelper {
    private var player: MediaPlayer? = null

    fun playTone1() {
        if (player != null) {
            player!!.stop()
            player!!.release()
        }
        // MediaPlayer.create returns null if the resource cannot be prepared, and start is then
        // skipped.
        player = MediaPlayer.create(AskApplication.getContext(), R.raw.music1);
        player?.start()
    }

    fun playTone2() {
        if (player != null) {
            player!!.stop()
            player!!.release()
        }
        player = MediaPlayer.create(AskApplication.getContext(), R.raw.music2);
        player?.start()
    }

    fun playTone3() {
        if (player != null) {
            player!!.stop()
            player!!.release()
        }
        player = MediaPlayer.create(AskApplication.getContext(), R.raw.music3);
        player?.start()
    }

    companion object {
        /**
         * The lazy is unsynchronized, so first access should happen on one thread.
         */
        val instance by lazy(LazyThreadSafetyMode.NONE) { MediaPlayerHelper() }
    }
}
