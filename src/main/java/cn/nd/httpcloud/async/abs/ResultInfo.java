/*
 * Holds the outcome of one reply. resultCode starts at -1, so isSuccess is true only once it is
 * set to 0.
 */
package cn.nd.httpcloud.async.abs;

public final class ResultInfo {
    
    public int id;
    public int resultCode = -1;
    public String message;
    public String data;
    public int errorCode;
    
    public boolean isSuccess() {
        return resultCode == 0;
    }
    
}
