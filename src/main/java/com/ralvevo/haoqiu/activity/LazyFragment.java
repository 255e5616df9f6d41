/*
 * Delays building a pager page until it is shown. onCreateView returns only an empty FrameLayout
 * and marks the view as created. onActivityCreated and setUserVisibleHint both call loadIfVisible,
 * which inflates the real layout only once both conditions hold, the view exists and the page is
 * visible. isLoaded keeps that to once per view, and onDestroyView resets both flags so a rebuilt
 * view loads again.
 */
package com.ralvevo.haoqiu.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager page that builds its real view only when it is first shown: onCreateView returns an
 * empty frame, and the layout {@link #getResId()} is inflated into it and handed to
 * {@link #onRealViewLoaded(View)} once the page is both created and visible to the user.
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * The frame onCreateView returns; the real layout is added to it later.
     */
    private FrameLayout rootView;
    private boolean isViewCreated;
    /**
     * True once the real view is inflated for the current frame; a new frame starts false again.
     */
    private boolean isLoaded;

    /** The layout of the page's real view. */
    protected abstract int getResId();

    /** Called once with the inflated real view. */
    protected abstract void onRealViewLoaded(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // From here a visible page can load. setUserVisibleHint can arrive before this point,
        // while isViewCreated is false, and is then ignored; onActivityCreated covers that case.
        isViewCreated = true;
        isLoaded = false;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the page that is already visible when it is created, because no later
        // setUserVisibleHint call will come for it.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page whose view already exists and is swiped into view later. A hint that
        // arrives before the view exists does nothing.
        loadIfVisible();
    }

    private void loadIfVisible() {
        // Loads only when the view exists, nothing has loaded yet, the page is visible and it is
        // attached to an activity; any missing condition leaves the frame empty until the next
        // call.
        if (!isViewCreated || isLoaded || !getUserVisibleHint() || getActivity() == null) {
            return;
        }
        // Set before inflating, so a call made from onRealViewLoaded cannot inflate a second time.
        isLoaded = true;
        // Inflated with the frame as parent but not attached (false), so the frame's layout params
        // apply; addView then attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(getResId(), rootView, false);
        rootView.addView(view);
        onRealViewLoaded(view);
    }

    /** Moves the page's list back to its first row; pages with a list override it. */
    public void scrollToTop() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are cleared, so the next onCreateView's frame loads its real view again.
        isViewCreated = false;
        isLoaded = false;
    }
}
