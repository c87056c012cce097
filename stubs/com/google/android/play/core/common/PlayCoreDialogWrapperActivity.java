// Stand-in for Play Core's PlayCoreDialogWrapperActivity: the activity the store's review dialog would open in; with no
// store app here, no review flow reaches it.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
