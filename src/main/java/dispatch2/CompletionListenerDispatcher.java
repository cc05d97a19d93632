/*
 * Forwards a media player's completion event to one of two handlers whose targets have unrelated
 * types, so the target is stored as Object and cast only when completion fires.
 */
package dispatch2;

import android.media.MediaPlayer;

import com.inmobi.media.En;

public final class CompletionListenerDispatcher implements MediaPlayer.OnCompletionListener {
    public final int id;
    /**
     * Must be an En when id is 0 and a d_2 view for any other id; a mismatch throws
     * ClassCastException when playback completes.
     */
    public final Object target;

    public CompletionListenerDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.id) {
            case 0:
                En.a((En) this.target, mediaPlayer);
                return;
            default:
                com.vungle.ads.internal.ui.view.d_2.b((com.vungle.ads.internal.ui.view.d_2) this.target, mediaPlayer);
                return;
        }
    }
}
