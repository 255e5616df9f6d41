/*
 * Keeps one topic draft as a JSON string in SharedPreferences, next to a boolean that marks
 * whether a draft exists. saveDraft stamps the save time and writes both keys; loadDraft reads
 * them back, parses the JSON with Gson and removes media paths whose files no longer exist. Those
 * removals apply only to the returned object and are not written back. The remaining methods
 * decide whether a loaded draft fits the current publish screen.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.haoqiu.bean.TopicDraftBean;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.google.gson.Gson;

import java.io.File;

/**
 * 话题草稿管理器
 * 用于保存和加载发送话题的草稿，草稿以JSON形式存储在SharedPreferences中
 * <p>
 * 核心功能：
 * 1. 保存草稿
 * 2. 加载草稿（加载后不自动删除，需要调用clearDraft()手动删除）
 * 3. 检查是否有草稿
 * 4. 删除草稿
 * 5. 验证草稿文件是否存在（图片、视频），不存在的图片会被移除，不存在的视频路径会被清空
 */
public class TopicDraftManager {

    private static final String DRAFT_KEY = "topic_draft_data";
    private static final String DRAFT_EXIST_KEY = "topic_draft_exist";

    /**
     * Lazily created, and holds the application context, so it never keeps an activity alive.
     */
    private static TopicDraftManager instance;
    private Gson gson;
    private Context mContext;

    /**
     * 私有构造函数，单例模式
     */
    private TopicDraftManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.gson = new Gson();
    }

    /**
     * 获取单例实例
     */
    public static TopicDraftManager getInstance(Context context) {
        // Only the first caller's context is used; later calls get the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (TopicDraftManager.class) {
                if (instance == null) {
                    instance = new TopicDraftManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存草稿
     *
     * @param draftBean 草稿数据
     * @return boolean 保存是否成功
     */
    public boolean saveDraft(TopicDraftBean draftBean) {
        if (draftBean == null) {
            return false;
        }
        try {
            // 更新保存时间
            draftBean.setSaveTime(System.currentTimeMillis());


            // 序列化并保存
            String draftJson = gson.toJson(draftBean);
            // The JSON is written before the flag, so the flag is set only if this call returned
            // normally.
            SharedPreferencesManager.saveStringByKey(mContext, DRAFT_KEY, draftJson);
            SharedPreferencesManager.saveBooleanByKey(mContext, DRAFT_EXIST_KEY, true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加载草稿
     * 注意：加载草稿后不会自动删除，需要在使用完草稿后手动调用 clearDraft() 删除
     *
     * @return TopicDraftBean 草稿数据，如果没有草稿返回null
     */
    public TopicDraftBean loadDraft() {
        try {
            // The flag is checked first so that a cleared draft returns null without parsing the
            // stored string.
            boolean exist = SharedPreferencesManager.getBooleanByKey(mContext, DRAFT_EXIST_KEY);
            if (!exist) {
                return null;
            }
            String draftJson = SharedPreferencesManager.getStringByKey(mContext, DRAFT_KEY);
            if (TextUtils.isEmpty(draftJson)) {
                return null;
            }
            // Malformed JSON throws here and is caught below, so loadDraft returns null and leaves
            // the stored data as it is.
            TopicDraftBean draftBean = gson.fromJson(draftJson, TopicDraftBean.class);

            // 验证文件是否存在，如果不存在则清除草稿中的路径
            if (draftBean != null) {
                // May remove photos or blank the video path in the returned bean; the stored JSON
                // keeps the old paths until saveDraft is called again.
                validateDraftFiles(draftBean);
            }

            return draftBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查是否有草稿
     *
     * @return boolean 是否有草稿
     */
    public boolean hasDraft() {
        // Besides the flag, it requires the draft to parse, so it returns false when the stored
        // JSON is corrupt or empty.
        return SharedPreferencesManager.getBooleanByKey(mContext, DRAFT_EXIST_KEY) &&
                loadDraft() != null;
    }

    /**
     * 删除草稿
     */
    public void clearDraft() {
        // Blanks the JSON and lowers the flag; loadDraft treats either one alone as no draft.
        SharedPreferencesManager.saveStringByKey(mContext, DRAFT_KEY, "");
        SharedPreferencesManager.saveBooleanByKey(mContext, DRAFT_EXIST_KEY, false);
    }



    /**
     * 验证草稿中的文件是否存在，如果不存在则清除对应的路径
     *
     * @param draftBean 草稿数据
     */
    private void validateDraftFiles(TopicDraftBean draftBean) {
        // 验证图片列表，从后往前遍历，避免索引错乱
        if (draftBean.getPhotoList() != null && draftBean.getPhotoList().size() > 0) {
            // Walks backwards so that removing index i does not shift the elements still to be
            // checked; the int index selects remove by position.
            for (int i = draftBean.getPhotoList().size() - 1; i >= 0; i--) {
                String path = (String) draftBean.getPhotoList().get(i);
                if (!isFileExist(path)) {
                    draftBean.getPhotoList().remove(i);
                }
            }
        }

        // 验证视频文件
        if (!TextUtils.isEmpty(draftBean.getVideoPath()) && !isFileExist(draftBean.getVideoPath())) {
            // A missing video file leaves an empty path, not null, which callers must treat as no
            // video.
            draftBean.setVideoPath("");
        }


    }

    /**
     * 判断文件是否存在且有效（必须是普通文件）
     *
     * @param path 文件路径
     * @return boolean 文件是否存在且为普通文件
     */
    private boolean isFileExist(String path) {
        // A null or empty path counts as missing, so such photo entries are removed as well.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);
            // 文件必须存在且必须是普通文件
            return file.exists() && file.isFile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查草稿类型是否匹配当前发送界面
     *
     * @param draftBean   草稿数据
     * @param publishType 当前发布类型
     * @param fromTag     当前来源标记
     * @return boolean 草稿类型是否匹配
     */
    public boolean isDraftTypeMatch(TopicDraftBean draftBean, int publishType, String fromTag) {
        if (draftBean == null) {
            return false;
        }

        // 检查发布类型是否匹配
        if (draftBean.getPublishType() != publishType) {
            // A different publish type never matches, whatever the tags are.
            return false;
        }

        // 检查来源标记是否匹配（fromTag可能为null或空字符串）
        if (!TextUtils.isEmpty(fromTag) && !TextUtils.isEmpty(draftBean.getFromTag())) {
            // Tags are compared only when both are non-empty; for example, a draft tag "a" matches
            // a null current tag, but not "b".
            return fromTag.equals(draftBean.getFromTag());
        }

        // 任一来源标记为空时，认为匹配
        return true;
    }

    /**
     * 检查是否应该忽略草稿（不恢复草稿）
     *
     * @param hasVideoSelected         是否已选择视频
     * @param hasPhotoChoosed          是否已选择图片
     * @param isHasSendVideoThumb      是否已有缩略图发送
     * @param ismIsVideoThumbAvailable 视频缩略图是否可用
     * @return boolean 是否应该忽略草稿
     */
    public boolean shouldIgnoreDraft(boolean hasVideoSelected, boolean hasPhotoChoosed,
                                     boolean isHasSendVideoThumb, boolean ismIsVideoThumbAvailable) {
        // 仅在已选择视频时忽略草稿
        if (hasVideoSelected) {
            // Only hasVideoSelected decides; the other three arguments do not affect the result.
            return true;
        }

        return false;
    }
}
