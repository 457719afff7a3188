package com.android.didida.responce;

import java.util.List;

/**
 * The user's money records (credits positive, payments negative), newest first.
 */
public class GetRewardListResponce extends BaseResponce {

    public List<RewardInfo> data;

    public static class RewardInfo {
        public int id;
        public String name;
        public String createTime;
        public double amount;
    }
}
