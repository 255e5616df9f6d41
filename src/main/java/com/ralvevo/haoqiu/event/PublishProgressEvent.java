/*
 * Describes one publishing step as a Stage plus optional current and total counts and the text to
 * show. The Stage constructors copy that stage's fixed message. The String constructor takes a
 * custom message and reports it as PUBLISHING with both counts at zero.
 */
package com.ralvevo.haoqiu.event;

/**
 * 发布进度事件
 */
public class PublishProgressEvent {

    public enum Stage {
        COMPRESSING("正在处理..."),
        COMPRESSING_VIDEO("正在优化视频..."),
        UPLOADING("正在上传..."),
        PUBLISHING("正在发布...");

        private final String message;

        Stage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Stage stage;
    private final int current;
    private final int total;
    private final String message;

    public PublishProgressEvent(Stage stage, int current, int total) {
        this.stage = stage;
        this.current = current;
        this.total = total;
        this.message = stage.getMessage();
    }

    public PublishProgressEvent(Stage stage) {
        this(stage, 0, 0);
    }

    public PublishProgressEvent(String message) {
        this.stage = Stage.PUBLISHING;
        this.current = 0;
        this.total = 0;
        this.message = message;
    }

    public Stage getStage() {
        return stage;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Gives an integer percentage: current 3 of total 4 gives 300/4 = 75. A total of zero or less
     * returns 0 instead of dividing.
     */
    public int getProgress() {
        if (total > 0) {
            return (current * 100) / total;
        }
        return 0;
    }
}
