/*
 * Builds in code a vertical layout: a container that takes the spare height and holds a child
 * EmojiconGridFragment, with a backspace key below it at the end edge. One listener object serves
 * both events and is checked with instanceof for each interface, so an object that implements only
 * one of them gets only those events. The static input and backspace helpers let the host's
 * callbacks edit an EditText, counting positions in chars of its Editable.
 */
package com.quaroto.golfbaselibrary.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;

/**
 * The emoji panel: a grid of emoji and a backspace key. Emoji taps go to an
 * {@link EmojiconGridFragment.OnEmojiconClickedListener}, backspace to an
 * {@link OnEmojiconBackspaceClickedListener}: the listener given to newInstance, else the
 * activity.
 */
public class EmojiconsFragment extends Fragment {

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * May implement either interface or neither; this is checked at each use, not when it is set.
     */
    private Object mListener;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return newInstance(useSystemDefault, null);
    }

    /**
     * @param listener an OnEmojiconClickedListener and/or OnEmojiconBackspaceClickedListener
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault, Object listener) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        // Kept only in the field, not in the bundle, so after the system recreates the fragment
        // the host context is used instead.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to the host even if it implements neither interface; the checks below then
        // simply skip.
        if (mListener == null) {
            mListener = context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout gridContainer = new FrameLayout(context);
        // The container needs an id for the child transaction; a generated id avoids clashing with
        // other views.
        gridContainer.setId(View.generateViewId());
        // Height 0 with weight 1 lets the grid take all the height left after the backspace key.
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setGravity(Gravity.CENTER);
        backspace.setTextSize(22);
        // 8dp converted to pixels, e.g. 16 px on a screen of density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        backspace.setPadding(pad, pad, pad, pad);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener instanceof OnEmojiconBackspaceClickedListener) {
                    ((OnEmojiconBackspaceClickedListener) mListener).onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(backspace, lp);

        // null keeps the grid's default emoji set.
        EmojiconGridFragment grid = EmojiconGridFragment.newInstance(null);
        // If mListener does not implement the click interface, the grid falls back on attach to
        // its own host context, which is the activity.
        if (mListener instanceof EmojiconGridFragment.OnEmojiconClickedListener) {
            grid.setOnEmojiconClickedListener((EmojiconGridFragment.OnEmojiconClickedListener) mListener);
        }
        // replace swaps in a new grid each time the view is rebuilt, instead of adding a second
        // one.
        getChildFragmentManager().beginTransaction().replace(gridContainer.getId(), grid).commit();
        return root;
    }

    /** Puts the emoji in place of the selection, or at the cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        // A null edit text or emoji does nothing.
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection means there is no cursor, so the emoji goes at the end.
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            // min and max handle a selection made backwards; for example, start 7 and end 3
            // replaces chars 3 to 7.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    /** Deletes one character (or emoji) before the cursor, as the keyboard's delete key. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        android.text.Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            // With no cursor it acts as if the cursor were at the end.
            start = end = text.length();
        }
        // A selection is deleted whole, as a keyboard does.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Steps back one code point so that a surrogate-pair emoji is removed whole; for
            // example, with the cursor at 5 after a two-char emoji, chars 3 to 5 are deleted.
            text.delete(Character.offsetByCodePoints(text, start, -1), start);
        }
    }
}
