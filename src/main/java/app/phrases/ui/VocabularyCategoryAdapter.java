/*
 * Lists vocabulary categories from a live Realm query, each as an icon and a native-language name,
 * and redraws everything when Realm reports a change. Taps on the icon or the name go to listeners
 * that hold the view holder itself. At click time, position 0 opens VocabularyActivity and any
 * other position opens VocabularyCategoryActivity, after the category and its position are stored
 * in preferences.
 */
package app.phrases.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.model.VocabularyCategory;
import app.phrases.prefs.WordFormatter;

import com.mivovik.learnicelandicfree.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

//This class is used to set vocabulary categories data
public class VocabularyCategoryAdapter extends RecyclerView.Adapter implements RealmChangeListener {
    public Context context;
    /**
     * Live results. Their order matters, because the click listeners treat the row at position 0
     * differently from all others.
     */
    public RealmResults<VocabularyCategory> categories;

    /**
     * Taps are handled by the icon and name listeners set in onBindViewHolder; this onClick is
     * never registered and does nothing.
     */
    public class VocabularyCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView iconView;

        public VocabularyCategoryViewHolder(View itemView){
            super(itemView);
            nameView=itemView.findViewById(R.id.vocabularyCategoryText);
            iconView=itemView.findViewById(R.id.vocabularyCategoryImage);
        }
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onChange(Object o) {
        // Rebinding every row also refreshes the positions the click listeners read.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VocabularyCategoryViewHolder holder = (VocabularyCategoryViewHolder) viewHolder;
        VocabularyCategory category = categories.get(position);

        WordFormatter translator = new WordFormatter();
        // "ja" is the fallback, the same one the click listeners use, so the title they store
        // matches this label.
        String category_name_native = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja");
        holder.nameView.setText(translator.translateVocabularyCategory(category, category_name_native));

        // The category key is also the drawable name; getIdentifier returns 0 when no drawable
        // matches.
        final int resourceId = context.getResources().getIdentifier(category.getCategory(), "drawable", context.getPackageName());
        holder.iconView.setImageResource(resourceId);


        // The holder itself is passed, so the listeners read holder.getAdapterPosition() when clicked, not at bind
        // time.
        holder.iconView.setOnClickListener(new VocabularyImageClickListener(this, holder, category, translator));
        // Both listeners share one WordFormatter per bind, and a new pair replaces the previous
        // pair each time the holder is reused.
        holder.nameView.setOnClickListener(new VocabularyTextClickListener(this, holder, category, translator));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main_voc, parent, false);
        return new VocabularyCategoryViewHolder(view);
    }

    public VocabularyCategoryAdapter(RealmResults<VocabularyCategory> obs, Context cont) {
        categories = obs;
        context = cont;
        // Registered only after categories and context are set, since onChange redraws through
        // them.
        categories.addChangeListener(this);
    }

    @Override
    public int getItemCount() {
        // Follows the live results, so an empty query shows no rows.
        return categories.size();
    }
}
