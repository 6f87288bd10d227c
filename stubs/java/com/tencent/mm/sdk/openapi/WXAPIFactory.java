package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, its old openapi package): makes the handle to the
 * WeChat app. WeChat (a sign-in service) is not rebuilt: the handle plays an installed WeChat whose user
 * agrees to every request. A login asks WeChat's server for a code for the phone's WeChat account and a
 * share hands the message to that server; either way the answer comes back to the app's
 * {@code <package>.wxapi.WXEntryActivity}, as WeChat answers. WeChat's server is the one the setting
 * "famlink.wx.api" (system property) names; the stand-in in stubs/server answers there on this machine.
 */
public class WXAPIFactory {

    public static final String API_PROPERTY = "famlink.wx.api";
    public static final String DEFAULT_API = "https://api.weixin.qq.com";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWeChat(context.getApplicationContext(), appId);
    }

    static final class StandInWeChat implements IWXAPI {
        private static final String EXTRA_TYPE = "standin_wechat_type";
        private static final String EXTRA_ERR = "standin_wechat_err";
        private static final String EXTRA_CODE = "standin_wechat_code";
        private static final String EXTRA_STATE = "standin_wechat_state";
        private static final String EXTRA_TRANSACTION = "standin_wechat_transaction";

        private final Context context;
        private String appId;

        StandInWeChat(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            // Always true here, whereas the WeChat SDK's registerApp can return false, for
            // instance when WeChat is not installed.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here; the WeChat SDK checks whether the WeChat app is on the device.
            return true;
        }

        @Override
        public boolean sendReq(final BaseReq req) {
            // Only these two request types are accepted, and their fields go unchecked, whereas
            // the WeChat SDK checks the request first and returns false when the check fails or
            // WeChat is missing.
            if (!(req instanceof SendAuth.Req) && !(req instanceof SendMessageToWX.Req)) {
                return false;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    answer(req, req instanceof SendAuth.Req ? login((SendAuth.Req) req) : share((SendMessageToWX.Req) req));
                }
            }).start();
            return true;
        }

        /** The code WeChat's server issues for the phone's WeChat account, or null when it cannot be had. */
        private String login(SendAuth.Req req) {
            try {
                String url = server() + "/connect/oauth2/authorize?appid=" + enc(appId) + "&account=" + enc(account())
                        + "&scope=" + enc(req.scope) + "&state=" + enc(req.state);
                return new JSONObject(http(url, null)).getString("code");
            } catch (Exception e) {
                return null;
            }
        }

        /** Hands the message to WeChat's server for the chosen chat or the moments feed; "ok" when it took it. */
        private String share(SendMessageToWX.Req req) {
            try {
                JSONObject m = new JSONObject();
                m.put("account", account());
                m.put("scene", req.scene);
                m.put("title", req.message.title);
                m.put("description", req.message.description);
                IMediaObject media = req.message.mediaObject;
                m.put("url", media instanceof WXWebpageObject ? ((WXWebpageObject) media).webpageUrl
                        : media instanceof WXMusicObject ? ((WXMusicObject) media).musicUrl : null);
                http(server() + "/connect/share?appid=" + enc(appId), m.toString());
                return "ok";
            } catch (Exception e) {
                return null;
            }
        }

        /** WeChat's answer, delivered to the app's WXEntryActivity on the main thread. */
        private void answer(BaseReq req, String result) {
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req instanceof SendAuth.Req ? "auth" : "message");
            // Only ERR_OK or ERR_COMM is answered here, while WeChat itself also answers
            // ERR_USER_CANCEL or ERR_AUTH_DENIED when the user declines.
            intent.putExtra(EXTRA_ERR, result == null ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                intent.putExtra(EXTRA_CODE, result);
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
            if (type == null) {
                return false;
            }
            BaseResp resp;
            if ("auth".equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            // Only onResp is called here; the WeChat SDK also calls onReq for requests that come
            // from WeChat.
            handler.onResp(resp);
            return true;
        }

        /** The WeChat account signed in on this phone: made once, then kept. */
        private String account() {
            SharedPreferences prefs = context.getSharedPreferences("standin_wechat", Context.MODE_PRIVATE);
            String account = prefs.getString("account", null);
            if (account == null) {
                account = UUID.randomUUID().toString();
                prefs.edit().putString("account", account).commit();
            }
            return account;
        }

        private static String server() {
            String s = System.getProperty(API_PROPERTY, DEFAULT_API);
            return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
        }

        private static String enc(String s) throws Exception {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        }

        /** GET, or POST of the JSON body; the reply's text, or an exception for anything but 200. */
        private static String http(String url, String body) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = c.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                }
                if (c.getResponseCode() != 200) {
                    throw new java.io.IOException("status " + c.getResponseCode());
                }
                InputStream in = c.getInputStream();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    text.write(buf, 0, n);
                }
                in.close();
                return text.toString("UTF-8");
            } finally {
                c.disconnect();
            }
        }
    }
}
