/*
 * Binds the sound-option container to the target's mLlSound field, failing at bind time if the id
 * is absent, and nulls that field again on unbind.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class LiveDetailSoundLayout$$ViewBinder<T extends LiveDetailSoundLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_sound, "field 'mLlSound'");
        target.mLlSound = finder.castView(view, R.id.ll_sound, "field 'mLlSound'");
    }

    @Override
    public void unbind(T target) {
        target.mLlSound = null;
    }
}
