/*
 * Helpers that let the shop tests act on screens the way a user sees them. find and shown walk a
 * view tree depth first and return the first visible match. tap, pickCity and addAddress build on
 * find to click, scroll wheels and fill forms. next polls the started-intent queues of both the
 * activity and the application until a screen of the wanted type shows up, then opens it.
 * addAddress chains these steps: it opens the edit form, picks the city, saves, and then hands the
 * edit screen's result back to the order screen, since Robolectric does not deliver results by
 * itself.
 */
package com.ralvevo.haoqiu.activity.commodity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.haoqiu.AppTestSupport;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.WheelView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Finds what a shop screen shows by its text, as a user sees it. */
final class ShopViews {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private ShopViews() {
    }

    /** The shown text view whose text contains the given text, or null. */
    static TextView find(View root, String text) {
        // Any view that is not VISIBLE (INVISIBLE or GONE) is cut off together with its whole
        // subtree, so text inside hidden containers never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // This is a substring match: searching "南京" matches a view showing "南京市". EditText and
        // Button are TextViews, so they can match as well.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order and the search goes deep first, so the first
            // match in pre-order wins over any later one.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The search starts at the decor view, so it covers the whole window, including the title bar.
     */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown view of the id under the root, or null. */
    static View shown(View root, int id) {
        // Unlike find, this uses isShown, which also checks every ancestor up to the window, and
        // it does not prune hidden subtrees. A hidden copy of the id, such as one in another page,
        // is skipped and the search goes on.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the next screen of the given type that the activity, or the application for it (an
     * adapter holding the application context), started.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda store its result, because captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // Robolectric's getNextStartedActivity takes the intent off the queue, so an intent of
            // another type polled here is gone for any later call.
            next[0] = pick(shadowOf(from).getNextStartedActivity(), type);
            if (next[0] == null) {
                // Screens started through the application context land in the application's queue
                // rather than the activity's, so that queue is checked second.
                next[0] = pick(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
            }
            return next[0] != null;
        });
        // On failure the message reads like "ConfirmOrderActivity opens
        // DeliveryAddressEditActivity".
        assertNotNull(from.getClass().getSimpleName() + " opens " + type.getSimpleName(), next[0]);
        return AppTestSupport.open(type, next[0]);
    }

    /**
     * The match is on the component's fully qualified class name. An implicit intent, which has no
     * component, never matches.
     */
    private static Intent pick(Intent intent, Class<?> type) {
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())
                ? intent : null;
    }

    /** Taps the right (confirming) button of the last two-button dialog shown. */
    static void confirmDialog() {
        // Shown dialogs are listed in the order they were shown, so scanning from the end finds
        // the newest one first.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View confirm = shown.get(i).findViewById(R.id.tv_confirm);
            // Dialogs that were dismissed stay in the list, so isShowing filters them out. Dialogs
            // without a tv_confirm view are passed over.
            if (confirm != null && shown.get(i).isShowing()) {
                confirm.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog to confirm");
    }

    /** Taps the shown text: the nearest view that takes the click (itself, an item beside it, a parent). */
    static void tap(Activity activity, String text) {
        // The view found is the TextView with the text, which often has no listener of its own.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(activity.getClass().getSimpleName() + " shows " + text, view);
        View target = view;
        // Each round first looks among the target's siblings for a clickable view that is not a
        // TextView, such as an image or layout next to the label. If it finds none, it climbs to
        // the parent. The loop stops at a view with a listener, or at the top, where the parent is
        // no longer a ViewGroup and performClick runs anyway.
        while (!target.hasOnClickListeners() && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            for (int i = 0; i < parent.getChildCount() && !target.hasOnClickListeners(); i++) {
                View sibling = parent.getChildAt(i);
                // TextView siblings are skipped so that another label's own listener is not
                // clicked by mistake.
                if (sibling.hasOnClickListeners() && !(sibling instanceof TextView)) {
                    target = sibling;
                }
            }
            target = target.hasOnClickListeners() ? target : parent;
        }
        target.performClick();
    }

    /** Picks a province, a city and a district in the address screen's city dialog, tapping their rows on its wheels, and confirms. */
    static void pickCity(Activity edit, String... names) throws Exception {
        // Tapping the address row opens the city dialog, and three idle rounds let it show.
        edit.findViewById(R.id.tv_select_address).performClick();
        AppTestSupport.idle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // names[i] goes to wheel i, so at most three names can be passed.
        int[] wheels = {R.id.num_wheel1, R.id.num_wheel2, R.id.num_wheel3};
        for (int i = 0; i < names.length; i++) {
            WheelView wheel = dialog.findViewById(wheels[i]);
            // lays out the rows the wheel has just rebuilt, as the next frame would
            wheel.measure(View.MeasureSpec.makeMeasureSpec(wheel.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The wheel keeps its left, top and right edges and takes the height it just measured.
            // This has to be redone on every pass because picking a province or city rebuilds the
            // next wheel's rows.
            wheel.layout(wheel.getLeft(), wheel.getTop(), wheel.getRight(), wheel.getTop() + wheel.getMeasuredHeight());
            View row = find(wheel, names[i]);
            assertNotNull("the city dialog shows " + names[i], row);
            // find may return a TextView nested inside the row, so the code climbs to the wheel's
            // direct child, whose top is in the wheel's own coordinates.
            while (row.getParent() != wheel) {
                row = (View) row.getParent();
            }
            // The tap lands on the row's vertical middle: a row with top 120 and height 60 gives y
            // = 150.
            float y = row.getTop() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            // The UP comes 50 ms after the DOWN at the same point, which makes it a tap rather
            // than a drag. The idle that follows lets the next wheel load for the chosen item.
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
            AppTestSupport.idle(3);
        }
        // This confirms with whatever the three wheels now hold.
        dialog.findViewById(R.id.num_ok_btn).performClick();
    }

    /** On the order screen with no address yet: adds one (in 江苏省 南京市 秦淮区, picked in the city dialog) through its "add address" form. */
    static void addAddress(Activity confirm, String street) throws Exception {
        // This is the "no address yet" block on the order screen, so it is only there while no
        // address exists.
        confirm.findViewById(R.id.ll_address_none).performClick();
        Activity edit = next(confirm, DeliveryAddressEditActivity.class);
        edit.findViewById(R.id.rb_common).performClick();
        pickCity(edit, "江苏省", "南京市", "秦淮区");
        ((EditText) edit.findViewById(R.id.et_link_man)).setText("张一");
        ((EditText) edit.findViewById(R.id.et_link_phone)).setText("13800000001");
        ((EditText) edit.findViewById(R.id.et_address)).setText(street);
        edit.findViewById(R.id.tv_store).performClick();
        // The form finishes once saving succeeds, and only then has its result been set.
        AppTestSupport.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // Robolectric does not route results by itself. receiveResult passes the edit screen's
        // result code and data to the order screen's onActivityResult, under the request that
        // started the edit screen.
        shadowOf(confirm).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The order screen has taken the new address once it shows the street that was typed in.
        AppTestSupport.waitFor(() -> shows(confirm, street));
        assertTrue(shows(confirm, street));
    }
}
