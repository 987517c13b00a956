// Stand-in for androidx.appcompat's AppCompatActivity, which is served only as an AAR: a plain
// Activity, so that the helpers can be handed one.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * getSupportActionBar, getSupportFragmentManager and AppCompat theme checks are absent here,
 * unlike in androidx.
 */
public class AppCompatActivity extends Activity {
}
