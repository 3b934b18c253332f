package com.renvinor.multi.window;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
