package com.google.firebase.components;

/** Stand-in for Firebase's component dependency: the type that a component depends on. */
public final class n {

  private final Class<?> a;

  private n(Class<?> a) {
    this.a = a;
  }

  /** A dependency on the set of all instances of the given type. */
  public static n f(Class<?> c) {
    return new n(c);
  }
}
