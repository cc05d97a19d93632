/*
 * Immutable HTTP header name and value pair, equal and hashed by both strings.
 */
package com.vallania.sdk.base.network;

import android.text.TextUtils;

import java.util.Objects;

public final class Header {

    /**
     * Returns the header field name.
     * @return The header field name.
     */
    public final String  name;

    /**
     * Returns the header field value.
     * @return The header field value.
     */
    public final String  value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj){
        if (this == obj) {
            return true;
        } else if (obj != null) {
            // Requires the exact class rather than instanceof. TextUtils.equals treats two null
            // names, or two null values, as equal.
            if (Header.class == obj.getClass()) {
                Header that = (Header)obj;
                if (TextUtils.equals(this.name, that.name) && TextUtils.equals(this.value, that.value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode(){
        // Objects.hashCode maps null to 0, so Header(null, null) hashes to 0, consistent with
        // equals.
        return Objects.hashCode(name) * 31 + Objects.hashCode(value);
    }

    @Override
    public final String toString(){
        return "Header[name=" + name + ",value=" + value + "]";
    }
}
