/*
 * Base for reply objects whose JSON "code" field fills code; onPostRsp is an empty hook that
 * receives the raw reply text.
 */
package cn.nd.httpcloud.async.abs;

import com.google.gson.annotations.SerializedName;

public abstract class Response {
    
    @SerializedName("code")
    public int code;
    
    public void onPostRsp(String response) {
    	
    }

    public static class DefaultResponse extends Response {

    }
}
