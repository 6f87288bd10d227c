/*
 * Keeps one process-wide Context set through setContext. getContext and getResources throw a
 * RuntimeException until a non-null context has been set, so setContext must run first.
 */
package com.cy.imagelib;

import android.content.Context;
import android.content.res.Resources;

public class ContextHolder {
	private static Context context;

	public static void setContext(Context context) {
		ContextHolder.context = context;
	}
	
	public static synchronized Context getContext() {
		if(context == null){
			throw new RuntimeException("请调用init方法在Application里面进行初始化");
		}else{
			return context;
		}
	}
	
	public static Resources getResources() {
		if(context == null){
			throw new RuntimeException("请调用init方法在Application里面进行初始化");
		}else{
			return context.getResources();
		}
	}
	
}
