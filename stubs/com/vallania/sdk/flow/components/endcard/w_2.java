package com.vallania.sdk.flow.components.endcard;

/**
 * Stand-in for an end-card view of the Vallania SDK (com.vallania.sdk.flow.components.endcard.w_2), a type only here.
 */
public class w_2 {
}
