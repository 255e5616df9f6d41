package com.ralvevo.haoqiu.widget.date;

/**
 * 滚轮适配器的接口。
 */
public interface WheelAdapter {

    /**
      * 返回真实的显示的值
     * @param index 值的下标
     * @return 得到的值
     */
    String getItem(int index);
    
    /**
     * 返回输出的值的数量
     * @return 值的数量
     */
    int getItemsCount();
    
    /**
     * 返回值的最大长度
     * @return 最大值的长度
     */
    int getMaximumLength();
}
