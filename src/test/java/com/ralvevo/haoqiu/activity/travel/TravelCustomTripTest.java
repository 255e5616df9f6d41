/*
 * Fills the custom trip form with a destination, a description and a phone, taps the plus control,
 * and submits. It then checks the submitCustomizedPackageNew call recorded on the server and the
 * success dialog the form shows. The call count taken before the form opens is used as the index
 * of this test's call. The dialog's text is matched against the app's own success string.
 */
package com.ralvevo.haoqiu.activity.travel;

import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A custom trip asked for from the travel home's customization entry. */
@RunWith(RobolectricTestRunner.class)
public class TravelCustomTripTest {

    @Test
    public void askForACustomTrip() throws Exception {
        logIn();
        StandInServer server = server();
        int sent = server.getCalls("TravelPackageIServices.submitCustomizedPackageNew").size();
        CustomizationActivity custom = open(CustomizationActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomizationActivity.class));
        ((EditText) custom.findViewById(R.id.et_destination)).setText("云南丽江");
        ((EditText) custom.findViewById(R.id.et_customization_desc)).setText("三场球，带家人");
        ((EditText) custom.findViewById(R.id.edit_phone)).setText("13800000001");
        // The plus control is tapped once before submitting; nothing about its effect is asserted.
        custom.findViewById(R.id.iv_customization_plus).performClick();
        custom.findViewById(R.id.tv_customization_submit).performClick();
        waitFor(() -> server.getCalls("TravelPackageIServices.submitCustomizedPackageNew").size() > sent);
        idle(5);
        // get(sent) is the first call after the count taken earlier, so submissions by earlier
        // tests are skipped.
        JsonObject asked = server.getCalls("TravelPackageIServices.submitCustomizedPackageNew").get(sent).params;
        assertEquals("云南丽江", asked.get("destination").getAsString());
        // endsWith accepts a sent phone that has extra characters before the typed number.
        assertTrue(asked.get("phone").getAsString().endsWith("13800000001"));
        // the success note: confirming it closes the form
        Dialog done = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing after the call completes, and its texts must
        // include the success string.
        assertTrue(done != null && done.isShowing());
        assertTrue(TravelPackageBuyTest.texts(done.getWindow().getDecorView()).contains(custom.getString(R.string.customization_commit_success)));
    }
}
