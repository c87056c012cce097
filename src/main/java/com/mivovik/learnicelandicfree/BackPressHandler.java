package com.mivovik.learnicelandicfree;

import android.app.Activity;

/**
 * Handles Back on the home screen: the task goes to the back, so the activity stays alive instead
 * of finishing.
 */
public final class BackPressHandler {

    public static void handle(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
