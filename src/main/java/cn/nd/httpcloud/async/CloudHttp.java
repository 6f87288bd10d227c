/*
 * Wraps one shared HttpUtils client for the app's cloud calls: JSON posts, file uploads and
 * downloads, and raw GET or POST requests with a caller-supplied callback. init() must run first,
 * because every method that sends reaches the client through getInstance(), and getInstance()
 * throws until init() has run. An asynchronous JSON post goes through JsonRequestCallback into
 * handleResponse, which reads an envelope of id and result (code, message, data). handleResponse
 * reports a non-zero code as an error, and for a fixed set of codes it also ends the session;
 * otherwise it turns data into the request's response class with Gson. Upload and download
 * outcomes go to the small callback classes in this package.
 */
package cn.nd.httpcloud.async;

import android.text.TextUtils;
import android.util.Log;

import cn.nd.httpcloud.async.abs.RequestCallback;
import cn.nd.httpcloud.async.abs.CloudRequest;
import cn.nd.httpcloud.async.abs.BaseResponse;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.abs.ErrorObject.ErrorCause;
import cn.nd.httpcloud.async.abs.TypedCallback;
import cn.nd.httpcloud.async.abs.ResultInfo;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.nio.charset.UnsupportedCharsetException;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class CloudHttp {

    public static final String LOG_TAG = "NDCloudHttp";
    public static final int NETWORK_ERROR_CODE= -1011;
    public static final String NETWORK_ERROR_CODE_TEXT= "-1011";


    /**
     * These are the values for uploadFile's type argument; only SIGNED_UPLOAD_TYPE adds extra body
     * fields, and any other value sends the file alone.
     */
    public static final int SIGNED_UPLOAD_TYPE = 1;
    public static final int PLAIN_UPLOAD_TYPE = 2;



    /**
     * Each init() call builds a new instance, which replaces the client and drops any session
     * listener that was set on the old one.
     */
    private static CloudHttp instance;

    /**
     * Turns off the library's response cache for all four methods, so each request goes to the
     * network; sHttpCache is reached through the class, so the setting applies process-wide.
     */
    private CloudHttp() {
        HttpUtils.sHttpCache.setEnabled(HttpMethod.GET, false);
        HttpUtils.sHttpCache.setEnabled(HttpMethod.POST, false);
        HttpUtils.sHttpCache.setEnabled(HttpMethod.DELETE, false);
        HttpUtils.sHttpCache.setEnabled(HttpMethod.PUT, false);
    }


    /**
     * All requests below share this client, including the Expect-Continue setting that the upload
     * methods change on its params.
     */
    private HttpUtils httpUtils = new HttpUtils();

    /**
     * This listener is optional; handleResponse checks it for null before notifying it of session
     * codes.
     */
    SessionListener sessionListener;

    public void setSessionListener(SessionListener sessionListener){
        this.sessionListener = sessionListener;
    }

    /**
     * Throws instead of creating an instance lazily, so a caller that skipped init() fails at
     * once.
     */
    public static synchronized CloudHttp getInstance() {
        if (instance == null) {
            throw new RuntimeException("NDCloudHttp not initialized");
        }
        return instance;
    }

    public static void init() {
        instance = new CloudHttp();
    }


    /**
     * When offline, reports NETWORK_UNAVAILABLE with code 0 and no info, sends nothing and returns
     * false, so callback must be non-null there. Otherwise it queues an asynchronous POST and
     * returns true. The result says only whether the request was sent; the outcome arrives later
     * through JsonRequestCallback.
     */
    public static boolean postJson(String url, String json, CloudRequest request, RequestCallback callback) {
        boolean result = false;
        if (!cn.nd.httpcloud.utils.CloudUtils.isNetworkConnected()) { //if network disconnected
            callback.onError(buildError(ErrorCause.NETWORK_UNAVAILABLE, 0, null));
            Log.i(LOG_TAG, "networkDisconnect");
        } else {
            RequestParams params = new RequestParams();

            try {
                params.setBodyEntity(new StringEntity(json,"utf-8"));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }

            if (cn.nd.httpcloud.utils.CloudUtils.isDebug()) {
                cn.nd.httpcloud.utils.CloudUtils.logInfo(LOG_TAG,"request class:"+request.getClass().getSimpleName() +" url"+url);
                cn.nd.httpcloud.utils.CloudUtils.logInfo(LOG_TAG,"request str:"+json);
            }

            // The callback pairs the caller's RequestCallback with request, so the reply can be
            // decoded into that request's response class.
            getInstance().httpUtils.send(HttpMethod.POST, url, params, createCallback(callback ,request));

            result = true;
        }

        return result;
    }

    /**
     * Posts on the calling thread through the shared client and returns the reply text; null when
     * the post fails or the server answers with an HTTP error.
     */
    public static String postJsonSync(String url, String json) {
        try {
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(json, "utf-8"));
            // Blocks the calling thread, so it cannot run on Android's main thread; it also skips
            // the connectivity check and the callback path that postJson uses.
            HttpResponse response = getInstance().httpUtils.getHttpClient().execute(post);
            String text = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "utf-8");
            // A status of 300 or above gives null even when a body was read, and a 204 with no
            // entity also gives null, so null does not always mean failure.
            return response.getStatusLine().getStatusCode() < 300 ? text : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static RequestCallBack<String> createCallback(RequestCallback callback,CloudRequest request) {
        return new JsonRequestCallback(callback, request);
    }

    /**
     * Does nothing when file is null, so the callback then hears nothing. The file always goes
     * under the form key "file", after the three fixed fields when type is SIGNED_UPLOAD_TYPE.
     */
    public static void uploadFile(File file, String url, int type, final TypedCallback<String> callback){
        if(file != null){
            RequestParams params = new RequestParams();
            if(type == SIGNED_UPLOAD_TYPE){
                params.addBodyParameter("openid", "333");
                params.addBodyParameter("key", "33");
                params.addBodyParameter("secret", "3");
            }
            params.addBodyParameter("file", file);
            // Turns off Expect: 100-continue on the shared client's params so the multipart body
            // is sent at once; the change stays for later requests on this client.
            HttpProtocolParams.setUseExpectContinue(getInstance().httpUtils.getHttpClient().getParams(), false);
            Log.d(LOG_TAG, "url :" + url);
            // This time is handed to SingleUploadCallback, which logs the elapsed milliseconds on
            // success.
            final long startTime = System.currentTimeMillis();
            Log.i("sendtime","start time :"+startTime);
            getInstance().httpUtils.send(HttpMethod.POST, url, params, new SingleUploadCallback(callback, startTime));
        }

    }



    /**
     * Pairs keys and filePaths by index, so keys needs at least as many entries as filePaths or
     * get(i) throws. An empty filePaths posts no parts. MultiUploadCallback decodes the reply into
     * request's response class.
     */
    public static void uploadFiles(CloudRequest request, List<String> filePaths, List<String> keys, String url,final RequestCallback callback){
        RequestParams params = new RequestParams();

        for (int i = 0; i < filePaths.size(); i++) {
            params.addBodyParameter(keys.get(i),new File(filePaths.get(i)));
        }
        HttpProtocolParams.setUseExpectContinue(getInstance().httpUtils.getHttpClient().getParams(), false);
        Log.d(LOG_TAG, "url :" + url);
        Log.i("sendtime","start time :"+System.currentTimeMillis());
        getInstance().httpUtils.send(HttpMethod.POST, url, params, new MultiUploadCallback(callback, request));
    }

    /**
     * DownloadCallback reports the saved file's path on success.
     */
    public static void downloadFile(String url, String saveFilePath,final TypedCallback<String> callback){
        getInstance().httpUtils.download(url,saveFilePath, new DownloadCallback(callback));
    }

    /**
     * Expects {"id":n,"result":{"code":c,"message":m,"data":...}}. A missing id or result throws
     * inside the try and leaves rsp null, so the caller gets BUSINESS_RESPONSE_DATA_ERROR.
     * JsonRequestCallback calls this only with a non-null callback.
     */
    static void handleResponse(CloudRequest request,String jsonString, RequestCallback callback) {
        ResultInfo responseInfo = new ResultInfo();
        BaseResponse rsp = null;
        // Starts as true so a reply with no data counts as a list; the value matters only when
        // data is present, because the empty-data branch ignores it.
        boolean isDataList = true;
        try {
            JSONObject rspJson = new JSONObject(jsonString);

            responseInfo.id = rspJson.getInt("id");

            JSONObject result = rspJson.getJSONObject("result");

            responseInfo.resultCode = result.optInt("code");
            responseInfo.message = result.optString("message");
            // data is kept as JSON text, and isDataList records whether it was an array: data
            // [1,2] gives "[1,2]" and true, while data {"a":1} gives false.
            if(result.opt("data") != null){
                responseInfo.data = result.opt("data").toString();
                isDataList = result.optJSONArray("data") != null;
            }
            // Any non-zero code ends in BUSINESS_RESPONSE_CODE_ERROR carrying the code and the
            // ResultInfo. Codes 6002, 5003 and 6005 first mark the session unverified and call
            // onSessionInvalid, and 5007 does the same with onSessionExpired. The return skips the
            // data-error report at the end, which would otherwise fire because rsp is still null.
            if (responseInfo.resultCode != 0) {
            	// these codes end the current session
            	switch (responseInfo.resultCode) {
				case 6002:
				case 5003:
				case 6005:
					cn.nd.httpcloud.user.SessionManager.getInstance().setVerified(false);
					if(getInstance().sessionListener != null){
						getInstance().sessionListener.onSessionInvalid();
					}
					break;
				case 5007:
					cn.nd.httpcloud.user.SessionManager.getInstance().setVerified(false);
					if(getInstance().sessionListener != null){
						getInstance().sessionListener.onSessionExpired();
					}
					break;
				default:
					break;
				}
                callback.onError(buildError(ErrorCause.BUSINESS_RESPONSE_CODE_ERROR, responseInfo.resultCode, responseInfo));
                Log.i(LOG_TAG, "rspCode="+responseInfo.resultCode + " on request:" + request.getClass().getSimpleName());
                return;
            } else {
                String jsonData = responseInfo.data;

				// Absent or empty data is replaced with an empty list or object that matches the
				// request, so Gson still builds a response; for example, a list request whose data
				// is {} parses "[]".
				if (jsonData == null || jsonData.equals("") || jsonData.equals("{}")) {//data is empty
					jsonData = request.isRspDataList() ? "[]" : "{}";

				} else {

					// A shape mismatch is only logged, and parsing goes ahead with the data as
					// sent.
					if(isDataList != request.isRspDataList()){ 	//check whether server returned data type is right
	                    String clsName = request.getClass().getSimpleName();
	                    if(isDataList){				//cloud return '[..]' while class expect '{..}'
	                    	cn.nd.httpcloud.utils.CloudUtils.logError(LOG_TAG, "!!!!!!!!!!  cloud return data is 'object List' like '[..]', while class "
	                    			+ clsName + " expect 'single object' like '{..}'"
	                    			+ "; if 'object List' is expected, you shoud implement isRspDataList() with return true in class "
	                    			+ clsName);
	                    }else{						//cloud return '{..}' while class expect '[..]'
	                    	cn.nd.httpcloud.utils.CloudUtils.logError(LOG_TAG, "!!!!!!!!!!  cloud return data is 'single object' like '{..}', while class "
	                    			+ clsName + " expect 'object List' like '[..]'"
	                    			+ "; if 'single object' is expected, you shoud not implement isRspDataList() or just return false in class "
	                    			+ clsName);
	                    }
	                }


				}

                String parseData = jsonData;
                // A list reply is wrapped as {"data":[...]} because the response class must hold
                // the list in a field serialized as data.
                if(request.isRspDataList()){
                	parseData = wrapListData(jsonData, request);
                }

                rsp = new Gson().fromJson(parseData, request.getResponseClass());
                // onPostRsp gets the unwrapped data text, not parseData; when Gson returns null,
                // for example for the text "null", this call throws into the catch below.
                rsp.onPostRsp(jsonData);
                callback.onResponse(rsp, responseInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // A null rsp here means the data never became a response, and the error carries whatever
        // code and info were read before the failure.
        if (rsp == null) {
            callback.onError(buildError(ErrorCause.BUSINESS_RESPONSE_DATA_ERROR, responseInfo.resultCode, responseInfo));
            cn.nd.httpcloud.utils.FileLogger.error(LOG_TAG, (Object) ("rspCode="+responseInfo.resultCode + " on request:" + request.getClass().getSimpleName()));
        }
    }
    
    static String wrapListData(String jsonData, CloudRequest request) {
    	Class<? extends BaseResponse> rspCls = request.getResponseClass();
    	Field[] fileds = rspCls.getDeclaredFields();
    	boolean isExpectWrapper = false;
    	for (Field field : fileds) {
    		com.google.gson.annotations.SerializedName sna = field.getAnnotation(com.google.gson.annotations.SerializedName.class);//get SerializedName annotation
        	if (sna != null) {
        		String name = sna.value();
        		if(name.equals("data")){
        			isExpectWrapper = true;
        			break;
        		}
        	}
		}
    	if(!isExpectWrapper){
			String clsName = rspCls.getSimpleName();
			throw new RuntimeException("'isRspDataList() return true' means class '" + clsName + "' expect 'object List' like '[..]';  "
					+ "you shoud add annotation '@SerializedName(\"data\")' to the list field");
    	}
    	
    	

        if(isExpectWrapper){
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("data", new JSONArray(jsonData));
                jsonData = dataObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        
        return jsonData;
    }

    private static boolean isEmptyJsonObject(String jsonObj) {
        boolean result = false;
        if(!TextUtils.isEmpty(jsonObj)){
            for (int i = 0; i < jsonObj.length(); i++) {
                char ch = jsonObj.charAt(i);
                if (ch != ' ' && ch != '{' && ch != '}') {
                    return result;
                }
            }
            result = true;
        }else{
            result = true;
        }
        return result;
    }
    
    
    

    /**
     * Both the code/errorCode pair and the response/detail pair get the same values, and message
     * is null whenever rspInfo is null.
     */
    static ErrorObject buildError(ErrorCause errorCause, int errorCode,
            ResultInfo rspInfo) {
        ErrorObject error = new ErrorObject();
        error.cause = errorCause;
        error.code = error.errorCode = errorCode;
        error.response = error.detail = rspInfo;
        error.message = rspInfo == null ? null : rspInfo.message;
        return error;
    }

    /**
     * Sends without params or a connectivity check and always returns true; the raw callback
     * receives the body directly, without going through handleResponse.
     */
    public static boolean postWithCallback(String url, RequestCallBack<String> callback) {
        getInstance().httpUtils.send(HttpMethod.POST, url, null, callback);
        return true;
    }

    /**
     * Same as postWithCallback, but uses GET.
     */
    public static boolean getWithCallback(String url, RequestCallBack<String> callback) {
        getInstance().httpUtils.send(HttpMethod.GET, url, null, callback);
        return true;
    }

}
