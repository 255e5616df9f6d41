/*
 * Copies the views of a card row into the fields of NearYaoBallListAdapter.ViewHolder through
 * ButterKnife's Finder, and releases them again. bind fills all twelve fields in one pass when the
 * holder is built. unbind sets the same twelve fields back to null, so the two methods must always
 * list the same fields.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;

public class NearYaoBallListAdapter$ViewHolder$$ViewBinder<T extends NearYaoBallListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first looks the id up in source, then casts the found view to the field's
     * declared type. The quoted text names the field in the error ButterKnife raises when the view
     * is absent or cannot be cast.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_received_avatar, "field 'dateReceivedAvatar'");
        target.dateReceivedAvatar = finder.castView(view, R.id.date_received_avatar, "field 'dateReceivedAvatar'");
        view = finder.findRequiredView(source, R.id.date_received_gender, "field 'dateReceivedGender'");
        target.dateReceivedGender = finder.castView(view, R.id.date_received_gender, "field 'dateReceivedGender'");
        view = finder.findRequiredView(source, R.id.date_received_age, "field 'dateReceivedAge'");
        target.dateReceivedAge = finder.castView(view, R.id.date_received_age, "field 'dateReceivedAge'");
        view = finder.findRequiredView(source, R.id.date_received_handicap, "field 'dateReceivedHandicap'");
        target.dateReceivedHandicap = finder.castView(view, R.id.date_received_handicap, "field 'dateReceivedHandicap'");
        view = finder.findRequiredView(source, R.id.date_received_user_info, "field 'dateReceivedUserInfo'");
        target.dateReceivedUserInfo = finder.castView(view, R.id.date_received_user_info, "field 'dateReceivedUserInfo'");
        view = finder.findRequiredView(source, R.id.date_received_name, "field 'dateReceivedName'");
        target.dateReceivedName = finder.castView(view, R.id.date_received_name, "field 'dateReceivedName'");
        view = finder.findRequiredView(source, R.id.date_received_time, "field 'dateReceivedTime'");
        target.dateReceivedTime = finder.castView(view, R.id.date_received_time, "field 'dateReceivedTime'");
        view = finder.findRequiredView(source, R.id.date_received_text_message, "field 'dateReceivedTextMessage'");
        target.dateReceivedTextMessage = finder.castView(view, R.id.date_received_text_message, "field 'dateReceivedTextMessage'");
        // The playProgress id feeds the recordSeekbar field, so the field name in the message does
        // not match the id.
        view = finder.findRequiredView(source, R.id.playProgress, "field 'recordSeekbar'");
        target.recordSeekbar = finder.castView(view, R.id.playProgress, "field 'recordSeekbar'");
        view = finder.findRequiredView(source, R.id.date_received_voice_message, "field 'dateReceivedVoiceMessage'");
        target.dateReceivedVoiceMessage = finder.castView(view, R.id.date_received_voice_message, "field 'dateReceivedVoiceMessage'");
        view = finder.findRequiredView(source, R.id.date_received_root, "field 'dateReceivedRoot'");
        target.dateReceivedRoot = finder.castView(view, R.id.date_received_root, "field 'dateReceivedRoot'");
        // viewLineBottom is declared as a plain View, so the found view is assigned directly with
        // no cast.
        view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.viewLineBottom = view;
    }

    /**
     * Drops every reference that bind set, so the holder no longer keeps the row's views alive.
     * Any field added to bind needs a matching line here.
     */
    public void unbind(T target) {
        target.dateReceivedAvatar = null;
        target.dateReceivedGender = null;
        target.dateReceivedAge = null;
        target.dateReceivedHandicap = null;
        target.dateReceivedUserInfo = null;
        target.dateReceivedName = null;
        target.dateReceivedTime = null;
        target.dateReceivedTextMessage = null;
        target.recordSeekbar = null;
        target.dateReceivedVoiceMessage = null;
        target.dateReceivedRoot = null;
        target.viewLineBottom = null;
    }
}
