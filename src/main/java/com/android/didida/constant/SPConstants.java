/*
 * String keys for stored values. Permision_Notication_Times holds "Permision_Notication", so that
 * constant's name and its stored key differ.
 */
package com.android.didida.constant;

public class SPConstants {

    public final static String UserInfo = "UserInfo";
    public final static String Token = "Token";
    public final static String Phone = "Phone";
    public final static String HasAccept = "HasAccept";

    public final static String HOME_SEARCH_HISTORY = "HOME_SEARCH_HISTORY";

    public final static String Permision_Notication_Times = "Permision_Notication";
    public final static String OpenDate = "OpenDate";

}
