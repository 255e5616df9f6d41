/*
 * Shows one tee-time package, identified by the integer "package_id" extra, and lets the user
 * order it, share it, call its phone number, view its images and open its clubs. Requests are
 * keyed by CLUB_DETAIL_DATA or PACKAGE_IMAGE. doDataConnection maps each key to a TeetimeService
 * call, and doProcessData or doProcessError handles the outcome for the same key. The Pack loaded
 * first is kept in packageDetailInfo, and the order, phone, share and image handlers read it
 * afterwards. Ordering needs a logged-in user: a login screen is inserted first when needed, and
 * an OK result from the order screen closes this screen with OK as well.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.teetime.ClubImage;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.domain.teetime.Species;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 套餐详情
 *
 */
public class PackageDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener , View.OnClickListener{

    private TextView tTitle;
    /**
     * Read once in onCreate; both service requests send it.
     */
    private int package_id;
    private ProgressBar running;
    private Button refresh;
    private Bundle bundle;

    private TextView tv_phone;
    private TextView tName;
    private TextView tDatepass;
    private TextView tAgentName;
    private TextView tNote;
    private TextView tInclude;
    private TextView tExclude;
    private TextView tDescription;

    private LinearLayout ll_club;

    private RelativeLayout rNote;
    private RelativeLayout rInclude;
    private RelativeLayout rExclude;
    private RelativeLayout rDescription;
    private LinearLayout lSpec;
    private Button bOrder;

    private ImageView iImage;
    /**
     * Null until the detail request succeeds. The order handler checks for null; the phone and
     * share handlers depend on being reachable only after loading.
     */
    private Pack packageDetailInfo;
    private HaoQiuApplication app;

    /**
     * Clubs of the loaded package, set in setPackageDetail. getAdapter and ItemClickListener index
     * into it, so the club popup needs it non-null.
     */
    private List<Club> list;

    private PopupWindow popupWindow;
    private View parent;
    /**
     * Set to true when the package has more than three clubs. The single club row then opens the
     * popup grid instead of a club detail screen.
     */
    private Boolean isMore=false;

    /**
     * Request keys shared by run, doDataConnection, doProcessData and doProcessError.
     * RESULT_FROM_LOGIN is instead an activity request code; the order screen uses the literal 10.
     */
    private final static int CLUB_DETAIL_DATA = 1;
    private static final int RESULT_FROM_LOGIN = 3;
    private final static int PACKAGE_IMAGE = 2;

    private TextView right_btn;
    /**
     * Cache for the image viewer, filled by the PACKAGE_IMAGE response. While it is non-empty,
     * image taps open the viewer without fetching.
     */
    private List<ClubImage> packageImageList=new ArrayList<>();

    /**
     * Binds the title bar and detail views, then starts the detail request with the spinner
     * showing; a result or error hides it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_detail);

        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        right_btn=(TextView) findViewById(R.id.titlebar_right_btn);
        right_btn.setText(getResources().getString(R.string.text_share));
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setOnClickListener(this);
        right_btn.setEnabled(false);
        bundle = getIntent().getExtras();
        // The starting intent must carry extras; if it lacks a "package_id" entry, getInt yields
        // 0.
        package_id = bundle.getInt("package_id");

        tTitle.setText(getResources().getString(R.string.text_package_detail));
        app = (HaoQiuApplication) getApplication();
        ImageView btn_back = (ImageView) findViewById(R.id.back);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);

        iImage = (ImageView) findViewById(R.id.iImage);
        iImage.setOnClickListener(this);
        refresh.setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tName = (TextView) findViewById(R.id.tName);
        tDatepass = (TextView) findViewById(R.id.tDatepass);
        tAgentName = (TextView) findViewById(R.id.tAgentName);
        tNote = (TextView) findViewById(R.id.tNote);
        tInclude = (TextView) findViewById(R.id.tInclude);
        tExclude = (TextView) findViewById(R.id.tExclude);
        tDescription = (TextView) findViewById(R.id.tDescription);
        ll_club = (LinearLayout) findViewById(R.id.ll_club);

        rNote = (RelativeLayout) findViewById(R.id.rNote);
        rInclude = (RelativeLayout) findViewById(R.id.rInclude);
        rExclude = (RelativeLayout) findViewById(R.id.rExclude);
        rDescription = (RelativeLayout) findViewById(R.id.rDescription);
        lSpec = (LinearLayout) findViewById(R.id.lSpec);
        bOrder = (Button) findViewById(R.id.bOrder);
        bOrder.setOnClickListener(this);

        running.setVisibility(View.VISIBLE);
        run(CLUB_DETAIL_DATA);
    }

    /**
     * Routes clicks from the title bar, retry button, image, order button, phone text and club
     * rows; club rows share the tv_club id and carry their Club as a tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // Retries through the base class's connection task instead of calling run again;
                // the spinner stays until doProcessData or doProcessError runs.
                mConnectionTask.connection();
                break;
            case R.id.bOrder  :
                // Taps before the detail has loaded are ignored, since the order screen receives
                // the Pack itself.
                if(packageDetailInfo==null)
                    return;
                if (!UserManager.isLogin(PackageDetailActivity.this)) {
                    Intent intent=new Intent(PackageDetailActivity.this, LoginActivity.class);
                    // onActivityResult picks up the RESULT_FROM_LOGIN return and opens the order
                    // screen if login succeeded.
                    startActivityForResult(intent, RESULT_FROM_LOGIN);
                } else {
                    Intent it = new Intent(PackageDetailActivity.this,PackageInputActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("packageInfo", packageDetailInfo);
                    it.putExtras(bundle);
                    // Request code 10 marks the order screen; an OK result for it closes this
                    // activity and passes OK to its caller.
                    startActivityForResult(it,10);
                }
                break;
            // The listener for tv_phone is attached only in setPackageDetail, so packageDetailInfo
            // is set whenever this runs. An empty phone string does nothing.
            case R.id.tv_phone:
                if(!StringUtils.isEmpty(packageDetailInfo.getLink_phone())){
                    AndroidUtils.phone(PackageDetailActivity.this, packageDetailInfo.getLink_phone());
                }
                break;
            case R.id.iImage:
                // An empty cache triggers the PACKAGE_IMAGE fetch, and its handler opens the
                // viewer once the list is built.
                if(packageImageList!=null&&packageImageList.size()>0){
                    showPackageImages();
                }else{
                    run(PACKAGE_IMAGE);
                }
                break;
            case R.id.titlebar_right_btn:
                ShareDialog.Builder builder = new ShareDialog.Builder(
                        PackageDetailActivity.this);
                builder.setShare_wx_title(packageDetailInfo.getPackage_name());
                builder.setShare_wechat_title(packageDetailInfo.getPackage_name());
                // Takes the first spec only; with no specs the description is empty. Prices come in
                // cents and integer division drops the remainder: 12850 shows as 128.
                String description = "";
                if (packageDetailInfo.getSpec_list() != null && packageDetailInfo.getSpec_list().size() > 0) {
                    description = packageDetailInfo.getSpec_list().get(0)
                                .getSpec_name()
                                + packageDetailInfo.getSpec_list().get(0)
                                .getCurrent_price() / 100
                                + getResources().getString(R.string.text_yuan);
                }
                // For package id 57 the link ends in "club/packageDetail.jsp?packageId=57",
                // appended to the server's share base URL.
                String url = Constants.getServerShareUrl() + "club/packageDetail.jsp?packageId="
                        + packageDetailInfo.getPackage_id();
                builder.setMessage_content(packageDetailInfo.getPackage_name()
                        + "，" + description);
                builder.setContent(description);
                builder.setShare_url(url);
                // The package picture becomes a 70 by 70 thumbnail. If getting or scaling it
                // throws, the exception is printed and the dialog still opens without a thumbnail.
                try {
                    Bitmap bitmap = FileUtil.getBitmap(
                            PackageDetailActivity.this,
                            packageDetailInfo
                                    .getPackage_picture());
                    bitmap = Bitmap.createScaledBitmap(
                            bitmap, 70, 70, true);
                    builder.setShare_bitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.create().show();
                break;
            // With isMore the only row opens a bottom popup grid of every club; otherwise the
            // tapped row's own Club opens in ClubDetailActivity, with its id passed as a string.
            case R.id.tv_club:
                Club clubTag = (Club) v.getTag();
                if (isMore) {
                    View view = View.inflate(this,R.layout.package_popupwindow, null);
                    GridView gridView = (GridView) view.findViewById(R.id.gridView);
                    gridView.setAdapter(getAdapter());
                    gridView.setOnItemClickListener(new ItemClickListener());
                    // Full width and only as tall as its content, anchored to the bottom of
                    // R.id.main; focusable so the grid takes input while it shows.
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    // 设置弹出窗口的显示与消失动画
                    popupWindow.setAnimationStyle(R.style.animation);
                    parent = this.findViewById(R.id.main);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }else{
                    Intent intent = new Intent(PackageDetailActivity.this,ClubDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("clubId", clubTag.getClub_id() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
        }
    }
    /**
     * Opens ClubDetailActivity for a club picked in the popup grid. Only the club id is sent,
     * converted to a string under "clubId".
     */
    public void forIntent(Club club) {
        Intent intent = new Intent(PackageDetailActivity.this,ClubDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("clubId", club.getClub_id() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Grid positions run over the clubs and then one extra cancel cell added by getAdapter. With 5
     * clubs, positions 0 to 4 open a club and position 5 only closes the popup.
     */
    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            // The popup is dismissed first on every tap, so it is already closed when a club
            // screen opens.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (position == list.size()) {
                popupWindow.dismiss();
            } else {
                // A fresh Club gets only the id and name, and forIntent reads only the id.
                Club club = new Club();
                club.setClub_id(list.get(position).getClub_id());
                club.setClub_name(list.get(position).getClub_name());
                forIntent(club);
            }
        }
    }
    /**
     * Unused here; taps inside the popup grid go to ItemClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Returns the service result for the key; an unknown key yields null.
     */
    @Override
    public Object doDataConnection(int requestId, Object... request)throws Exception {
        switch (requestId) {
            case CLUB_DETAIL_DATA:
                return TeetimeService.getPackDetailInfo(package_id);
            case PACKAGE_IMAGE:
                return TeetimeService.getPackageImageList(package_id);
        }
        return null;
    }

    /**
     * The result for both keys is read from response[1]. Both the spinner and the retry button are
     * hidden for every key.
     */
    @Override
    public void doProcessData(int requestId, Object... response) {
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        switch (requestId) {
            case CLUB_DETAIL_DATA:
                packageDetailInfo = (Pack) response[1];
                if (packageDetailInfo != null) {
                    setPackageDetail(packageDetailInfo);
                    // Stores the package's club id on the application object before sharing is
                    // enabled.
                    app.setClubid(packageDetailInfo.getClub_id());
                    // Sharing stays disabled until the detail has loaded, because the share
                    // handler reads packageDetailInfo without a null check.
                    right_btn.setEnabled(true);
                }
                break;
            case PACKAGE_IMAGE:
               List<ClubImage> imageList = (List<ClubImage>) response[1];
                // When a package picture exists it goes first, with index 0, so the viewer opens
                // on it; fetched images follow in the order returned. If neither exists the cache
                // stays empty, and the next image tap fetches again.
                if(packageDetailInfo!=null&&!StringUtils.isEmpty(packageDetailInfo.getPackage_picture())){
                    ClubImage clubImage = new ClubImage();
                    clubImage.setIndex(0);
                    clubImage.setPic_url(packageDetailInfo.getPackage_picture());
                    packageImageList.add(0,clubImage);
                }
                if(imageList!=null&&imageList.size()>0){
                    for(ClubImage image:imageList){
                        image.setIndex(image.getIndex());
                        packageImageList.add(image);
                    }
                }
                showPackageImages();
                break;
        }
    }

    /**
     * Copies the image URLs in list order and opens the viewer at position 0. An empty list opens
     * nothing.
     */
    private void showPackageImages() {
        if(packageImageList!=null&&packageImageList.size()>0){
            ArrayList<String> imageList = new ArrayList<>();
            for(int i=0;i<packageImageList.size();i++){
                imageList.add(packageImageList.get(i).getPic_url());
            }
            IntentUtils.toImageView(this,0,false,0,imageList,null);
        }
    }

    /**
     * A failed image request leaves the retry button hidden, since that button only repeats the
     * detail load.
     */
    @Override
    public void doProcessError(int requestId, String message) {
        super.doProcessError(requestId, message);
        // Errors show a toast. A failed detail request shows the retry button so it can be
        // reloaded.
        ToastUtil.show(this, message);
        refresh.setVisibility(requestId == CLUB_DETAIL_DATA ? View.VISIBLE : View.GONE);
        running.setVisibility(View.GONE);
    }

    /**
     * Fills the screen from one Pack: spec rows first, then the name, date range, agent line, the
     * optional text sections, the club rows and finally the picture.
     */
    private void setPackageDetail(Pack detail) {
        if (detail != null) {

            setLayout(detail, detail.getSpec_list());
            String url = detail.getPackage_picture();

            tName.setText(detail.getPackage_name());
            // Shows the text_end_date label followed by the formatted begin and end dates joined
            // by "-".
            tDatepass.setText(getResources().getString(R.string.text_end_date) + HQUtil.formatDate(detail.getBegin_date()) + "-" + HQUtil.formatDate(detail.getEnd_date()));
            // An agent id above zero shows the agent's name; zero or below shows the
            // official-seller label.
            if (detail.getAgent_id() > 0) {
                tAgentName.setText(getResources().getString(R.string.text_agent_of) + detail.getAgent_name());
            } else {
                tAgentName.setText(getResources().getString(R.string.text_offical_of));
            }

            // Each of the four optional sections is hidden when its text equals "" and shown with
            // that text otherwise. The getters must not return null, because equals is called on
            // their result.
            if (detail.getTour_note().equals("")) {
                rNote.setVisibility(View.GONE);
            } else {
                rNote.setVisibility(View.VISIBLE);
                tNote.setText(detail.getTour_note());
            }

            if (detail.getPrice_include().equals("")) {
                rInclude.setVisibility(View.GONE);
            } else {
                rInclude.setVisibility(View.VISIBLE);
                tInclude.setText(detail.getPrice_include());
            }

            if (detail.getPrice_exclude().equals("")) {
                rExclude.setVisibility(View.GONE);
            } else {
                rExclude.setVisibility(View.VISIBLE);
                tExclude.setText(detail.getPrice_exclude());
            }

            if (detail.getDescription().equals("")) {
                rDescription.setVisibility(View.GONE);
            } else {
                rDescription.setVisibility(View.VISIBLE);
                tDescription.setText(detail.getDescription());
            }
            // Phone taps are enabled only now that packageDetailInfo holds data.
            tv_phone.setOnClickListener(this);

            list = detail.getClub_list();

            // Up to three clubs each get a row; with 3 clubs, rows 0 and 1 hide the v_line divider
            // and row 2 shows it. More than three clubs collapse into one "look" row tagged with
            // the first club. A null or empty list hides the container instead.
            if (list != null&&list.size()>0) {
                // Clears earlier club rows so a reload does not add them twice.
                ll_club.removeAllViews();
                if(list.size()>3){
                    isMore=true;
                    View view = View.inflate(this, R.layout.package_club_line,null);
                    TextView tv_club = (TextView) view.findViewById(R.id.tv_club);
                    tv_club.setText(getResources().getString(R.string.text_look_package_detail));
                    tv_club.setTag(list.get(0));
                    tv_club.setOnClickListener(this);
                    ImageView imageView = (ImageView) view.findViewById(R.id.v_line);
                    imageView.setVisibility(View.VISIBLE);
                    ll_club.addView(view);
                }else{
                    for (int i = 0; i < list.size(); i++) {
                        View view = View.inflate(this, R.layout.package_club_line,null);
                        TextView tv_club = (TextView) view.findViewById(R.id.tv_club);
                        tv_club.setText(list.get(i).getClub_name());
                        tv_club.setTag(list.get(i));
                        tv_club.setOnClickListener(this);
                        ImageView imageView = (ImageView) view.findViewById(R.id.v_line);
                        if(list.size()==i+1){
                            imageView.setVisibility(View.VISIBLE);
                        }else{
                            imageView.setVisibility(View.GONE);
                        }
                        ll_club.addView(view);
                    }
                }
            } else {
                ll_club.setVisibility(View.GONE);
            }


            // The picture loads only for a non-empty URL; otherwise iImage keeps its layout
            // content.
            if (!StringUtils.isEmpty(url)) {
                MyBitmapUtils.getBitmapUtils(PackageDetailActivity.this.getApplicationContext(),true).display(iImage, url);
            }
        }
    }

    /**
     * Builds one grid cell per club under the "clubname" key, plus a final cancel cell. The cell
     * count is list.size() + 1, which matches the cancel position checked in ItemClickListener.
     */
    private ListAdapter getAdapter() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("clubname", list.get(i).getClub_name());
            data.add(map);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("clubname", getResources().getString(R.string.text_cancel));
        data.add(map);
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.grid_item, new String[] { "clubname" },
                new int[] { R.id.textView });
        return simpleAdapter;
    }

    /**
     * Appends one row to lSpec for each spec, in list order. The info argument is used only for
     * the coupon line, which is the same on every row.
     */
    private void setLayout(Pack info, List<Species> list) {

        if (list != null && list.size() > 0) {

            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(PackageDetailActivity.this, R.layout.package_detail_spec,null);
                TextView tv_spec_name = (TextView) view.findViewById(R.id.tv_spec_name);
                TextView tv_spec_price = (TextView) view.findViewById(R.id.tv_spec_price);
                TextView tv_fanyunbi = (TextView) view.findViewById(R.id.tv_fanyunbi);
                tv_spec_name.setText(list.get(i).getSpec_name());
                // Prices are in cents with integer division, so 9900 shows as ￥99.
                tv_spec_price.setText("￥" + list.get(i).getCurrent_price() / 100);
                // A giveCoupon of 500 shows "5" through the text_fan_coupon format; zero or below
                // hides the line.
                if (info.getGiveCoupon() > 0) {
                    tv_fanyunbi.setVisibility(View.VISIBLE);
                    tv_fanyunbi.setText(String.format(getResources().getString(R.string.text_fan_coupon), String.valueOf(info.getGiveCoupon() / 100)));
                } else {
                    tv_fanyunbi.setVisibility(View.GONE);
                }
                lSpec.addView(view);
            }

        }
    }

    /**
     * Only OK results are handled. A successful login opens the order screen with the same request
     * code 10 as the direct path. An OK return from the order screen passes OK upward and closes
     * this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case RESULT_FROM_LOGIN:
                    if (UserManager.isLogin(PackageDetailActivity.this)) {
                        Intent it = new Intent(PackageDetailActivity.this,PackageInputActivity.class);
                        // Overwrites the bundle field that held the launch extras, since
                        // package_id has already been read from it.
                        bundle = new Bundle();
                        bundle.putSerializable("packageInfo",packageDetailInfo);
                        it.putExtras(bundle);
                        startActivityForResult(it,10);
                    }
                    break;
                case 10:
                    if(resultCode==RESULT_OK){
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    break;
            }
        }

    }
}
