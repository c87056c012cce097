/*
 * Supplies the rows of a spinner, each an icon and a label taken from two parallel arrays at the
 * same position. Every row reads APP_THEME from the PHRASEBOOK_APP preferences to choose its text
 * colour, so a theme change shows up on rows built later.
 */
package app.phrases.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivovik.learnicelandicfree.R;

// This class is used to set the spinner data
public class ImageSpinnerAdapter extends BaseAdapter {
    public Context context;

    /**
     * Drawable resource names, looked up by name at each getView call.
     */
    public String[] imageNames;
    /**
     * Parallel to imageNames; it must have at least as many entries, because the count comes from
     * imageNames.
     */
    public String[] labels;
    public LayoutInflater inflater;

    public ImageSpinnerAdapter(Context applicationContext, String[] imageNameList, String[] labelList) {
        context = applicationContext;
        imageNames = imageNameList;
        labels = labelList;
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return imageNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must take the chosen entry from the arrays
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not used.
        View view = inflater.inflate(R.layout.spinner_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView text = (TextView) view.findViewById(R.id.textView);
        SharedPreferences sharedPref = context.getSharedPreferences(
                "PHRASEBOOK_APP", Context.MODE_PRIVATE);

        // Only the exact value "light", which is also the default when APP_THEME is missing, gives
        // the light colour. Any other stored value gets the dark colour.
        String theme= sharedPref.getString("APP_THEME","light");
        if(theme.equals("light")){
            text.setTextColor(ContextCompat.getColor(context, R.color.clr_spinnerTextColor));
        } else {
            text.setTextColor(ContextCompat.getColor(context, R.color.clr_spinnerTextColor_dark));
        }

        text.setText(labels[position]);

        Resources resources = context.getResources();
        // getIdentifier returns 0 when no drawable has that name.
        final int resourceId = resources.getIdentifier(imageNames[position], "drawable", context.getPackageName());
        icon.setImageResource(resourceId);
        return view;
    }
}
