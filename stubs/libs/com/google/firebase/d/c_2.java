package com.google.firebase.d;

/** Stand-in for Firebase's event publisher, which a_2's constructor takes; no member is called. */
public interface c_2 {
}
