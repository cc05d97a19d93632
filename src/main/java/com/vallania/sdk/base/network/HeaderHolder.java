/*
 * Holds one headers map, created once per instance.
 */
package com.vallania.sdk.base.network;

import java.util.Map;

public final class HeaderHolder {
    public final Map headers = a6.a_2.y();

}
