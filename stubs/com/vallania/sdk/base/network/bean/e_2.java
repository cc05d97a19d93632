package com.vallania.sdk.base.network.bean;

/**
 * Stand-in for a click-target bean of the Vallania SDK (com.vallania.sdk.base.network.bean.e_2), a type only here.
 */
public class e_2 {
}
