package com.google.firebase.components;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's component: the type it provides, its dependencies and the factory that
 * creates its instance.
 */
public final class d_2<T> {

  private final Class<T> a;
  private final Set<n> b;
  private final g c;

  private d_2(Class<T> a, Set<n> b, g c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  /** A builder for a component that provides the given type. */
  public static <T> b_2<T> a(Class<T> c) {
    return new b_2<>(c);
  }

  /** The factory that creates the component's instance. */
  public g e() {
    return c;
  }

  /** Builds a d_2. */
  public static final class b_2<T> {

    private final Class<T> a;
    private final Set<n> b = new HashSet<>();
    private g c;

    private b_2(Class<T> a) {
      this.a = a;
    }

    /** Adds a dependency. */
    public b_2<T> b(n d) {
      b.add(d);
      return this;
    }

    /** Sets the factory. */
    public b_2<T> f(g f) {
      c = f;
      return this;
    }

    public d_2<T> d() {
      return new d_2<>(a, new HashSet<>(b), c);
    }
  }
}
