/*
 * Connects the tee time detail screen's fields to the views inflated from its layout, and later
 * clears those references. bind walks a fixed list of resource ids. For each id it asks the
 * ButterKnife Finder to locate the view in source, casts it to the declared field type, and stores
 * it on the target activity. unbind sets every field that bind assigned back to null, in the same
 * order. The class keeps no state of its own and only touches the target's fields, so bind needs
 * the views to exist already and unbind drops them afterwards.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.view.ListViewForScrollView;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelLinearLayout;

/**
 * The type parameter lets this binder serve GroundDetailActivity or any subclass. Every field it
 * writes is assigned directly from this class, so none of those fields can be private; each must
 * stay visible from this package for the code to compile.
 */
public class GroundDetailActivity$$ViewBinder<T extends GroundDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Lookups run one at a time in source order and stop at the first failure. findRequiredView
     * throws IllegalStateException when an id is absent, and castView throws when the found view
     * is not of the field's type. Fields set before the failing id keep their new views, while
     * later fields keep whatever they held before, so a partial bind is possible. The quoted field
     * text in each call names the field in those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each found view only until it is cast. Because the local is reused,
        // every find must be followed by its own cast before the next find overwrites it.
        View view;
        //tee time详情页面
        view = (View) finder.findRequiredView(source, R.id.iv_club, "field 'ivClub'");
        // Worked case: if the layout had no view with id iv_club, this first lookup throws and no
        // field on the target is touched. If the view exists but is not an ImageView, the cast on
        // this line throws and the message names field 'ivClub'.
        target.ivClub = (ImageView) finder.castView(view, R.id.iv_club, "field 'ivClub'");

        view = (View) finder.findRequiredView(source, R.id.iv_weather, "field 'ivWeather'");
        target.ivWeather = (ImageView) finder.castView(view, R.id.iv_weather, "field 'ivWeather'");

        view = (View) finder.findRequiredView(source, R.id.tv_date_weather, "field 'tvDateWeather'");
        target.tvDateWeather = (TextView) finder.castView(view, R.id.tv_date_weather, "field 'tvDateWeather'");

        view = (View) finder.findRequiredView(source, R.id.tv_degree_weather, "field 'tvDegreeWeather'");
        target.tvDegreeWeather = (TextView) finder.castView(view, R.id.tv_degree_weather, "field 'tvDegreeWeather'");

        view = (View) finder.findRequiredView(source, R.id.ll_weather, "field 'llWeather'");
        // Containers such as LinearLayout and RelativeLayout are cast like leaf widgets. If a
        // layout edit swaps one container class for another, the mismatch surfaces here at bind
        // time, not later when the field is first used.
        target.llWeather = (LinearLayout) finder.castView(view, R.id.ll_weather, "field 'llWeather'");

        view = (View) finder.findRequiredView(source, R.id.tv_club_name, "field 'tvClubName'");
        target.tvClubName = (TextView) finder.castView(view, R.id.tv_club_name, "field 'tvClubName'");

        view = (View) finder.findRequiredView(source, R.id.iv_location_club, "field 'ivLocationClub'");
        target.ivLocationClub = (ImageView) finder.castView(view, R.id.iv_location_club, "field 'ivLocationClub'");

        view = (View) finder.findRequiredView(source, R.id.iv_detail_club, "field 'ivDetailClub'");
        target.ivDetailClub = (ImageView) finder.castView(view, R.id.iv_detail_club, "field 'ivDetailClub'");

        view = (View) finder.findRequiredView(source, R.id.tv_total_score, "field 'tvTotalScore'");
        target.tvTotalScore = (TextView) finder.castView(view, R.id.tv_total_score, "field 'tvTotalScore'");

        view = (View) finder.findRequiredView(source, R.id.tv_title_date_and_time, "field 'tvTitleDateAndTime'");
        // Order in this method decides only which error appears first when several ids are
        // missing. Lookups are independent of each other, so adding a new pair anywhere does not
        // change how the existing ones resolve.
        target.tvTitleDateAndTime = (TextView) finder.castView(view, R.id.tv_title_date_and_time, "field 'tvTitleDateAndTime'");

        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");

        view = (View) finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
        target.tvWeek = (TextView) finder.castView(view, R.id.tv_week, "field 'tvWeek'");

        view = (View) finder.findRequiredView(source, R.id.ll_date_and_week, "field 'llDateAndWeek'");
        target.llDateAndWeek = (LinearLayout) finder.castView(view, R.id.ll_date_and_week, "field 'llDateAndWeek'");

        //tee time的时间部分
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");

        view = (View) finder.findRequiredView(source, R.id.rl_date_time_in, "field 'rlDateTimeIn'");
        target.rlDateTimeIn = (RelativeLayout) finder.castView(view, R.id.rl_date_time_in, "field 'rlDateTimeIn'");

        /**
         * 特价
         */
        view = (View) finder.findRequiredView(source, R.id.tv_sepcial_time_title, "field 'tvSepcialTimeTitle'");
        // The R.id names, spelling included, must match the layout exactly, and the field names
        // must match GroundDetailActivity. A wrong id fails at bind time with the exception
        // described above, while a wrong field name fails to compile.
        target.tvSepcialTimeTitle = (TextView) finder.castView(view, R.id.tv_sepcial_time_title, "field 'tvSepcialTimeTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_sepcail_time, "field 'tvSepcailTime'");
        target.tvSepcailTime = (TextView) finder.castView(view, R.id.tv_sepcail_time, "field 'tvSepcailTime'");

        view = (View) finder.findRequiredView(source, R.id.tv_sepcail_time_animation, "field 'tvSepcailTimeAnimation'");
        target.tvSepcailTimeAnimation = (TextView) finder.castView(view, R.id.tv_sepcail_time_animation, "field 'tvSepcailTimeAnimation'");

        view = (View) finder.findRequiredView(source, R.id.tv_go_look, "field 'tvGoLook'");
        target.tvGoLook = (TextView) finder.castView(view, R.id.tv_go_look, "field 'tvGoLook'");

        view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");

        view = (View) finder.findRequiredView(source, R.id.tv_sepcial_time_money, "field 'tvSepcialTimeMoney'");
        target.tvSepcialTimeMoney = (TextView) finder.castView(view, R.id.tv_sepcial_time_money, "field 'tvSepcialTimeMoney'");

        view = (View) finder.findRequiredView(source, R.id.rl_sepcial_time_today, "field 'rlSepcialTimeToday'");
        target.rlSepcialTimeToday = (RelativeLayout) finder.castView(view, R.id.rl_sepcial_time_today, "field 'rlSepcialTimeToday'");

        view = (View) finder.findRequiredView(source, R.id.tv_no_teetime, "field 'tvNoTeetime'");
        target.tvNoTeetime = (TextView) finder.castView(view, R.id.tv_no_teetime, "field 'tvNoTeetime'");

        view = (View) finder.findRequiredView(source, R.id.lv_business, "field 'lvBusiness'");
        // Custom widget fields, such as this ListViewForScrollView and later RoundAngleImageView,
        // SildeScrollView, EmojiconEditText and KPSwitchPanelLinearLayout, need the layout to
        // declare that exact class or a subclass for the id. A stock framework widget in its place
        // would fail the cast here.
        target.lvBusiness = (ListViewForScrollView) finder.castView(view, R.id.lv_business, "field 'lvBusiness'");

        view = (View) finder.findRequiredView(source, R.id.tv_all_business, "field 'tvAllBusiness'");
        target.tvAllBusiness = (TextView) finder.castView(view, R.id.tv_all_business, "field 'tvAllBusiness'");

        view = (View) finder.findRequiredView(source, R.id.tv_sign_tehui, "field 'tvSignTehui'");
        target.tvSignTehui = (TextView) finder.castView(view, R.id.tv_sign_tehui, "field 'tvSignTehui'");

        view = (View) finder.findRequiredView(source, R.id.tv_tehui, "field 'tvTehui'");
        target.tvTehui = (TextView) finder.castView(view, R.id.tv_tehui, "field 'tvTehui'");

        view = (View) finder.findRequiredView(source, R.id.tv_qi_tehui, "field 'tvQiTehui'");
        target.tvQiTehui = (TextView) finder.castView(view, R.id.tv_qi_tehui, "field 'tvQiTehui'");

        view = (View) finder.findRequiredView(source, R.id.iv_tehui, "field 'ivTehui'");
        target.ivTehui = (ImageView) finder.castView(view, R.id.iv_tehui, "field 'ivTehui'");

        view = (View) finder.findRequiredView(source, R.id.rl_sepcial_time_go, "field 'rlSepcialTimeGo'");
        target.rlSepcialTimeGo = (RelativeLayout) finder.castView(view, R.id.rl_sepcial_time_go, "field 'rlSepcialTimeGo'");

        /**
         * 精选部分
         */
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");

        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");

        view = (View) finder.findRequiredView(source, R.id.tv_jingxuan, "field 'tvJingxuan'");
        target.tvJingxuan = (TextView) finder.castView(view, R.id.tv_jingxuan, "field 'tvJingxuan'");

        view = (View) finder.findRequiredView(source, R.id.tv_qi, "field 'tvQi'");
        target.tvQi = (TextView) finder.castView(view, R.id.tv_qi, "field 'tvQi'");

        view = (View) finder.findRequiredView(source, R.id.iv_jingxuan, "field 'ivJingxuan'");
        target.ivJingxuan = (ImageView) finder.castView(view, R.id.iv_jingxuan, "field 'ivJingxuan'");

        view = (View) finder.findRequiredView(source, R.id.rl_jingxuan, "field 'rlJingxuan'");
        target.rlJingxuan = (RelativeLayout) finder.castView(view, R.id.rl_jingxuan, "field 'rlJingxuan'");

        /**
         * 俱乐部会员
         */
        view = (View) finder.findRequiredView(source, R.id.rl_temp_container, "field 'rlTempContainer'");
        // rlTempContainer and the member row are looked up separately, so each must be present on
        // its own. The presence of one says nothing about the other.
        target.rlTempContainer = (RelativeLayout) finder.castView(view, R.id.rl_temp_container, "field 'rlTempContainer'");

        view = (View) finder.findRequiredView(source, R.id.tv_club_member, "field 'tvClubMember'");
        target.tvClubMember = (TextView) finder.castView(view, R.id.tv_club_member, "field 'tvClubMember'");

        view = (View) finder.findRequiredView(source, R.id.iv_member, "field 'ivMember'");
        target.ivMember = (ImageView) finder.castView(view, R.id.iv_member, "field 'ivMember'");

        view = (View) finder.findRequiredView(source, R.id.tv_member_verify, "field 'tvMemberVerify'");
        target.tvMemberVerify = (TextView) finder.castView(view, R.id.tv_member_verify, "field 'tvMemberVerify'");

        view = (View) finder.findRequiredView(source, R.id.rl_club_member, "field 'rlClubMember'");
        target.rlClubMember = (RelativeLayout) finder.castView(view, R.id.rl_club_member, "field 'rlClubMember'");

        /**
         * 订场代理
         */
        view = (View) finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
        // The photo slot is stored as RoundAngleImageView. Code that reads ivAgentPhoto can rely
        // on that type only because this cast succeeded during bind.
        target.ivAgentPhoto = (RoundAngleImageView) finder.castView(view, R.id.iv_agent_photo, "field 'ivAgentPhoto'");

        view = (View) finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
        target.tvAgentName = (TextView) finder.castView(view, R.id.tv_agent_name, "field 'tvAgentName'");

        view = (View) finder.findRequiredView(source, R.id.tv_agent_address, "field 'tvAgentAddress'");
        target.tvAgentAddress = (TextView) finder.castView(view, R.id.tv_agent_address, "field 'tvAgentAddress'");

        view = (View) finder.findRequiredView(source, R.id.rl_agent, "field 'rlAgent'");
        target.rlAgent = (RelativeLayout) finder.castView(view, R.id.rl_agent, "field 'rlAgent'");

        /**
         * 话题
         */
        view = (View) finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic'");
        target.tvTopic = (TextView) finder.castView(view, R.id.tv_topic, "field 'tvTopic'");

        view = (View) finder.findRequiredView(source, R.id.iv_public, "field 'ivPublic'");
        target.ivPublic = (ImageView) finder.castView(view, R.id.iv_public, "field 'ivPublic'");

        view = (View) finder.findRequiredView(source, R.id.tv_public, "field 'tvPublic'");
        target.tvPublic = (TextView) finder.castView(view, R.id.tv_public, "field 'tvPublic'");

        view = (View) finder.findRequiredView(source, R.id.rl_topic, "field 'rlTopic'");
        target.rlTopic = (RelativeLayout) finder.castView(view, R.id.rl_topic, "field 'rlTopic'");

        view = (View) finder.findRequiredView(source, R.id.lv_topic, "field 'lvTopic'");
        // lvTopic follows the same cast rule as lvBusiness. The two list fields are distinct ids,
        // and each must resolve to its own view.
        target.lvTopic = (ListViewForScrollView) finder.castView(view, R.id.lv_topic, "field 'lvTopic'");

        view = (View) finder.findRequiredView(source, R.id.tv_all_topic, "field 'tvAllTopic'");
        target.tvAllTopic = (TextView) finder.castView(view, R.id.tv_all_topic, "field 'tvAllTopic'");

        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        // scrollView is looked up after many views that appear before it in this list. Each lookup
        // searches source on its own, so the order here does not need to follow how the views are
        // nested in the layout.
        target.scrollView = (SildeScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");

        view = (View) finder.findRequiredView(source, R.id.rl_title_out, "field 'rlTitleOut'");
        target.rlTitleOut = (RelativeLayout) finder.castView(view, R.id.rl_title_out, "field 'rlTitleOut'");

        view = (View) finder.findRequiredView(source, R.id.rl_date_time_out, "field 'rlDateTimeOut'");
        // Both the in and out variants of the date-time row and of the title bar are bound as
        // separate fields. Each id must be present for its own lookup to succeed.
        target.rlDateTimeOut = (RelativeLayout) finder.castView(view, R.id.rl_date_time_out, "field 'rlDateTimeOut'");

        view = (View) finder.findRequiredView(source, R.id.running, "field 'running'");
        // A missing running or refresh view aborts the bind here, leaving the title-bar and input
        // fields below unassigned.
        target.running = (ProgressBar) finder.castView(view, R.id.running, "field 'running'");

        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (Button) finder.castView(view, R.id.refresh, "field 'refresh'");

        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = (View) finder.findRequiredView(source, R.id.center_text, "field 'centerText'");
        // centerText is cast to TextView, so any TextView subclass declared in the layout for
        // center_text passes this check.
        target.centerText = (TextView) finder.castView(view, R.id.center_text, "field 'centerText'");

        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");

        view = (View) finder.findRequiredView(source, R.id.rl_title_in, "field 'rlTitleIn'");
        target.rlTitleIn = (RelativeLayout) finder.castView(view, R.id.rl_title_in, "field 'rlTitleIn'");

        view = (View) finder.findRequiredView(source, R.id.iv_dialog_back, "field 'ivDialogBack'");
        target.ivDialogBack = (ImageView) finder.castView(view, R.id.iv_dialog_back, "field 'ivDialogBack'");

        view = (View) finder.findRequiredView(source, R.id.btn_face, "field 'btnFace'");
        // btnFace is an ImageButton, which is not a subclass of Button. A layout that turns it
        // into a Button, or btnSend into an ImageButton, fails the respective cast.
        target.btnFace = (ImageButton) finder.castView(view, R.id.btn_face, "field 'btnFace'");

        view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");

        view = (View) finder.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage'");
        target.etSendmessage = (EmojiconEditText) finder.castView(view, R.id.et_sendmessage, "field 'etSendmessage'");

        view = (View) finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
        // rlInput, the face chooser layout and rlRoot below are each required. The lookup does not
        // check how these views are nested, only that each id resolves to a view of the right
        // class.
        target.rlInput = (RelativeLayout) finder.castView(view, R.id.rl_input, "field 'rlInput'");

        view = (View) finder.findRequiredView(source, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");
        target.faceChoseRelativeLayout = (RelativeLayout) finder.castView(view, R.id.faceChoseRelativeLayout, "field 'faceChoseRelativeLayout'");

        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        // The cast applied is chosen by the field's declared class, here
        // KPSwitchPanelLinearLayout, not by the wording of the id.
        target.rlRoot = (KPSwitchPanelLinearLayout) finder.castView(view, R.id.rl_root, "field 'rlRoot'");

        view = (View) finder.findRequiredView(source, R.id.ll_biaoqin, "field 'llBiaoqin'");
        target.llBiaoqin = (LinearLayout) finder.castView(view, R.id.ll_biaoqin, "field 'llBiaoqin'");

        view = (View) finder.findRequiredView(source, R.id.v_title_line, "field 'v_title_line'");
        // v_title_line is declared as a plain View, so the found view is stored without a cast
        // step and any view class in the layout satisfies it.
        target.v_title_line = view;
    }

    /**
     * Clears every field that bind assigned, so the activity stops holding view references once
     * unbound. unbind does no lookups and cannot fail on a missing view. Calling it before bind,
     * or twice, just writes null over fields that may already be null.
     */
    @Override
    public void unbind(T target) {
        // Each field bound in bind needs a matching null assignment in this method; a field left
        // out here stays referenced after unbind. The assignments follow the same order as in
        // bind, so a field present in one list and absent from the other shows up when the two are
        // compared side by side.
        target.ivClub = null;
        target.ivWeather = null;
        target.tvDateWeather = null;
        target.tvDegreeWeather = null;
        target.llWeather = null;
        target.tvClubName = null;
        target.ivLocationClub = null;
        target.ivDetailClub = null;
        target.tvTotalScore = null;
        target.tvTitleDateAndTime = null;
        target.tvDate = null;
        target.tvWeek = null;
        target.llDateAndWeek = null;
        target.tvTime = null;
        target.rlDateTimeIn = null;
        target.tvSepcialTimeTitle = null;
        target.tvSepcailTime = null;
        target.tvSepcailTimeAnimation = null;
        target.tvGoLook = null;
        target.tv = null;
        target.tvSepcialTimeMoney = null;
        target.rlSepcialTimeToday = null;
        target.tvNoTeetime = null;
        target.lvBusiness = null;
        target.tvAllBusiness = null;
        target.tvSignTehui = null;
        target.tvTehui = null;
        target.tvQiTehui = null;
        target.ivTehui = null;
        target.rlSepcialTimeGo = null;
        // After this method returns, any read of these fields yields null, so code in
        // GroundDetailActivity that touches views after unbind must check for null or avoid
        // running.
        target.iv = null;
        target.tvSign = null;
        target.tvJingxuan = null;
        target.tvQi = null;
        target.ivJingxuan = null;
        target.rlJingxuan = null;
        target.rlTempContainer = null;
        target.tvClubMember = null;
        target.ivMember = null;
        target.tvMemberVerify = null;
        target.rlClubMember = null;
        target.ivAgentPhoto = null;
        target.tvAgentName = null;
        target.tvAgentAddress = null;
        target.rlAgent = null;
        target.tvTopic = null;
        target.ivPublic = null;
        target.tvPublic = null;
        target.rlTopic = null;
        target.lvTopic = null;
        target.tvAllTopic = null;
        // Clearing scrollView does not detach or change the view itself. Only the target's
        // reference is dropped, which lets the view be garbage collected once nothing else holds
        // it.
        target.scrollView = null;
        target.rlTitleOut = null;
        target.rlDateTimeOut = null;
        target.running = null;
        target.refresh = null;
        target.ivBack = null;
        target.centerText = null;
        target.ivShare = null;
        target.rlTitleIn = null;
        target.ivDialogBack = null;
        target.btnFace = null;
        target.btnSend = null;
        target.etSendmessage = null;
        target.rlInput = null;
        target.faceChoseRelativeLayout = null;
        target.rlRoot = null;
        target.llBiaoqin = null;
        // v_title_line is last in both methods, which keeps the bind and unbind lists aligned
        // entry for entry.
        target.v_title_line = null;
    }
}
