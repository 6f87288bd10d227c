/*
 * Holds a static init() hook whose body is empty, so calling it has no effect.
 */
package com.nd.hellotoy.bs.toy;

public class ToyUtils {

    public static void init() {
    }

}
