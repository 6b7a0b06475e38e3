package nativegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.belrora.euseilibrary.util.AudioPlayer;
import com.belrora.euseilibrary.util.MyCallbacks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the native game's side of the bridge, to drive the app by hand. Robolectric launches
 * the app as Android does (the manifest's application, then its launcher activity); then each line
 * of standard input is one bridge call, a public static MyCallbacks method and its arguments
 * ("getIcon 68"), made on the GL thread as native code does. After each line the app's threads and
 * loopers run until it has settled, and what followed is printed: native callbacks, toasts,
 * notifications, started activities, and the stand-ins' own lines. "wait <seconds>" lets that time
 * pass on the app's clock, and "back" presses the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    /**
     * The length of every clip, as Robolectric's media player, the host's part, is told: some
     * seconds, so that a clip outlasts a line.
     */
    public static final int CLIP_MILLIS = 10000;

    private static AppActivity activity;
    private static Set<Thread> hostThreads;

    public static void main(String[] args) {
        Class<?> run = args.length > 0 && args[0].equals("firebase") ? FirebaseExample.class : Console.class;
        Result result = JUnitCore.runClasses(run);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            int toasts = ShadowToast.shownToastCount();
            Set<Notification> notifications = new HashSet<>(notifications());
            if (words[0].equals("back")) {
                activity.onBackPressed();
                settle();
            } else if (words[0].equals("wait") && words.length == 2 && words[1].matches("\\d+")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.parseInt(words[1])));
                settle();
            } else {
                bridgeCall(words);
            }
            if (ShadowToast.shownToastCount() > toasts) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            for (Notification n : notifications()) {
                if (!notifications.contains(n)) System.out.println("[notification] " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
            Application app = RuntimeEnvironment.getApplication();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                System.out.println("[started] " + started);
            }
            if (activity.isFinishing()) System.out.println("[activity] finishing");
        }
    }

    /**
     * Starts the app as in a fresh process, with the launcher activity from the manifest, and lets
     * it settle.
     */
    public static AppActivity launch() throws Exception {
        for (Class<?> c : Arrays.asList(MyCallbacks.class, AudioPlayer.class)) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        NativeGame.received.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: its clock, its id, its alarms and its media player.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c0d41e7b386");
        ShadowAlarmManager.setAutoSchedule(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
        hostThreads = new HashSet<>(Thread.getAllStackTraces().keySet());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (AppActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        settle();
        return activity;
    }

    /**
     * Makes the call on the GL thread, as native code does, and lets the app settle.
     */
    public static void call(Runnable bridgeCall) {
        activity.runOnGLThread(bridgeCall);
        settle();
    }

    private static void bridgeCall(String[] words) {
        List<Method> named = Arrays.stream(MyCallbacks.class.getMethods())
                .filter(m -> m.getName().equals(words[0]) && Modifier.isStatic(m.getModifiers()))
                .collect(Collectors.toList());
        if (named.isEmpty()) {
            System.out.println("unknown call: " + words[0]);
            return;
        }
        Method method = named.get(0);
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        try {
            if (words.length - 1 != types.length) throw new IllegalArgumentException();
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                if (types[i] == int.class) args[i] = Integer.parseInt(word);
                else if (types[i] == double.class) args[i] = Double.parseDouble(word);
                else if (types[i] == boolean.class && word.matches("true|false")) args[i] = Boolean.parseBoolean(word);
                else if (types[i] == String.class) args[i] = word;
                else throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            System.out.println("wrong arguments: " + words[0] + Arrays.stream(types).map(Class::getSimpleName)
                    .collect(Collectors.joining(" ", " takes (", ")")));
            return;
        }
        call(() -> {
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.out.println("[error] " + words[0] + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        });
    }

    /**
     * Lets the GL thread, the app's own threads and the main looper run until none has anything
     * left to do, running main-looper posts due within the next second of the app's clock.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + 1000;
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        for (int quiet = 0; quiet < 3 && System.nanoTime() < deadline; ) {
            boolean busy = false;
            CountDownLatch gl = new CountDownLatch(1);
            activity.runOnGLThread(gl::countDown);
            try {
                gl.await(5, TimeUnit.SECONDS);
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                Thread.State state = thread.getState();
                busy |= !hostThreads.contains(thread) && thread != Thread.currentThread()
                        && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED);
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            if (!main.isIdle()) {
                main.idle();
                busy = true;
            } else if (next != 0 && next <= until) {
                main.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()));
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private static List<Notification> notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }
}
