/*
 * Holds a list of Inform in data; data stays null if the reply omits it.
 */
package com.ralvevo.haoqiu.response;

import com.ralvevo.haoqiu.domain.teetime.Inform;
import java.util.ArrayList;

public class VipResponse extends BaseResponse {
    private ArrayList<Inform> data;

    public ArrayList<Inform> getData() {
        return data;
    }
}
