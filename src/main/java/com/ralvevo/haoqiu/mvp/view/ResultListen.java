/*
 * Callback through which a presenter hands a loaded result to its view.
 */
package com.ralvevo.haoqiu.mvp.view;

public interface ResultListen{

	public void OnRefreshList(Object object);

}
