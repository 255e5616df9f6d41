/*
 * Extends the server's seat spec with local grid state: a position, a selection flag, a have-date
 * flag and a dateId.
 */
package com.ralvevo.haoqiu.data;

import cn.com.valralia.tf.teaching.VirtualSeatSpecBean;

/**
 * 选座表格中的一格: 服务端的座位规格加上本地的位置、选中状态和日期。
 */
public class LocalVirtualSeatSpecBean extends VirtualSeatSpecBean {
    private int dateId;
    private boolean haveDate;
    private int position;
    private boolean select;

    public boolean isHaveDate() {
        return haveDate;
    }

    public void setHaveDate(boolean haveDate) {
        this.haveDate = haveDate;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public LocalVirtualSeatSpecBean() {
    }

    /**
     * Copies the server bean through the superclass constructor and records dateId; position,
     * select and haveDate start at 0 and false.
     */
    public LocalVirtualSeatSpecBean(VirtualSeatSpecBean bean, int dateId) {
        super(bean);
        this.dateId = dateId;
    }
}
