/*
 * Shows an array of Emojicon in a seven-column GridView built in code, one TextView per cell with
 * the emoji text at 24sp. A tap looks up the Emojicon at that position and passes it to the
 * listener. The listener comes from setOnEmojiconClickedListener or, if none was set before
 * attach, from the host context when it implements the interface.
 */
package com.quaroto.golfbaselibrary.emoji;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.emoji.emoji.People;

/**
 * A grid of emoji; a tap goes to the listener: the parent fragment's, else the activity if it
 * listens.
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    private OnEmojiconClickedListener mOnEmojiconClickedListener;
    /**
     * Defaults to People.DATA; newInstance replaces it only with a non-null array.
     */
    private Emojicon[] mData = People.DATA;

    public static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        // The array is kept only in a field, not in the arguments, so a fragment recreated by the
        // system shows the default set.
        if (emojicons != null) {
            fragment.mData = emojicons;
        }
        return fragment;
    }

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        mOnEmojiconClickedListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener set earlier wins. Otherwise the host is used only if it implements the
        // interface; if not, taps are ignored.
        if (mOnEmojiconClickedListener == null && context instanceof OnEmojiconClickedListener) {
            mOnEmojiconClickedListener = (OnEmojiconClickedListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        GridView gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        // Resource id 0 is never inflated, because getView builds its own TextView.
        gridView.setAdapter(new ArrayAdapter<Emojicon>(context, 0, mData) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Reuses a recycled cell when one is given, so scrolling does not build a new view
                // for every cell.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv.setText(getItem(position).getEmoji());
                return tv;
            }
        });
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnEmojiconClickedListener != null) {
            // getItemAtPosition reads from the adapter, so the Emojicon matches the cell that was
            // tapped.
            mOnEmojiconClickedListener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
        }
    }
}
