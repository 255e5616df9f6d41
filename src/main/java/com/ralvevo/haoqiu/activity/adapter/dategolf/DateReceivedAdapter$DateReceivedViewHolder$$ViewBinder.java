/*
 * Connects a received-date row's holder to its inflated views. For each of eight ids, it finds the
 * required view in the source, casts it to the field's type and assigns it; unbind clears the same
 * fields to null. The holder's constructor runs this binding on its item view, so every field is
 * set before the adapter binds data.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

/**
 * Binds by direct field access, so the holder's annotated fields must stay non-private and in this
 * package.
 */
public class DateReceivedAdapter$DateReceivedViewHolder$$ViewBinder<T extends DateReceivedAdapter.DateReceivedViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is found first and only then cast.
        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // the row or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.date_received_root, "field 'dateReceivedRoot'");
        target.dateReceivedRoot = (LinearLayout) finder.castView(view, R.id.date_received_root, "field 'dateReceivedRoot'");
        view = finder.findRequiredView(source, R.id.date_received_avatar, "field 'dateReceivedAvatar'");
        target.dateReceivedAvatar = (RoundAngleImageView) finder.castView(view, R.id.date_received_avatar, "field 'dateReceivedAvatar'");
        view = finder.findRequiredView(source, R.id.date_received_gender, "field 'dateReceivedGender'");
        target.dateReceivedGender = (ImageView) finder.castView(view, R.id.date_received_gender, "field 'dateReceivedGender'");
        view = finder.findRequiredView(source, R.id.date_received_age, "field 'dateReceivedAge'");
        target.dateReceivedAge = (TextView) finder.castView(view, R.id.date_received_age, "field 'dateReceivedAge'");
        view = finder.findRequiredView(source, R.id.date_received_handicap, "field 'dateReceivedHandicap'");
        target.dateReceivedHandicap = (TextView) finder.castView(view, R.id.date_received_handicap, "field 'dateReceivedHandicap'");
        view = finder.findRequiredView(source, R.id.date_received_name, "field 'dateReceivedName'");
        target.dateReceivedName = (TextView) finder.castView(view, R.id.date_received_name, "field 'dateReceivedName'");
        view = finder.findRequiredView(source, R.id.date_received_time, "field 'dateReceivedTime'");
        target.dateReceivedTime = (TextView) finder.castView(view, R.id.date_received_time, "field 'dateReceivedTime'");
        view = finder.findRequiredView(source, R.id.date_received_add, "field 'dateReceivedAdd'");
        target.dateReceivedAdd = (TextView) finder.castView(view, R.id.date_received_add, "field 'dateReceivedAdd'");
    }

    @Override
    public void unbind(T target) {
        // Releases the holder's references to the row views; after this every field reads null
        // until bind runs again.
        target.dateReceivedRoot = null;
        target.dateReceivedAvatar = null;
        target.dateReceivedGender = null;
        target.dateReceivedAge = null;
        target.dateReceivedHandicap = null;
        target.dateReceivedName = null;
        target.dateReceivedTime = null;
        target.dateReceivedAdd = null;
    }
}
