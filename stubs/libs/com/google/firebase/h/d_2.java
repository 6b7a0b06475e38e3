package com.google.firebase.h;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase's process-wide registry of library versions. */
public class d_2 {

  private static final d_2 d = new d_2();

  private final Set<f> e = new LinkedHashSet<>();

  /** The process-wide instance. */
  public static d_2 a() {
    return d;
  }

  /** The versions registered so far. */
  public Set<f> b() {
    synchronized (e) {
      return Collections.unmodifiableSet(new LinkedHashSet<>(e));
    }
  }

  /** Registers a library's name and version. */
  public void c(String name, String version) {
    synchronized (e) {
      e.add(f.a(name, version));
    }
  }
}
