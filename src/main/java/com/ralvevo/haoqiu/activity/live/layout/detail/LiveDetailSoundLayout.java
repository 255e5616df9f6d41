/*
 * Turns the children of the sound container into a single-choice list of reverb presets. initView
 * labels each child from the sounds array and gives it a click handler that marks it selected and
 * passes its index to LivePushConfigManager.setReverb. Selection is shown by disabling the chosen
 * child and enabling the others.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.mangaer.LivePushConfigManager;

public class LiveDetailSoundLayout extends BaseXMLLayout {
    LinearLayout mLlSound;
    /**
     * Indexed by child position in mLlSound; position 0 has no label, so the isEmpty check leaves
     * the first child's layout content as it is.
     */
    private String[] sounds = {"","KTV","小房间","大会堂","低沉","洪亮","磁性"};
    public LiveDetailSoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_detail_sound;
    }

    @Override
    protected void initView() {
        for (int i = 0;i<mLlSound.getChildCount();i++){
            // The instanceof test skips children that are not TextViews, such as the first child,
            // which setSelectView treats as a RelativeLayout.
            if (!TextUtils.isEmpty(sounds[i])&&mLlSound.getChildAt(i) instanceof TextView){
                ((TextView)mLlSound.getChildAt(i)).setText(sounds[i]);
            }
            final int finalI = i;
            mLlSound.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectView(finalI);
                    // The child's index, not its label, selects the reverb preset.
                    LivePushConfigManager.getInstance().setReverb(finalI);
                }
            });
        }
    }

    @Override
    protected void updateViewWithData() {

    }

    /**
     * Requires child 0 to be a RelativeLayout; its own first child is toggled along with it, so
     * the nested view shows the same selected state.
     */
    private void setSelectView(int position){
        for (int j = 0;j<mLlSound.getChildCount();j++){
            if (position ==j){
                if (j==0){
                     ((RelativeLayout)mLlSound.getChildAt(0)).getChildAt(0).setEnabled(false);
                }
                mLlSound.getChildAt(j).setEnabled(false);
            }else{
                if (j==0){
                    ((RelativeLayout)mLlSound.getChildAt(0)).getChildAt(0).setEnabled(true);
                }
                mLlSound.getChildAt(j).setEnabled(true);
            }
        }
    }
}
