/*
 * Checks the alphabet screen in three ways: the grid shows all letters in order, tapping a letter
 * plays its sound with repeats alternating between full and slower speed through one player that
 * is released when the screen is destroyed, and the letter dialog closes after exactly 3000 ms.
 */
package com.mivovik.learnicelandicfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlphabetActivityTest {

    @Test
    public void showsTheThirtyTwoLetters() {
        TestApp.firstStart();
        AlphabetActivity alphabet = TestApp.start(AlphabetActivity.class);
        assertEquals("Icelandic alphabet", alphabet.getSupportActionBar().getTitle());
        RecyclerView grid = alphabet.findViewById(R.id.rv);
        // Measuring with an exact height of 10000 px lays out every row, so getChildCount covers
        // all 32 letters and not just those that fit on screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, grid.getWidth(), 10000);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            letters.append(((TextView) grid.getChildAt(i).findViewById(R.id.alphabetLetter)).getText());
        }
        assertEquals("aábdðeéfghiíjklmnoóprstuúvxyýþæö", letters.toString());
    }

    @Test
    public void tappingALetterPlaysItAndARepeatPlaysSlower() {
        TestApp.firstStart();
        ActivityController<AlphabetActivity> screen = TestApp.launch(AlphabetActivity.class);
        AlphabetActivity alphabet = screen.get();
        // Trace: position 0 plays letter_1 at 1.0, a repeat at 0.6, a third tap back at 1.0;
        // position 2 resets to 1.0 and its repeat drops to 0.6; returning to position 0 starts
        // again at full speed.
        assertEquals("letter_1@1.0", tap(alphabet, 0));
        Object player = alphabet.adapter.player;
        assertEquals("letter_1@0.6", tap(alphabet, 0));
        assertEquals("letter_1@1.0", tap(alphabet, 0));
        assertEquals("letter_3@1.0", tap(alphabet, 2));
        assertEquals("letter_3@0.6", tap(alphabet, 2));
        assertEquals("letter_1@1.0", tap(alphabet, 0));
        // The same player object serves every tap, so playing a letter never swaps in a new
        // player.
        assertSame(player, alphabet.adapter.player);
        screen.pause().stop().destroy();
        assertTrue(TestApp.released(player));
    }

    @Test
    public void letterDialogClosesAfterThreeSeconds() {
        TestApp.firstStart();
        AlphabetActivity alphabet = TestApp.start(AlphabetActivity.class);
        // Position 4 is ð, the fifth letter in the expected sequence.
        tap(alphabet, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("ð", ((TextView) dialog.findViewById(R.id.alphabetLetter)).getText().toString());
        // At 2990 ms the dialog is still up and 10 ms more closes it, which pins the timeout at
        // 3000 ms.
        TestApp.idleFor(2990);
        assertTrue(dialog.isShowing());
        TestApp.idleFor(10);
        assertFalse(dialog.isShowing());
    }

    /**
     * Clicks the letter view inside the item and returns what TestApp.played reports for the
     * adapter's player, in the form name@speed.
     */
    private static String tap(AlphabetActivity alphabet, int position) {
        RecyclerView grid = alphabet.findViewById(R.id.rv);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.alphabetLetter).performClick();
        return TestApp.played(alphabet.adapter.player);
    }
}
