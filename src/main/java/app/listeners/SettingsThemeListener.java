package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.mahfa.dnswitch.DayNightSwitchListener;
import com.mivovik.learnicelandicfree.SettingsActivity;

public class SettingsThemeListener  implements DayNightSwitchListener {

    public final SettingsActivity activity;

    public SettingsThemeListener(final SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSwitch(boolean isChecked) {
        // Writes "dark" or "light" under APP_THEME in PHRASEBOOK_APP before calling
        // AppCompatDelegate.setDefaultNightMode, with MODE_NIGHT_YES when checked and MODE_NIGHT_NO
        // when not. apply() updates the in-memory value at once and writes to disk later.
        if (isChecked) {
            SharedPreferences.Editor editor = activity.context
                    .getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit();
            editor.putString("APP_THEME", "dark");
            editor.apply();
            // night mode on
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            SharedPreferences.Editor editor = activity.context
                    .getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE).edit();
            editor.putString("APP_THEME", "light");
            editor.apply();
            // night mode off
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
