package com.google.firebase.h;

/** Stand-in for Firebase's user-agent publisher. */
public interface h {

  /** The user agent: the libraries in use, as "name/version" joined by spaces. */
  String a();
}
