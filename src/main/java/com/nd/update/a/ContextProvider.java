/*
 * Hands out the ResourceUtils context under a class-wide lock.
 */
package com.nd.update.a;

import android.content.Context;

import com.nd.base.ResourceUtils;

public class ContextProvider {

    public static synchronized Context getContext()
    {
        return ResourceUtils.getContext();
    }

}
