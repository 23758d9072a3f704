package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity (AndroidX is not on Maven Central): the
 * screens get the framework Activity and its theme as they are.
 */
public class AppCompatActivity extends Activity {
}
