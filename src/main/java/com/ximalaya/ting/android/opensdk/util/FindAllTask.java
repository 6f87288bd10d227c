/*
 * Loads the LitePal rows of the given model class with the given ids on a background thread,
 * eagerly loading associations when asked. The resulting list then goes to the callback if one was
 * given.
 */
package com.ximalaya.ting.android.opensdk.util;

import java.util.List;

import org.litepal.crud.DataSupport;

class FindAllTask extends MyAsyncTask<Void, Void, List> {
	private final Class modelClass;
	private final boolean isEager;
	private final long[] ids;
	private final IDbDataCallBack callback;

	FindAllTask(Class modelClass, boolean isEager, long[] ids, IDbDataCallBack callback) {
		this.modelClass = modelClass;
		this.isEager = isEager;
		this.ids = ids;
		this.callback = callback;
	}

	@Override
	protected List doInBackground(Void... params) {
		// Passes isEager through to LitePal, which decides whether associated models are loaded
		// too.
		return DataSupport.findAll(modelClass, isEager, ids);
	}

	@Override
	protected void onPostExecute(List result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}

}
