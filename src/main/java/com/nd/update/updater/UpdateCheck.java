/*
 * Asks an update server for version data over HTTP and turns the JSON reply into a VersionInfo and
 * a download URL. fetchVersionInfo picks a connect timeout by update type, requires status 200 and
 * parses the body. It also stores the joined download URL in resolvedUrl, so getResolvedUrl is
 * filled only after a fetch has run. Only updateType, url and forceFlag travel through a parcel;
 * resolvedUrl and message do not.
 */
package com.nd.update.updater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.update.UpdateConfig;
import com.nd.update.UpdateInitiator;
import com.nd.update.UpdateUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UpdateCheck implements UpdateResult
{
    protected int updateType = 0;
    protected String resolvedUrl = null;
    protected String message = null;
    protected int forceFlag = 0;
    protected String url;

    private static final String PATH_SEPARATOR = "/";
    private static final String KEY_MIN_VER = "min_ver";
    private static final String KEY_MAX_VER = "max_ver";
    private static final String KEY_BRIEF = "brief";
    private static final String KEY_APP_DES = "app_des";
    private static final String KEY_UPDATE_DES = "update_des";
    private static final String KEY_PATH = "path";

    public UpdateCheck(String url, int updateType)
    {
        this.url = url;
        this.updateType = updateType;
    }

    /**
     * Reads fields in the order writeToParcel writes them, and changing one order without the
     * other mixes up the values.
     */
    UpdateCheck(Parcel src)
    {
        this.updateType = src.readInt();
        this.url = src.readString();
        this.forceFlag = src.readInt();
    }

    public String getFallbackUrl()
    {
        return null;
    }

    private static class VersionInfo {
        int minVersion;
        int maxVersion;
        int latestVersion;
        String brief;
        String appDescription;
        String updateDescription;
        String path;

        /**
         * min_ver and max_ver are read as strings. An integer string parses directly, while a
         * decimal such as "12.7" fails parseInt and is truncated to 12 by the Double fallback.
         */
        VersionInfo(JSONObject jsonobj) {
            try {
                this.minVersion = Integer.parseInt(jsonobj.getString(KEY_MIN_VER));
                this.maxVersion = Integer.parseInt(jsonobj.getString(KEY_MAX_VER));
            } catch (Exception e) {
                try {
                    //出现double的值
                    this.minVersion = (int) Double.parseDouble(jsonobj.getString(KEY_MIN_VER));
                    this.maxVersion = (int) Double.parseDouble(jsonobj.getString(KEY_MAX_VER));
                } catch (Exception e1) {
                    // When neither form parses, the versions become -1, latestVersion becomes 0
                    // and path stays null.
                    minVersion = -1;
                    maxVersion = -1;
                    latestVersion = 0;
                    e1.printStackTrace();
                    return;
                }
            }

            try {
                // optString yields an empty string for absent keys, so a reply with no path joins
                // to the base URL plus a slash.
                brief = jsonobj.optString(KEY_BRIEF);
                appDescription = jsonobj.optString(KEY_APP_DES);
                updateDescription = jsonobj.optString(KEY_UPDATE_DES);
                path = jsonobj.optString(KEY_PATH);
                // The newest available version is taken to be max_ver; min_ver is kept but not
                // consulted here.
                latestVersion = maxVersion;
            } catch (Exception e) {
                minVersion = -1;
                maxVersion = -1;
                latestVersion = 0;
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads versionCode of this app's own package and falls back to 0 if the package lookup fails.
     */
    private int getInstalledVersionCode()
    {
        Context context = UpdateUtils.getContext();
        int installedVersionCode = 0;
        try {
            PackageInfo pkgInfo =
                context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            installedVersionCode = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installedVersionCode;
    }

    public VersionInfo fetchVersionInfo()
    {
        VersionInfo version = null;
        try {
            URL u = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
            try {
                // Automatic checks get a 20-second connect timeout, and every other update type
                // gets 5 seconds.
                if (updateType != UpdateInitiator.UpdateType.AUTO_CHECK.ordinal()) {
                    urlConnection.setConnectTimeout(5000);
                } else {
                    urlConnection.setConnectTimeout(20000);
                }
                urlConnection.connect();
                int statusCode = urlConnection.getResponseCode();
                // Any status other than 200 is thrown here, and the outer catch turns it into a
                // null result.
                if (statusCode != 200) {
                    throw new RuntimeException(String.format("Received %d from server", statusCode));
                }
                InputStream in = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
                reader.close();

                JSONObject jsonobj = new JSONObject(builder.toString());
                version = new VersionInfo(jsonobj);
                // A null path from a failed VersionInfo makes joinUrl throw, which also ends in a
                // null return.
                resolvedUrl = joinUrl(UpdateConfig.getBaseUrl(), version.path);
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            version = null;
        }

        return version;
    }

    private static String joinUrl(String baseUrl, String path)
    {
        String joined;
        if (path.startsWith(PATH_SEPARATOR))
            path = path.substring(1);
        if (baseUrl.endsWith(PATH_SEPARATOR))
            joined = baseUrl + path;
        else
            joined = baseUrl + PATH_SEPARATOR + path;
        return joined;
    }

    @Override
    public int getLatestVersion() throws Exception {
        // fetchVersionInfo returns null on any failure, so dereferencing it turns that failure
        // into an exception from this method.
        VersionInfo version = fetchVersionInfo();
        return version.latestVersion;
    }

    @Override
    public boolean isForceUpdate()
    {
        // forceFlag is only set from a parcel here, and only the value 1 counts as forced.
        return forceFlag == 1;
    }

    @Override
    public String getResolvedUrl() {
        return resolvedUrl;
    }

	@Override
	public int getUpdateType() {
		return updateType;
	}

    @Override
    public String getMessage() {
        return message;
    }

    // 以下是 Parcelable 接口实现
    public static final Parcelable.Creator<UpdateCheck> CREATOR = new UpdateCheckCreator();

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(updateType);
        dest.writeString(url);
        dest.writeInt(forceFlag);
    }
}
