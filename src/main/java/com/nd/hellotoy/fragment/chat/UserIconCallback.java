/*
 * Fills VoicePlayManager's icon cache from a user lookup. A non-null user has its icon URL stored
 * under the user id and its loading flag cleared, and the URL is forwarded to the optional caller
 * callback. Errors are only forwarded.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;

class UserIconCallback extends ResultAdapter<MsgEntity.User> {
    final VoicePlayManager cache;
    final long userId;
    final ResultAdapter<String> callback;

    UserIconCallback(VoicePlayManager manager, long l, ResultAdapter<String> resultCallback) {
        cache = manager;
        userId = l;
        callback = resultCallback;
    }

    @Override
    public void onSuccess(MsgEntity.User user) {
        // A null user leaves both maps untouched, and the caller is not called back.
        if (user != null) {
            cache.iconCache.put(userId, user.icon);
            cache.iconLoading.put(userId, false);
            if (callback != null) {
                callback.onSuccess(user.icon);
            }
        }
    }

    @Override
    public void onErrorCode(int errCode) {
        if (callback != null) {
            callback.onErrorCode(errCode);
        }
    }
}
