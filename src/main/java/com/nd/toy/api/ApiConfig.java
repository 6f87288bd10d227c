package com.nd.toy.api;

/**
 * Hosts of the account calls made outside the toy service; they follow ToyConfig's server setting.
 */
public class ApiConfig {

    /** Host of the password change (CloudPaths.changePassword). */
    public static String passwordHost = ToyConfig.getAppHost();

}
