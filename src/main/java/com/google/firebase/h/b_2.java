/*
 * A stateless, single shared factory that the component container calls to build c_2 from its
 * records.
 */
package com.google.firebase.h;

/** Implementation of {@link com.google.firebase.components.g} for {@link h} */
final class b_2 implements com.google.firebase.components.g {

  private static final b_2 a = new b_2();

  private b_2() {}

  public static com.google.firebase.components.g b() {
    return a;
  }

  @Override
  public Object a(com.google.firebase.components.e_2 container) {
    return c_2.c(container);
  }
}
