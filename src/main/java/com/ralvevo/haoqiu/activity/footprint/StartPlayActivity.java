/*
 * Collects the choices for a new golf round and turns them into a server-side score card: the
 * course, the halves, the play date, the player's own tee and the partners with their tees. The
 * course is first guessed from the device location and can then be picked by the user. onCreate
 * binds views, fills defaults and registers listeners, in that order. Network calls run on plain
 * worker threads that store their result in courseBean or userScore and post a bare message code
 * to mHandler, which reads those fields on the main thread to refresh the half grids or open
 * ScoreCardActivity. Partner data is kept in userDetailBaseList, parnerList and teeArray, all
 * indexed by the same position.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Card;
import cn.com.valralia.tf.CourseBean;
import cn.com.valralia.tf.Hole;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.Ninecourseinfo;
import cn.com.valralia.tf.Parner;
import cn.com.valralia.tf.UserScore;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.GolferNameAdapter;
import com.ralvevo.haoqiu.activity.adapter.InCourseSelectAdapter;
import com.ralvevo.haoqiu.activity.adapter.OutCourseSelectAdapter;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.db.PlayerDAO;
import com.ralvevo.haoqiu.domain.footprint.OnGolferEditListener;
import com.ralvevo.haoqiu.domain.footprint.ScoreMessage;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.dialog.OnSelectTeeListener;
import com.ralvevo.haoqiu.widget.dialog.SelectTeeDialog;
import com.ralvevo.haoqiu.widget.view.BottomDateDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartPlayActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(StartPlayActivity.class);
    /**
     * View references are bound in initializeView, which must run before initializeData, since
     * initializeData writes to several of them.
     */
    private Button play_nine_hole;
    private ImageButton start_play_back;
    private RelativeLayout start_play_course;
    private TextView start_play_course_name;
    private RelativeLayout start_play_select_date;
    private TextView start_play_date;
    private TextView start_play_myself_name;

    private RecyclerView out_course_recycler;
    private OutCourseSelectAdapter outCourseSelectAdapter;
    private RecyclerView in_course_recycler;
    private InCourseSelectAdapter inCourseSelectAdapter;
    private RecyclerView golfer_name_recycler;
    private GolferNameAdapter golferNameAdapter;
    private Button start_play_go;
    /**
     * Course whose halves feed both selection grids. It is written by the worker threads, by the
     * self-created branch of onActivityResult and by displayIncompleteHoleData, then read on the
     * main thread by mHandler and toScoreCardActivity.
     */
    private CourseBean courseBean;
    /**
     * Time of the last accepted start click, in epoch milliseconds; a later click counts only if
     * more than 1000 ms have passed since it.
     */
    private long lastClickTime = 0;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult.
     */
    private static final int TO_SELECT_COURSE = 10;
    private static final int TO_SEARCHDATEACTIVITY = 11;
    private static final int TO_ADD_TEAMMATE = 33;
    private static final int TO_SCORE_CARD = 34;
    private static final int ADD_SCORE_CARD = 35;
    private static final int TO_FOOTPRINT_ADD = 36;
    /**
     * Course id used for the card: positive for a catalogued course, 0 for a self-created course
     * or when nothing is chosen yet. The start button refuses negative values and refuses 0 unless
     * selectedCourseType is 1.
     */
    private int selectCourseId;
    /**
     * Course name returned by SelectCourseActivity; for a self-created course it becomes the
     * card's course name.
     */
    private String selectCourse;

    private PlayerDAO dao;
    /**
     * Partners shown in the golfer list. Kept index-aligned with parnerList and teeArray, so
     * position n in one refers to the same golfer in the others.
     */
    private final List<UserDetailBase> userDetailBaseList = new ArrayList<>();
    /**
     * Partners sent to the server in the Card. Rebuilt from userDetailBaseList whenever the
     * partner picker returns; each entry's tee is changed by the per-partner tee dialog.
     */
    private final List<Parner> parnerList = new ArrayList<>();
    /**
     * Server response from addCard; only replaced when the call returns without throwing, so after
     * a failed call it is null or still holds an earlier response.
     */
    private UserScore userScore;
    private String selectedDate;
    /**
     * 0 for a catalogued course, 1 for a self-created one; it decides how the card is filled and
     * how half names and ids are taken in toScoreCardActivity.
     */
    private int selectedCourseType;
    /**
     * Ordinal of the player's own Constants.TEE_TYPE, sent as the card's tee.
     */
    private int myselfTee;
    /**
     * These three are set by addCard's worker thread from the grid selections and read later by
     * the USER_SCORE_INFO handler and toScoreCardActivity; plannedHoleNum is 18 for two halves and
     * 9 for one.
     */
    private boolean outCourseSelected;
    private boolean inCourseSelected;
    private int plannedHoleNum;
    /**
     * The player plus the partners returned by the server, rebuilt on each toScoreCardActivity
     * call and passed on as fullPartner.
     */
    private final List<Parner> fullParnerList = new ArrayList<>();
    /**
     * Message codes for mHandler; each tells which field a worker thread has just filled.
     */
    private static final int COURSE_BEAN_INFO_FIRST = 0;
    private static final int COURSE_BEAN_INFO = 1;
    /**
     * Tee ordinal per partner position, three slots that all start as BLUE. The same array is
     * handed to GolferNameAdapter, so writes here show in the list after notifyDataSetChanged.
     */
    private final int[] teeArray = {Constants.TEE_TYPE.BLUE.ordinal(),Constants.TEE_TYPE.BLUE.ordinal(),Constants.TEE_TYPE.BLUE.ordinal()};
    private static final int PARTNER_INFO = 2;
    private static final int USER_SCORE_INFO = 3;
    /**
     * True while the grids show the four placeholder halves; it marks the score card as
     * self-created even for a catalogued course.
     */
    private boolean incompleteHoleData;


    /**
     * Bound to the main looper so results posted by worker threads update views on the UI thread.
     * Messages carry only a code; the data itself is read from courseBean and userScore.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Answer to the location lookup started in initializeData.
                case COURSE_BEAN_INFO_FIRST:

                    // No course near the location: tell the user, and show the prompt text only if
                    // no course name has already been picked by hand.
                    if (courseBean == null) {
                        ToastUtil.show(R.string.location_course_failed_please_selected_course_by_yourself);
                        ToastUtil.centerShow(getResources().getString(R.string.location_course_failed_please_selected_course_by_yourself),R.drawable.icon_toast_succesed);

                        if (TextUtils.isEmpty(selectCourse)) {
                            start_play_course_name.setText(R.string.please_select_course);
                        }
                    } else {
                        // This compound test is true exactly when the half list is non-null and
                        // non-empty; a null or empty list goes to the placeholder branch below.
                        if (courseBean != null && courseBean.getNinelist() != null && (courseBean == null || courseBean.getNinelist() == null || !courseBean.getNinelist().isEmpty())) {
                            if (courseBean != null && courseBean.getNinelist() != null && !courseBean.getNinelist().isEmpty()) {
                                // A non-zero error code from the server is handed to
                                // ShowUtil.handleError and the grids are left as they were.
                                cn.com.valralia.tf.Error error = courseBean.getErr();
                                if (error != null && error.getCode() != 0) {
                                    ShowUtil.handleError(StartPlayActivity.this, StartPlayActivity.this, null, error);
                                    dismissLoadingDialog();
                                    return;
                                }
                                // Both grids get the same course, so the out half and the in half
                                // are chosen from one list of nines.
                                outCourseSelectAdapter.setCourseBean(courseBean);
                                outCourseSelectAdapter.notifyDataSetChanged();
                                inCourseSelectAdapter.setCourseBean(courseBean);
                                inCourseSelectAdapter.notifyDataSetChanged();
                                if (TextUtils.isEmpty(courseBean.getCourseName())) {
                                    start_play_course_name.setText(R.string.please_select_course);
                                } else {
                                    if (!TextUtils.isEmpty(courseBean.getCourseName())) {
                                        start_play_course_name.setText(courseBean.getCourseName());
                                        // Storing the id lets the start button pass its course
                                        // check without the user picking a course by hand.
                                        selectCourseId = courseBean.getCourseId();
                                    }
                                }
                            }
                        } else {
                            // Course found but without halves: keep its name and offer the
                            // placeholder halves A to D instead.
                            if (!TextUtils.isEmpty(courseBean.getCourseName())) {
                                start_play_course_name.setText(courseBean.getCourseName());
                            }
                            displayIncompleteHoleData();
                        }
                    }

                    break;

                // Answer to getCourseInformationAccordingToCourseId; only sent when courseInfo
                // returned without throwing.
                case COURSE_BEAN_INFO:
                    dismissLoadingDialog();
                    // A null result also falls back to the placeholder halves.
                    if (courseBean == null) {
                        displayIncompleteHoleData();
                    } else {
                        if (courseBean.getNinelist() != null && (courseBean == null || courseBean.getNinelist() == null || !courseBean.getNinelist().isEmpty())) {
                            if (courseBean != null && courseBean.getNinelist() != null && !courseBean.getNinelist().isEmpty()) {
                                cn.com.valralia.tf.Error error = courseBean.getErr();
                                if (error != null && error.getCode() != 0) {
                                    ShowUtil.handleError(StartPlayActivity.this, StartPlayActivity.this, null, error);
                                    dismissLoadingDialog();
                                    return;
                                }
                                outCourseSelectAdapter.setCourseBean(courseBean);
                                outCourseSelectAdapter.notifyDataSetChanged();
                                inCourseSelectAdapter.setCourseBean(courseBean);
                                inCourseSelectAdapter.notifyDataSetChanged();
                                // Real halves are now shown, so an earlier placeholder state must
                                // no longer mark the card as self-created.
                                incompleteHoleData = false;
                            }
                        } else {
                            displayIncompleteHoleData();
                        }
                    }
                    break;

                // Answer to addCard; its worker thread sends this whether the call succeeded or
                // not.
                case USER_SCORE_INFO:

                    // userScore is null when no addCard call has yet returned a response; then the
                    // user is asked to try again.
                    if (userScore != null) {
                        dismissLoadingDialog();
                        cn.com.valralia.tf.Error error = userScore.getErr();
                        if (error != null && error.getCode() != 0) {
                            ShowUtil.handleError(StartPlayActivity.this, StartPlayActivity.this, null, error);
                            dismissLoadingDialog();
                            return;
                        }

                        // Card and footprint ids are kept in shared preferences only when the
                        // server issued a positive card id.
                        if (userScore.getCardId() > 0) {
                            SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "COURSE_CARD_ID", userScore.getCardId());
                            SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "FOOTPRINT_ID", userScore.getFootprintId());
                        }
                        // An 18-hole round needs holes in both halves and a 9-hole round needs
                        // holes in the out half, because addCard always sends a single half as
                        // outNineId. For example plannedHoleNum 18 with an empty in list shows the
                        // failure toast, while plannedHoleNum 9 with an empty out list does
                        // nothing further.
                        if (plannedHoleNum == 18 && userScore.getOutBean().getHoleList() != null && !userScore.getOutBean().getHoleList().isEmpty() && userScore.getInBean().getHoleList() != null && !userScore.getInBean().getHoleList().isEmpty()) {
                            toScoreCardActivity();
                        } else if (plannedHoleNum == 9) {
                            if (userScore.getOutBean().getHoleList() != null && !userScore.getOutBean().getHoleList().isEmpty()) {
                                toScoreCardActivity();
                            }
                        } else {
                            ToastUtil.centerShow(getResources().getString(R.string.no_hole_list_information_create_score_card_failed), R.drawable.icon_toast_succesed);
                        }
                    } else {
                        ToastUtil.centerShow(getResources().getString(R.string.create_score_card_fail_please_try_again), R.drawable.icon_toast_succesed);
                        dismissLoadingDialog();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Views are bound first, then data and adapters are set up, then click listeners attached;
     * initializeData and registerClickListener both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_play);
        initializeView();
        initializeData();
        registerClickListener();
    }

    private void initializeView() {
        play_nine_hole = findViewById(R.id.play_nine_hole);
        start_play_back = findViewById(R.id.start_play_back);
        start_play_course = findViewById(R.id.start_play_course);
        start_play_course_name = findViewById(R.id.start_play_course_name);
        start_play_select_date = findViewById(R.id.start_play_select_date);
        start_play_date = findViewById(R.id.start_play_date);
        start_play_myself_name = findViewById(R.id.start_play_myself_name);
        out_course_recycler = findViewById(R.id.out_course_recycler);
        in_course_recycler = findViewById(R.id.in_course_recycler);
        golfer_name_recycler = findViewById(R.id.golfer_name_recycler);
        start_play_go = findViewById(R.id.start_play_go);
        start_play_myself_tee = findViewById(R.id.start_play_myself_tee);
    }

    /**
     * Bound in initializeView together with the other views.
     */
    private TextView start_play_myself_tee;

    /**
     * Picks the player's tee, sets today's date, starts the location-based course lookup and
     * builds the two half grids and the golfer list with their click handling.
     */
    private void initializeData() {

        dao = new PlayerDAO(HaoQiuApplication.getContext());

        // A saved tee ordinal above 0 wins; an ordinal of 0 is read as no saved tee and the gender
        // default is used instead.
        int selectTee = SharedPreferencesManager.getIntByKey(StartPlayActivity.this, "my_tee_type");
        if (selectTee > 0) {

            if (SharedPreferencesManager.getIntByKey(StartPlayActivity.this, "my_tee_type") > 0) {
                myselfTee = SharedPreferencesManager.getIntByKey(StartPlayActivity.this, "my_tee_type");
                if (myselfTee == Constants.TEE_TYPE.BLACK.ordinal()) {
                    start_play_myself_tee.setBackgroundResource(R.drawable.black_tee);
                    start_play_myself_tee.setTextColor(Color.WHITE);
                } else if (myselfTee == Constants.TEE_TYPE.GOLD.ordinal()) {
                    start_play_myself_tee.setBackgroundResource(R.drawable.gold_tee);
                    start_play_myself_tee.setTextColor(Color.WHITE);
                } else if (myselfTee == Constants.TEE_TYPE.BLUE.ordinal()) {
                    start_play_myself_tee.setBackgroundResource(R.drawable.blue_tee);
                    start_play_myself_tee.setTextColor(Color.WHITE);
                } else if (myselfTee == Constants.TEE_TYPE.WHITE.ordinal()) {
                    start_play_myself_tee.setBackgroundResource(R.drawable.white_tee);
                    // White tee gets dark grey text instead of white, the only tee styled this way
                    // here.
                    start_play_myself_tee.setTextColor(0xFF333333);
                } else if (myselfTee == Constants.TEE_TYPE.RED.ordinal()) {
                    start_play_myself_tee.setBackgroundResource(R.drawable.red_tee);
                    start_play_myself_tee.setTextColor(Color.WHITE);
                }
            }

        } else {
            // Gender 1 gives BLUE, 0 gives RED and any other value gives BLUE. Nothing is saved
            // here, so the gender default is worked out again on each launch until the user picks
            // a tee.
            int gender = SharedPreferencesManager.getIntByKey(StartPlayActivity.this, "member_gender");
            if (gender == 1) {
                myselfTee = Constants.TEE_TYPE.BLUE.ordinal();
                start_play_myself_tee.setBackgroundResource(R.drawable.blue_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
            } else if (gender == 0) {
                myselfTee = Constants.TEE_TYPE.RED.ordinal();
                start_play_myself_tee.setBackgroundResource(R.drawable.red_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
            } else {
                myselfTee = Constants.TEE_TYPE.BLUE.ordinal();
                start_play_myself_tee.setBackgroundResource(R.drawable.blue_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
            }
        }

        // Date defaults to today's date as given by DateUtil.
        selectedDate = DateUtil.getCurrentDate();
        start_play_date.setText(selectedDate);

        // The lookup runs on a worker thread and answers through mHandler; its message is handled
        // on the main looper only after onCreate returns, so the adapters created below already
        // exist when the handler uses them.
        getCourseInformationAccordingToLocation();

        // Four columns, enough for the four placeholder halves A to D in one row.
        out_course_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        outCourseSelectAdapter = new OutCourseSelectAdapter(this);
        // Tapping the checked half clears it to -1 and tapping any other half checks it instead,
        // so at most one out half is chosen; the in grid below works the same way.
        outCourseSelectAdapter.setOnItemCourseClickListener((View view, int position) -> {

            if (position == outCourseSelectAdapter.getCheckedPosition()) {
                outCourseSelectAdapter.setCheckedPosition(-1);
                outCourseSelectAdapter.notifyDataSetChanged();
            } else {
                if (position != outCourseSelectAdapter.getCheckedPosition()) {
                    outCourseSelectAdapter.setCheckedPosition(position);
                    outCourseSelectAdapter.notifyDataSetChanged();
                }
            }

            // Refreshes the start button and nine-hole hint for the new pair of selections.
            courseSelectedStatusChange();
        });
        out_course_recycler.setAdapter(outCourseSelectAdapter);

        in_course_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        inCourseSelectAdapter = new InCourseSelectAdapter(this);
        inCourseSelectAdapter.setOnItemCourseClickListener((View view, int position) -> {

            if (position == inCourseSelectAdapter.getCheckedPosition()) {
                inCourseSelectAdapter.setCheckedPosition(-1);
                inCourseSelectAdapter.notifyDataSetChanged();
            } else {
                if (position != inCourseSelectAdapter.getCheckedPosition()) {
                    inCourseSelectAdapter.setCheckedPosition(position);
                    inCourseSelectAdapter.notifyDataSetChanged();
                }
            }

            courseSelectedStatusChange();
        });
        in_course_recycler.setAdapter(inCourseSelectAdapter);

        // Name shown for the player: nick name first, then display name, then the phone number.
        String myself_nick_name = SharedPreferencesManager.getStringByKey(this, "nick_name");
        String display_name = SharedPreferencesManager.getStringByKey(this, "display_name");
        if (!TextUtils.isEmpty(myself_nick_name)) {
            start_play_myself_name.setText(SharedPreferencesManager.getStringByKey(this, "nick_name"));

        } else if (TextUtils.isEmpty(myself_nick_name) && !TextUtils.isEmpty(display_name)) {
            start_play_myself_name.setText(display_name);
        } else if (TextUtils.isEmpty(myself_nick_name) && TextUtils.isEmpty(display_name)){
            String phoneNum = SharedPreferencesManager.getStringByKey(this, "phoneNum");
            // An 11-digit number starting with 1 is masked in the middle, e.g. 13812345678 becomes
            // 138****5678 (first three digits, four stars, digits from index 7 on). Any other
            // all-digit string is shown as is, and anything else leaves the layout text in place.
            if (phoneNum.matches("^1[0-9]{10}")) {
                String phone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
                start_play_myself_name.setText(phone);
            } else if (phoneNum.matches("[0-9]+")) {
                start_play_myself_name.setText(phoneNum);
            }
        }


        // The adapter gets the same userDetailBaseList and teeArray objects, so changes made to
        // them here show after notifyDataSetChanged.
        golfer_name_recycler.setLayoutManager(new LinearLayoutManager(this));
        golferNameAdapter = new GolferNameAdapter(this, userDetailBaseList, teeArray);
        golferNameAdapter.setOnGolferEditListener(new OnGolferEditListener() {
            @Override
            public void onGolferAddListener(View view, int position) {

                Intent intent = new Intent(StartPlayActivity.this, FootprintAddFriendActivity.class);
                Bundle bundle = new Bundle();
                // The current partners are copied into an ArrayList and passed as selected_player;
                // with no partners the intent carries no extras. The picker's answer comes back
                // under TO_ADD_TEAMMATE.
                if (!userDetailBaseList.isEmpty()) {
                    List<UserDetailBase> selected_player = new ArrayList<>(userDetailBaseList);
                    bundle.putSerializable("selected_player", (Serializable) selected_player);
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, TO_ADD_TEAMMATE);
            }

            @Override
            public void onGolferDeleteListener(View view, int position) {
                // The golfer is removed at the same index from both lists so they stay aligned;
                // parnerList is only touched when it has entries.
                if (!userDetailBaseList.isEmpty()) {

                    userDetailBaseList.remove(position);
                    if (!parnerList.isEmpty()) {
                        parnerList.remove(position);
                    }

                    golferNameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTeeSelectListener(View view, int position) {
                // Tee choice for the partner at this position, handled by the one-argument
                // showTeeSelectDialog.
                showTeeSelectDialog(position);
            }
        });
        golfer_name_recycler.setAdapter(golferNameAdapter);

    }

    /**
     * Neither half checked: start disabled and nine-hole hint hidden. Exactly one half checked:
     * start enabled and hint shown, since that gives a 9-hole round. Both checked: start enabled
     * and hint hidden, for an 18-hole round.
     */
    private void courseSelectedStatusChange() {
        if (outCourseSelectAdapter.getCheckedPosition() == -1 && inCourseSelectAdapter.getCheckedPosition() == -1) {
            play_nine_hole.setVisibility(View.INVISIBLE);
            start_play_go.setEnabled(false);
        } else if (outCourseSelectAdapter.getCheckedPosition() == -1 && inCourseSelectAdapter.getCheckedPosition() != -1) {
            play_nine_hole.setVisibility(View.VISIBLE);
            start_play_go.setEnabled(true);
        } else if (outCourseSelectAdapter.getCheckedPosition() != -1 && inCourseSelectAdapter.getCheckedPosition() == -1) {
            play_nine_hole.setVisibility(View.VISIBLE);
            start_play_go.setEnabled(true);
        } else if (outCourseSelectAdapter.getCheckedPosition() != -1 && inCourseSelectAdapter.getCheckedPosition() != -1) {
            play_nine_hole.setVisibility(View.INVISIBLE);
            start_play_go.setEnabled(true);
        }
    }

    /**
     * 当前位置接口
     */
    private void getCourseInformationAccordingToLocation() {
        // Sends the device latitude and longitude from app to nearByCourseInfo on a worker thread
        // and posts COURSE_BEAN_INFO_FIRST with the result. If the call throws, the error is only
        // logged and no message is sent, so the grids get no course data from this lookup.
        showLoadingDialog();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Location bean = new Location();
                    bean.setLatitude(app.getLatitude());
                    bean.setLongitude(app.getLongitude());

                    courseBean = ShowUtil.getTFInstance().client().nearByCourseInfo(ShowUtil.getHeadBean(StartPlayActivity.this, null), bean);

                    mHandler.obtainMessage(COURSE_BEAN_INFO_FIRST).sendToTarget();

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                } finally {
                    dismissLoadingDialog();
                }
            }
        }.start();
    }

    /**
     * 根据球场ID获取球场信息
     *
     * @param courseId
     */
    private void getCourseInformationAccordingToCourseId(int courseId) {
        // Fetches one course by id on a worker thread and posts COURSE_BEAN_INFO. On an exception
        // only the loading dialog is closed, through mHandler, and courseBean keeps its earlier
        // value.
        showLoadingDialog();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    GLog.e("selectCourseId", "selectCourseId==" + courseId);
                    courseBean = ShowUtil.getTFInstance().client().courseInfo(ShowUtil.getHeadBean(StartPlayActivity.this, null), courseId);
                    mHandler.obtainMessage(COURSE_BEAN_INFO).sendToTarget();

                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    mHandler.post(() -> dismissLoadingDialog());
                }
            }
        }.start();
    }

    /**
     * All five clickable views are routed to onClick.
     */
    private void registerClickListener() {
        start_play_back.setOnClickListener(this);
        start_play_course.setOnClickListener(this);
        start_play_select_date.setOnClickListener(this);
        start_play_go.setOnClickListener(this);
        start_play_myself_tee.setOnClickListener(this);

    }

    /**
     * Dispatches clicks by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.start_play_back:
                finish();
                break;

            case R.id.start_play_course:

                Intent intent_select_course = new Intent(this, SelectCourseActivity.class);
                startActivityForResult(intent_select_course, TO_SELECT_COURSE);

                break;

            case R.id.start_play_select_date:
                // The dialog starts at the current selectedDate; when it reports a date, that date
                // replaces selectedDate and the label text.
                BottomDateDialog.Builder builder = new BottomDateDialog.Builder(this, selectedDate);
                BottomDateDialog dateDialog = builder.create();
                dateDialog.show();
                builder.setOnDialogClick(date -> {
                    selectedDate = date;
                    start_play_date.setText(date);
                });

                break;

            case R.id.start_play_go:
                // Clicks within 1000 ms of the last accepted one are ignored; for example a click
                // at 5600 after one accepted at 5000 does nothing. A click rejected by the course
                // checks returns before lastClickTime is updated, so it does not start the wait.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    // Course check: a negative id is always refused, id 0 passes only for a
                    // self-created course (selectedCourseType 1), and any positive id passes.
                    if (selectCourseId < 0) {
                        ToastUtil.centerShow(getResources().getString(R.string.please_select_course), 0);
                        return;
                    }
                    if (selectCourseId == 0) {
                        if (selectedCourseType != 1) {
                            ToastUtil.centerShow(getResources().getString(R.string.please_select_course), 0);
                            return;
                        }
                        addCard();
                    } else {
                        addCard();
                    }
                    // An empty date is reset to today's date.
                    if (TextUtils.isEmpty(selectedDate)) {
                        selectedDate = DateUtil.getCurrentDate();
                    }
                    lastClickTime = currentTimeMillis;
                }
                break;

            case R.id.start_play_myself_tee:
                showTeeSelectDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Copies each partner's chosen tee into matching rows of the local player table, then builds
     * the Card on a worker thread, sends it with addCard and posts USER_SCORE_INFO whatever the
     * outcome.
     */
    private void addCard() {
        showLoadingDialog();
        List<UserDetailBase> queryList = dao.query(this);
        dao.closeDB();
        // Matching runs only when both the stored players and the partner list are non-empty;
        // every stored player is compared with every partner.
        if (queryList != null && !queryList.isEmpty() && !parnerList.isEmpty()) {
            for (int i = 0; i < queryList.size(); i++) {
                UserDetailBase userDetailBase = queryList.get(i);
                for (int j = 0; j < parnerList.size(); j++) {
                    Parner parner = parnerList.get(j);
                    // A partner without a member id is matched by mobile phone, or by nick against
                    // display name when it has no phone; a partner with a member id is matched by
                    // member id, and only against stored players whose member id is non-zero.
                    if (parner.getMemberId() == 0) {
                        if (!StringUtils.isEmpty(parner.getMobilePhone())) {
                            if (!StringUtils.isEmpty(userDetailBase.getMobile_phone()) && parner.getMobilePhone().equals(userDetailBase.getMobile_phone())) {
                                userDetailBase.setTee_color(parner.getTee());
                                dao.update(this, userDetailBase);
                            }
                        } else {
                            if (!StringUtils.isEmpty(parner.getNick()) && !StringUtils.isEmpty(userDetailBase.getDisplay_name()) && parner.getNick().equals(userDetailBase.getDisplay_name())) {
                                userDetailBase.setTee_color(parner.getTee());
                                dao.update(this, userDetailBase);
                            }
                        }
                    } else {
                        if (userDetailBase.getMember_id() != 0) {
                            if (parner.getMemberId() == userDetailBase.getMember_id()) {
                                userDetailBase.setTee_color(parner.getTee());
                                dao.update(this, userDetailBase);
                            }
                        }
                    }
                }
            }
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                Card card = new Card();
                // Type 1 sends the picked name with course id 0 and sets the course type on the
                // card; type 0 sends selectCourseId and leaves the course type unset.
                if (selectedCourseType == 1) {
                    // 自建球场
                    card.setCourseType(selectedCourseType);
                    if (!TextUtils.isEmpty(selectCourse)) {
                        card.setCourseName(selectCourse);
                    }
                    card.setCourseId(0);
                } else if (selectedCourseType == 0) {
                    card.setCourseId(selectCourseId);
                }

                // Both halves checked gives 18 holes with out and in nine ids. A single half gives
                // 9 holes, and its id always goes into outNineId even when it was picked in the in
                // grid. With neither checked, no nine id is set and plannedHoleNum keeps its
                // earlier value.
                if ((outCourseSelectAdapter.getCheckedPosition() != -1 && inCourseSelectAdapter.getCheckedPosition() != -1)) {
                    outCourseSelected = true;
                    inCourseSelected = true;
                    plannedHoleNum = 18;
                    card.setOutNineId(outCourseSelectAdapter.getOutCourseId());
                    card.setInNineId(inCourseSelectAdapter.getInCourseId());
                } else if (outCourseSelectAdapter.getCheckedPosition() != -1 && inCourseSelectAdapter.getCheckedPosition() == -1) {
                    outCourseSelected = true;
                    inCourseSelected = false;
                    plannedHoleNum = 9;
                    card.setOutNineId(outCourseSelectAdapter.getOutCourseId());
                } else if (outCourseSelectAdapter.getCheckedPosition() == -1 && inCourseSelectAdapter.getCheckedPosition() != -1) {
                    outCourseSelected = false;
                    inCourseSelected = true;
                    plannedHoleNum = 9;
                    card.setOutNineId(inCourseSelectAdapter.getInCourseId());
                }
                // The partner list object itself is passed, carrying the tees set by the
                // per-partner dialog.
                card.setParners(parnerList);

                card.setPlayTime(selectedDate);
                card.setTee(myselfTee);
                // An exception is only logged; userScore then keeps its earlier value and the
                // handler decides what to show.
                try {
                    userScore = ShowUtil.getTFInstance().client().addCard(ShowUtil.getHeadBean(StartPlayActivity.this, null), card);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);

                }
                // Posted in every case so the handler can close the loading dialog or report the
                // failure.
                mHandler.obtainMessage(USER_SCORE_INFO).sendToTarget();
            }
        }.start();
    }

    /**
     * Own tee: each choice restyles the tee label, sets myselfTee and saves it under my_tee_type,
     * so the next launch restores it through initializeData.
     */
    private void showTeeSelectDialog() {
        SelectTeeDialog selectTeeDialog = new SelectTeeDialog(this);
        selectTeeDialog.setOnSelectTeeListener(new OnSelectTeeListener() {
            @Override
            public void blackTee() {
                start_play_myself_tee.setBackgroundResource(R.drawable.black_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
                myselfTee = Constants.TEE_TYPE.BLACK.ordinal();
                SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "my_tee_type", myselfTee);
                selectTeeDialog.dismiss();
            }

            @Override
            public void goldTee() {

                start_play_myself_tee.setBackgroundResource(R.drawable.gold_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
                myselfTee = Constants.TEE_TYPE.GOLD.ordinal();
                SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "my_tee_type", myselfTee);
                selectTeeDialog.dismiss();
            }

            @Override
            public void blueTee() {

                start_play_myself_tee.setBackgroundResource(R.drawable.blue_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
                myselfTee = Constants.TEE_TYPE.BLUE.ordinal();
                SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "my_tee_type", myselfTee);
                selectTeeDialog.dismiss();
            }

            @Override
            public void whiteTee() {

                start_play_myself_tee.setBackgroundResource(R.drawable.white_tee);
                start_play_myself_tee.setTextColor(0xFF333333);
                myselfTee = Constants.TEE_TYPE.WHITE.ordinal();
                SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "my_tee_type", myselfTee);
                selectTeeDialog.dismiss();
            }

            @Override
            public void redTee() {

                start_play_myself_tee.setBackgroundResource(R.drawable.red_tee);
                start_play_myself_tee.setTextColor(Color.WHITE);
                myselfTee = Constants.TEE_TYPE.RED.ordinal();
                SharedPreferencesManager.saveIntByKey(StartPlayActivity.this, "my_tee_type", myselfTee);
                selectTeeDialog.dismiss();
            }

            @Override
            public void cancel() {
                selectTeeDialog.dismiss();
            }
        });
        selectTeeDialog.show();
    }

    /**
     * Partner tee: the choice is written to teeArray and to the Parner at the same position, then
     * the list is redrawn. It is not saved to preferences; addCard later writes it to the local
     * player table. The position must exist in both parnerList and teeArray.
     */
    private void showTeeSelectDialog(final int position) {
        SelectTeeDialog selectTeeDialog = new SelectTeeDialog(this);
        selectTeeDialog.setOnSelectTeeListener(new OnSelectTeeListener() {
            @Override
            public void blackTee() {
                teeArray[position] = Constants.TEE_TYPE.BLACK.ordinal();
                parnerList.get(position).setTee(Constants.TEE_TYPE.BLACK.ordinal());
                golferNameAdapter.notifyDataSetChanged();
                selectTeeDialog.dismiss();
            }

            @Override
            public void goldTee() {

                teeArray[position] = Constants.TEE_TYPE.GOLD.ordinal();
                parnerList.get(position).setTee(Constants.TEE_TYPE.GOLD.ordinal());
                golferNameAdapter.notifyDataSetChanged();
                selectTeeDialog.dismiss();
            }

            @Override
            public void blueTee() {
                teeArray[position] = Constants.TEE_TYPE.BLUE.ordinal();
                parnerList.get(position).setTee(Constants.TEE_TYPE.BLUE.ordinal());
                golferNameAdapter.notifyDataSetChanged();
                selectTeeDialog.dismiss();
            }

            @Override
            public void whiteTee() {
                teeArray[position] = Constants.TEE_TYPE.WHITE.ordinal();
                parnerList.get(position).setTee(Constants.TEE_TYPE.WHITE.ordinal());
                golferNameAdapter.notifyDataSetChanged();
                selectTeeDialog.dismiss();
            }

            @Override
            public void redTee() {

                teeArray[position] = Constants.TEE_TYPE.RED.ordinal();
                parnerList.get(position).setTee(Constants.TEE_TYPE.RED.ordinal());
                golferNameAdapter.notifyDataSetChanged();
                selectTeeDialog.dismiss();
            }

            @Override
            public void cancel() {
                selectTeeDialog.dismiss();
            }
        });
        selectTeeDialog.show();
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child screen leaves every field as it was.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_SELECT_COURSE:
                    // A missing SELECT_COURSE_ID reads as 0. A positive id marks a catalogued
                    // course and starts the id lookup; id 0 takes the course type from the result,
                    // and only type 1 builds local halves.
                    selectCourse = data.getStringExtra("SELECT_COURSE_NAME");
                    selectCourseId = data.getIntExtra("SELECT_COURSE_ID", 0);
                    if (!TextUtils.isEmpty(selectCourse)) {
                        start_play_course_name.setText(selectCourse);
                    }

                    if (selectCourseId > 0) {
                        selectedCourseType = 0;
                        getCourseInformationAccordingToCourseId(selectCourseId);
                    } else {
                        if (selectCourseId == 0) {
                            selectedCourseType = data.getIntExtra("SELECT_COURSE_TYPE", 0);
                            if (selectedCourseType == 1) {
                                // A self-created course gets four local halves named A to D with
                                // nine ids 1 to 4, the same position plus one that
                                // toScoreCardActivity uses for such courses; for example the third
                                // half has id 3.
                                courseBean = new CourseBean();
                                List<Ninecourseinfo> ninelist = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    Ninecourseinfo ninecourseinfo = new Ninecourseinfo();
                                    if (i == 0) {
                                        ninecourseinfo.setNineName(getResources().getString(R.string.text_a_course));
                                    } else if (i == 1) {
                                        ninecourseinfo.setNineName(getResources().getString(R.string.text_b_course));
                                    } else if (i == 2) {
                                        ninecourseinfo.setNineName(getResources().getString(R.string.text_c_course));
                                    } else {
                                        ninecourseinfo.setNineName(getResources().getString(R.string.text_d_course));
                                    }
                                    ninecourseinfo.setNineId(i + 1);
                                    ninelist.add(ninecourseinfo);
                                }
                                courseBean.setNinelist(ninelist);

                                outCourseSelectAdapter.setCourseBean(courseBean);
                                outCourseSelectAdapter.notifyDataSetChanged();
                                inCourseSelectAdapter.setCourseBean(courseBean);
                                inCourseSelectAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    break;

                case TO_SEARCHDATEACTIVITY:
                    // Takes the date chosen in the date search screen.
                    Bundle extras_date = Objects.requireNonNull(data.getExtras());

                    selectedDate = extras_date.getString("selectedDate");
                    start_play_date.setText(selectedDate);
                    break;

                case TO_ADD_TEAMMATE:
                    // If the extras are missing or the cast fails, the error is logged,
                    // userDetails stays null and nothing below changes.
                    List<UserDetailBase> userDetails = null;
                    try {
                        userDetails = (List<UserDetailBase>) Objects.requireNonNull(data.getExtras()).getSerializable("selected_player");
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    if (userDetails != null) {
                        if (!userDetails.isEmpty()) {

                            // A stored tee color other than 0 replaces the teeArray slot at the
                            // same index; 0 keeps the slot's current value.
                            for (int c = 0; c < userDetails.size(); c++) {
                                if (userDetails.get(c).getTee_color() != 0) {
                                    teeArray[c] = userDetails.get(c).getTee_color();
                                }
                            }
                        }

                        // The shown list is replaced as a whole, not merged, so the picker's
                        // answer is the full new set of partners.
                        userDetailBaseList.clear();

                        userDetailBaseList.addAll(userDetails);

                        golferNameAdapter.notifyDataSetChanged();

                        // parnerList is rebuilt in the same order as userDetailBaseList to keep
                        // both aligned.
                        parnerList.clear();

                        for (int b = 0; b < userDetailBaseList.size(); b++) {
                            Parner parner = new Parner();
                            parner.setNick(userDetailBaseList.get(b).getDisplay_name());
                            parner.setMemberId(userDetailBaseList.get(b).getMember_id());
                            parner.setMobilePhone(userDetailBaseList.get(b).getMobile_phone());
                            // Tee comes from the stored tee color when non-zero, else from
                            // teeArray, which holds BLUE or an earlier choice for that slot.
                            if (userDetailBaseList.get(b).getTee_color() != 0) {
                                parner.setTee(userDetailBaseList.get(b).getTee_color());
                            } else {
                                parner.setTee(teeArray[b]);
                            }
                            parnerList.add(parner);
                        }

                    }

                    break;

                // Returning from the score card or footprint screen closes this screen too; the
                // fall-through into default only breaks.
                case TO_SCORE_CARD:
                case TO_FOOTPRINT_ADD:
                    finish();

                default:
                    break;
            }
        }
    }

    /**
     * Replaces courseBean with four placeholder halves A to D, ids 1 to 4, for courses that came
     * back without half data, and sets incompleteHoleData so the card is treated as self-created.
     */
    private void displayIncompleteHoleData() {
        incompleteHoleData = true;

        courseBean = new CourseBean();
        List<Ninecourseinfo> ninelist = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Ninecourseinfo ninecourseinfo = new Ninecourseinfo();
            if (i == 0) {
                ninecourseinfo.setNineName(getResources().getString(R.string.text_a_course));
            } else if (i == 1) {
                ninecourseinfo.setNineName(getResources().getString(R.string.text_b_course));
            } else if (i == 2) {
                ninecourseinfo.setNineName(getResources().getString(R.string.text_c_course));
            } else {
                ninecourseinfo.setNineName(getResources().getString(R.string.text_d_course));
            }
            ninecourseinfo.setNineId(i + 1);
            ninelist.add(ninecourseinfo);
        }
        courseBean.setNinelist(ninelist);

        outCourseSelectAdapter.setCourseBean(courseBean);
        outCourseSelectAdapter.notifyDataSetChanged();
        inCourseSelectAdapter.setCourseBean(courseBean);
        inCourseSelectAdapter.notifyDataSetChanged();
    }

    /*
     * 进入记分卡
     * */
    private void toScoreCardActivity() {

        // Builds the ScoreMessage and extras for ScoreCardActivity from userScore, the chosen
        // halves and the saved user profile. Called only from the USER_SCORE_INFO handler after
        // its hole-list checks.
        Intent intent = new Intent(this, ScoreCardActivity.class);
        Bundle bundle = new Bundle();
        ScoreMessage message = new ScoreMessage();

        // For 18 holes the out half's holes come first, then the in half's, in one list.
        if (plannedHoleNum == 18) {
            if (outCourseSelected && inCourseSelected) {
                for (Hole hole : userScore.getOutBean().getHoleList()) {
                    message.getHoleList().add(hole);
                }
                for (Hole hole : userScore.getInBean().getHoleList()) {
                    message.getHoleList().add(hole);
                }
                // A catalogued course takes half names and ids from the server's nine info. A
                // self-created one derives them from grid positions, e.g. out position 2 and in
                // position 0 give halves C and A with ids 3 and 1.
                if (selectedCourseType == 0) {
                    message.setPre_hole_name(userScore.getOutBean().getNinecourseinfo().getNineName());
                    message.setNext_hole_name(userScore.getInBean().getNinecourseinfo().getNineName());

                    message.setPre_hole_id(userScore.getOutBean().getNinecourseinfo().getNineId());
                    message.setNext_hole_id(userScore.getInBean().getNinecourseinfo().getNineId());
                } else if (selectedCourseType == 1) {
                    //自建创建记分卡咳过程中缺少洞的信息，需要单独处理
                    int outCheckedPosition = outCourseSelectAdapter.getCheckedPosition();
                    int inCheckedPosition = inCourseSelectAdapter.getCheckedPosition();

                    message.setPre_hole_name(getHalfCourseName(outCheckedPosition));
                    message.setNext_hole_name(getHalfCourseName(inCheckedPosition));
                    message.setPre_hole_id(outCheckedPosition + 1);
                    message.setNext_hole_id(inCheckedPosition + 1);
                }
            }
        } else if (plannedHoleNum == 9) {
            // For 9 holes a catalogued course reads the out bean, which holds the single chosen
            // half since addCard sends it as outNineId. A self-created course prefers the out
            // grid's selection and falls back to the in grid's.
            if (selectedCourseType == 0) {
                message.setHoleList(userScore.getOutBean().getHoleList());
                message.setPre_hole_id(userScore.getOutBean().getNinecourseinfo().getNineId());

                message.setPre_hole_name(userScore.getOutBean().getNinecourseinfo().getNineName());
            } else if (selectedCourseType == 1) {
                int outCheckedPosition = outCourseSelectAdapter.getCheckedPosition();
                int inCheckedPosition = inCourseSelectAdapter.getCheckedPosition();

                if (outCheckedPosition > -1) {
                    message.setPre_hole_id(outCheckedPosition + 1);
                    message.setPre_hole_name(getHalfCourseName(outCheckedPosition));
                } else if (inCheckedPosition > -1) {
                    message.setPre_hole_id(inCheckedPosition + 1);
                    message.setPre_hole_name(getHalfCourseName(inCheckedPosition));
                }
            }
        }
        message.setClub_id(selectCourseId);
        message.setScore_date(selectedDate);

        // The chosen course id, date, name and icon are also kept in shared preferences.
        SharedPreferencesManager.saveIntByKey(this, "SELECT_COURSE_ID", selectCourseId);
        SharedPreferencesManager.saveStringByKey(this, "SELECT_COURSE_DATE", selectedDate);
        SharedPreferencesManager.saveStringByKey(this, "SELECT_COURSE_NAME", courseBean.getCourseName());
        SharedPreferencesManager.saveStringByKey(this, "SELECT_COURSE_ICON", courseBean.getCourseUrl());


        // The player is added first, followed by the partners as returned by the server, not the
        // local parnerList.
        Parner parner = new Parner();
        parner.setNick(SharedPreferencesManager.getStringByKey(this, "nick_name"));
        parner.setMemberId(SharedPreferencesManager.getIntByKey(this, "member_id"));
        message.getUserList().add(parner);

        message.getUserList().addAll(userScore.getParners());

        // Card id is taken from the out half bean.
        message.setScoreCardId(userScore.getOutBean().getCardId());
        // Self-created when the user picked a self-created course or when placeholder halves are
        // shown.
        if (selectedCourseType == 1 || incompleteHoleData) {
            message.setSelfCreateClub(true);
        } else {
            message.setSelfCreateClub(false);
        }

        bundle.putSerializable("scoreMessage", message);
        bundle.putSerializable("userScore", userScore);
        // fullParnerList is a field, so it is cleared first; without that, a second call would
        // append the player and partners again.
        fullParnerList.clear();
        Parner fullParner = new Parner();
        fullParner.setNick(SharedPreferencesManager.getStringByKey(StartPlayActivity.this, "nick_name"));
        fullParner.setMemberId(SharedPreferencesManager.getIntByKey(StartPlayActivity.this, "member_id"));
        fullParnerList.add(fullParner);
        fullParnerList.addAll(userScore.getParners());
        bundle.putSerializable("fullPartner", (Serializable) fullParnerList);
        bundle.putSerializable("userScorePartner", (Serializable) userScore.getParners());
        bundle.putString("comeFrom", StartPlayActivity.class.getName());
        bundle.putInt("plannedHoleNum", plannedHoleNum);

        intent.putExtras(bundle);
        // The result arrives as TO_SCORE_CARD, which finishes this screen.
        startActivityForResult(intent, TO_SCORE_CARD);
    }

    /**
     * Maps grid positions 0 to 3 to the half names A to D; any other position, such as -1 for no
     * selection, gives an empty string.
     */
    private String getHalfCourseName(int position) {
        String courseName = "";
        switch (position) {
            case 0:
                courseName = getResources().getString(R.string.text_a_course);
                break;

            case 1:
                courseName = getResources().getString(R.string.text_b_course);
                break;

            case 2:
                courseName = getResources().getString(R.string.text_c_course);
                break;

            case 3:
                courseName = getResources().getString(R.string.text_d_course);
                break;
        }
        return courseName;
    }

}
