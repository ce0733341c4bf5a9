/*
 * Stand-in for amap search's RegeocodeAddress (online geocoding service: a plain stand-in): the
 * address of a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
