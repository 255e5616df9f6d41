package com.ralvevo.haoqiu.widget.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * An adapter which wraps list items with headers.
 * <p>
 * This adapter wraps a {@link ListAdapter} and supplies headers(in
 * {@link #getHeaderView(int, View, ViewGroup)}) as well as the wrapped list
 * views(in {@link #getView(int, View, ViewGroup)}). Headers with the same id
 * belong to the same group.
 */
public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {

	/**
	 * Get a View that displays the header data at the specified position. If
	 * this is the first time the above positioned view is displayed you can
	 * inflate it from a layout and bind the header data to it.
	 *
	 * @param position       position of the header that is to be displayed.
	 * @param convertView    the old view to reuse if available.
	 * @param parent         the parent that this view will eventually be attached to.
	 * @return               the header view.
	 */
	public View getHeaderView( int position, View convertView, ViewGroup parent );

	/**
	 * Get a header id that maps to the item at the given position. Two items
	 * with the same header ids belong to the same group and the
	 * {@link #getHeaderView(int, View, ViewGroup)} will be called only for the
	 * first item in the group.
	 *
	 * @param position       position of the item for header Id matching required.
	 * @return               the id of the header at the specified position.
	 */
	public long getHeaderId( int position );

}
