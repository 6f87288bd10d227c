package com.nd.base.utils;

import java.io.Serializable;

/**
 * Base of the plain data items that are filled from JSON (by Gson) and passed between screens
 * in a Bundle.
 */
public class BaseJsonItem implements Serializable {
}
