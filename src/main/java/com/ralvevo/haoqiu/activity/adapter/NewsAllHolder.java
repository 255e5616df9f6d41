package com.ralvevo.haoqiu.activity.adapter;

import android.view.View;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ViewInjector;

/**
 * Holds the four child views of a news row, which ViewInjector fills from their annotated ids,
 * plus three sub-holders that NewsReadListAdapter creates once per row and then refreshes for each
 * article.
 */
public class NewsAllHolder {
	public NewsLinkHolder mNewsLinkHolder;
	public NewsNormalHolder mNewsNormalHolder;
	public NewsPhotoHolder mNewsPhotoHolder;
	@ViewInjector.ViewById(id = R.id.item_news_normal)
	public View newsView;
	@ViewInjector.ViewById(id = R.id.item_news_video)
	public View linkView;
	@ViewInjector.ViewById(id = R.id.item_news_photo)
	public View  photoView;
	@ViewInjector.ViewById(id = R.id.item_news_normal_video)
	public View vedioView;

}
