package unnamed;

import android.app.Activity;

/**
 * Common base of the app's activities; its subclasses use only Activity's own members.
 */
public class BaseActivity extends Activity {
}
