package com.android.didida.responce;

import com.android.didida.bean.TaskInfo;

import java.util.List;

/**
 * Demo tasks shown to logged-out users.
 */
public class GetDefaultTaskListResponce extends BaseResponce {

    public List<TaskInfo> data;
}
