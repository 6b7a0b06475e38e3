package nativegame;

import com.belrora.euseilibrary.util.EuseiApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Launches the app as the console does, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppActivity activity;
    protected EuseiApplication app;

    @Before
    public void launch() throws Exception {
        activity = Console.launch();
        app = (EuseiApplication) activity.getApplication();
    }

    /** Makes the bridge call on the GL thread and gives the callback it brought, or null. */
    protected static NativeGame.Call call(Runnable bridgeCall, String callback) {
        NativeGame.received.clear();
        Console.call(bridgeCall);
        return NativeGame.last(callback);
    }

    /** What the stand-ins printed while the action ran. */
    protected static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return captured.toString();
    }
}
