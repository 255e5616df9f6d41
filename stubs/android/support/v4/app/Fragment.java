/*
 * Stand-in for the support library's Fragment class, which Glide 3.7.0 names in its
 * Glide.with(..) overloads. The app uses AndroidX, so no instance of it is ever made.
 */
package android.support.v4.app;

/**
 * Has no members at all, unlike the support library Fragment; only the type exists.
 */
public class Fragment {
}
