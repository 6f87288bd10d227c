/*
 * Builds download tracks by reading the track table straight from LitePal's database rather than
 * through its model loading. Rows are ordered by id, and each row is mapped column by column into
 * a Track. Each track then gets its announcer and album from rows whose track_id matches.
 * XiMaDataSupport.findAllDownloadDataFast starts the task, and the callback receives the list, or
 * null, when it finishes.
 */
package com.ximalaya.ting.android.opensdk.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.LinkedList;
import java.util.List;

import org.litepal.tablemanager.Connector;

/**
 * 直接用SQL查询track表及其关联的announcer和subordinatedalbum
 */
class FindAllDownloadDataFastTask extends MyAsyncTask<Void, Void, List<Track>> {
	/**
	 * When true with a nonzero uid, the query has no filter and returns every track.
	 */
	private final boolean isFirst;
	private final long uid;
	private final IDbDataCallBack<List<Track>> callback;

	FindAllDownloadDataFastTask(boolean isFirst, long uid, IDbDataCallBack<List<Track>> callback) {
		this.isFirst = isFirst;
		this.uid = uid;
		this.callback = callback;
	}

	@Override
	protected List<Track> doInBackground(Void... params) {
		// Returned empty when the database is unavailable; after an exception it holds the tracks
		// finished so far.
		List<Track> tracks = new LinkedList<Track>();
		try {
			SQLiteDatabase db = Connector.getDatabase();
			if (db == null) {
				return tracks;
			}

			Cursor cursor = null;
			String selection = "";
			String[] selectionArgs = null;
			// Filter cases: isFirst with uid 0 selects rows where uid = "0"; isFirst with uid 42
			// leaves the selection empty, which means no WHERE clause; not isFirst with uid 0
			// returns null; not isFirst with uid 42 selects rows where uid = "42".
			if (isFirst) {
				if (uid == 0) {
					selection = "uid = ?";
					selectionArgs = new String[] { String.valueOf(0) };
				}
			} else {
				if (uid == 0) {
					// Null, not an empty list, so the callback has to handle both.
					return null;
				}
				selection = "uid = ?";
				selectionArgs = new String[] { String.valueOf(uid) };
			}
			// A null column list selects every column, ordered by id ascending.
			cursor = db.query("track", null, selection, selectionArgs, null, null,
					"id");
			if (cursor == null) {
				return null;
			}
			// Each row becomes one Track. Columns are looked up by name, and a column missing from
			// this block gives index -1, whose read throws. The catch below stops the loop at that
			// point.
			while (cursor.moveToNext()) {
				Track track = new Track();
				track.setPlaySize32(cursor.getInt(cursor.getColumnIndex("playsize32")));
				track.setScheduleId(cursor.getLong(cursor.getColumnIndex("scheduleid")));
				track.setDownloadSize(cursor.getLong(cursor.getColumnIndex("downloadsize")));
				track.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadurl")));
				track.setCoverUrlLarge(cursor.getString(cursor.getColumnIndex("coverurllarge")));
				track.setCoverUrlMiddle(cursor.getString(cursor.getColumnIndex("coverurlmiddle")));
				track.setPlayUrl32(cursor.getString(cursor.getColumnIndex("playurl32")));
				track.setEndTime(cursor.getString(cursor.getColumnIndex("endtime")));
				track.setDownloadedSaveFilePath(cursor.getString(cursor.getColumnIndex("downloadedsavefilepath")));
				track.setRadioRate24AacUrl(cursor.getString(cursor.getColumnIndex("radiorate24aacurl")));
				track.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("downloadstatus")));
				track.setStartTime(cursor.getString(cursor.getColumnIndex("starttime")));
				track.setRadioId(cursor.getInt(cursor.getColumnIndex("radioid")));
				track.setTrackIntro(cursor.getString(cursor.getColumnIndex("trackintro")));
				track.setPlayUrl64(cursor.getString(cursor.getColumnIndex("playurl64")));
				track.setDownloadCount(cursor.getInt(cursor.getColumnIndex("downloadcount")));
				track.setPlayUrl64M4a(cursor.getString(cursor.getColumnIndex("playurl64m4a")));
				track.setOrderNum(cursor.getInt(cursor.getColumnIndex("ordernum")));
				track.setPlaySize64(cursor.getInt(cursor.getColumnIndex("playsize64")));
				track.setLastPlayedMills(cursor.getInt(cursor.getColumnIndex("lastplayedmills")));
				// Booleans are stored as integers; only 1 reads as true.
				track.setAutoPaused(cursor.getInt(cursor.getColumnIndex("isautopaused")) == 1);
				track.setPlayCount(cursor.getInt(cursor.getColumnIndex("playcount")));
				track.setLike(cursor.getInt(cursor.getColumnIndex("islike")) == 1);
				track.setRadioName(cursor.getString(cursor.getColumnIndex("radioname")));
				track.setTrackStatus(cursor.getInt(cursor.getColumnIndex("trackstatus")));
				track.setSequenceId(cursor.getString(cursor.getColumnIndex("sequenceid")));
				track.setRadioRate64TsUrl(cursor.getString(cursor.getColumnIndex("radiorate64tsurl")));
				track.setTrackTitle(cursor.getString(cursor.getColumnIndex("tracktitle")));
				track.setCoverUrlSmall(cursor.getString(cursor.getColumnIndex("coverurlsmall")));
				track.setTimeline(cursor.getLong(cursor.getColumnIndex("timeline")));
				track.setRadioRate64AacUrl(cursor.getString(cursor.getColumnIndex("radiorate64aacurl")));
				track.setRadioRate24TsUrl(cursor.getString(cursor.getColumnIndex("radiorate24tsurl")));
				track.setTrackTags(cursor.getString(cursor.getColumnIndex("tracktags")));
				track.setPlaySource(cursor.getInt(cursor.getColumnIndex("playsource")));
				track.setKind(cursor.getString(cursor.getColumnIndex("kind")));
				track.setProgramId(cursor.getInt(cursor.getColumnIndex("programid")));
				track.setCreatedAt(cursor.getLong(cursor.getColumnIndex("createdat")));
				track.setDownloadTime(cursor.getLong(cursor.getColumnIndex("downloadtime")));
				track.setPlaySize64m4a(cursor.getString(cursor.getColumnIndex("playsize64m4a")));
				track.setDownloadedSize(cursor.getInt(cursor.getColumnIndex("downloadedsize")));
				track.setDataId(cursor.getLong(cursor.getColumnIndex("dataid")));
				track.setInsertSequence(cursor.getInt(cursor.getColumnIndex("insertsequence")));
				track.setCommentCount(cursor.getInt(cursor.getColumnIndex("commentcount")));
				track.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("updatedat")));
				track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
				track.setPlayUrl24M4a(cursor.getString(cursor.getColumnIndex("playurl24m4a")));
				track.setSource(cursor.getInt(cursor.getColumnIndex("source")));
				track.setFavoriteCount(cursor.getInt(cursor.getColumnIndex("favoritecount")));
				track.setPlaySize24M4a(cursor.getString(cursor.getColumnIndex("playsize24m4a")));
				track.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
				track.setPrice(cursor.getDouble(cursor.getColumnIndex("price")));
				track.setDiscountedPrice(cursor.getDouble(cursor.getColumnIndex("discountedprice")));
				track.setFree(cursor.getInt(cursor.getColumnIndex("free")) == 1);
				track.setAuthorized(cursor.getInt(cursor.getColumnIndex("authorized")) == 1);
				track.setPaid(cursor.getInt(cursor.getColumnIndex("ispaid")) == 1);
				track.setBlockIndex(cursor.getInt(cursor.getColumnIndex("blockindex")));
				track.setBlockNum(cursor.getInt(cursor.getColumnIndex("blocknum")));
				track.setProtocolVersion(cursor.getInt(cursor.getColumnIndex("protocolversion")));
				track.setChargeFileSize(cursor.getInt(cursor.getColumnIndex("chargefilesize")));

				// These three columns are checked before reading, so tables without them still
				// load and the fields keep their defaults.
				int downloadCreatedIndex = cursor.getColumnIndex("downloadcreated");
				if(downloadCreatedIndex >= 0){
					track.setDownloadCreated(cursor.getLong(cursor.getColumnIndex("downloadcreated")));
					// A zero download time falls back to the creation time; createdat 1500 with
					// downloadcreated 0 gives 1500.
					if (track.getDownloadCreated() == 0) {
						track.setDownloadCreated(track.getCreatedAt());
					}
				}

				int playPathHqIndex = cursor.getColumnIndex("playpathhq");
				if(playPathHqIndex >= 0){
					track.setPlayPathHq(cursor.getString(cursor.getColumnIndex("playpathhq")));
				}

				// The column name is spelled to match the setter, setOrderPositon.
				int orderPositionIndex = cursor.getColumnIndex("orderpositon");
				if(orderPositionIndex >= 0){
					track.setOrderPositon(cursor.getInt(orderPositionIndex));
				}

				// The row id is the key that links the announcer and album tables through
				// track_id.
				int trackId = cursor.getInt(cursor.getColumnIndex("id"));
				// trackId is an int, so the concatenation always yields a plain numeric literal.
				Cursor cursorchild = db.rawQuery("select * from announcer where track_id = " + trackId, null);
				// Each announcer row overwrites the previous one, so with several matches the last
				// row read is kept.
				while (cursorchild.moveToNext()) {
					Announcer announcer = new Announcer();
					announcer.setFollowingCount(cursorchild.getInt(cursorchild.getColumnIndex("followingcount")));
					announcer.setVsignature(cursorchild.getString(cursorchild.getColumnIndex("vsignature")));
					announcer.setReleasedTrackCount(cursorchild.getInt(cursorchild.getColumnIndex("releasedtrackcount")));
					announcer.setvCategoryId(cursorchild.getLong(cursorchild.getColumnIndex("vcategoryid")));
					announcer.setNickname(cursorchild.getString(cursorchild.getColumnIndex("nickname")));
					announcer.setAnnouncerPosition(cursorchild.getString(cursorchild.getColumnIndex("announcerposition")));
					announcer.setVerified(cursorchild.getInt(cursorchild.getColumnIndex("verified")) == 1);
					announcer.setVdesc(cursorchild.getString(cursorchild.getColumnIndex("vdesc")));
					announcer.setReleasedAlbumCount(cursorchild.getLong(cursorchild.getColumnIndex("releasedalbumcount")));
					announcer.setAvatarUrl(cursorchild.getString(cursorchild.getColumnIndex("avatarurl")));
					announcer.setFollowerCount(cursorchild.getLong(cursorchild.getColumnIndex("followercount")));
					announcer.setKind(cursorchild.getString(cursorchild.getColumnIndex("kind")));
					announcer.setAnnouncerId(cursorchild.getLong(cursorchild.getColumnIndex("announcerid")));
					track.setAnnouncer(announcer);
				}
				// Closed before the variable is reused for the album query.
				cursorchild.close();

				cursorchild = db.rawQuery("select * from subordinatedalbum where track_id = " + trackId, null);
				while (cursorchild.moveToNext()) {
					SubordinatedAlbum subordinatedAlbum = new SubordinatedAlbum();
					subordinatedAlbum.setUptoDateTime(cursorchild.getLong(cursorchild.getColumnIndex("uptodatetime")));
					subordinatedAlbum.setCoverUrlLarge(cursorchild.getString(cursorchild.getColumnIndex("coverurllarge")));
					subordinatedAlbum.setCoverUrlMiddle(cursorchild.getString(cursorchild.getColumnIndex("coverurlmiddle")));
					subordinatedAlbum.setAlbumTitle(cursorchild.getString(cursorchild.getColumnIndex("albumtitle")));
					subordinatedAlbum.setCoverUrlSmall(cursorchild.getString(cursorchild.getColumnIndex("coverurlsmall")));
					subordinatedAlbum.setAlbumId(cursorchild.getLong(cursorchild.getColumnIndex("albumid")));
					// As with the announcer, the last matching album row wins.
					track.setAlbum(subordinatedAlbum);
				}
				cursorchild.close();

				tracks.add(track);
			}
			cursor.close();
		} catch (Exception e) {
			// Errors are only printed; the method still returns the list built up to the failure.
			e.printStackTrace();
		}

		return tracks;
	}

	@Override
	protected void onPostExecute(List<Track> result) {
		if (callback != null) {
			// Receives the list, or null from the early returns above.
			callback.onResult(result);
		}
	}

}
