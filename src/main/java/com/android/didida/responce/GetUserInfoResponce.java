/*
 * Reply holder whose data field is a single UserInfo object.
 */
package com.android.didida.responce;

import com.android.didida.bean.UserInfo;

public class GetUserInfoResponce extends BaseResponce {

    public UserInfo data;
}
