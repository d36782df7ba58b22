/*
 * Stand-in for the old support library's Fragment (not served). Glide 3.8.0 names it in its
 * Glide.with(...) overloads; the app's fragments are androidx ones and pass their context instead.
 */
package android.support.v4.app;

public class Fragment {
}
