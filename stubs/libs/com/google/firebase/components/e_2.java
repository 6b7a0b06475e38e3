package com.google.firebase.components;

import java.util.Set;

/** Stand-in for Firebase's component container, handed in by a caller. */
public interface e_2 {

  /** All the instances that the container holds for the given type. */
  <T> Set<T> d(Class<T> c);
}
