/*
 * Shows each phrase of a Realm query as a row with native and foreign text, a favorite icon and a
 * share button, and plays phrase audio from the app's assets through a supplied ExoPlayer. The
 * constructor registers the adapter on the query results, and each Realm change triggers a full
 * rebind through notifyDataSetChanged. onBindViewHolder reads the language and display settings
 * and fills the row. It then attaches listener objects that receive the adapter and the row's
 * phrase, so they can reach its player, context, realm and playback state. playSound keeps
 * selectedIndex and isNormalSpeed on the adapter, so repeat taps on one row alternate the speed.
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
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import app.data.realm.model.Phrasebook;
import app.phrases.prefs.PreferenceStore;
import app.phrases.prefs.WordFormatter;

import com.mivovik.learnicelandicfree.R;
import com.mivovik.learnicelandicfree.Utils.SimpleTextView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * Binds a live RealmResults phrase collection to rows. The item count is always the collection's
 * current size, so reads by position in onBindViewHolder must stay inside it.
 */
public class PhrasebookAdapter extends RecyclerView.Adapter<PhrasebookAdapter.PhraseViewHolder> implements RealmChangeListener {

    /**
     * These are live results: Realm updates them in place and onChange rebinds, so getItemCount
     * and positions follow the current contents.
     */
    public RealmResults<Phrasebook> phrases;
    public Context context;
    public Realm realm;
    public Boolean isNormalSpeed = true, isAutoPlay = false;
    /**
     * -1 means nothing has played yet, so the first playSound for any position runs at normal
     * speed.
     */
    public int selectedIndex = -1;
    public int previousIndex = -1;
    public int nextPosition = 0;
    /**
     * Comes only from the constructor and is never created here, unlike in ResultsAdapter.
     */
    public ExoPlayer player;
    public PhraseActionListener callback;

    // Playing the same item twice in a row switches to the slower speed.
    public static void playSound(PhrasebookAdapter adapter, String sound, int position) {
        // Only this call is guarded. adapter.player must be non-null by the prepare,
        // setPlaybackParameters and setPlayWhenReady calls below.
        if (adapter.player != null) {
            adapter.player.stop(false);
        }
        float speed;
        // With selectedIndex 2 at normal speed, a tap on position 2 plays at 0.6 and clears
        // isNormalSpeed. Another tap on 2 then takes the else branch and plays at 1.0, and a tap
        // on 4 plays at 1.0.
        if (position == adapter.selectedIndex && adapter.isNormalSpeed) {
            adapter.isNormalSpeed = Boolean.FALSE;
            speed = 0.6F;
        } else {
            speed = 1.0F;
            adapter.isNormalSpeed = Boolean.TRUE;
        }
        adapter.selectedIndex = position;
        // The sound name becomes an asset path, so the sound "x" reads assets/sound/x.mp3.
        DataSpec dataSpec = new DataSpec(Uri.parse("asset:///sound/" + sound + ".mp3"), 0);
        AssetDataSource assetSource = new AssetDataSource(adapter.context);
        // A failure from open is only printed. The steps below still run and build the media source
        // from assetSource.getUri().
        try {
            assetSource.open(dataSpec);
        } catch (AssetDataSource.AssetDataSourceException exception) {
            exception.printStackTrace();
        }
        // The factory is built around this same AssetDataSource instance, and the media source
        // uses the uri that the source reported after open.
        PhraseDataSourceFactory factory = new PhraseDataSourceFactory(assetSource);
        DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
        Uri uri = assetSource.getUri();
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(uri, factory, extractors, drmSessionManager, errorPolicy, null, ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES, null);
        // prepare loads the new source in place of whatever the earlier stop left, and
        // setPlayWhenReady(true) starts playback once it is ready.
        adapter.player.prepare(mediaSource);
        PlaybackParameters parameters = new PlaybackParameters(speed);
        adapter.player.setPlaybackParameters(parameters);
        adapter.player.setPlayWhenReady(true);
    }

    /**
     * Looks up the row's child views once per inflated layout so that binding does not search for
     * them again. onClick is empty, so taps reach only the listeners set in onBindViewHolder.
     */
    public class PhraseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public SimpleTextView nativeText, foreignText;
        public ImageView favoriteImage;
        public ImageView shareButton;

        public PhraseViewHolder(View itemView) {
            super(itemView);
            nativeText = (SimpleTextView) itemView.findViewById(R.id.nativeTextView);
            foreignText = (SimpleTextView) itemView.findViewById(R.id.foreignTextView);
            favoriteImage = (ImageView) itemView.findViewById(R.id.favoriteImage);
            LinearLayout phraseFirstLayout, phraseSecondLayout;
            phraseFirstLayout = (LinearLayout) itemView.findViewById(R.id.textLayout);
            phraseSecondLayout = (LinearLayout) itemView.findViewById(R.id.phraseSecondLayout);
            shareButton = (ImageView) itemView.findViewById(R.id.shareButton);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Single callback passed in by the owner. The adapter only stores it in a public field.
     */
    public interface PhraseActionListener {
        void onAction();
    }

    /**
     * player and realm are stored as given and shared with every listener created in
     * onBindViewHolder.
     */
    public PhrasebookAdapter(RealmResults<Phrasebook> phrases, ExoPlayer player, Context context, Realm realm, PhraseActionListener callback) {
        super();
        this.phrases = phrases;
        this.context = context;
        this.realm = realm;
        this.player = player;
        this.callback = callback;
        // Hands this adapter, which implements RealmChangeListener, to the phrase collection.
        phrases.addChangeListener(this);
    }

    @Override
    public PhraseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_phrase, viewGroup, false);
        return new PhraseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhraseViewHolder phraseViewHolder, int i) {
        Phrasebook phrase = this.phrases.get(i);

        WordFormatter wordFormatter = new WordFormatter();
        PreferenceStore preferences = new PreferenceStore();

        final String nativeLanguage;
        String foreignLanguage;

        // Languages are read from preferences on each bind, so a settings change appears as rows
        // are rebound.
        nativeLanguage = preferences.getString(context, "NATIVE_LANGUAGE");
        foreignLanguage = preferences.getString(context, "FOREIGN_LANGUAGE");

        phraseViewHolder.nativeText.setText(wordFormatter.getPhraseText(phrase, nativeLanguage));
        // Setting empty text instead of changing visibility leaves the view in place and still
        // clickable.
        if (preferences.isForeignTextHidden(context)) {
            phraseViewHolder.foreignText.setText("");
        } else {
            phraseViewHolder.foreignText.setText(wordFormatter.getPhraseText(phrase, foreignLanguage));
        }

        // Both branches set an image because a recycled holder may still show the icon of the
        // phrase it held before.
        if (phrase.isFavorite()) {
            phraseViewHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_red);
        } else {
            phraseViewHolder.favoriteImage.setImageResource(R.drawable.theme_all_favorite_black);
        }

        // Listeners are recreated on every bind so each one captures this row's phrase. Old ones
        // left on a recycled holder would act on its previous phrase.
        phraseViewHolder.nativeText.setOnLongClickListener(new NativeLongClickListener(this, wordFormatter, phrase, foreignLanguage));

        phraseViewHolder.foreignText.setOnLongClickListener( new ForeignLongClickListener(this, wordFormatter, phrase, foreignLanguage));

        phraseViewHolder.nativeText.setOnClickListener(new NativeClickListener(this, phraseViewHolder, phrase, preferences, wordFormatter, foreignLanguage));

        phraseViewHolder.foreignText.setOnClickListener(new ForeignClickListener(this, phraseViewHolder, phrase, preferences, wordFormatter, foreignLanguage));

        phraseViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, preferences, phraseViewHolder, wordFormatter, phrase, foreignLanguage, nativeLanguage));

        phraseViewHolder.favoriteImage.setOnClickListener(new FavoriteClickListener(this, phrase, phraseViewHolder));

        phraseViewHolder.itemView.setOnClickListener(new ListenClickListener(this, phrase, phraseViewHolder, preferences, wordFormatter, foreignLanguage));
    }


    @Override
    public int getItemCount() {
        return phrases.size();
    }

    /**
     * Any change in the results rebinds every row. No per-item change events are sent.
     */
    @Override
    public void onChange(Object o) {
        notifyDataSetChanged();
    }
}
