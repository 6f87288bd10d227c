/*
 * Shows short toasts through the context from AppContext, either from a literal string or from a
 * string resource id. showMessage and showMessageRes do exactly what showToast and showToastRes
 * do.
 */
package com.nd.toy.api.net;

import android.content.Context;
import android.widget.Toast;

import com.nd.toy.api.AppContext;

public class ToastUtil
{
	public static void showToast(String text)
	{
		Context context = AppContext.getContext();
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToastRes(int resId)
	{
		Context context = AppContext.getContext();

		// An unknown resId makes getString throw Resources.NotFoundException before any toast
		// appears.
		String text = context.getString(resId);

		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(String text)
	{
		Context context = AppContext.getContext();
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void showMessageRes(int resId)
	{
		Context context = AppContext.getContext();

		String text = context.getString(resId);

		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
}
