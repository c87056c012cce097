/*
 * Lists phrasebook categories from a live Realm query, each as an icon and a name in the user's
 * native language. Realm calls onChange whenever the results change, and the whole list is
 * redrawn. A tap on either the icon or the name is handed to a listener that records the category
 * in preferences and opens the phrasebook screen.
 */
package app.phrases.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.model.PhrasebookCategory;
import app.phrases.prefs.WordFormatter;

import com.mivovik.learnicelandicfree.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

//This class is used to set phrasebook categories data
public class PhrasebookCategoryAdapter extends RecyclerView.Adapter implements RealmChangeListener {
    public Context context;
    /**
     * Live results: size and contents follow the database, so getItemCount and get(position)
     * always read the current state.
     */
    public RealmResults<PhrasebookCategory> categories;

    /**
     * Taps are handled by the listeners set on iconView and nameView in onBindViewHolder; this
     * onClick is never registered and does nothing.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView iconView;

        public CategoryViewHolder(View itemView){
            super(itemView);
            nameView=itemView.findViewById(R.id.phrasebookCategoryText);
            iconView=itemView.findViewById(R.id.phrasebookCategoryImage);
        }
        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public void onChange(Object o) {
        // The change details are not examined; every visible row is rebound.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position){
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        PhrasebookCategory category = categories.get(position);

        WordFormatter translator = new WordFormatter();
        // Read on every bind with "ja" as the fallback, so a changed native language shows once
        // rows are rebound.
        String nativeLanguage = context.getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).getString("NATIVE_LANGUAGE", "ja");
        holder.nameView.setText(translator.translatePhrasebookCategory(category, nativeLanguage));

        // The category key doubles as a drawable name. getIdentifier gives 0 when there is no such
        // drawable.
        final int resourceId = context.getResources().getIdentifier(category.getCategory(), "drawable", context.getPackageName());
        holder.iconView.setImageResource(resourceId);

        // A fresh listener is set on every bind, replacing the one from the row's previous use, so
        // each tap acts on the category bound last.
        holder.iconView.setOnClickListener(new CategoryImageClickListener(this, category, translator));
        holder.nameView.setOnClickListener(new CategoryTextClickListener(this, category, translator));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false);
        return new CategoryViewHolder(view);
    }

    public PhrasebookCategoryAdapter(RealmResults<PhrasebookCategory> obs, Context cont){
        categories=obs;
        context=cont;
        // Registered after both fields are set, so the first onChange can already redraw through
        // context and categories.
        categories.addChangeListener(this);
    }

    @Override
    public int getItemCount() {
        // Follows the live results, so it is 0 for an empty query.
        return categories.size();
    }
}
