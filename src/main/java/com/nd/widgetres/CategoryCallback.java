/*
 * Writes the full reflective field dump of a category-list response to the log under the XimaUtils
 * tag. Nothing is delivered to any caller.
 */
package com.nd.widgetres;

import android.util.Log;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

final class CategoryCallback implements IDataCallBack {

    @Override
    public void onSuccess(XimalayaResponse response) {
        handleCategories((CategoryList) response);

    }

    @Override
    public void onError(int code, String msg) {

    }

    public void handleCategories(CategoryList list) {
        // dump walks every field of the response, including superclass fields and each element of
        // List fields, so this log line can be long.
        Log.i("XimaUtils", "XimaUtils:" + ReflectUtils.dump(list));
    }
}
