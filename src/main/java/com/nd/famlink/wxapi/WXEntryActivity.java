/*
 * Receives WeChat's callbacks through the SDK handler. Each incoming intent, first or new, is
 * handed to an IWXAPI built by WxApiHelper, which then calls onReq or onResp. Only a login
 * response leaves a trace, as a WxResult posted on the default EventBus. Every path ends in
 * finish.
 */
package com.nd.famlink.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;

import de.greenrobot.event.EventBus;

/**
 * Activity WeChat opens with its answers. A login answer is posted as a WxResult (with the
 * authorization code when the user agreed); then the activity closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Event posted on the default EventBus; code is set only when success is true, and is null
     * otherwise.
     */
    public static class WxResult {
        public final boolean success;
        public final String code;

        public WxResult(boolean success, String code) {
            this.success = success;
            this.code = code;
        }
    }

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxApiHelper.createApi(this);
        // An intent that the SDK does not handle closes the activity at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored as the current intent so that getIntent reflects the latest WeChat call.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any other error code, such as the user refusing or cancelling, posts success false
            // with a null code.
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            EventBus.getDefault().post(new WxResult(success, success ? ((SendAuth.Resp) resp).code : null));
        }
        finish();
    }
}
