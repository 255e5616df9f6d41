package com.ralvevo.haoqiu.activity.circle;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.logIn;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.album.AlbumUploadSuccessActivity;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleAlbumActivity;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleCreateAlbumActivity;
import com.ralvevo.haoqiu.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Circle job 6: save a picture into a circle album: create the album on the way, upload to it. */
@RunWith(RobolectricTestRunner.class)
public class CircleAlbumTest {

    @Test
    public void createAnAlbumAndUploadAPicture() throws Exception {
        StandInServer server = server();
        logIn("13800000002", "golf456");
        // A real 16 by 16 JPEG is written so that the path passed as from_where points at an
        // actual file in the Robolectric application's cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album_test.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // a picture of a chat saved to the circle's album opens the albums in pick mode with its file
        CircleAlbumActivity pick = open(CircleAlbumActivity.class, new Intent().putExtra("circleId", 501).putExtra("from_where", picture.getPath()));
        // Waiting for the album list call makes the first upload click meet a screen that has
        // already loaded its albums.
        waitFor(() -> server.getCalls("CircleService.getCircleAlbumListBean").size() > 0);
        // upload with no album yet: nothing is sent and the button stays usable
        pick.findViewById(R.id.tv_upload_photo).performClick();
        assertTrue(pick.findViewById(R.id.tv_upload_photo).isEnabled());
        CircleCreateAlbumActivity create = clickAndFollow(pick, pick.findViewById(R.id.titlebar_right_btn), CircleCreateAlbumActivity.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("球友合影");
        create.findViewById(R.id.titlebar_right_btn).performClick();
        // The create screen finishing is taken as the sign that the create call has come back; the
        // call count is checked only after that.
        waitFor(create::isFinishing);
        assertEquals(1, server.getCalls("CircleService.circleCreateAlbum").size());
        // The pick screen's list rows are made only by a layout pass, so layout is forced on its
        // decor view at each poll until the new album's name appears.
        waitFor(() -> CircleFindCreateTest.findText(CircleFindCreateTest.layout(pick.getWindow().getDecorView()), "球友合影") != null);
        assertTrue(CircleFindCreateTest.findText(pick.getWindow().getDecorView(), "球友合影") != null);

        pick.findViewById(R.id.tv_upload_photo).performClick();
        // This click finds the new album, so an upload call is recorded and the screen moves on to
        // the success screen.
        waitFor(() -> server.getCalls("CircleService.uploadCircleAlbumImage").size() > 0);
        follow(pick, AlbumUploadSuccessActivity.class);
        JsonObject upload = server.getCalls("CircleService.uploadCircleAlbumImage").get(0).params;
        assertEquals(1, upload.getAsJsonArray("mediaList").size());
        assertTrue(upload.get("albumId").getAsInt() > 800);
    }
}
