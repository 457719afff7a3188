package com.android.didida.responce;

import com.android.didida.bean.VersionInfo;

/**
 * Latest version published by the server.
 */
public class GetVersionResponce extends BaseResponce {

    public VersionInfo data;
}
