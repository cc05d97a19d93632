package com.vallania.sdk.flow.components.endcard;

import com.vallania.sdk.base.network.bean.e_2;

/**
 * Stand-in for the Vallania SDK's end-card controller (endcard.t_2). It keeps the last call's
 * name and arguments.
 */
public class t_2 {
    public String lastCall;
    public float lastX;
    public float lastY;
    public e_2 lastTargets;
    public boolean lastFlag;

    public void a(float x, float y) {
        lastCall = "a(float,float)";
        lastX = x;
        lastY = y;
    }

    public void a(e_2 targets) {
        lastCall = "a(e_2)";
        lastTargets = targets;
    }

    public void q() {
        lastCall = "q";
    }

    public void a(boolean flag) {
        lastCall = "a(boolean)";
        lastFlag = flag;
    }
}
