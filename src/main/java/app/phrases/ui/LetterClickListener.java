package app.phrases.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.mivovik.learnicelandicfree.R;

/**
 * Plays a letter's sound on each tap and shows the letter in a dialog for three seconds.
 */
public class LetterClickListener implements View.OnClickListener {

    public final AlphabetAdapter adapter;
    public final AlphabetAdapter.AlphabetViewHolder holder;
    public final String letter;

    public LetterClickListener(AlphabetAdapter adapterClass, AlphabetAdapter.AlphabetViewHolder holderClass, String Letter) {
        adapter=adapterClass;
        holder=holderClass;
        letter=Letter;
    }

    @Override
    public void onClick(View view) {
        // The value of holder.getAdapterPosition() indexes sounds, so sounds needs an entry for every value it can
        // take.
        String sound = adapter.sounds[holder.getAdapterPosition()];
        int lastPosition = holder.getAdapterPosition();
        if (adapter.player != null) {
            adapter.player.stop(false);
        }
        // Tapping the same letter twice in a row plays it slower
        float speed = 1;
        // Because the slow tap clears isNormalSpeed, repeats alternate: tapping the same letter three
        // times gives speeds 1, 0.6, 1.
        if (lastPosition == adapter.lastPosition && adapter.isNormalSpeed) {
            adapter.isNormalSpeed = false;
            speed=0.6f;
        } else {
            adapter.isNormalSpeed = true;
        }
        adapter.lastPosition = lastPosition;

        // The first tap builds adapter.player; later taps reuse it after the stop(false) above.
        if (adapter.player == null) adapter.player = new SimpleExoPlayer.Builder(adapter.context).build();

        Uri uri = Uri.parse("asset:///sound/" + sound + ".mp3");
        DataSpec dataSpec = new DataSpec(uri, 0);
        AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            // If open throws, the error is only printed and the source is still built from
            // dataSource.
            e.printStackTrace();
        }
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(
                dataSource.getUri(),
                new LetterDataSourceFactory(dataSource),
                new DefaultExtractorsFactory(),DrmSessionManager.DUMMY,
                new DefaultLoadErrorHandlingPolicy(),
                null,
                ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES,
                null
        );

        adapter.player.prepare(mediaSource);
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(playbackParameters);
        adapter.player.setPlayWhenReady(true);

        Dialog alphabetDialog = new Dialog(adapter.context);
        alphabetDialog.setContentView(R.layout.alphabet_dialog);
        TextView letterText = (TextView) alphabetDialog.findViewById(R.id.alphabetLetter);
        letterText.setText(letter);
        letterText.setTextSize(30);
        alphabetDialog.show();
        final Handler handler  = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                alphabetDialog.dismiss();
            }
        };
        // After 3000 ms this dialog closes, even if a later tap has opened another one.
        handler.postDelayed(runnable, 3000);
    }
}
