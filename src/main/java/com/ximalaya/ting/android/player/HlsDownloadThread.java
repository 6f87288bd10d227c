/*
 * Downloads the body of one URL over HTTP GET and returns its size, making up to three attempts.
 * The body is copied both to a per-URL cache file and, when a DownloadCallback is set, to memory,
 * and the bytes are passed to that callback. When a CDN config is available, each attempt also
 * fills a CdnStats record with connect time, headers, byte counts, speed and an error type. A
 * report is sent when the attempt failed and has an error type and detail. The first good attempt
 * returns early, and running out of attempts returns -1.
 */
package com.ximalaya.ting.android.player;

import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.model.xdcs.CdnConfigModel;
import com.ximalaya.ting.android.player.cdn.CdnStats;
import com.ximalaya.ting.android.player.cdn.CdnUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * No thread is started here: readData does all of its network, file and callback work on whichever
 * thread calls it.
 */
public class HlsDownloadThread {
    /**
     * Connect-time threshold in seconds, loaded from the CDN config in readData's finally block
     * for the current network type and multiplied by 1000 before it is compared with a connect
     * time in milliseconds.
     */
    long connectTimeout;
    /**
     * Minimum download speed in KB/s from the CDN config; a measured speed below it marks the
     * attempt as too slow.
     */
    long alertRate;
	private String url;
	private DownloadCallback callback;

	/**
	 * Both values are stored as given; with a null callback, readData keeps no in-memory copy and
	 * returns the raw byte count.
	 */
	public HlsDownloadThread(String url, DownloadCallback callback) {
		this.url = url;
		this.callback = callback;
	}

    /**
     * Returns the callback's data size, or the bytes read when there is no callback, from the
     * first attempt that gets a 200 or 206 with a body of 1 to 262144 bytes. Returns -1 when all
     * three attempts fail.
     */
    public int readData() {
    	int downloaded = 0;
        long netStartTime = 0;
        long connTime = 0;
        float downloadSpeed = 0.0f;
        CdnConfigModel cdnConfig = CdnUtils.getCdnConfig();
        boolean needReport = false;
        // With no CDN config, no CdnStats is built and nothing is reported; only the download
        // itself runs.
        boolean isDefaultNetType = cdnConfig == null;
        // hadException and needReport live outside the loop and are never reset, so once an
        // attempt sets them they stay set for later attempts.
        boolean hadException = false;
        CdnStats stats = null;

        int retryCount = 3;

        // Post-decrement runs the body exactly three times (3, 2, 1). Only the return inside the
        // success path leaves early.
        while (retryCount-- > 0) {
            // Start time of this attempt; connect times in every branch are measured from it.
            long flag=System.currentTimeMillis();
            DebugLog.log(XMediaplayerJNI.TAG, "DownloadThread hls readData start:" + flag);
            DebugLog.log(XMediaplayerJNI.TAG, "DownloadThread hls readData mCurrentDownloadUrl:" + url);
            InputStream is=null;
            ByteArrayOutputStream bos = null;
            FileOutputStream fos = null;
            HttpURLConnection conn = null;
            // set when this attempt failed in a way that may be reported
            boolean checkReport = false;

            // A fresh CdnStats per attempt, so each attempt is described and reported on its own.
            if (!isDefaultNetType) {
                stats = new CdnStats();
            }

            try{
                DebugLog.log(XMediaplayerJNI.TAG, "HlsDownloadThread mPlayUrl:" + url);
                conn = CdnUrlHelper.getConnection(url);
                conn.setUseCaches(true);
                conn.setRequestMethod("GET");
                // Asks the server for an uncompressed body, so Content-Length matches the bytes
                // actually read.
                conn.setRequestProperty("Accept-Encoding", "identity");

                if(stats!=null) {
                    connTime = System.currentTimeMillis() - flag;
                    stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    stats.setCdnUrl(url);
                    stats.setCdnHost(CdnUtils.getHost(url));
                    stats.setType("play");
                    stats.setVia(conn.getHeaderField("via"));
                }

                int responseCode=conn.getResponseCode();

                if(stats!=null) {
                    // Measured again after the status line has been read, so connTime covers the
                    // whole request; this later value is the one the too-slow checks in finally
                    // compare.
                    connTime = System.currentTimeMillis() - flag;
                    stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    stats.setVia(conn.getHeaderField("via"));
                    stats.setStatusCode(responseCode + "");
                }

                // For "bytes 0-1023/4096", splitting on "/" then on " " gives range "0-1023" and
                // file size "4096". A header with no "/" leaves both empty strings.
                String contentRange = conn.getHeaderField("Content-Range");
                if (!TextUtils.isEmpty(contentRange)) {
                    String [] fields = contentRange.split("/");
                    String dnldStart = "";
                    String dnldEnd = "";
                    if(fields.length >= 2) {
                        if (!TextUtils.isEmpty(fields[0])) {
                            String[] offsetStrs = fields[0].split(" ");
                            if (offsetStrs.length >= 2) {
                                dnldStart = offsetStrs[1];
                            }
                        }
                        if (!TextUtils.isEmpty(fields[1])) {
                            dnldEnd = fields[1];
                        }
                    }
                    if (stats != null) {
                        stats.setRange(dnldStart);
                        stats.setFileSize(dnldEnd);
                    }
                }

                // Any other status skips the body and sets checkReport, so the finally block may
                // still report this attempt.
                if(responseCode == 200 || responseCode == 206) {
                    int contentLength=conn.getContentLength();
                    if(stats!=null) {
                        stats.setContentLength(contentLength);
                    }

                    // Accepts 1 to 262144 (512*512) bytes. A missing length (-1), zero or a larger
                    // body only logs and leaves checkReport false, so the loop retries without
                    // reporting.
                    if(contentLength>0&&contentLength<=512*512){
                        netStartTime=System.currentTimeMillis();

                        is=conn.getInputStream();
						// Any earlier file at this path is deleted so the new body replaces it
						// rather than mixing with old bytes.
						String filePath = CdnUrlHelper.getCacheFilePath(url);
						DebugLog.log(XMediaplayerJNI.TAG, "filePath:" + filePath);
                        File file = new File(filePath);
                        if (file.exists())
                            file.delete();
						fos = null;
						// If the file cannot be opened, fos stays null and the body is still read
						// into memory and counted.
						try {
							fos = new FileOutputStream(filePath);
						} catch (FileNotFoundException e) {
						}
                        DebugLog.log(XMediaplayerJNI.TAG, "HlsDownloadThread 0");
                        if (callback != null) {
                            // The in-memory copy exists only to feed the callback, so it is
                            // skipped when there is none.
                            bos = new ByteArrayOutputStream();
                        }

                        byte[] buf = new byte[1024];
                        int received = 0;
                        int bytesRead = 0;

                        // downloaded is updated after every chunk, so a catch block can still
                        // compute a partial speed from the bytes read before the failure.
                        while ((bytesRead = is.read(buf)) != -1) {
                            received += bytesRead;
                            if (bos != null) {
                                bos.write(buf, 0, bytesRead);
                            }
                            if (fos != null) {
                            	fos.write(buf, 0, bytesRead);
                            }
                            downloaded = received;
                        }

                        if(stats!=null) {
                            // Success needs at least one byte and a clean end of stream; an empty
                            // body is recorded as failed.
                            if (received > 0 && bytesRead == -1) {
                                stats.setResult("success");
                            } else {
                                stats.setResult("failed");
                            }

                            long dnldTime = System.currentTimeMillis() - netStartTime;

                            if (dnldTime != 0) {
                                // KB per second: 204800 bytes in 500 ms gives 200 KB / 0.5 s = 400
                                // KB/s. A zero elapsed time leaves the speed at its previous
                                // value.
                                downloadSpeed = (received + 0.0f) / 1024.0f / ((dnldTime + 0.0f) / 1000.0f);
                            }

                            stats.setDownloadSize(received + "");
                            stats.setDownloadTime(dnldTime + "");
                            stats.setDownloadSpeed(CdnUtils.formatValue(downloadSpeed, true) + "");
                            downloaded = received;
                        }

                        // Closed here so the file is complete before the callback runs; the
                        // finally block closes it again and ignores errors.
                        if (fos != null)
                            fos.close();

                        if (bos != null) {
                            if (callback != null) {
                                // The result becomes whatever size the callback reports after
                                // taking the bytes, not necessarily this attempt's byte count.
                                callback.putData(bos.toByteArray());
                                received = callback.getDataSize();
                            }
                        }
                        // The finally block still runs after this return. checkReport is false
                        // here, so no report is sent for an attempt that reached this point.
                        return received;
                    } else {
                        DebugLog.log(XMediaplayerJNI.TAG, "HlsDownloadThread fail contentLength:" + contentLength);
                    }
                } else {
                    // A non-2xx status throws nothing, so hadException can stay false and the
                    // finally block can still add a too-slow error type.
                    checkReport = true;
                }
            }
            catch(MalformedURLException e){
                // Each catch below zeroes speed, size and time, sets an error type and detail, and
                // fills connect time only if it was not recorded before the failure.
                hadException = true;
                if(!isDefaultNetType&&stats!=null){
                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }
                    stats.setErrorType("cdn_connect_fail ");
                    stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    stats.setDownloadSpeed("0.0");
                    stats.setDownloadSize("0");
                    stats.setDownloadTime("0");
                    stats.setResult("failed");
                }

                DebugLog.log(XMediaplayerJNI.TAG, "HlsDownloadThread MalformedURLException:" + e.toString());
                needReport = true;
                checkReport = true;
            }
            catch(SocketTimeoutException e){
                hadException = true;
                if(!isDefaultNetType&&stats!=null){
                    stats.setDownloadSpeed("0.0");
                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }

                    // A timeout with an empty message is recorded as a socket timeout, and one
                    // with a message as a connect timeout.
                    if (TextUtils.isEmpty(e.getMessage())) {
                        stats.setErrorType("cdn_socket_timeout");
                        stats.setErrorDetail(e + CdnUtils.getExceptionDetail(e));
                    } else {
                        stats.setErrorType("cdn_connect_timeout");
                        stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    }

                    stats.setDownloadSize("0");
                    stats.setDownloadTime("0");
                    stats.setResult("failed");
                    stats.setTimedOut(true);
                }
                needReport = true;
                checkReport = true;
            }
            catch(UnknownHostException e){
                hadException = true;
                if(!isDefaultNetType&&stats!=null){
                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }
                    stats.setErrorType("dns_fail");
                    stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    stats.setDownloadSpeed("0.0");
                    stats.setDownloadSize("0");
                    stats.setDownloadTime("0");
                    stats.setResult("failed");
                }
                needReport = true;
                checkReport = true;
            }
            catch(IllegalArgumentException e){
                // An IllegalArgumentException is recorded under the same dns_fail type as an
                // unknown host.
                hadException = true;
                if(!isDefaultNetType&&stats!=null){
                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }
                    stats.setErrorType("dns_fail");
                    stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    stats.setDownloadSpeed("0.0");
                    stats.setDownloadSize("0");
                    stats.setDownloadTime("0");
                    stats.setResult("failed");
                }
                needReport = true;
                checkReport = true;
            }
            catch(FileNotFoundException e){
                hadException = true;
                if(!isDefaultNetType&&stats!=null){
                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }
                    stats.setErrorType("system_exception");
                    stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    stats.setDownloadSpeed("0.0");
                    stats.setDownloadSize("0");
                    stats.setDownloadTime("0");
                    stats.setResult("failed");
                }

                DebugLog.log(XMediaplayerJNI.TAG, "DownloadThread IOException:" + e.toString());
                needReport = true;
                checkReport = true;
            }
            catch(IOException e){
                hadException = true;
                if (!isDefaultNetType && stats != null) {
                    // Partial figures are computed only if no speed was stored yet, from the bytes
                    // counted and the time since the body started.
                    if (TextUtils.isEmpty(stats.getDownloadSpeed())) {
                        long dnldTime = System.currentTimeMillis() - netStartTime;

                        if (dnldTime != 0) {
                            downloadSpeed = (downloaded + 0.0f) / 1024.0f / ((dnldTime + 0.0f) / 1000.0f);
                        }

                        stats.setDownloadSpeed(CdnUtils.formatValue(downloadSpeed, true) + "");
                        stats.setDownloadSize(downloaded + "");
                        stats.setDownloadTime(dnldTime + "");
                    }

                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }

                    // Messages containing ENOSPC or EACCES are treated as local storage failures,
                    // so the download size and time are reset to zero and the type is
                    // system_exception.
                    if (e.getMessage() != null && (e.getMessage().contains("ENOSPC") || e.getMessage().contains("EACCES"))) {
                        stats.setDownloadSize("0");
                        stats.setDownloadTime("0");
                        stats.setErrorType("system_exception");
                    } else {
                        stats.setErrorType("cdn_io_exception");
                    }

                    stats.setErrorDetail(CdnUtils.getExceptionDetail(e));
                    stats.setResult("failed");
                }

                DebugLog.log(XMediaplayerJNI.TAG, "HlsDownloadThread IOException:" + e.toString());
                needReport = true;
                checkReport = true;
            }
            catch (Throwable throwable) {
                hadException = true;
                if (!isDefaultNetType && stats != null) {
                    if (TextUtils.isEmpty(stats.getDownloadSpeed())) {
                        long dnldTime = System.currentTimeMillis() - netStartTime;

                        if (dnldTime != 0) {
                            downloadSpeed = (downloaded + 0.0f) / 1024.0f / ((dnldTime + 0.0f) / 1000.0f);
                        }

                        stats.setDownloadSpeed(CdnUtils.formatValue(downloadSpeed, true) + "");
                        stats.setDownloadSize(downloaded + "");
                        stats.setDownloadTime(dnldTime + "");
                    }

                    if (stats.getConnectedTime() <= 0.0f) {
                        connTime = System.currentTimeMillis() - flag;
                        stats.setConnectedTime(CdnUtils.formatValue(connTime, false));
                    }

                    // The download size is set to "failed" instead of a number; the result itself
                    // is settled in the finally block.
                    stats.setDownloadSize("failed");
                    stats.setErrorType("cdn_unknown_exception");
                    stats.setErrorDetail(CdnUtils.getExceptionDetail(throwable));
                }
                needReport = true;
                checkReport = true;
            }
            finally{
                // Runs for every outcome, including the early success return, to finish the stats
                // before the cleanup and the optional report.
                if(!isDefaultNetType&&stats!=null){
                    if (TextUtils.isEmpty(stats.getVia()))
                        stats.setVia(null);
                    if (TextUtils.isEmpty(stats.getStatusCode()))
                        stats.setStatusCode("");
                    stats.setEndTime(System.currentTimeMillis());
                    // Any result not containing "success", including a missing one, is stored as
                    // "failed".
                    if (stats.getResult() == null ||
                            !stats.getResult().contains("success")) {
                        stats.setResult("failed");
                    }

                    // The too-slow checks apply only while no attempt so far has thrown.
                    if (!hadException) {
                        int netType = cdnConfig.getNetType();
                        switch (netType) {
                            // Network type -1 switches to default mode, so later attempts build no
                            // new CdnStats and send no reports.
                            case -1:
                                isDefaultNetType = true;
                                break;
                            case 0:
                                connectTimeout = cdnConfig.getCdnNotWifiConnectTimeout();
                                alertRate = cdnConfig.getCdnNotWifiAlertRate();

                                // With connectTimeout 3, the threshold is 3000 ms, so a connTime
                                // of 3500 ms is too slow. The speed check runs only when the
                                // connect time passes.
                                if (connTime > connectTimeout * 1000L) {
                                    stats.setErrorType("cdn_connected_too_slow");
                                    stats.setErrorDetail("connected_time=" + CdnUtils.formatValue(connTime, false)
                                            + "s, connected_time_threshold="
                                            + connectTimeout + "s");
                                    needReport = true;
                                } else {
                                    // A failed attempt keeps a downloadSpeed of 0.0 unless an
                                    // earlier attempt measured one, so any positive alertRate
                                    // flags it.
                                    if (alertRate > downloadSpeed) {
                                        stats.setErrorType("cdn_download_too_slow");
                                        stats.setErrorDetail("download_speed=" + CdnUtils.formatValue(downloadSpeed, true) + "KB/s, "
                                                + "download_speed_threshold=" + alertRate + "KB/s");
                                        needReport = true;
                                    }
                                }

                                break;
                            case 1:
                                connectTimeout = cdnConfig.getCdnWifiConnectTimeout();
                                alertRate = cdnConfig.getCdnWifiAlertRate();
                                // the configured wifi connect timeout is overridden with zero
                                connectTimeout = 0L;

                                // With the threshold at zero, any connTime above 0 ms takes this
                                // branch, so the speed check below is reached only when connTime
                                // is 0.
                                if (connTime > connectTimeout * 1000L) {
                                    stats.setErrorType("cdn_connected_too_slow");
                                    stats.setErrorDetail("connected_time=" + CdnUtils.formatValue(connTime, false)
                                            + "s, connected_time_threshold="
                                            + connectTimeout + "s");
                                    needReport = true;
                                } else {
                                    if (alertRate > downloadSpeed) {
                                        needReport = true;
                                        stats.setErrorType("cdn_download_too_slow");
                                        stats.setErrorDetail("download_speed=" + CdnUtils.formatValue(downloadSpeed, true) + "KB/s, "
                                                + "download_speed_threshold=" + alertRate + "KB/s");
                                    }
                                }

                                break;
                        }
                    }
                }

				// Disconnecting first and then closing each stream, each in its own try, means one
				// failed close does not skip the others.
				if (conn != null)
                	conn.disconnect();

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }

                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }

                long end = System.currentTimeMillis();
                DebugLog.log(XMediaplayerJNI.TAG, "DownloadThread hls readData end:"+(end-flag));

                // checkReport limits reports to this attempt's failures. needReport can carry over
                // from an earlier attempt, and an error type and detail are both required.
                if (checkReport && stats != null && needReport && !isDefaultNetType) {
                    if (!TextUtils.isEmpty(stats.getErrorType()) && !TextUtils.isEmpty(stats.getErrorDetail())) {
                        CdnUtils.sendReport(stats, cdnConfig);
                    }
                }
            }
        }
        // Reached only after three attempts that did not return a size.
        return -1;
    }

}
