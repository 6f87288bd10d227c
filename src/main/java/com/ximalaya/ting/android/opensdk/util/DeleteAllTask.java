/*
 * Deletes LitePal rows of the given model class that match the conditions on a background thread,
 * then hands the deleted-row count to the callback if one was given.
 */
package com.ximalaya.ting.android.opensdk.util;

import org.litepal.crud.DataSupport;

class DeleteAllTask extends MyAsyncTask<Void, Void, Integer> {
	private final Class modelClass;
	private final String[] conditions;
	private final IDbDataCallBack callback;

	DeleteAllTask(Class modelClass, String[] conditions, IDbDataCallBack callback) {
		this.modelClass = modelClass;
		this.conditions = conditions;
		this.callback = callback;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// The conditions array is a where clause followed by its arguments.
		return DataSupport.deleteAll(modelClass, conditions);
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
