/*
 * Shows one activity member's application card: name, phone, one row per filled option result, and
 * the refuse and agree buttons, which are visible only while the apply status is waitVerify. The
 * constructor reads the layout's sample row once for its params, padding, text color, gravity and
 * text size. fillData copies those onto new rows, and each new row grows three index-aligned lists
 * that setTipsData then fills. Refuse and agree each ask for confirmation in a two-button dialog
 * and then send updateActivityMember through NetworkUtils.toRequest. On success they remove the
 * item from the adapter and pass the member id to adapter.connectionTaskRun.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.cctools.ActivityMemberApplyStatus;
import cn.com.valralia.tf.cctools.ActivityMemberInformationBean;
import cn.com.valralia.tf.cctools.ActivityOptionResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnOneBtnDialogListener;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberJoinCardHolder extends BaseRecyclerViewHolder<ActivityMemberInformationBean> implements
    View.OnClickListener {

  TextView tvPhone;
  TextView tvName;
  TextView tvTipExample;
  TextView tvLineContentExample;
  LinearLayout llExample;
  LinearLayout rlContent;
  TextView tv_refuse;
  TextView tv_agree;
  LinearLayout ll_auditing;

  /**
   * These values are captured from the sample row. Index 0 of each list is the sample row itself,
   * and index i in all three lists belongs to the same option row.
   */
  int rightPaddingLeft = 0;
  int parentPT = 0;
  List<TextView> leftTextViews = new ArrayList<>();
  List<TextView> rightTextViews = new ArrayList<>();
  List<View> parentViews = new ArrayList<>();
  LinearLayout.LayoutParams parent;
  LinearLayout.LayoutParams tipParam;
  LinearLayout.LayoutParams contentParam;
  int rightTextColor;
  int rightGravity;
  float rightTextSize;

  public MemberJoinCardHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
    super(itemView, context, adapter);
    tvPhone = itemView.findViewById(R.id.tv_phone);
    tvName = itemView.findViewById(R.id.tv_name);
    tvTipExample = itemView.findViewById(R.id.tv_tip_example);
    tvLineContentExample = itemView.findViewById(R.id.tv_line_content_example);
    llExample = itemView.findViewById(R.id.ll_example);
    rlContent = itemView.findViewById(R.id.rl_content);
    tv_refuse = itemView.findViewById(R.id.tv_refuse);
    tv_agree = itemView.findViewById(R.id.tv_agree);
    ll_auditing = itemView.findViewById(R.id.ll_auditing);

    parent = (LinearLayout.LayoutParams) llExample.getLayoutParams();
    tipParam = (LinearLayout.LayoutParams) tvTipExample.getLayoutParams();
    contentParam = (LinearLayout.LayoutParams) tvLineContentExample.getLayoutParams();
    rightTextColor = tvLineContentExample.getCurrentTextColor();
    rightGravity = tvLineContentExample.getGravity();
    rightTextSize = tvLineContentExample.getTextSize();
    rightPaddingLeft = tvLineContentExample.getPaddingLeft();

    leftTextViews.add(tvTipExample);
    rightTextViews.add(tvLineContentExample);
    parentViews.add(llExample);
    parentPT = llExample.getPaddingTop();
  }

  @Override
  public void fillData(ActivityMemberInformationBean data, int Position) {
    super.fillData(data, Position);
    // The bean must be non-null here. length comes from getOptionResultListSize and serves both as
    // the target row count and as the loop bound in setTipsData.
    int length = data.getOptionResultListSize();
    int viewCount = rlContent.getChildCount();
    ll_auditing.setVisibility(data.getApplyStatus() == ActivityMemberApplyStatus.waitVerify ? View.VISIBLE : View.GONE);
    // Rows are added only while the container has fewer children than options + 1; the sample row
    // serves as the first option, so only the rows still missing are added.
    if (viewCount < length + 1) {
      // Because i starts at the current list size, rows built by earlier binds are reused. With
      // only the sample row and three options, i takes the values 1 and 2, so two rows are added.
      // A later bind with two options adds none.
      for (int i = leftTextViews.size(); i < length; i++) {
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(parent);
        ll.setPadding(0, parentPT, 0, 0);
        TextView tvTip = new TextView(context);
        ll.addView(tvTip, tipParam);
        leftTextViews.add(tvTip);
        TextView tvContent = new TextView(context);
        // contentParam is the sample row's own params object, so weight 1 applies to every view
        // that shares it, and the value column fills the width left after the label.
        contentParam.weight = 1;
        tvContent.setTextColor(rightTextColor);
        tvContent.setGravity(rightGravity);
        // getTextSize returned pixels, so the size is applied in COMPLEX_UNIT_PX to keep it from
        // being scaled a second time.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        tvContent.setPadding(rightPaddingLeft, 0, 0, 0);
        ll.addView(tvContent, contentParam);
        rightTextViews.add(tvContent);
        parentViews.add(ll);
        rlContent.addView(ll);
      }
    }
    tvName.setText(data.getName());
    tvPhone.setText(data.getMobile());
    setTipsData(data.getOptionResultList(), leftTextViews, rightTextViews, length);
    tv_refuse.setOnClickListener(this);
    tv_agree.setOnClickListener(this);
  }

  private void setTipsData(List<ActivityOptionResultBean> optionResult, List<TextView> leftView, List<TextView> rightView, int length) {
    // Values are filled only when there are at least as many rows as options; extra rows are
    // hidden. Otherwise the sample row is hidden.
    if (leftView.size() >= length && rightView.size() >= length) {
      // Options with an empty name or value are hidden. The first visible row gets 5/3 of the
      // sample's top padding and later rows the plain value. For example, parentPT 12 gives 20 and
      // then 12, and parentPT 10 gives 16 by integer division.
      boolean first = true;
      for (int i = 0; i < length; i++) {
        if (TextUtils.isEmpty(optionResult.get(i).getOptionValue()) || TextUtils.isEmpty(optionResult.get(i).getOptionName())) {
          parentViews.get(i).setVisibility(View.GONE);
        } else {
          if (first) {
            parentViews.get(i).setPadding(0, parentPT * 5 / 3, 0, 0);
            first = false;
          } else {
            parentViews.get(i).setPadding(0, parentPT, 0, 0);
          }
          parentViews.get(i).setVisibility(View.VISIBLE);
          leftView.get(i).setText(optionResult.get(i).getOptionName());
          rightView.get(i).setText(optionResult.get(i).getOptionValue());
        }
      }
      // Rows left over from a bind with more options are hidden, so a recycled card shows no stale
      // pairs.
      for (int i = length; i < parentViews.size(); i++) {
        parentViews.get(i).setVisibility(View.GONE);
      }
    } else {
      llExample.setVisibility(View.GONE);
    }
  }

  private void setRefuse() {
    // The request is sent only from the dialog's right-hand confirm button.
    DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
      @Override
      public void onRightClick() {
        super.onRightClick();
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
          @Override
          public AckBean doRequst() {
            AckBean ackBean = null;
            // Any exception from the client call is printed and leaves null, and onSuccess passes
            // over a null result without a message.
            try {
              ackBean = ShowUtil.getTFCircleToolsInstance()
                  .client()
                  .updateActivityMember(ShowUtil.getHeadBean(context, null), data.getActivityMemberId(),
                      ActivityMemberApplyStatus.refuse);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return ackBean;
          }

          @Override
          public void onSuccess(AckBean result) {
            // A reply with no err counts as success. The item at this holder's position is removed
            // and the whole list refreshed. mapParams then maps the refuse status value, as a
            // string, to the member id, and connectionTaskRun receives it with 0.
            if (result != null && result.getErr() == null) {
              ToastUtil.show("操作成功");
              adapter.removeItem(position);
              adapter.notifyDataSetChanged();
              mapParams.put(String.valueOf(ActivityMemberApplyStatus.refuse.getValue()), data.activityMemberId);
              adapter.connectionTaskRun(mapParams, 0);
            } else if (result != null && result.getErr() != null) {
              // Error code 200128 opens the one-button dialog with text_full_starffed_tips. Any
              // other error shows its message in a toast.
              if (result.getErr().getCode() == 200128) {
                setFullStarffed(context);
              } else {
                ToastUtil.show(result.getErr().getErrorMsg());
              }
            }
          }

          @Override
          public void OnFaild(Throwable throwable) {
            super.OnFaild(throwable);
          }
        });
      }
    }, R.string.text_circle_cancel_request, "", R.string.text_think_about, R.string.text_confirm);
  }

  /**
   * Follows the same flow as setRefuse, except that it sends hadApply and calls connectionTaskRun
   * with 1.
   */
  private void setAgree() {
    DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
      @Override
      public void onRightClick() {
        super.onRightClick();
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
          @Override
          public AckBean doRequst() {
            AckBean ackBean = null;
            try {
              ackBean = ShowUtil.getTFCircleToolsInstance()
                  .client()
                  .updateActivityMember(ShowUtil.getHeadBean(context, null), data.getActivityMemberId(),
                      ActivityMemberApplyStatus.hadApply);
            } catch (Exception e) {
              e.printStackTrace();
            }
            return ackBean;
          }

          @Override
          public void onSuccess(AckBean result) {
            if (result != null && result.getErr() == null) {
              ToastUtil.show("操作成功");
              adapter.removeItem(position);
              adapter.notifyDataSetChanged();
              mapParams.put(String.valueOf(ActivityMemberApplyStatus.hadApply.getValue()), data.activityMemberId);
              adapter.connectionTaskRun(mapParams, 1);
            } else if (result != null && result.getErr() != null) {
              if (result.getErr().getCode() == 200128) {
                setFullStarffed(context);
              } else {
                ToastUtil.show(result.getErr().getErrorMsg());
              }
            }
          }

          @Override
          public void OnFaild(Throwable throwable) {
            super.OnFaild(throwable);
          }
        });
      }
    }, R.string.text_circle_agree_request, "", R.string.text_think_about, R.string.text_confirm);
  }

  /**
   * Static, so it needs only the context passed in. The button listener has an empty body.
   */
  private static void setFullStarffed(Context context) {
    DialogManager.showOneBtnDialog(context, new OnOneBtnDialogListener() {
      @Override
      public void onClickBtn() {

      }
    }, "", R.string.text_full_starffed_tips, R.string.text_confirm);
  }

  @Override
  public void onClick(View view) {
    // Both buttons use this holder as their listener, and it is set again on each bind. Other view
    // ids are ignored.
    switch (view.getId()) {
      case R.id.tv_refuse:
        setRefuse();
        break;
      case R.id.tv_agree:
        setAgree();
        break;
    }
  }
}
