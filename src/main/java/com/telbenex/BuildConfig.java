package com.telbenex;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
