package com.google.firebase.h;

/** Stand-in for Firebase's library version record: a library's name and version. */
public final class f {

  private final String d;
  private final String e;

  private f(String d, String e) {
    this.d = d;
    this.e = e;
  }

  public static f a(String name, String version) {
    return new f(name, version);
  }

  /** The library's name. */
  public String b() {
    return d;
  }

  /** The library's version. */
  public String c() {
    return e;
  }
}
