/*
 * Pairs two strings, btnTextName and btnFunName. The constructor sets both together, and each can
 * then be replaced on its own through its setter; neither is checked for null.
 */
package com.ralvevo.haoqiu.event;

public class ChooseInfromEvent {
    private String btnTextName;
    private String btnFunName;
    public ChooseInfromEvent(String btnTextName,String btnFunName) {
        this.btnTextName = btnTextName;
        this.btnFunName = btnFunName;
    }


    public String getBtnTextName() {
        return btnTextName;
    }

    public void setBtnTextName(String btnTextName) {
        this.btnTextName = btnTextName;
    }


    public String getBtnFunName() {
        return btnFunName;
    }

    public void setBtnFunName(String btnFunName) {
        this.btnFunName = btnFunName;
    }

}
