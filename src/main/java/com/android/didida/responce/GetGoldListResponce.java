package com.android.didida.responce;

import java.util.List;

/**
 * The user's gold records, newest first.
 */
public class GetGoldListResponce extends BaseResponce {

    public List<GoldInfo> data;

    /**
     * One gold record; missionType 0 daily open, 1 add countdown, 2 add count-up, 3 share.
     */
    public static class GoldInfo {
        public int id;
        public String name;
        public double amount;
        public int missionType;
        public String createTime;
    }
}
