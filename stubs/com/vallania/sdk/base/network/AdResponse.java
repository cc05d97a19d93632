package com.vallania.sdk.base.network;

/**
 * Stand-in for the ad response of the Vallania SDK (com.vallania.sdk.base.network.AdResponse), a type only here.
 */
public class AdResponse {
}
