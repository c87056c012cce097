package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import app.data.realm.model.Vocabulary;

import com.google.android.exoplayer2.SimpleExoPlayer;
import io.realm.Realm;

/** What the tests share: the app's preferences, a first start done as the app does it, and the main looper. */
final class TestApp {

    private TestApp() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PHRASEBOOK_APP", Context.MODE_PRIVATE);
    }

    /** Runs the first start as a user meets it: the home screen, which opens Settings, which stores the search keys. */
    static void firstStart() {
        Activity home = start(MainActivity.class);
        start(shadowOf(home).getNextStartedActivity());
    }

    static <T extends Activity> T start(Class<T> activity) {
        return launch(activity).get();
    }

    /** Starts an activity and keeps its controller, for a test that closes it again. */
    static <T extends Activity> ActivityController<T> launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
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
        return launch(activity, intent).get();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(activity, intent).setup();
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
        String path = ((SimpleExoPlayer) player).source.uri.getPath();
        return path.substring(path.lastIndexOf('/') + 1, path.length() - ".mp3".length()) + "@" + ((SimpleExoPlayer) player).speed;
    }

    /**
     * A run of a test over the eight kitchen words, the first `wrong` of them answered wrong: the scores it stores and
     * the medal its record dialog shows (0: no dialog).
     */
    static <T extends Activity> void assertRun(Class<T> test, BiConsumer<T, Boolean> answer, int wrong, String stored,
                                               int medal) {
        int shown = ShadowDialog.getShownDialogs().size();
        T a = start(test);
        for (int i = 0; i < 8; i++) {
            answer.accept(a, i >= wrong);
        }
        assertEquals(stored, prefs().getString("cat_voc_kitchen", null));
        if (medal == 0) {
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } else {
            assertEquals(medal, shownMedal());
        }
        idleFor(3000);
    }

    /** The medal the record dialog shows, or 0 when none shows. */
    static int shownMedal() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing()
                ? 0 : resId(((ImageView) dialog.findViewById(R.id.imageRecord)).getDrawable());
    }

    /** Whether the player was released. */
    static boolean released(Object player) {
        return ((SimpleExoPlayer) player).released;
    }

    /** Marks the first words favourite in one transaction, as the app's heart does; returns their sounds. */
    static Set<String> markFavourite(Realm realm, List<Vocabulary> words, int count) {
        Set<String> sounds = new HashSet<>();
        realm.beginTransaction();
        for (int i = 0; i < count; i++) {
            words.get(i).setFavorite(true);
            sounds.add(words.get(i).getSound());
        }
        realm.commitTransaction();
        return sounds;
    }

    /** The drawable resource a drawable was made from. */
    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * A test's frame picker (menu): it opens on the stored frame, steps within imageframe0..5, Close stores nothing,
     * Apply stores FRAME_INDEX and puts the frame behind the views the test frames.
     */
    static <T extends Activity> void assertFramePicker(Class<T> test, Function<T, View[]> framed) {
        prefs().edit().putInt("FRAME_INDEX", 1).commit();
        T activity = start(test);
        assertFramed(framed.apply(activity), R.drawable.imageframe1);
        Dialog picker = openFramePicker(activity, R.drawable.imageframe1);
        click(picker, R.id.dialogFrameBack, 2, R.drawable.imageframe0);
        click(picker, R.id.dialogFrameNext, 7, R.drawable.imageframe5);
        picker.findViewById(R.id.dialogCloseFrame).performClick();
        assertFalse(picker.isShowing());
        assertEquals(1, prefs().getInt("FRAME_INDEX", -1));
        assertFramed(framed.apply(activity), R.drawable.imageframe1);

        picker = openFramePicker(activity, R.drawable.imageframe1);
        click(picker, R.id.dialogFrameNext, 1, R.drawable.imageframe2);
        picker.findViewById(R.id.dialogSelectFrame).performClick();
        assertFalse(picker.isShowing());
        assertEquals(2, prefs().getInt("FRAME_INDEX", -1));
        assertFramed(framed.apply(activity), R.drawable.imageframe2);
    }

    private static Dialog openFramePicker(Activity activity, int shown) {
        shadowOf(activity).clickMenuItem(R.id.menuVocFrame);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(shown, resId(((ImageView) picker.findViewById(R.id.dialogFrameImage)).getDrawable()));
        return picker;
    }

    private static void click(Dialog picker, int id, int times, int shown) {
        for (int i = 0; i < times; i++) {
            picker.findViewById(id).performClick();
        }
        assertEquals(shown, resId(((ImageView) picker.findViewById(R.id.dialogFrameImage)).getDrawable()));
    }

    private static void assertFramed(View[] views, int frame) {
        for (View view : views) {
            assertEquals(frame, resId(view.getBackground()));
        }
    }
}
