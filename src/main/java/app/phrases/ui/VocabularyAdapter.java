/*
 * Shows vocabulary entries from a live Realm query, each with native and foreign text, a favourite
 * icon and a share button. Binding reads the languages and the hide-foreign setting through
 * PreferenceStore, then hands each tap to a separate listener object built with this adapter.
 * playWord plays an entry's sound from the app assets through the shared player. A repeat of the
 * same item is played slowly, tracked with lastPosition and isNormalSpeed.
 */
package app.phrases.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import app.data.realm.model.Vocabulary;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

import com.mivovik.learnicelandicfree.R;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

//This class is used to set vocabulary data
public class VocabularyAdapter extends RecyclerView.Adapter implements RealmChangeListener {
    public Context context;
    public Boolean isAutoPlay = false;
    public int nextPosition = 0;
    /**
     * -1 matches no item, so the first playWord call always plays at normal speed.
     */
    public int lastPosition = -1;
    public int selectedIndex = -1;
    /**
     * Set once in the constructor; playWord uses it and never builds a new one.
     */
    public ExoPlayer player;
    /**
     * Cleared after a slow replay, so the next repeat of the same item is at normal speed again.
     */
    public Boolean isNormalSpeed = true;
    public Realm realm;
    /**
     * Live results: Realm updates them and onChange redraws the list.
     */
    public RealmResults<Vocabulary> words;
    public PhraseListener listener;

    /**
     * Callback passed in through the constructor; the adapter itself only stores it.
     */
    public interface PhraseListener {
        void onUpdate();
    }

    /**
     * The listeners set in onBindViewHolder handle all taps; this onClick is never registered and
     * does nothing.
     */
    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleTextView nativeTextView;
        public SimpleTextView foreignTextView;
        public ImageView favoriteIcon;
        public ImageView shareIcon;

        public PhraseViewHolder(View itemView){
            super(itemView);
            nativeTextView=itemView.findViewById(R.id.nativeTextView);
            foreignTextView=itemView.findViewById(R.id.foreignTextView);
            favoriteIcon=itemView.findViewById(R.id.favoriteImage);
            LinearLayout textLayout=itemView.findViewById(R.id.textLayout);
            LinearLayout textLayoutSecond=itemView.findViewById(R.id.phraseSecondLayout);
            shareIcon=itemView.findViewById(R.id.shareButton);
        }
        @Override
        public void onClick(View v) {
        }

    }

    /**
     * Requires adapter.player to be non-null, since it is used without a check after the stop
     * call. lastPosition is the caller's key for the item and is compared with the previous call's
     * key.
     */
    public static void playWord(VocabularyAdapter adapter, String sound, int lastPosition) {

        if (adapter.player != null) {
            // Stops the clip still playing so two sounds never overlap.
            adapter.player.stop(false);
        }

        // Playing the same phrase twice in a row plays it slower
        float speed = 1;
        // Example: calls with key 4, then 4, then 4 play at 1, 0.6 and 1. A call with any other
        // key in between plays at 1 and restarts the pattern.
        if (lastPosition == adapter.lastPosition && adapter.isNormalSpeed) {
            adapter.isNormalSpeed = false;
            speed=0.6f;
        } else {
            adapter.isNormalSpeed = true;
        }
        // Recorded after the comparison, so the next call is checked against this one.
        adapter.lastPosition = lastPosition;


        Uri uri = Uri.parse("asset:///sound/" + sound + ".mp3");
        DataSpec dataSpec = new DataSpec(uri, 0);
        AssetDataSource dataSource = new AssetDataSource(adapter.context);
        try {
            dataSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException e) {
            // If open throws, the error is only printed and playback is still set up.
            e.printStackTrace();
        }
        // The source reads through a PhraseDataSourceFactory built on the dataSource opened above,
        // with no DRM and the default load error policy.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(
                dataSource.getUri(),
                new PhraseDataSourceFactory(dataSource),
                new DefaultExtractorsFactory(),DrmSessionManager.DUMMY,
                new DefaultLoadErrorHandlingPolicy(),
                null,
                ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES,
                null
        );

        // prepare replaces the stopped source with the new clip.
        adapter.player.prepare(mediaSource);
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(playbackParameters);
        // Speed is set before playback is allowed to start, so the clip starts at the chosen
        // speed.
        adapter.player.setPlayWhenReady(true);
    }

    @Override
    public void onChange(Object o) {
        // Every row is rebound, which also picks up changed preferences and favourite flags.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
        PhraseViewHolder holder = (PhraseViewHolder) viewHolder;
        // position indexes the live results directly.
        Vocabulary word = words.get(position);

        WordFormatter translator = new WordFormatter();
        PreferenceStore appPrefs = new PreferenceStore();
        String nativeLanguage = appPrefs.getString(context, "NATIVE_LANGUAGE");
        String foreignLanguage = appPrefs.getString(context, "FOREIGN_LANGUAGE");
        holder.nativeTextView.setText(translator.getWord(word,nativeLanguage));

        // Holders are recycled, so both branches must set the text. Clearing it to "" is what
        // removes a translation left from an earlier bind.
        if (appPrefs.isForeignTextHidden(context)) {
            holder.foreignTextView.setText("");
        } else {
            holder.foreignTextView.setText(translator.getWord(word,foreignLanguage));
        }

        // Both branches set the icon for the same reason: a recycled holder would otherwise keep
        // the previous word's state.
        if (word.isFavorite()) {
            holder.favoriteIcon.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // These listeners capture word and foreignLanguage as they were at bind time.
        holder.nativeTextView.setOnLongClickListener(new NativeTextLongClickListener(this, translator, word, foreignLanguage));
        holder.foreignTextView.setOnLongClickListener(new ForeignTextLongClickListener(this, translator, word, foreignLanguage));
        holder.nativeTextView.setOnClickListener(new NativeTextClickListener(this, holder, word, appPrefs, translator, foreignLanguage));
        holder.foreignTextView.setOnClickListener(new ForeignTextClickListener(this, holder, word, appPrefs, translator, foreignLanguage));
        holder.shareIcon.setOnClickListener(new ShareClickListener(this, appPrefs, holder, translator, word, foreignLanguage, nativeLanguage));
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, word, holder));
        // A tap on the row background goes to its own listener, apart from taps on the texts and
        // icons.
        holder.itemView.setOnClickListener(new PhraseItemClickListener(this, word, holder, appPrefs, translator, foreignLanguage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_phrase, parent, false);
        return new PhraseViewHolder(view);
    }

    /**
     * realm and listener are only stored here; exoPlayer becomes the player that every playWord
     * call reuses.
     */
    public VocabularyAdapter(RealmResults<Vocabulary> obs, ExoPlayer exoPlayer, Context cont, Realm realmInstance, PhraseListener list){
        words=obs;
        context=cont;
        realm=realmInstance;
        player=exoPlayer;
        listener=list;
        // this is passed to words.addChangeListener only after every field has been set.
        words.addChangeListener(this);
    }

    @Override
    public int getItemCount() {
        // The count follows words.size() at each call.
        return words.size();
    }
}
