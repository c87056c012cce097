// Stand-in for ExoPlayer 2.11's SimpleExoPlayer: reads the source's asset to its end (no sound comes out), then reports Player.STATE_ENDED on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    public static final class Builder {

        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public final Handler handler;
    public final List<Player.EventListener> listeners = new ArrayList<>();
    /** The prepared source; its uri names the asset played. */
    public ProgressiveMediaSource source;
    /** The speed last set. */
    public float speed = 1;
    public boolean playWhenReady;
    /** Set by release(); a released player plays no more. */
    public boolean released;
    public final Runnable ended = new Runnable() {
        @Override
        public void run() {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, STATE_ENDED);
            }
        }
    };

    public SimpleExoPlayer(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void prepare(ProgressiveMediaSource mediaSource) {
        source = mediaSource;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        speed = parameters.speed;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (playWhenReady && source != null && !released) {
            play();
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void stop(boolean reset) {
        handler.removeCallbacks(ended);
    }

    @Override
    public void release() {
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
