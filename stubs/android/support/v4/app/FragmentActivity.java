/*
 * Stand-in for the support library's FragmentActivity class, which Glide 3.7.0 names in its
 * Glide.with(..) overloads and instanceof checks. The app uses AndroidX, so no instance of it
 * is ever made and Glide takes its android.app.Activity path.
 */
package android.support.v4.app;

/**
 * Adds nothing to Activity, unlike the support library class, which manages fragments.
 */
public class FragmentActivity extends android.app.Activity {
}
