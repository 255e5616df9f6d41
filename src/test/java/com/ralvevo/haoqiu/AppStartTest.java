/*
 * Starts the app from its launcher activity against an in-process server and follows it to the
 * main screen. The first-start notice is accepted, then the test waits for the launcher to start
 * MainFragmentActivity and builds that screen from the intent. The server is shared by the class
 * and records every call, and the test polls those records to know when the home tab has loaded.
 * Three PNG snapshots are written along the way for inspection.
 */
package com.ralvevo.haoqiu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralvevo.haoqiu.activity.MainActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app (graphics mode NATIVE, robolectric.properties, so the PNGs show it) from its launcher activity against the stand-in server and follows it to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Started once before the class's tests and stopped after them.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherLeadsToTheMainScreen() throws Exception {
        // Must come before the launcher is built, so its first requests go to this server.
        Constants.useServer(server.getBaseUrl());
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
        // The launcher shows its notice as soon as it is set up, so the latest dialog is that
        // notice.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        save(notice.getWindow().getDecorView(), "1-permission-notice");
        ((android.widget.CheckBox) notice.findViewById(R.id.mAgreeCheckBox)).setChecked(true);
        notice.findViewById(R.id.btn_ok).performClick();

        // Up to 200 rounds, each advancing the main looper by 100 ms and sleeping 20 ms for
        // background replies. Started activities of any other type are dropped, and the loop ends
        // on the first MainFragmentActivity intent.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(launch.get()).getNextStartedActivity();
            if (next != null && !MainFragmentActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = null;
            }
        }
        save(launch.get().getWindow().getDecorView(), "2-launch");
        assertNotNull("the launcher starts the main screen", next);

        Activity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        // the home tab's icons, pictures and feed load before the screen is saved
        for (int i = 0; i < 40 || (i < 200 && server.getCalls("IndexInfoService.getIndexInfoList").isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // a first drawing starts the pictures' fade-in; the saved one shows it ended
        View decor = main.getWindow().getDecorView();
        // Drawn into a bitmap that is thrown away; the 600 ms advanced next let the started
        // fade-in run to its end.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        save(decor, "3-main");
        assertFalse("the home tab loads its icons", server.getCalls("IndexInfoService.getIndexIconStrListOtherOne").isEmpty());
    }

    private static void save(View view, String name) throws IOException {
        // A view that was never laid out reports 0, and a bitmap cannot be created with size 0, so
        // 480 x 800 is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs is a no-op when the folder exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
