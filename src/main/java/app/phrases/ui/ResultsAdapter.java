/*
 * Lists phrase pairs as rows of native and foreign text taken from parallel lists, and plays their
 * asset audio through a player it creates on first use. nativeTexts and foreignTexts are read at
 * the same position, so foreignTexts must hold at least as many entries as nativeTexts, which sets
 * the row count. onBindViewHolder hands the adapter and the holder to click listeners. playSound
 * keeps selectedIndex and isNormalSpeed, so a repeat on one position alternates the speed.
 */
package app.phrases.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.mivovik.learnicelandicfree.R;

import java.util.ArrayList;

public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultViewHolder> {

    /**
     * Static, so a holder keeps no reference to the adapter. Listeners receive the adapter
     * separately.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView nativeText, foreignText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            nativeText = (TextView) itemView.findViewById(R.id.resultsNativeTextView);
            foreignText = (TextView) itemView.findViewById(R.id.resultsForeignTextView);
        }
    }

    public Context context;
    public ArrayList<String> nativeTexts;
    public ArrayList<String> foreignTexts;
    public ArrayList<String> sounds;
    public Boolean isNormalSpeed = true;
    /**
     * -1 means nothing has played yet, so the first playSound always runs at normal speed.
     */
    public int selectedIndex = -1;
    /**
     * Null until the first playSound, which builds it from the adapter's context; later calls
     * reuse it.
     */
    public ExoPlayer player;

    /**
     * The lists are stored by reference, so later changes by the caller appear on the next bind.
     * Nothing here tells the RecyclerView about such changes.
     */
    public ResultsAdapter(ArrayList<String> nativeTexts, ArrayList<String> foreignTexts, ArrayList<String> sounds, Context context) {
        super();
        this.nativeTexts = nativeTexts;
        this.foreignTexts = foreignTexts;
        this.sounds = sounds;
        this.context = context;
    }

    // Playing the same item twice in a row switches to the slower speed.
    public static void playSound(ResultsAdapter adapter, String sound, int position) {
        if (adapter.player != null) {
            adapter.player.stop(false);
        }
        float speed;
        // Same toggle as in PhrasebookAdapter: a repeat tap on position 5 at normal speed gives 0.6,
        // and the next tap gives 1.0 again.
        if (position == adapter.selectedIndex && adapter.isNormalSpeed) {
            adapter.isNormalSpeed = Boolean.FALSE;
            speed = 0.6F;
        } else {
            speed = 1.0F;
            adapter.isNormalSpeed = Boolean.TRUE;
        }
        adapter.selectedIndex = position;
        // This runs after the stop step, so on the first call stop is skipped and a player is
        // built here. Later calls reuse that player.
        if (adapter.player == null) adapter.player = new SimpleExoPlayer.Builder(adapter.context).build();
        // The sound name becomes an asset path, so the sound "x" reads assets/sound/x.mp3.
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + sound + ".mp3"), 0);
        AssetDataSource assetSource = new AssetDataSource(adapter.context);
        try {
            assetSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException exception) {
            exception.printStackTrace();
        }
        ResultsDataSourceFactory factory = new ResultsDataSourceFactory(assetSource);
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri uri = assetSource.getUri();
        // The source was opened only for its uri; the player opens it again through the factory.
        try {
            assetSource.close();
        } catch (java.io.IOException exception) {
            exception.printStackTrace();
        }
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(uri, factory, extractors, drmSessionManager, errorPolicy, null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        // Preparing replaces the stopped media, and the speed is set on each call, so every play
        // uses the value chosen above.
        adapter.player.prepare(mediaSource);
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        adapter.player.setPlayWhenReady(true);
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_results, viewGroup, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ResultsAdapter.ResultViewHolder resultViewHolder, final int i) {

        resultViewHolder.nativeText.setText(nativeTexts.get(i));
        // get(i) throws IndexOutOfBoundsException when foreignTexts is shorter than nativeTexts.
        resultViewHolder.foreignText.setText(foreignTexts.get(i));

        // Each listener gets the adapter and the holder, so it can read the holder's current
        // position and reach playSound's shared state.
        resultViewHolder.nativeText.setOnClickListener(new ResultNativeClickListener(this, resultViewHolder));

        resultViewHolder.foreignText.setOnClickListener(new ResultForeignClickListener(this, resultViewHolder));
    }

    @Override
    public int getItemCount() {
        return nativeTexts.size();
    }
}
