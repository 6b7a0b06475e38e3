/*
 * Robolectric test printing a flag read for the app, then the output of a component built over two
 * fixed entries, returned for any class asked.
 */
package nativegame;

import android.app.Application;

import com.google.firebase.components.e_2;
import com.google.firebase.g.a_2;
import com.google.firebase.h.c_2;
import com.google.firebase.h.d_2;
import com.google.firebase.h.f;
import com.google.firebase.h.h;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays Firebase's part for the two common-library pieces: reads the data-collection flag, and
 * builds the user-agent component and creates its publisher as Firebase's component runtime would.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("data collection enabled: " + new a_2(app, "example", new com.google.firebase.d.c_2() {}).b());

        com.google.firebase.components.d_2<h> component = c_2.b();
        e_2 container = new e_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> d(Class<T> c) {
                return (Set<T>) new LinkedHashSet<>(Arrays.asList(f.a("fire-core", "20.0.0"), f.a("fire-android", "35")));
            }
        };
        h publisher = (h) component.e().a(container);
        d_2.a().c("kotlin", "1.9.0");
        System.out.println(publisher.a());
    }
}
