/*
 * Serializable holder for an app update description, including download URL, md5, size, minimum
 * version and an int isConstraint flag.
 */
package com.android.didida.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    public String desc;
    public String downloadUrl;
    public String id;
    public int isConstraint;
    public String md5;
    public String minversion;
    public String size;
    public String status;
    public String title;
    public String upgrade;
    public String version;
}
