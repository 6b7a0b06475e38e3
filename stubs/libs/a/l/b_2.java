package a.l;

import android.app.Application;

/**
 * Stand-in for the multidex support library's application base (shipped name a.l.b_2). Classes
 * here are not split across dex files, so there is nothing to install.
 */
public class b_2 extends Application {
}
