package com.vallania.sdk.flow.components.endcard;

/**
 * Stand-in for the end-card config of the Vallania SDK (com.vallania.sdk.flow.components.endcard.n_2), a type only here.
 */
public class n_2 {
}
