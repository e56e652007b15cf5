/*
 * Two counts read by Gson into public boxed Integers, each null when its key is absent.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

public class FansAndFollowNumReply {

    @SerializedName("fansNum")
    public Integer fansNum;
    @SerializedName("followNum")
    public Integer followNum;
}
