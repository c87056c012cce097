// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (obfuscated c.d.b.a.p0): reads the source's asset to its end (no sound comes out), then reports state 4 (ended) on the main thread.
package c.d.b.a;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class p0 extends q implements x {

    /** SimpleExoPlayer.Builder */
    public static final class b_2 {

        public final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        /** build() */
        public p0 a() {
            return new p0(context);
        }
    }

    public final Handler handler;
    public final List<j0.a_2> listeners = new ArrayList<>();
    /** The prepared source; its uri names the asset played. */
    public ProgressiveMediaSource source;
    /** The speed last set. */
    public float speed = 1;
    public boolean playWhenReady;
    /** Set by c(); a released player plays no more. */
    public boolean released;
    public final Runnable ended = new Runnable() {
        @Override
        public void run() {
            for (j0.a_2 listener : listeners) {
                listener.e(playWhenReady, 4);
            }
        }
    };

    public p0(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void g(ProgressiveMediaSource mediaSource) {
        source = mediaSource;
    }

    @Override
    public void a(h0 parameters) {
        speed = parameters.speed;
    }

    @Override
    public void b(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && source != null && !released) {
            play();
        }
    }

    @Override
    public void h(j0.a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void e(boolean reset) {
        handler.removeCallbacks(ended);
    }

    @Override
    public void c() {
        released = true;
        handler.removeCallbacks(ended);
    }

    /** Reads the source to its end, then posts the end report. A source that cannot be read never ends. */
    public void play() {
        DataSource dataSource = source.dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(source.uri, 0));
            byte[] buffer = new byte[4096];
            while (dataSource.read(buffer, 0, buffer.length) != -1) {
                // no sound output: the bytes are only read
            }
            dataSource.close();
        } catch (IOException exception) {
            return;
        }
        handler.post(ended);
    }
}
