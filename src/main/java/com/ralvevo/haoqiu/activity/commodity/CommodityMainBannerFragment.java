/*
 * Shows one rounded banner image for a CommodityMainItemChildrenData passed in through the
 * fragment's arguments. Tapping the image hands the item's jump URL to MyURLSpan.HandlerUrl.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.commodity.CommodityMainItemChildrenData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.widget.LOGV4Fragment;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

public class CommodityMainBannerFragment extends LOGV4Fragment implements View.OnClickListener {
    private CommodityMainItemChildrenData data;//页面传递的参数

    RoundAngleImageView imageView;

 /**
  * Stores the data as a Serializable argument, so the fragment can be rebuilt from its arguments
  * when it is recreated.
  */
 public static CommodityMainBannerFragment newInstance(CommodityMainItemChildrenData  data) {
    CommodityMainBannerFragment fragment =new CommodityMainBannerFragment();
     Bundle bundle=new Bundle();
     bundle.putSerializable("data",data);
     fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made by newInstance; otherwise getArguments returns null and
        // this line throws.
        data=(CommodityMainItemChildrenData)getArguments().get("data");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=View.inflate(getActivity(),R.layout.activity_image_view,null);

        // With null data the inflated view stays blank and has no click listener.
        if(data!=null) {
            imageView = (RoundAngleImageView) view.findViewById(R.id.iImage);
            imageView.setRectAdius(16);
            imageView.setOnClickListener(this);
            initBannerView();
            GlideImageUtil.Load(HaoQiuApplication.app, imageView, data.getItemPic());
        }
        return view;
    }

    @Override
    public void onClick(View view) {
          switch (view.getId()){
              case R.id.iImage:
                  try {
                      // Any exception from URL handling is printed and swallowed, so a bad jump
                      // URL does not crash the tap.
                      MyURLSpan.HandlerUrl(getContext(), data.getItemJumpUrl());
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  break;
          }
    }

    private void initBannerView() {

    }
}
