package com.android.didida.responce;

import com.android.didida.bean.TaskInfo;

import java.util.List;

/**
 * One page of the user's tasks: data.content.
 */
public class GetTaskListResponce extends BaseResponce {

    public TaskPage data;

    public static class TaskPage {
        public List<TaskInfo> content;
    }
}
