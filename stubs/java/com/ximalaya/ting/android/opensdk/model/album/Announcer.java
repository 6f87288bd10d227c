// Stands in for the Ximalaya open SDK's model.album.Announcer (the SDK is served by no registry), the
// presenter of an album.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class Announcer {

    @SerializedName("nickname")
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
