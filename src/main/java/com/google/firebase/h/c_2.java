/*
 * Produces a space-separated string of "b()/c()" pairs for the f records gathered by the component
 * container, plus the pairs currently held by a d_2. b() declares the component as depending on
 * the set of f, with b_2 as its factory.
 */
package com.google.firebase.h;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

/** Implementation of {@link h} */
public class c_2 implements h {

  private final String a;
  private final d_2 b;

  c_2(
      Set<f> records, d_2 b) {
    // Container records are joined once, at construction.
    this.a = d(records);
    this.b = b;
  }

  public static com.google.firebase.components.d_2<h> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(h.class);
    builder.b(n.f(f.class));
    builder.f(b_2.b());
    return builder.d();
  }

  static h c(com.google.firebase.components.e_2 container) {
    return new c_2(container.d(f.class), d_2.a());
  }

  /** Joins the given entries as "b()/c()", separated by spaces. */
  private static String d(Set<f> records) {
    StringBuilder stringBuilder = new StringBuilder();
    for (Iterator<f> iterator = records.iterator();
        iterator.hasNext(); ) {
      f record = iterator.next();
      stringBuilder.append(record.b());
      stringBuilder.append('/');
      stringBuilder.append(record.c());
      if (iterator.hasNext()) {
        stringBuilder.append(' ');
      }
    }

    return stringBuilder.toString();
  }

  @Override
  public String a() {
    // Pairs from b are rejoined on each call, so entries added after construction still appear.
    // For example, "x/1" with {y/2} gives "x/1 y/2".
    if (b.b().isEmpty()) {
      return this.a;
    } else {
      return this.a + ' ' + d(b.b());
    }
  }
}
