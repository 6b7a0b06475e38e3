package a.e.d;

import android.content.Context;

/**
 * Stand-in for the support library's context-compat helper (shipped name a.e.d.a_2), with the two
 * members that are called, both from API 24 code.
 */
public class a_2 {

  /** Whether the context is backed by device-protected storage. */
  public static boolean h(Context context) {
    return context.isDeviceProtectedStorage();
  }

  /** The device-protected storage context for the given context. */
  public static Context b(Context context) {
    return context.createDeviceProtectedStorageContext();
  }
}
