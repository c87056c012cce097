package com.mivovik.learnicelandicfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import c.d.b.a.p0;

/** What the tests share: the app's preferences, a first start done as the app does it, and the main looper. */
final class TestApp {

    private TestApp() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PHRASEBOOK_APP", 0);
    }

    /** Runs the first start as a user meets it: the home screen, which opens Settings, which stores the search keys. */
    static void firstStart() {
        Activity home = start(MainActivity.class);
        start(shadowOf(home).getNextStartedActivity());
    }

    static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The sound file the player last played, e.g. "phr_1", and its speed. */
    static String played(Object player) {
        String path = ((p0) player).source.uri.getPath();
        return path.substring(path.lastIndexOf('/') + 1, path.length() - ".mp3".length()) + "@" + ((p0) player).speed;
    }
}
