/*
 * Keeps one process-wide Context in a static field; each setContext replaces it, and getContext
 * returns null until the first set.
 */
package com.cy.widgetlibrary;

import android.content.Context;

/**
 * 这个类有助于将上下文作为全局变量使用
 * 
 */
public class ContextHolder {

	private static Context context;

	public ContextHolder() {
	}

	/**
	 * 设置上下文
	 * 
	 * @param aContext 上下文Context
	 */
	public static void setContext(Context aContext) {
		context = aContext;
	}

	/**
	 * 获取上下文
	 * 
	 * @return 上下文Context
	 */
	public synchronized static Context getContext() {
		return context;
	}

}
