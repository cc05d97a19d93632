/**
 * Stand-in for com.five_corp.ad.f_2, an obfuscated ad class of the Five ad SDK; not the real SDK.
 * It only keeps the name of the last call.
 */
package com.five_corp.ad;

public class f_2 {
    public String lastMethod;

    public void j() {
        lastMethod = "j";
    }

    public void g() {
        lastMethod = "g";
    }

    public void n() {
        lastMethod = "n";
    }
}
