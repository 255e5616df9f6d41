package com.ralvevo.haoqiu.response.footprint;

import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.response.BaseResponse;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pairs an ArrayList of FootprintInfo entries with a DataExtra object of summary values. Both are
 * read through getters without setters, so each stays null until populated externally. Callers
 * reading the summary go through getDateExtra and then the DataExtra getters, null-checking each
 * step.
 */
public class FootprintListResponse extends BaseResponse {
    private ArrayList<FootprintInfo> data;
    private DataExtra dateExtra;

    public ArrayList<FootprintInfo> getData() {
        return data;
    }

    public DataExtra getDateExtra() {
        return dateExtra;
    }

    /**
     * Holds summary values sent alongside the list. Every field is a String except footprintcount,
     * so callers must parse the strings before doing arithmetic with them.
     */
    public static class DataExtra implements Serializable {
        private String bestgrade_count;
        private String bestgrade_name;
        private String bestscore;
        private String footprint_over_rate;
        /**
         * This is the only primitive field, so when it is never assigned it reads as 0 rather than
         * null.
         */
        private int footprintcount;
        private String handicap;
        private String play_course_count;
        private String playcourse_over_rate;

        public String getBestgrade_count() {
            return bestgrade_count;
        }

        public String getBestgrade_name() {
            return bestgrade_name;
        }

        public String getBestscore() {
            return bestscore;
        }

        public String getFootprint_over_rate() {
            return footprint_over_rate;
        }

        public int getFootprintcount() {
            return footprintcount;
        }

        public String getHandicap() {
            return handicap;
        }

        public String getPlay_course_count() {
            return play_course_count;
        }

        public String getPlaycourse_over_rate() {
            return playcourse_over_rate;
        }
    }
}
