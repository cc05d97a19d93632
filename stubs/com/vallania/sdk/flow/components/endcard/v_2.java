package com.vallania.sdk.flow.components.endcard;

/**
 * Stand-in for an end-card class of the Vallania SDK (com.vallania.sdk.flow.components.endcard.v_2), a type only here.
 */
public class v_2 {
}
