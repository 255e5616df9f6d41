/*
 * Holds static helpers for a member's store page. Each one builds a request object, fills it from
 * the arguments, and sends it with a new DefaultClient to a path under
 * Constants.getThriftHomeHead(). The typed response is returned directly, with no validateResp
 * check, so callers must inspect it themselves. The methods share no state.
 */
package com.ralvevo.haoqiu.service;

import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.DefaultClient;
import com.ralvevo.haoqiu.request.shop.DelteStoreImageRequest;
import com.ralvevo.haoqiu.request.shop.EditStoreImageRequest;
import com.ralvevo.haoqiu.request.shop.EditStoreRequest;
import com.ralvevo.haoqiu.request.shop.ShopIndexRequest;
import com.ralvevo.haoqiu.request.shop.StoreImageListRequest;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.response.shop.ShopIndexResponse;
import com.ralvevo.haoqiu.response.shop.StoreImageRespone;

public class ShopService {
	/**
	 * memberId goes into the URL path: for example, 42 gives the head plus
	 * "platform/store/42/initStore". The request itself carries no fields.
	 */
	public static ShopIndexResponse getinitStore(int memberId) throws Exception {
		ShopIndexRequest request = new ShopIndexRequest();
		return new DefaultClient<ShopIndexResponse>(Constants.getThriftHomeHead()
				+ "platform/store/" + memberId+ "/initStore").executes(request);
	}

	public static BaseResponse editStore(String description)
			throws Exception {
		EditStoreRequest storeRequest = new EditStoreRequest();
		storeRequest.setStoreDescription(description);
		// This is the only method here sent with executePost; the others use execute or executes.
		return  new DefaultClient<BaseResponse>(Constants.getThriftHomeHead()
				+ "store/editStore").executePost(storeRequest);
	}

	public static BaseResponse editImageStoreCover(String imageId)
			throws Exception {
		EditStoreImageRequest editStoreImageRequest = new EditStoreImageRequest();
		editStoreImageRequest.setStoreCoverImage(imageId);
		return  new DefaultClient<BaseResponse>(Constants.getThriftHomeHead()
				+ "store/editStoreCover").execute(editStoreImageRequest);
	}

	public static StoreImageRespone getStoreList(int memberId,int pageNo,int pageSIze)
			throws Exception {
		StoreImageListRequest request = new StoreImageListRequest();
		// The paging values are copied onto the request as given, with no range check.
		request.setMember_id(memberId);
		request.setPageNo(pageNo);
		request.setPageSize(pageSIze);
		return new DefaultClient<StoreImageRespone>(Constants.getThriftHomeHead()
				+ "store/getAlbumImageList").execute(request);
	}

	public static BaseResponse deleteStore(String ids) throws Exception {
		DelteStoreImageRequest deleteStoreImageRequest = new DelteStoreImageRequest();
		// ids is forwarded as a single string set on the request.
		deleteStoreImageRequest.setIds(ids);
		return new DefaultClient<BaseResponse>(Constants.getThriftHomeHead()
				+ "store/deleteFile").execute(deleteStoreImageRequest);
	}


}
