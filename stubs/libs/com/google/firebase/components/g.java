package com.google.firebase.components;

/** Stand-in for Firebase's component factory: creates a component's instance from a container. */
public interface g {
  Object a(e_2 container);
}
