/*
 * Stand-in for the old support library's FragmentActivity (not served). Glide 3.8.0 names it in its
 * Glide.with(...) overloads; the app's activities are androidx ones, so Glide takes its Activity path.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
