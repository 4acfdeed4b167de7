package com.sp;

public class SPBRevampedClient {
    /** True while a lightning bolt lights up the sky. */
    public static boolean isLightning = false;
}
