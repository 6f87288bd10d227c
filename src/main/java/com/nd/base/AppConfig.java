/*
 * Central switches for the app, plus one setting that can change at run time. Most switches are
 * compile-time constants read through small static getters, and several getters share one
 * constant: isFzx, isBrandedBuild and isCustomBrand all return FZX. isTablet is the only one
 * computed from the device. The server choice is read from SharedPreferences once, when the class
 * is first initialised, and afterwards only setTestEnv changes it.
 */
package com.nd.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

/**
 * The build flags the app reads: which flavour this build is (the standard toy build or the "fzx"
 * brand build), whether it is a debug build, and which server environment it talks to. The
 * environment can be switched at run time by a developer (About screen); the choice is kept in
 * SharedPreferences and applies from the next start.
 */
public class AppConfig {

    // ---- flags fixed by the build -------------------------------------------------------------

    /** Debug build: extra logging and test-only behaviour. */
    public static final boolean debug = false;

    /** The "fzx" brand build (its own toy page, friend list, name and product id). */
    private static final boolean FZX = false;

    /** The secondary flavour: the music square shows downloaded/downloading pages for the toy. */
    private static final boolean SECONDARY_FLAVOR = false;

    /** The lite build, without the FM recommendations in the music square. */
    private static final boolean LITE = false;

    /** A preview (beta) build, which reads its own update channel. */
    private static final boolean PREVIEW = false;

    /** Built for the Huawei market, where pushes come through the Huawei channel. */
    private static final boolean HUAWEI_CHANNEL = false;

    /**
     * Each of these is read only through its getter below, where its meaning is given.
     */
    private static final boolean ADMIN_MODE = false;
    private static final boolean DEFAULT_HEAD = false;
    private static final boolean LOCAL_MODE = false;
    private static final boolean ALT_CONFIG_MODE = false;
    /**
     * The only switch in this class that is on.
     */
    private static final boolean OPEN_CHAT = true;
    private static final boolean WECHAT_HIDDEN = false;

    /** Album lists show how many times each album was downloaded. */
    public static final boolean showDownloadCount = false;

    /** The music square hides its own title (shown inside a container with a title). */
    public static final boolean hideTitle = false;

    /** Without login the toy's play page stays closed. */
    public static final boolean restricted = false;

    /** Only the album list page of the local albums, unless the session is in manage mode. */
    public static final boolean limitedMode = false;

    /** The developer switch on the About screen offers the intranet/extranet choice. */
    public static final boolean isIntranet = false;

    // ---- server environment -------------------------------------------------------------------

    private static final String PREFS_NAME = "app_config";
    /**
     * When the key is missing, getBoolean's default of false selects the online server.
     */
    private static final String KEY_TEST_ENV = "test_env";

    /** True when the app talks to the test environment rather than the online server. */
    public static boolean isTestEnv = readTestEnv();

    /** The online (production) server is used; false in the test environment. */
    public static boolean USE_ONLINE_SERVER = !isTestEnv;

    /**
     * This runs during static initialisation, on the first use of the class. If ResourceUtils has
     * no context yet, it returns false without reading anything, so the online server is used for
     * the whole process unless setTestEnv is called.
     */
    private static boolean readTestEnv() {
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_TEST_ENV, false);
    }

    /**
     * Switches between the test environment and the online server and keeps the choice for the
     * next start; code that read the server address already keeps the old one until then.
     */
    public static void setTestEnv(boolean testEnv) {
        // Both fields are updated together so they stay opposite. Memory changes even when no
        // context is available, in which case nothing is saved.
        isTestEnv = testEnv;
        USE_ONLINE_SERVER = !testEnv;
        Context context = ResourceUtils.getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // commit writes synchronously and blocks the calling thread until the file is written,
            // so the choice is on disk before this method returns.
            prefs.edit().putBoolean(KEY_TEST_ENV, testEnv).commit();
        }
    }

    // ---- flavour ------------------------------------------------------------------------------

    public static boolean isFzx() {
        return FZX;
    }

    /** The brand build sends its own product id and "fzx" tags to the server. */
    public static boolean isBrandedBuild() {
        // This reads the same constant as isFzx, so the three brand getters always agree.
        return FZX;
    }

    /** The brand build has its own app name. */
    public static boolean isCustomBrand() {
        return FZX;
    }

    public static boolean isSecondaryFlavor() {
        return SECONDARY_FLAVOR;
    }

    public static boolean isLiteVersion() {
        return LITE;
    }

    public static boolean isPreviewBuild() {
        return PREVIEW;
    }

    public static boolean isHuaweiChannel() {
        return HUAWEI_CHANNEL;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isRelease() {
        // This is always the opposite of isDebug, since both read debug.
        return !debug;
    }

    /** Admin features: deleting toy media, the default head for toy senders. */
    public static boolean isAdminMode() {
        return ADMIN_MODE;
    }

    /** The default head icon for mails from the toy. */
    public static boolean isDefaultHeadEnabled() {
        return DEFAULT_HEAD;
    }

    /** Media play on the phone only, never on the toy. */
    public static boolean isLocalMode() {
        return LOCAL_MODE;
    }

    /** The toy is configured by broadcast at once, without the help text. */
    public static boolean isAltConfigMode() {
        return ALT_CONFIG_MODE;
    }

    /** The talk mode menu opens the family chat right away. */
    public static boolean shouldOpenChat() {
        return OPEN_CHAT;
    }

    /** WeChat login is hidden. */
    public static boolean isWeChatHidden() {
        return WECHAT_HIDDEN;
    }

    /** Tablets get a larger toy page; decided by the screen's smallest width. */
    public static boolean isTablet() {
        // Without a context, this reports a phone.
        Context context = ResourceUtils.getContext();
        if (context == null) {
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        // smallestScreenWidthDp does not depend on orientation, so the answer stays the same when
        // the device rotates.
        return config.smallestScreenWidthDp >= 600;
    }

    /** The secondary flavour under the name the music square's page listener reads. */
    public static boolean isPhoneMode() {
        return isSecondaryFlavor();
    }
}
