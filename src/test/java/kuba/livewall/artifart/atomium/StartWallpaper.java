/*
 * Plays the wallpaper host's part without a device. startEngine stores an optional shape, creates
 * the service and engine, and calls onCreate, onSurfaceCreated, onSurfaceChanged and
 * onVisibilityChanged in host order; the other tests reuse it. The start test then alternates
 * advancing the main looper's clock with drawing a frame onto one bitmap and saves the last frame.
 * It tears the engine down and renders the settings activity's window into a second image.
 */
package kuba.livewall.artifart.atomium;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the wallpaper host's part under Robolectric and writes what the surface would
 * show to target/wallpaper.png, then opens the settings screen and writes it to
 * target/settings.png. Run it with: mvn -q test -Dtest=StartWallpaper [-Dshape=cube]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")   // tall enough for all nine settings
public class StartWallpaper {
    /**
     * Portrait surface size passed to onSurfaceChanged and used for the saved frame.
     */
    static final int WIDTH = 1080;
    static final int HEIGHT = 1920;

    @Test
    public void start() throws IOException {
        // The property is empty when not given, so the shape already stored, or the engine's
        // default, decides.
        Atomium.CubeEngine engine = startEngine(System.getProperty("shape", ""), WIDTH, HEIGHT);

        // Robolectric's surface gives no canvas, so each frame of the loop is drawn on a bitmap.
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        for (int i = 0; i < 100; i++) {
            // Each 15 ms step lets posted frame callbacks run, then a frame is drawn on the shared
            // bitmap. After 100 steps, 1.5 s of looper time has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            engine.drawCube(canvas);
        }
        write(frame, "target/wallpaper.png");

        // Teardown goes in reverse order: hide, destroy the surface, destroy the engine, so no
        // frame stays posted and the listener is gone.
        engine.onVisibilityChanged(false);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();

        // The picker's Settings button opens the settings screen.
        View screen = Robolectric.buildActivity(CubeSettings.class).setup().get().getWindow().getDecorView();
        // setup has laid the window out, so the decor view's size, set by the @Config qualifiers,
        // sizes the bitmap.
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        write(shown, "target/settings.png");
    }

    /** Stores the shape, if one is named, as the settings screen does, then starts the engine. */
    static Atomium.CubeEngine startEngine(String shape, int width, int height) {
        // commit rather than apply, so the shape is stored before the engine is created.
        if (!shape.isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences(Atomium.SHARED_PREFS_NAME, 0)
                    .edit().putString("cube2_shape", shape).commit();
        }
        Atomium service = Robolectric.setupService(Atomium.class);
        Atomium.CubeEngine engine = (Atomium.CubeEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Host order matters: the surface size is known before visibility, which posts the first
        // frame.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    static void write(Bitmap bitmap, String path) throws IOException {
        // Quality 100 has no effect on lossless PNG. The path is relative to the working
        // directory, so target/ must already exist, as it does under Maven.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
