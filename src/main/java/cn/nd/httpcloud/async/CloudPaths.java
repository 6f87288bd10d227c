/*
 * Exposes one ApiAction under another name; the private constructor keeps the holder from being
 * instantiated.
 */
package cn.nd.httpcloud.async;

/**
 * Account calls made on the password host, by the ApiAction each one sends.
 */
public final class CloudPaths {

    /** Sets a new password given the old one. */
    public static final ApiAction changePassword = ApiAction.UPDATE_PASSWORD;

    private CloudPaths() {
    }
}
