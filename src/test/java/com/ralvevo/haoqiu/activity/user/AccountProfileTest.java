/*
 * Drives the profile screens of a newly registered user under Robolectric against a StandInServer.
 * Each test clicks and types into real views, then checks both the user's row kept by the server
 * and what the screens show. Robolectric doesn't pass a finished child's result back to the screen
 * that opened it, so giveBack relays it. The album and avatar pickers are skipped by calling
 * onActivityResult with the extras a picker would send. myPage, newUserWithAvatar and setAvatar
 * are public static, so other tests can build on a user with a profile page or an avatar.
 */
package com.ralvevo.haoqiu.activity.user;

import static com.ralvevo.haoqiu.AppTestSupport.clickAndFollow;
import static com.ralvevo.haoqiu.AppTestSupport.follow;
import static com.ralvevo.haoqiu.AppTestSupport.idle;
import static com.ralvevo.haoqiu.AppTestSupport.mainScreen;
import static com.ralvevo.haoqiu.AppTestSupport.open;
import static com.ralvevo.haoqiu.AppTestSupport.server;
import static com.ralvevo.haoqiu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.circle.CircleFindCreateTest;
import com.ralvevo.haoqiu.activity.circle.CircleJoinTest;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailNoJoinActivity;
import com.ralvevo.haoqiu.activity.coach.SingleLineActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDiscussTest;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 2: the profile: see it, edit the name, industry, tags and avatar; add a picture to the album. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @Test
    public void editNameIndustryTagsAndAvatar() throws Exception {
        // Registers a new phone and takes the server's row for it. kept is read again after every
        // edit below, so those checks rely on findUser handing out the row the server goes on
        // updating, not a copy taken now.
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("135");
        Activity any = AccountLoginTest.register(phone, "golf135");
        JsonObject kept = server.findUser(phone);
        // the profile page hands its UserDetail (user_detail) to the editor
        UserDetail detail = UserService.getUserDetail(UserManager.getSessionId(any), UserManager.getMemberId(any));
        assertEquals(kept.get("nick_name").getAsString(), detail.getNick_name());
        // Putting the detail under the key "userDetail" lets the editor open without going through
        // the profile page.
        Intent intent = new Intent(any, UserEditFurtherActivity.class).putExtra("userDetail", detail);
        UserEditFurtherActivity edit = open(UserEditFurtherActivity.class, intent);

        edit.findViewById(R.id.rl_nick_name).performClick();
        // follow is given the class the click should have started and returns that screen, so the
        // new name can be typed into its et_text field.
        SingleLineActivity name = follow(edit, SingleLineActivity.class);
        ((EditText) name.findViewById(R.id.et_text)).setText("老鹰一号");
        name.findViewById(R.id.titlebar_right_btn).performClick();
        // Saving finishes the name screen, and giveBack delivers its result to the editor under
        // request code 1. Codes 14 and 5 below do the same for the industry and tag screens. Each
        // code has to be the one the editor started that screen with. Without giveBack, the editor
        // never sees the new value and tv_nick_name keeps the old name.
        giveBack(edit, name, 1);
        // The wait on the server row comes first, so the save call has been answered before either
        // the server or the screen is checked.
        waitFor(() -> "老鹰一号".equals(kept.get("nick_name").getAsString()));
        assertEquals("老鹰一号", kept.get("nick_name").getAsString());
        assertEquals("老鹰一号", ((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString());

        edit.findViewById(R.id.rl_industy).performClick();
        UserIndustyModifyActivity industry = follow(edit, UserIndustyModifyActivity.class);
        // The industries are listed only once they load, so the option labelled 软件 is searched for
        // by its text until it appears. It is then ticked as a CheckBox, and more_tv saves the
        // choice.
        waitFor(() -> CircleFindCreateTest.findText(industry.getWindow().getDecorView(), "软件") != null);
        ((CheckBox) CircleFindCreateTest.findText(industry.getWindow().getDecorView(), "软件")).setChecked(true);
        industry.findViewById(R.id.more_tv).performClick();
        giveBack(edit, industry, 14);
        waitFor(() -> kept.has("industry"));
        assertEquals("软件", kept.get("industry").getAsString());

        edit.findViewById(R.id.rl_personal_tag).performClick();
        UserTagModifyActivity tags = follow(edit, UserTagModifyActivity.class);
        // Same pattern for tags: 摄影 is ticked once the list shows it, and user_tag_save saves.
        // personal_tag may hold more than one tag, so the check is that it contains 摄影, not that
        // it equals it.
        waitFor(() -> CircleFindCreateTest.findText(tags.getWindow().getDecorView(), "摄影") != null);
        ((CheckBox) CircleFindCreateTest.findText(tags.getWindow().getDecorView(), "摄影")).setChecked(true);
        tags.findViewById(R.id.user_tag_save).performClick();
        giveBack(edit, tags, 5);
        waitFor(() -> kept.has("personal_tag"));
        assertTrue(kept.get("personal_tag").getAsString().contains("摄影"));
        // my page, opened again from the "me" tab, shows the tag
        UserMainActivity page = myPage(server);
        waitFor(() -> CircleFindCreateTest.findText(page.getWindow().getDecorView(), "摄影") != null);
        assertNotNull(CircleFindCreateTest.findText(page.getWindow().getDecorView(), "摄影"));

        // the avatar: the picture the album screen hands back is uploaded and becomes the user's
        setAvatar(any);
        // setAvatar uploads an 8 by 8 JPEG through the avatar screen, and the server is expected
        // to keep it under a name ending in .jpg.
        assertTrue(kept.get("head_image").getAsString().endsWith(".jpg"));
        idle(2);
    }

    @Test
    public void aUserWithoutHeadPictureSetsNameAndPictureThroughTheDialogThenJoins() throws Exception {
        // Only the server's setup matters here: this test checks the circle screen and a toast,
        // not the user's row.
        server();
        Activity any = AccountLoginTest.register(AccountLoginTest.newPhone("136"), "golf136");
        // nonMemberView opens circle 501 as the new user, who is not yet a member.
        CircleDetailNoJoinActivity circle = CircleJoinTest.nonMemberView(any, 501);
        circle.findViewById(R.id.ll_join_circle).performClick();
        // A freshly registered user has no head picture, so the join click is expected to raise a
        // dialog instead of joining. The circle screen staying open shows that the join was held
        // back.
        idle(3);
        assertFalse("no head picture: the join waits", circle.isFinishing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button leads to UserSetInfoActivity, where the picture and the
        // name are set.
        UserSetInfoActivity info = follow(circle, UserSetInfoActivity.class);
        EditAvatarActivity avatar = clickAndFollow(info, info.findViewById(R.id.iv_header_image), EditAvatarActivity.class);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // what the album screen (ClipAlbumActivity) hands back for a picked picture
        shadowOf(avatar).callOnActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
        // The avatar screen uploads the picture and finishes itself. Only after that is the name
        // typed, so the info screen already has its picture when tv_complete is pressed.
        waitFor(avatar::isFinishing);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("老鹰三号");
        info.findViewById(R.id.tv_complete).performClick();
        // tv_complete saves the name and the picture and closes the info screen, leaving the
        // circle screen open beneath it.
        waitFor(info::isFinishing);
        assertTrue(info.isFinishing());

        // The same join button now goes through: the circle screen closes, and the toast matches
        // the message the join answer gives when it takes a user in.
        circle.findViewById(R.id.ll_join_circle).performClick();
        waitFor(circle::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOneOfTwoAlbumPictures() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("134");
        Activity any = AccountLoginTest.register(phone, "golf134");
        UserMainActivity page = myPage(server);
        page.findViewById(R.id.tv_album_phones).performClick();
        // getNextStartedActivity returns the intent that page started, without running it. The
        // album is built from that intent through a controller rather than open(), because the
        // test later has to pause, stop, restart and resume it by hand.
        Intent opened = shadowOf(page).getNextStartedActivity();
        ActivityController<UserAlbumActivity> controller = Robolectric.buildActivity(UserAlbumActivity.class, opened).setup();
        UserAlbumActivity album = controller.get();
        ArrayList<String> picked = new ArrayList<>();
        // Two real JPEG files go into the cache folder, sized 16x17 and 16x18, so the two uploads
        // differ. Their paths are collected in the list that the album's result handler reads
        // under "path".
        for (int i = 1; i <= 2; i++) {
            File picture = new File(any.getCacheDir(), "album_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(16, 16 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            picked.add(picture.getPath());
        }
        // the pictures the album screen hands back
        album.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", picked));
        JsonObject kept = server.findUser(phone);
        // Calling onActivityResult with request code 2 and the path list skips the picker screen
        // and starts the upload. The upload is done once image_list holds both pictures, and
        // idle(5) lets the album show them before its title is read.
        waitFor(() -> kept.has("image_list") && kept.getAsJsonArray("image_list").size() == 2);
        idle(5);
        TextView title = album.findViewById(R.id.user_album_title_middle);
        // The title begins with the picture count: 2 here, and 1 after the delete.
        assertTrue(title.getText().toString().startsWith("2"));

        // the first picture opened and deleted; back on the album, its title counts one
        RecyclerView grid = album.findViewById(R.id.user_album_recycler);
        UserAlbumBrowserActivity browser = clickAndFollow(album, TopicDiscussTest.row(grid, 1).findViewById(R.id.user_album_general), UserAlbumBrowserActivity.class);
        controller.pause().stop();   // as the system does to the album under the browser
        // The delete happens while the album is stopped. The new count can therefore only reach
        // its title through the album's own refresh when it is restarted and resumed.
        browser.findViewById(R.id.album_browser_delete).performClick();
        // TopicDiscussTest.confirm presses the confirm dialog that the delete button opens. The
        // server row then drops to one picture.
        TopicDiscussTest.confirm();
        waitFor(() -> kept.getAsJsonArray("image_list").size() == 1);
        idle(5);
        browser.findViewById(R.id.album_browser_back).performClick();
        // restart() runs onRestart and onStart, then resume() runs onResume: the order Android
        // follows when the browser closes over a stopped activity.
        controller.restart().resume();
        idle(2);
        // The title is passed as the failure message, so a wrong count shows what was displayed.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("1"));
    }

    @Test
    public void dragTheFirstAlbumPictureAcrossTwoTilesMovesItOnce() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("137");
        Activity any = AccountLoginTest.register(phone, "golf137");
        UserMainActivity page = myPage(server);
        page.findViewById(R.id.tv_album_phones).performClick();
        // This album is opened with open() rather than a controller, since the test doesn't drive
        // its lifecycle.
        UserAlbumActivity album = open(UserAlbumActivity.class, shadowOf(page).getNextStartedActivity());
        ArrayList<String> picked = new ArrayList<>();
        // Three JPEGs of heights 17, 18 and 19 are uploaded the same way, giving three tiles to
        // drag across.
        for (int i = 1; i <= 3; i++) {
            File picture = new File(any.getCacheDir(), "drag_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(16, 16 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            picked.add(picture.getPath());
        }
        album.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", picked));
        JsonObject kept = server.findUser(phone);
        waitFor(() -> kept.has("image_list") && kept.getAsJsonArray("image_list").size() == 3);
        idle(5);

        // the first picture held and dragged right over the second and the third tile, in one drag
        RecyclerView grid = album.findViewById(R.id.user_album_recycler);
        View first = TopicDiscussTest.row(grid, 1);
        // x and y are the centre of the first picture's tile in the grid's coordinates, and cell
        // is its width. With equal tiles side by side, the second and third tile centres lie 1 and
        // 2 cells to the right of x.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f, cell = first.getWidth();
        // The down event reaches the grid before the long click, so the drag the long click starts
        // has a touch point to begin from.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewById(R.id.user_album_general).performLongClick();
        for (int step = 1; step <= 10; step++) {
            // There are ten moves of 0.22 cell each, 10 ms apart. Step 5 lands at x + 1.1 cells,
            // past the second tile's centre, and step 10 at x + 2.2 cells, past the third's. The
            // picture therefore crosses two tiles in a single drag.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 10 * step, MotionEvent.ACTION_MOVE, x + cell * 2.2f * step / 10, y, 0));
            TopicDiscussTest.row(grid, 1);
        }
        // Lifting at x + 2.2 cells ends the drag over the third tile.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x + cell * 2.2f, y, 0));
        // Only user_edit_album calls that carry curr_position count as moves. The wait ends at the
        // first such call, and idle(5) gives a possible second call time to arrive before they are
        // counted.
        waitFor(() -> server.getCalls("user_edit_album").stream().anyMatch(c -> c.params.has("curr_position")));
        idle(5);
        List<StandInServer.Call> moves = new ArrayList<>();
        for (StandInServer.Call call : server.getCalls("user_edit_album")) {
            if (call.params.has("curr_position")) {
                moves.add(call);
            }
        }
        // Exactly one move, from 0 to 2: positions count from zero, so the drag is reported once,
        // first place to third, not once per tile crossed.
        assertEquals(moves.toString(), 1, moves.size());
        assertEquals("0", moves.get(0).params.get("curr_position").getAsString());
        assertEquals("2", moves.get(0).params.get("new_position").getAsString());
    }

    /** My page, as the "me" tab's header opens it from the main screen. */
    public static UserMainActivity myPage(StandInServer server) throws Exception {
        MainFragmentActivity main = mainScreen();
        main.findViewById(R.id.main_tab_mine).performClick();
        idle(10);
        // The count of user_detail calls is taken before the header is tapped, so the wait below
        // ends on the page's own fetch and not on one the tab made earlier.
        int asked = server.getCalls("user_detail").size();
        UserMainActivity page = clickAndFollow(main, main.findViewById(R.id.ll_user_message), UserMainActivity.class);
        waitFor(() -> server.getCalls("user_detail").size() > asked);
        idle(5);
        return page;
    }

    /** A new user, registered through the app, with an avatar set through the avatar screen. */
    public static Activity newUserWithAvatar(String head) throws Exception {
        // The password is "golf" plus the same head digits used for the phone. setAvatar has to
        // run before the second login, so that login brings back a profile that already holds the
        // avatar.
        String phone = AccountLoginTest.newPhone(head);
        Activity any = AccountLoginTest.register(phone, "golf" + head);
        setAvatar(any);
        // a login again brings the profile (name, avatar) into the app's preferences
        com.ralvevo.haoqiu.AppTestSupport.logIn(phone, "golf" + head);
        return any;
    }

    public static void setAvatar(Activity any) throws Exception {
        // The avatar screen is opened as the user's own (myself true) with an empty head_image, as
        // for a user who has no picture yet.
        EditAvatarActivity avatar = open(EditAvatarActivity.class, new Intent(any, EditAvatarActivity.class)
                .putExtra("head_image", "").putExtra("myself", true));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        // what the album screen (ClipAlbumActivity) hands back for a picked picture
        shadowOf(avatar).callOnActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("bitmap", jpeg.toByteArray()));
        // The avatar screen uploads the bytes it received under "bitmap" with request code 11,
        // then finishes. If the wait returns without the screen finishing, the assert fails here
        // rather than in a later step.
        waitFor(avatar::isFinishing);
        assertTrue(avatar.isFinishing());
    }

    /** Hands a finished child's result back to the screen that opened it. */
    static void giveBack(Activity parent, Activity child, int requestCode) {
        // The child must already be finishing, with its result set. That result code and intent
        // then reach the parent under the given request code, which the caller has to match to the
        // code the parent started the child with.
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void addAPictureToMyAlbum() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("136");
        Activity any = AccountLoginTest.register(phone, "golf136");
        // A single 16 by 16 JPEG is written to the cache folder; its path is handed to the album
        // as a picked picture.
        File picture = new File(any.getCacheDir(), "album_pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // my page's album row opens the album with my pictures, as mine
        UserAlbumActivity album = open(UserAlbumActivity.class, new Intent(any, UserAlbumActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>()).putExtra("member_id", UserManager.getMemberId(any))
                .putExtra("edit", true).putExtra("myself", true).putExtra("from", "UserDetailFurtherActivity"));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // Request code 2 with the "path" list starts the upload, as in the delete and drag tests.
        album.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("path", picked));
        // findUser is called again inside the wait instead of keeping the row from before the
        // upload.
        waitFor(() -> server.findUser(phone).has("image_list") && server.findUser(phone).getAsJsonArray("image_list").size() > 0);
        idle(5);
        // The server keeps the upload under a name ending in .jpg. Both this check and the title
        // check, which must count the one picture, pass their text as the failure message.
        String kept = server.findUser(phone).getAsJsonArray("image_list").get(0).getAsString();
        assertTrue(kept, kept.endsWith(".jpg"));
        assertTrue(((TextView) album.findViewById(R.id.user_album_title_middle)).getText().toString().contains("1"));
    }

    /** A new user, who has no birthday yet, picks one: a month, then another year, and the month stays. */
    @Test
    public void aUserWithoutBirthdayPicksOneAndItsMonthStays() throws Exception {
        StandInServer server = server();
        String phone = AccountLoginTest.newPhone("137");
        AccountLoginTest.register(phone, "golf137");
        UserMainActivity page = myPage(server);
        // The editor is reached from my page's tv_edit, so it gets the detail that page loaded,
        // not one built by the test.
        UserEditFurtherActivity edit = clickAndFollow(page, page.findViewById(R.id.tv_edit), UserEditFurtherActivity.class);
        edit.findViewById(R.id.rl_age).performClick();
        // rl_age opens the date picker as a dialog, read here as the latest dialog shown.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(5);     // June
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1900);
        // The year wheel is set to index 1990 − 1900 = 90, which takes its items to start at 1900.
        // The month was set before the year, so a birthday starting 1990-06 shows that changing
        // the year left the month in place.
        picker.findViewById(R.id.num_ok_btn).performClick();
        JsonObject kept = server.findUser(phone);
        waitFor(() -> kept.has("birthday") && kept.get("birthday").getAsString().startsWith("1990"));
        // Only the first seven characters, year and month, are compared; the day is whatever the
        // picker held.
        assertEquals("1990-06", kept.get("birthday").getAsString().substring(0, 7));
    }
}
