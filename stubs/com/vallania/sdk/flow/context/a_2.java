/**
 * Stand-in for com.vallania.sdk.flow.context.a_2, an obfuscated class of the Vallania SDK (type only);
 * not the real SDK.
 */
package com.vallania.sdk.flow.context;

public class a_2 {
}
