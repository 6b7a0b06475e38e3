package com.chartboost.sdk;

/**
 * Stand-in for the Chartboost SDK. It never puts an ad on screen, so it never takes a back press;
 * it says so in one printed line.
 */
public class Chartboost {

    public enum CBFramework {
        CBFrameworkOther
    }

    public static boolean onBackPressed() {
        System.out.println("[ads] Chartboost: no ad on screen, back press not taken");
        return false;
    }
}
