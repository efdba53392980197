package com.zalrivex.o2o.community.custom;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
