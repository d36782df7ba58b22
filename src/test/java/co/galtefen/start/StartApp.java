package co.galtefen.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import co.galtefen.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import stubserver.StubServer;

/**
 * The start (not a test; surefire runs it only when named: -Dtest=StartApp). Robolectric is the
 * host: it creates the manifest's application, starts the launcher activity against the server
 * stand-in, runs the main looper and starts each activity the app asks for. The user's part is the
 * sign-in with a seeded user. Each screen reached goes to target/screens/NN-Activity.png (as text
 * where this machine has no Robolectric native graphics).
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    static final String EMAIL = "anna@example.com", PASSWORD = "anna-pass-1"; // stubs/server/seed.json
    static final File SCREENS = new File("target/screens");

    /** @GraphicsMode(NATIVE) where the native runtime exists for this OS/arch, else LEGACY. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> c) throws InitializationError {
            super(c);
        }

        static {
            System.setProperty("robolectric.graphicsMode", nativeGraphics() ? "NATIVE" : "LEGACY");
        }
    }

    static boolean nativeGraphics() {
        String os = System.getProperty("os.name").toLowerCase(), arch = System.getProperty("os.arch").toLowerCase();
        String a = arch.equals("amd64") ? "x86_64" : arch;
        String path = os.contains("linux") ? "native/linux/" + a + "/librobolectric-nativeruntime.so"
                : os.contains("mac") ? "native/mac/" + a + "/librobolectric-nativeruntime.dylib"
                : "native/windows/" + a + "/robolectric-nativeruntime.dll";
        return StartApp.class.getClassLoader().getResource(path) != null;
    }

    private int screenNo;
    private ActivityController<? extends Activity> current;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        if (!nativeGraphics()) System.out.println("StartApp: no Robolectric native runtime for this OS/arch; screens are written as view trees (.txt)");
        ShadowLog.stream = System.out; // the app's log (Timber) goes with the start's output
        SCREENS.mkdirs();
        for (File f : SCREENS.listFiles()) f.delete();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        startActivity(launch);
        boolean typedEmail = false, typedPassword = false;
        while (true) {
            final boolean emailDone = typedEmail, passwordDone = typedPassword;
            settle(() -> shadowOf(app).peekNextStartedActivity() != null
                    || !emailDone && shown(R.id.username_view) || !passwordDone && shown(R.id.password));
            saveScreen();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                startActivity(next);
            } else if (!typedEmail && shown(R.id.username_view)) {
                typeAndPress(R.id.username_view, EMAIL);
                typedEmail = true;
            } else if (!typedPassword && shown(R.id.password)) {
                typeAndPress(R.id.password, PASSWORD);
                typedPassword = true;
            } else {
                break; // nothing more happens on its own
            }
        }
        System.out.println("StartApp: ended on " + current.get().getClass().getSimpleName() + "; screens in " + SCREENS.getAbsolutePath());
    }

    /** The host's part: pause the shown activity, start the next, stop (and destroy if finished) the former. */
    private void startActivity(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> former = current;
        if (former != null) former.pause();
        current = Robolectric.buildActivity(type, intent).setup();
        if (former != null) {
            former.stop();
            if (former.get().isFinishing()) former.destroy();
        }
    }

    /** The user's part: type into a field and press the screen's button. */
    private void typeAndPress(int field, String text) {
        TextView view = current.get().findViewById(field);
        view.requestFocus();
        view.setText(text);
        current.get().findViewById(R.id.next).performClick();
    }

    private boolean shown(int id) {
        View v = current.get().findViewById(id);
        return v != null && v.isShown();
    }

    /** Runs the main looper in step with the clock until done, or until the screen stays the same for 5 s (at most 60 s). */
    private void settle(BooleanSupplier done) throws InterruptedException {
        String last = "";
        long quietSince = System.currentTimeMillis(), end = quietSince + 60_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            String tree = dump(current.get().getWindow().getDecorView(), "");
            if (!tree.equals(last)) {
                last = tree;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 5_000) {
                return;
            }
        }
    }

    private void saveScreen() throws Exception {
        View decor = current.get().getWindow().getDecorView();
        String name = String.format("%02d-%s", ++screenNo, current.get().getClass().getSimpleName());
        if (nativeGraphics() && decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            name += ".png";
        } else {
            try (PrintWriter out = new PrintWriter(new File(SCREENS, name + ".txt"), "UTF-8")) {
                out.print(dump(decor, ""));
            }
            name += ".txt";
        }
        System.out.println("StartApp: screen " + name);
    }

    /** The shown part of the view tree: class, id, bounds and text, one view a line. */
    private static String dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException unnamed) {
                // an id made at run time has no name
            }
        }
        s.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        s.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        }
        return s.toString();
    }
}
