/*
 * Gson body that registers a notification token for a jid.
 */
package com.belreto.en.qbits.emenu.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceRegistration {
    @SerializedName("jid")
    String jid;
    @SerializedName("pushToken")
    String pushToken;
    @SerializedName("module")
    String module;
    @SerializedName("notificationToken")
    String notificationToken;
    @SerializedName("deviceType")
    int deviceType;
    @SerializedName("deviceId")
    int deviceId;
    @SerializedName("udid")
    int udid;



    public DeviceRegistration(String jid, String notificationToken) {
        this.jid = jid;
        this.notificationToken = notificationToken;
        this.deviceType= 1;
        this.deviceId = -1;
        this.module = "todo";
    }

}
