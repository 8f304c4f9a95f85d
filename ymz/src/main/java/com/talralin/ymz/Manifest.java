package com.talralin.ymz;

/**
 * Holds the app-specific permission name needed to receive MiPush messages.
 */
public final class Manifest {
  public static final class permission {
    /** Permission required to receive MiPush messages */
    public static final String MIPUSH_RECEIVE = "com.talralin.ymz.permission.MIPUSH_RECEIVE";
  }
}
