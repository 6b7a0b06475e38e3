package com.google.firebase.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.d.c_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configuration values to enable or disable data collection.
 */
public class a_2 {

  private final Context a;
  private final SharedPreferences b;
  private final AtomicBoolean c;

  /**
   * The data collection flag is read once here; later changes to the stored preference or the
   * manifest are not seen by b() on this instance.
   */
  public a_2(
      Context context, String persistenceKey, c_2 options) {
    this.a = a(context);
    // Each persistenceKey gets its own preference file, so instances with different keys keep
    // separate stored values.
    this.b =
        this.a.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.c = new AtomicBoolean(c());
  }

  /**
   * From API 24, when the given context is not backed by device-protected storage, the
   * device-protected storage context is used for later lookups; otherwise the argument is returned
   * as is.
   */
  private static Context a(Context applicationContext) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        && !ContextCompat.isDeviceProtectedStorage(applicationContext)) {
      return ContextCompat.createDeviceProtectedStorageContext(applicationContext);
    } else {
      return applicationContext;
    }
  }

  /**
   * The order of precedence is a stored preference, then the manifest meta-data flag, then true. A
   * missing package, package manager or meta-data bundle falls through to true.
   */
  private boolean c() {
    if (this.b.contains("firebase_data_collection_default_enabled")) {
      return this.b.getBoolean("firebase_data_collection_default_enabled", true);
    }

    try {
      PackageManager packageManager = this.a.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo ai =
            packageManager.getApplicationInfo(
                this.a.getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null) {
          if (ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
            return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
    }

    // Default is true if we can't find what the app wants.
    return true;
  }

  /**
   * Whether data collection is enabled.
   *
   * <p>By default this value is set to the value in the <code>
   * firebase_data_collection_default_enabled</code> meta-data field (if set), otherwise true.
   */
  public boolean b() {
    return this.c.get();
  }
}
