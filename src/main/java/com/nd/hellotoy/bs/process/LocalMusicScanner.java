/*
 * Lists audio files from the device's external media store and formats their durations.
 * queryLocalMusic walks the store cursor sorted by title key and keeps only rows flagged as music
 * whose path passes a filter. Each kept row becomes a MusicItem with a name, size, formatted
 * duration and whole seconds. formatDuration is also public for use on its own.
 */
package com.nd.hellotoy.bs.process;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.base.ResourceUtils;
import com.nd.base.utils.BaseJsonItem;

import java.util.ArrayList;

public class LocalMusicScanner {

	private static LocalMusicScanner instance = null;

	public static LocalMusicScanner getInstance() {
		if (instance == null) {
			synchronized (VoicePlayer.class) {
				instance = new LocalMusicScanner();
			}
		}
		return instance;
	}

	public static class MusicItem extends BaseJsonItem {
		public String path = "";
		public String fileName = "";
		public String duration = "";
		public long durSeconds = 0;
		public long size = 0;

		public boolean isSelected = false;
	}

	/**
	 * 获取设备上的音乐列表
	 */
	public ArrayList<MusicItem> queryLocalMusic() {
		ArrayList<MusicItem> data = new ArrayList<MusicItem>();

		final Cursor cursor = ResourceUtils.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);

		if (null != cursor) {
			while (cursor.moveToNext()) {
				final int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
				if (0 != isMusic) {
					String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
					// A row with a null path is kept; otherwise the path must not contain /talker/
					// and must end in .mp3, compared case-insensitively.
					if (filePath == null || (!filePath.contains("/talker/") && filePath.toLowerCase().endsWith(".mp3"))) {
						// 显示名称
						String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
						// An empty display name falls back to the store's title column.
						if (TextUtils.isEmpty(fileName)) {
							fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
						}
						// 大小
						long fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
						// 时长
						long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
						String mDuration = formatDuration(duration);

						MusicItem item = new MusicItem();
						item.path = filePath;
						item.fileName = fileName;
						item.duration = mDuration;
						item.durSeconds = duration / 1000;
						item.size = fileSize;
						data.add(item);
					}
				}
			}
			cursor.close();
		}
		return data;
	}

	/**
	 * Takes milliseconds and returns minutes and seconds as mm:ss. Example: 125300 gives minutes
	 * 2, padded to 02, and a remainder of 5300, padded to five digits as 05300, whose first two
	 * digits give 05, so the result is 02:05. Anything under one second would read 00:00 and is
	 * raised to 00:01.
	 */
	public static String formatDuration(long duration) {
		String mm = (duration / 60000) + "";
		String ss = (duration % 60000) + "";
		if (mm.length() < 2)
			mm = "0" + mm;
		if (ss.length() == 4) {
			ss = "0" + ss;
		} else if (ss.length() == 3) {
			ss = "00" + ss;
		} else if (ss.length() == 2) {
			ss = "000" + ss;
		} else if (ss.length() == 1) {
			ss = "0000" + ss;
		}

		String duraStr = mm + ":" + ss.trim().substring(0, 2);
		if ("00:00".equals(duraStr)) {
			duraStr = "00:01";
		}
		return duraStr;
	}

}
