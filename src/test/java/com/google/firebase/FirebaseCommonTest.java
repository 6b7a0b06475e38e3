/*
 * Robolectric tests of two Firebase common pieces: a flag read from the application's manifest
 * metadata and from a device-protected preferences file keyed by a name, and a user-agent string
 * built from a component container's version entries plus globally registered ones. Each test
 * builds fresh objects against the Robolectric application and changes its package metadata or
 * preferences between assertions.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.components.e_2;
import com.google.firebase.g.a_2;
import com.google.firebase.h.c_2;
import com.google.firebase.h.d_2;
import com.google.firebase.h.f;
import com.google.firebase.h.h;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseCommonTest {

  private static final String KEY = "firebase_data_collection_default_enabled";

  @Test
  public void dataCollectionFlagTakesTheStoredPreferenceThenTheManifestThenTrue() {
    Application app = RuntimeEnvironment.getApplication();
    // With no manifest metadata and no stored preference, b() is expected to give true.
    assertTrue(new a_2(app, "k", null).b());

    Bundle metaData = new Bundle();
    metaData.putBoolean(KEY, false);
    // Robolectric's shadow lets the test write the application metadata directly, so a_2 objects
    // built afterwards see KEY set to false.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    assertFalse(new a_2(app, "k", null).b());

    // The flag is stored in device-protected storage, which can be read before the user unlocks.
    app.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:k", Context.MODE_PRIVATE).edit().putBoolean(KEY, true).commit();
    // The preferences file name ends in the second constructor argument, so the stored true is
    // expected to apply only for "k"; for "other" the manifest's false still holds.
    assertTrue(new a_2(app, "k", null).b());
    assertFalse(new a_2(app, "other", null).b());
  }

  @Test
  public void userAgentJoinsTheContainersVersionsThenTheGloballyRegisteredOnes() {
    e_2 container = new e_2() {
      @Override
      @SuppressWarnings("unchecked")
      public <T> Set<T> d(Class<T> c) {
        // Every class asked for gets the same two entries, kept in insertion order, which is why
        // the expected string starts "a/1 b/2".
        return (Set<T>) new LinkedHashSet<>(Arrays.asList(f.a("a", "1"), f.a("b", "2")));
      }
    };
    h publisher = (h) c_2.b().e().a(container);
    assertEquals("a/1 b/2", publisher.a());
    // The test expects an entry registered through d_2 after the publisher exists to show up in
    // its next a() result.
    d_2.a().c("c", "3");
    assertEquals("a/1 b/2 c/3", publisher.a());
  }
}
