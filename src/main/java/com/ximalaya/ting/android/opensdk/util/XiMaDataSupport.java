package com.ximalaya.ting.android.opensdk.util;

import android.content.ContentValues;
import android.content.Context;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Async wrappers around LitePal calls: work runs in the background and the callback, when not
 * null, gets the result in onPostExecute.
 */
public class XiMaDataSupport extends DataSupport {
	/**
	 * 保存
	 * @param callBack
	 */
	public synchronized void save(IDbDataCallBack<Boolean> callBack) {
		new MyAsyncTask<Void, Integer, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				return save();
			}

			protected void onPostExecute(Boolean result) {
				if (callBack != null)callBack.onResult(result);
			};
		}.myexec();
	}
	
	/**
	 * 更新
	 * @param callBack
	 * @param modelClass
	 * @param values
	 * @param conditions
	 */
	public synchronized void updateAll(final IDbDataCallBack<Integer> callBack, final Class<?> modelClass, final ContentValues values,final String... conditions) {
		// Defaults to the asynchronous path.
		updateAll(false, callBack, modelClass, values, conditions);
	}
	
	/**
	 * 更新
	 * @param isSync 是否同步
	 * @param callBack 回调
	 * @param modelClass
	 * @param values
	 * @param conditions
	 */
	public synchronized void updateAll(boolean isSync, final IDbDataCallBack<Integer> callBack, final Class<?> modelClass, final ContentValues values,final String... conditions) {
		// Synchronous path runs the update on the calling thread and invokes the callback before
		// returning.
		if(isSync){
			int updateCount = DataSupport.updateAll(modelClass, values, conditions);
			if(callBack != null){
				callBack.onResult(updateCount);
			}
			return;
		}
		new MyAsyncTask<Void, Integer, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				return DataSupport.updateAll(modelClass, values, conditions);
			}

			protected void onPostExecute(Integer result) {
				if (callBack != null)callBack.onResult(result);
			};
		}.myexec();
	}

	/**
	 * 快速查找
	 * @param callback
	 * @param uid
	 * @param isFirst
	 * @param context
	 */
	public synchronized void findAllDownloadDataFast(final IDbDataCallBack<List<Track>> callback,final long uid, final boolean isFirst, final Context context) {
		// context is not passed on; the task reads through LitePal's Connector database.
		new FindAllDownloadDataFastTask(isFirst, uid, callback).myexec();
	}

	/**
	 * 查找
	 * @param callback
	 * @param modelClass
	 * @param isEager
	 * @param ids
	 */
	public synchronized <T> void findAll(final IDbDataCallBack<List<T>> callback, final Class<T> modelClass,final boolean isEager, final long... ids) {
		new FindAllTask(modelClass, isEager, ids, callback).myexec();
	}

	/**
	 * 删除
	 * @param callback
	 * @param modelClass
	 * @param conditions
	 */
	public synchronized <T> void deleteAll(final IDbDataCallBack<Integer> callback,final Class<?> modelClass, final String... conditions) {
		new DeleteAllTask(modelClass, conditions, callback).myexec();
	}
	
}
