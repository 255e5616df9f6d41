/*
 * Collects what is needed to post a topic through the topic_add API method: text, club, place
 * name, coordinates, and either pictures or one video. The caller fills the fields through
 * setters, then getTextParams writes them into the ParameterUtils map. A single piece of media is
 * encoded inline through MyBitmapUtils; when there are several parts, only a count is added. The
 * reply is read as a TopicAddResponse.
 */
package com.ralvevo.haoqiu.request.topic;

import android.graphics.Bitmap;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.topic.TopicAddResponse;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ParameterUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;
import java.util.TreeMap;

public class TopicAddRequest implements BaseRequest<TopicAddResponse> {
    private String session_id;
    private String topic_content;
    private int image_count;
    /**
     * Only element 0 is read here, and only when image_count is exactly 1.
     */
    private List<String> image_data;
    private String location;
    private String latitude;
    private String longitude;
    private int club_id;

    public void setVideo_bitmap(Bitmap video_bitmap) {
        this.video_bitmap = video_bitmap;
    }

    private Bitmap video_bitmap;

    public String getVideo_data() {
        return video_data;
    }

    public void setVideo_data(String video_data) {
        this.video_data = video_data;
    }

    private String video_data;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }


    public List<String> getImage_data() {
        return image_data;
    }

    public void setImage_data(List<String> image_data) {
        this.image_data = image_data;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("session_id", session_id);
        utils.addStringParam("club_id", club_id);
        utils.addStringParam("topic_content", topic_content);
        // Several images: only the count goes into the map, under image_data_count, and this
        // method adds no image data itself.
        if (image_count > 1) {
            utils.addStringParam("image_data_count", image_count);
        } else {
            // Exactly one image: image_data must hold at least one element, or get(0) throws.
            // Element 0 is passed through getCompressedBase64Image into image_data0.
            if(image_count == 1){
                utils.addStringParam("image_count", 1);
                utils.addStringParam("image_data0", MyBitmapUtils.getCompressedBase64Image(image_data.get(0)));
            }
            // The video branch is reached only when image_count is 1 or less. If a cover bitmap is
            // set, the cover is added as image_data0 with image_count 1.
            if (!StringUtils.isEmpty(video_data)) {
                if (video_bitmap != null) {//判断视频封面是否存在
                   utils.addStringParam("image_count", 1);
                   utils.addStringParam("image_data0", MyBitmapUtils.getCompressedBase64Image(video_bitmap));
                }
                // Element 0 of the array from calcBigFilePartNumAndSize is used as the part count.
                // Above 1, only video_data_count is added; otherwise the whole video is encoded
                // into video_data. For example, 3 parts gives video_data_count=3 and no
                // video_data.
                int fileSize = ShowUtil.calcBigFilePartNumAndSize(video_data)[0];
                if (fileSize > 1) {
                    utils.addStringParam("video_data_count", fileSize);
                }else{
                    utils.addStringParam("video_data", MyBitmapUtils.getCompressedBase64Video(video_data));
                }
            }
        }
        utils.addStringParam("latitude", latitude);
        utils.addStringParam("longitude", longitude);
        utils.addStringParam("location", location);
        return utils.getParamsMap();
    }


    @Override
    public Class<TopicAddResponse> getResponseClass() {
        return TopicAddResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "topic_add";
    }
}
