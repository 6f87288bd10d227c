/*
 * Plain mutable data holder with public fields and no behaviour; the fields start null or zero.
 */
package com.nd.entity;

/**
 * A track from a third-party source (Ximalaya): its id there, name, cover and address.
 */
public class ThirdMediaEntity {
    public long thirdMediaId;
    public String name;
    public String icon;
    public String url;
}
