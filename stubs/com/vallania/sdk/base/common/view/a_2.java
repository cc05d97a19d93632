package com.vallania.sdk.base.common.view;

/**
 * Stand-in for a view container of the Vallania SDK (com.vallania.sdk.base.common.view.a_2), a type only here.
 */
public class a_2 {
}
