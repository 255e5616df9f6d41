/*
 * Resolves twenty view ids from the given source and assigns each, cast to its declared widget
 * class, to a field of a DateInfoFurtherActivity, then nulls all twenty in unbind. The lookups run
 * one after another with no branching. Binding either sets every field or stops at the first id
 * that is absent or of the wrong class. Callers bind once the layout is in place and unbind before
 * the views go away.
 */
package com.ralvevo.haoqiu.activity.dategolf;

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
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

/**
 * T may be DateInfoFurtherActivity or any subclass, since only the fields it inherits are touched.
 */
public class DateInfoFurtherActivity$$ViewBinder<T extends DateInfoFurtherActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is whatever the finder searches, an activity or a view. The finder decides how each
     * id is resolved against it, and this method only fixes the order of lookups and the target
     * field for each.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds the raw view only until the cast on the
        // following line.
        View view;
        // If date_further_post is missing, the finder fails before any field is set. A later
        // failure leaves the earlier fields already assigned.
        view = finder.findRequiredView(source, R.id.date_further_post, "field 'dateFurtherPost'");
        target.dateFurtherPost = (ImageView) finder.castView(view, R.id.date_further_post, "field 'dateFurtherPost'");
        view = finder.findRequiredView(source, R.id.date_further_cancel, "field 'dateFurtherCancel'");
        target.dateFurtherCancel = (Button) finder.castView(view, R.id.date_further_cancel, "field 'dateFurtherCancel'");
        view = finder.findRequiredView(source, R.id.date_further_label, "field 'dateFurtherLabel'");
        target.dateFurtherLabel = (TextView) finder.castView(view, R.id.date_further_label, "field 'dateFurtherLabel'");
        view = finder.findRequiredView(source, R.id.date_further_avatar, "field 'dateFurtherAvatar'");
        // castView checks the found view against RoundAngleImageView, a widget from the app's own
        // view package, so the layout must declare that class or a subclass there rather than a
        // plain ImageView.
        target.dateFurtherAvatar = (RoundAngleImageView) finder.castView(view, R.id.date_further_avatar, "field 'dateFurtherAvatar'");
        view = finder.findRequiredView(source, R.id.date_further_gender, "field 'dateFurtherGender'");
        target.dateFurtherGender = (ImageView) finder.castView(view, R.id.date_further_gender, "field 'dateFurtherGender'");
        view = finder.findRequiredView(source, R.id.date_further_age, "field 'dateFurtherAge'");
        target.dateFurtherAge = (TextView) finder.castView(view, R.id.date_further_age, "field 'dateFurtherAge'");
        view = finder.findRequiredView(source, R.id.date_further_handicap, "field 'dateFurtherHandicap'");
        target.dateFurtherHandicap = (TextView) finder.castView(view, R.id.date_further_handicap, "field 'dateFurtherHandicap'");
        view = finder.findRequiredView(source, R.id.date_further_text_message, "field 'dateFurtherTextMessage'");
        target.dateFurtherTextMessage = (TextView) finder.castView(view, R.id.date_further_text_message, "field 'dateFurtherTextMessage'");
        // The voice message group spans four bindings: a RelativeLayout, an ImageButton for play
        // and pause, a ProgressBar and a TextView for the length. Each is looked up on its own, so
        // all four ids must be present in the layout.
        view = finder.findRequiredView(source, R.id.date_further_voice_message, "field 'dateFurtherVoiceMessage'");
        target.dateFurtherVoiceMessage = (RelativeLayout) finder.castView(view, R.id.date_further_voice_message, "field 'dateFurtherVoiceMessage'");
        view = finder.findRequiredView(source, R.id.date_further_play_pause, "field 'dateFurtherPlayPause'");
        target.dateFurtherPlayPause = (ImageButton) finder.castView(view, R.id.date_further_play_pause, "field 'dateFurtherPlayPause'");
        view = finder.findRequiredView(source, R.id.date_further_progress, "field 'dateFurtherProgress'");
        target.dateFurtherProgress = (ProgressBar) finder.castView(view, R.id.date_further_progress, "field 'dateFurtherProgress'");
        view = finder.findRequiredView(source, R.id.date_further_length, "field 'dateFurtherLength'");
        target.dateFurtherLength = (TextView) finder.castView(view, R.id.date_further_length, "field 'dateFurtherLength'");
        view = finder.findRequiredView(source, R.id.date_further_name, "field 'dateFurtherName'");
        target.dateFurtherName = (TextView) finder.castView(view, R.id.date_further_name, "field 'dateFurtherName'");
        view = finder.findRequiredView(source, R.id.date_further_instant_message, "field 'dateFurtherInstantMessage'");
        target.dateFurtherInstantMessage = (TextView) finder.castView(view, R.id.date_further_instant_message, "field 'dateFurtherInstantMessage'");
        view = finder.findRequiredView(source, R.id.date_further_button_description, "field 'dateFurtherButtonDescription'");
        target.dateFurtherButtonDescription = (TextView) finder.castView(view, R.id.date_further_button_description, "field 'dateFurtherButtonDescription'");
        view = finder.findRequiredView(source, R.id.date_further_distance_time, "field 'dateFurtherDistanceTime'");
        target.dateFurtherDistanceTime = (TextView) finder.castView(view, R.id.date_further_distance_time, "field 'dateFurtherDistanceTime'");
        // date_further_more is cast to ImageButton, unlike the ImageView used for
        // date_further_post. Changing the widget class of either in the layout means changing its
        // cast here too.
        view = finder.findRequiredView(source, R.id.date_further_more, "field 'dateFurtherMore'");
        target.dateFurtherMore = (ImageButton) finder.castView(view, R.id.date_further_more, "field 'dateFurtherMore'");
        view = finder.findRequiredView(source, R.id.date_further_topic_course, "field 'dateFurtherTopicCourse'");
        target.dateFurtherTopicCourse = (TextView) finder.castView(view, R.id.date_further_topic_course, "field 'dateFurtherTopicCourse'");
        // The tags LinearLayout and the tags container RelativeLayout are bound to separate
        // fields, so each must exist with exactly its own id and class.
        view = finder.findRequiredView(source, R.id.date_further_tags, "field 'dateFurtherTags'");
        target.dateFurtherTags = (LinearLayout) finder.castView(view, R.id.date_further_tags, "field 'dateFurtherTags'");
        view = finder.findRequiredView(source, R.id.date_further_tags_container, "field 'dateFurtherTagsContainer'");
        target.dateFurtherTagsContainer = (RelativeLayout) finder.castView(view, R.id.date_further_tags_container, "field 'dateFurtherTagsContainer'");
    }

    /**
     * Clears the same twenty fields that bind sets, in the same order; the views themselves are
     * not touched.
     */
    @Override
    public void unbind(T target) {
        target.dateFurtherPost = null;
        target.dateFurtherCancel = null;
        target.dateFurtherLabel = null;
        target.dateFurtherAvatar = null;
        target.dateFurtherGender = null;
        target.dateFurtherAge = null;
        target.dateFurtherHandicap = null;
        target.dateFurtherTextMessage = null;
        target.dateFurtherVoiceMessage = null;
        target.dateFurtherPlayPause = null;
        target.dateFurtherProgress = null;
        target.dateFurtherLength = null;
        target.dateFurtherName = null;
        target.dateFurtherInstantMessage = null;
        target.dateFurtherButtonDescription = null;
        target.dateFurtherDistanceTime = null;
        target.dateFurtherMore = null;
        target.dateFurtherTopicCourse = null;
        target.dateFurtherTags = null;
        target.dateFurtherTagsContainer = null;
    }
}
