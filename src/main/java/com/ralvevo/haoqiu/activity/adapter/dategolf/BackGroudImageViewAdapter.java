/*
 * Supplies image cells to an AdapterView, either from a list of remote image URLs or, after
 * setIs_local(true), from a fixed list of local placeholder resources. is_local is read on every
 * getCount, getItem and getView call, so the current mode decides each later lookup. Remote cells
 * load through the shared Universal Image Loader instance, and a failed load is retried through
 * MyBitmapUtils. When the cell at the last URL position finishes loading, whether it succeeded or
 * failed, the optional UpdateDateCallBack is notified. Each successful load also schedules a
 * redraw of blurringView.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class BackGroudImageViewAdapter extends BaseAdapter {

    private String TAG = BackGroudImageViewAdapter.class.getName().toString();
    private Context context;
    private List<String> picStrList;
    private LayoutInflater layoutInflater;
    private List<Integer> localPics = new ArrayList<>();
    /**
     * Selects the backing list; it is false by default, so picStrList is used until
     * setIs_local(true) is called.
     */
    private boolean is_local = false;
    private View blurringView;
    private ImageLoader imageLoader;
    private UpdateDateCallBack callBack;


    public BackGroudImageViewAdapter(Context context, List<String> picStrList, View blurringView) {
        this.context = context;
        this.picStrList = picStrList;
        this.blurringView = blurringView;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
        // The singleton is initialized with a default configuration built from this adapter's
        // context every time an adapter is constructed.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    public void setCallBack(UpdateDateCallBack callBack){
        this.callBack = callBack;
    }

    public void setIs_local(boolean is_local) {
        this.is_local = is_local;

        // Only switching on rebuilds the list, and it is cleared first, so repeated calls keep
        // exactly 18 entries of the same mipmap resource; switching off leaves localPics as it is
        // but unused.
        if(is_local){
            localPics.clear();
            for (int i = 0; i < 18; i++) {
                localPics.add(R.mipmap.white);
            }
        }
    }

    @Override
    public int getCount() {
        if (is_local)
            return localPics.size();
        else
            return picStrList.size();
    }

    @Override
    public Object getItem(int position) {
        if (is_local)
            return localPics.get(position);
        else
            return picStrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BackGroudImageViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when none is recycled; the holder stored as the tag
            // spares the findViewById lookup on reuse.
            convertView = layoutInflater.inflate(R.layout.item_backgroud_imageview, null);
            holder = new BackGroudImageViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (BackGroudImageViewHolder) convertView.getTag();
        if (is_local) {
            holder.image.setImageResource(localPics.get(position));
        } else {
            // No load is started for an empty URL string.
            if (picStrList != null && !picStrList.get(position).equals("")) {
                // The final copy lets the anonymous listener reach the holder.
                final BackGroudImageViewHolder finalHolder = holder;
                imageLoader.displayImage(picStrList.get(position), holder.image, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The fallback loader receives the URL at this position again, not the
                        // imageUri reported by the failed request.
                        MyBitmapUtils.getBitmapUtils(context, true).display(finalHolder.image, picStrList.get(position));
                        // Only the last position notifies; with 5 URLs, only position 4 does.
                        // getView can run again for that position, so the callback can fire more
                        // than once.
                        if(position == picStrList.size() -1 && callBack != null){
                            callBack.callBack();
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        /**模糊背景**/
                        ViewCompat.postInvalidateOnAnimation(blurringView);
                        if(position == picStrList.size() -1 && callBack != null){
                            callBack.callBack();
                        }

                    }
                });
            }
        }
        return convertView;
    }


    static class BackGroudImageViewHolder {
        ImageView image;

        BackGroudImageViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.image);

        }
    }

    /**
     * Implemented by the owner to learn when the last remote cell has finished loading; it is
     * called on either outcome.
     */
    public interface UpdateDateCallBack{
        void callBack();
    }
}
