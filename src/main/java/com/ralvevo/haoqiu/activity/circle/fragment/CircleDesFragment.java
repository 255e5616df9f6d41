/*
 * Provides the circle-creation step in which the user picks labels, writes a description and
 * submits the new circle. It reads and updates the shared draft mCircleInfo. The label chosen on
 * CircleLabelFragment comes back through CircleLabelUpdateEvent. On commit it validates the input,
 * builds a CreateCircleDataBean and calls run(1802), which sends it through createBean.
 * doProcessData stores the result in the draft, starts an asynchronous lookup of the circle's chat
 * team, whose callback saves the team locally, and moves on to CircleSuccessFragment.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CreateCircleDataBean;
import cn.com.valralia.tf.circle.CreateCircleResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.event.CircleLabelUpdateEvent;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import de.greenrobot.event.EventBus;

import java.nio.ByteBuffer;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CircleDesFragment extends BaseCircleFragment implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(CircleDesFragment.class);
    ImageView back;
    TextView centerText;
    EditText etCircleDes;
    Button btnCircleCommit;
    TextView tvCircleChooseLabel;
    /**
     * Seeded from the draft and then updated by the text watcher on every edit; it is validated
     * and copied into the draft only on commit.
     */
    private String mCircleDes;
    private String mCircleLabel;
    /**
     * Built in onClick just before run(1802) and read by doDataConnection, so it must be set
     * before the request runs.
     */
    private CreateCircleDataBean createCircleDataBean;
    /**
     * Saved in doProcessData before the team lookup starts, because TeamFutureListener later reads
     * the circle id and chat id from it.
     */
    private CreateCircleResultBean createCircleResultBeen;
    /**
     * getInstance returns one shared instance until that instance is destroyed. The volatile field
     * and the double check let any thread see a fully built object.
     */
    private static volatile CircleDesFragment fragment = null;
    public static CircleDesFragment getInstance() {
        if (fragment == null) {
            synchronized (CircleDesFragment.class) {
                if (fragment == null) {
                    fragment = new CircleDesFragment();
                }
            }
        }
        return fragment;
    }

    /**
     * The fragment framework re-creates fragments through a public no-argument constructor.
     */
    public CircleDesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_des,container,false);
        back = (ImageView) view.findViewById(R.id.back);
        centerText = (TextView) view.findViewById(R.id.center_text);
        tvCircleChooseLabel = (TextView) view.findViewById(R.id.tv_circle_choose_label);
        btnCircleCommit = (Button) view.findViewById(R.id.btn_circle_commit);
        etCircleDes = (EditText) view.findViewById(R.id.et_circle_des);


        // All four views route to onClick, where back, label and commit have cases and any other
        // click only hides the keyboard.
        back.setOnClickListener(this);
        centerText.setOnClickListener(this);
        tvCircleChooseLabel.setOnClickListener(this);
        btnCircleCommit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the text watcher is attached after loadPrimaryData, so filling the
        // field from the draft does not pass through it, and mCircleDes already holds the draft
        // value.
        initData();
        loadPrimaryData();
        initEvent();
    }

    private void  initData(){
        // The same instance can create its view again, and onDestroyView unregisters each time, so
        // registration is repeated here but never doubled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AndroidUtils.initToolBar(back, centerText, R.string.create_circle, null, null);
    }

    private void loadPrimaryData() {
        // Empty draft values leave the views at their layout defaults.
        mCircleLabel = mCircleInfo.getCircleLabelString();
        mCircleDes = mCircleInfo.getCircleDes();
        if(!TextUtils.isEmpty(mCircleLabel)){
            tvCircleChooseLabel.setText(mCircleLabel);
        }
        if(!TextUtils.isEmpty(mCircleDes)){
            etCircleDes.setText(mCircleDes);
        }
    }

    // 获取到标签
    public void onEventMainThread(CircleLabelUpdateEvent event) {
        mCircleLabel = event.getLabelString();
        // An empty label string keeps the previous text and draft string, while a non-null label
        // object is stored on its own.
        if (!TextUtils.isEmpty(mCircleLabel)) {
            tvCircleChooseLabel.setText(mCircleLabel);
            mCircleInfo.setCircleLabelString(mCircleLabel);
        }

        if (event.getLabel() != null) {
            mCircleInfo.setCircleLabel(event.getLabel());
        }
    }

    private void initEvent() {
        etCircleDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    mCircleDes = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public Object doDataConnection(int id, Object... paramas) throws Exception {
        switch (id) {
            case 1802:
                CircleService.Iface headIface = ShowUtil.getTFCircleInstance().client();
                // Sends the createCircleDataBean built in onClick; the response reaches
                // doProcessData as params[1].
                return headIface.createBean(ShowUtil.getHeadBean(getActivity(),null), createCircleDataBean);
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        switch (id) {
            case 1802:
                // The dialog shown on commit is dismissed here or in doProcessError.
                DialogManager.dismissLoadingDialog();
                createCircleResultBeen = (CreateCircleResultBean) params[1];
                if (createCircleResultBeen == null) {
                    ToastUtil.show("创建失败了...");
                } else if (createCircleResultBeen.getErr() != null) {
                    ToastUtil.show(createCircleResultBeen.getErr().getErrorMsg());
                } else {
                    // The result goes into the draft before moving on, so the success step can
                    // read it.
                    mCircleInfo.setCreateCircleResultBean(createCircleResultBeen);
                    if (createCircleResultBeen != null) {
                        // The lookup runs asynchronously, and the fragment change below does not
                        // wait for TeamFutureListener.
                        NIMClient.getService(TeamService.class).searchTeam(createCircleResultBeen.getGroupChatId())
                                .setCallback(TeamFutureListener);
                    }

                    commitFragment( CircleSuccessFragment.getInstance(),"CircleSuccessFragment");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void doProcessError(int id, String message) {
        super.doProcessError(id, message);
        DialogManager.dismissLoadingDialog();
        ToastUtil.show(message);
    }

    @Override
    public void onClick(View view) {

        FragmentManager fm = getFragmentManager();
        Objects.requireNonNull(fm).beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The keyboard is hidden for every click before the case is chosen; Objects.requireNonNull
        // throws if the fragment is detached.
        ShowUtil.hideSoft(Objects.requireNonNull(getActivity()).getApplicationContext(), view);
        switch (view.getId()) {
            case R.id.back:
                ShowUtil.hideSoft(getActivity(),view);
                // Back returns to the previous creation step on the back stack.
                fm.popBackStack();
                break;

            case R.id.tv_circle_choose_label:
                commitFragment(CircleLabelFragment.getInstance(),"CircleLabelFragment");
                break;

            case R.id.btn_circle_commit:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                    return;
                }

                if (TextUtils.isEmpty(mCircleLabel)) {
                    ToastUtil.show("请选择标签");
                    return;
                }

                // The trimmed length must be 15 to 100: 14 characters is rejected, 15 passes and
                // 101 is rejected, while the untrimmed text is what gets stored.
                if (TextUtils.isEmpty(mCircleDes) || (mCircleDes.trim().length() <= 14 || mCircleDes.trim().length() > 100)) {
                    ToastUtil.show("请把字数维持在15-100字以内");
                    return;
                }
                mCircleInfo.setCircleDes(mCircleDes);

                // The draft's image is resolved to a file on disk and read into bytes for the
                // upload.
                String bitmap = MyBitmapUtils.getDiskBitmapNew(getActivity(),mCircleInfo.getCircleImg());
                ByteBuffer fileBuffer = MyBitmapUtils.image2byte(bitmap);

                Location location = new Location();
                location.longitude = mCircleInfo.getLongitude();
                location.latitude = mCircleInfo.getLatitude();
                location.location = mCircleInfo.getCircleLocation();

                createCircleDataBean = new CreateCircleDataBean();
                createCircleDataBean.setCategoryId(mCircleInfo.getCategoryId());
                createCircleDataBean.setCircleName(mCircleInfo.getCircleName());
                // Tags come from the label object set by CircleLabelUpdateEvent, not from the
                // label text that was checked above.
                createCircleDataBean.setTags(mCircleInfo.getCircleLabel());
                createCircleDataBean.setLocation(location);
                createCircleDataBean.setCircleImage(fileBuffer);
                createCircleDataBean.setContent(mCircleInfo.getCircleDes());
                // No course is linked, so the course id is sent as 0.
                createCircleDataBean.setCourseId(0);

                DialogManager.showLoadingDialogWithMessage("正在创建圈子...");
                run(1802);
                break;


            default:
                break;
        }
    }

    /**
     * Caches the circle's chat team locally once the asynchronous team lookup started in
     * doProcessData returns.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {
        @Override
        public void onSuccess(Team team) {
            JSONObject object = null;
            int is_official = 0;
            if(team.getExtServer() != null) {
                try {
                    object = new JSONObject(team.getExtServer());
                    // optInt returns 0 when the key is missing or not a number, and a parse
                    // failure is logged and also leaves 0.
                    is_official = object.optInt("is_official");
                } catch (JSONException e) {
                    log.error(e.getMessage(), e);
                }
            }

            // A muted team is stored with "1", any other notify type with "0"; Long.parseLong
            // throws NumberFormatException if the chat id is not numeric.
            if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) { //消息免打扰
                IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(createCircleResultBeen.getGroupChatId()), team.getName(),
                        team.getIcon(), createCircleResultBeen.getCircleId(), "1", String.valueOf(is_official), team.getMemberCount());
            } else {
                IMYunXinUserInfoManager.getInstance().saveGroupEntity(Long.parseLong(createCircleResultBeen.getGroupChatId()), team.getName(),
                        team.getIcon(), createCircleResultBeen.getCircleId(), "0", String.valueOf(is_official), team.getMemberCount());
            }
        }

        @Override
        public void onFailed(int code) {
            // Only codes 408 and 1000 produce a toast, and any other failure code is silent.
            if (code == 408) {
                ToastUtil.show("发送超时" );

            }else if (code == 1000) {
                ToastUtil.show("本地操作异常" );

            }
        }

        @Override
        public void onException(Throwable exception) {
            log.error(exception.getMessage(), exception);

        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the guarded register in initData, so each new view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (CircleDesFragment.class) {
            // The shared reference is cleared only when it still points to this instance, so
            // destroying an old instance cannot drop a newer one that getInstance already handed
            // out.
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    @Override
    public int getContentLayoutRes() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.fragment_circle_des;
    }
}
