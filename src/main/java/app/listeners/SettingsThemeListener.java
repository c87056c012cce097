package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import c.e.a.d_2;

import com.mivovik.learnicelandicfree.SettingsActivity;

public class SettingsThemeListener  implements d_2 {

    public final SettingsActivity activity;

    public SettingsThemeListener(final SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Writes "dark" or "light" under APP_THEME in PHRASEBOOK_APP before calling b.b.c.j.y,
        // with 2 when checked and 1 when not. apply() updates the in-memory value at once and
        // writes to disk later.
        if (isChecked) {
            SharedPreferences.Editor editor = activity.context
                    .getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit();
            editor.putString("APP_THEME", "dark");
            editor.apply();
            // night mode on
            b.b.c.j.y(2);
        } else {
            SharedPreferences.Editor editor = activity.context
                    .getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit();
            editor.putString("APP_THEME", "light");
            editor.apply();
            // night mode off
            b.b.c.j.y(1);
        }
    }
}
