/*
 * Runs the wallpaper under Robolectric with native graphics. It checks the model each shape
 * builds, the pixels drawCube paints, and how the engine reacts to settings, visibility, scrolling
 * and touch. Each test starts a fresh engine through StartWallpaper.startEngine, which stores the
 * chosen shape in the shared preferences before the engine is created. The test then either
 * inspects engine fields such as mOriginalPoints, mLines, F and pSelection, or renders one frame
 * onto an off-screen bitmap and counts its pixels with colour predicates. The colour predicates
 * assume the default paints.
 */
package kuba.livewall.artifart.atomium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The wallpaper as its host runs it: the service, its engine and the frames it draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtomiumTest {
    /**
     * Surface size passed to onSurfaceChanged and used for every test bitmap, so pixel coordinates
     * in the asserts refer to a 720 by 1280 surface.
     */
    static final int W = 720;
    static final int H = 1280;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The tests assert right after commit, which works because the
     * engine's listener has already run by then on Robolectric's main thread.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Atomium.SHARED_PREFS_NAME, 0);
    }

    static Atomium.CubeEngine start(String shape) {
        return StartWallpaper.startEngine(shape, W, H);
    }

    /** What the surface would show: one drawCube frame. */
    static Bitmap frame(Atomium.CubeEngine engine) {
        // A new bitmap on each call, so nothing from an earlier frame can pass a colour count;
        // drawCube must paint the background itself.
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        engine.drawCube(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The thresholds are loose so antialiased and alpha-blended strokes over black still count,
     * while each test rejects the other two channels. For example, (0,200,0) is GREEN, but
     * (0,200,200) is neither GREEN nor BLUE.
     */
    static final IntPredicate GREEN = p -> Color.green(p) > 80 && Color.red(p) < 60 && Color.blue(p) < 60;
    static final IntPredicate BLUE = p -> Color.blue(p) > 80 && Color.red(p) < 60 && Color.green(p) < 60;
    /** The planes and orbits: plain1 red, plain2 yellow. */
    static final IntPredicate RED_OR_YELLOW = p -> Color.red(p) > 120 && Color.blue(p) < 60;
    /**
     * Red must equal green exactly: (100,100,0) matches, (150,100,0) does not. It is only counted
     * in the bottom rows, where the logo line sits.
     */
    static final IntPredicate OLIVE = p -> Color.red(p) > 60 && Color.red(p) == Color.green(p) && Color.blue(p) < 30;

    /** How many pixels from the row fromY down have the colour. */
    static int count(Bitmap b, int fromY, IntPredicate colour) {
        int n = 0;
        // Scans every column of the rows from fromY to the last row, so fromY = H - 30 counts only
        // the bottom 30 rows. Starting from row 0 costs 921,600 getPixel calls on a 720 by 1280
        // bitmap.
        for (int y = fromY; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (colour.test(b.getPixel(x, y))) n++;
            }
        }
        return n;
    }

    /** The frame shows mPaint (green by default) and mContr (blue by default). */
    static void assertBothPaintsDrawn(Bitmap b) {
        assertTrue(count(b, 0, GREEN) > 0);
        assertTrue(count(b, 0, BLUE) > 0);
    }

    static float length(Atomium.ThreeDPoint[] p, Atomium.ThreeDLine l) {
        Atomium.ThreeDPoint a = p[l.startPoint];
        Atomium.ThreeDPoint b = p[l.endPoint];
        // Euclidean distance between a line's two end points in model coordinates, before any
        // rotation or projection; (0,0,0) to (400,0,0) gives 400.
        return (float) Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)
                + (a.z - b.z) * (a.z - b.z));
    }

    @Test
    public void cubeIsReadFromItsArraysAndDrawnWithAPlane() {
        Atomium.CubeEngine engine = start("cube");
        // Every edge is measured, so a wrong index in mLines would show up as a face diagonal
        // (about 565.7) or a space diagonal (about 692.8) instead of 400.
        assertEquals(8, engine.mOriginalPoints.length);
        assertEquals(12, engine.mLines.length);
        for (Atomium.ThreeDLine l : engine.mLines) {
            assertEquals(400f, length(engine.mOriginalPoints, l), 0.01f);
        }
        Bitmap b = frame(engine);
        assertBothPaintsDrawn(b);
        assertTrue(count(b, 0, RED_OR_YELLOW) > 100);   // the plane
    }

    @Test
    public void dodecahedronIsRegularAndDrawnWithOrbits() {
        Atomium.CubeEngine engine = start("dodecahedron");
        assertEquals(20, engine.mOriginalPoints.length);
        assertEquals(30, engine.mLines.length);
        // The first edge is the reference: every edge must match it within 0.5, and every vertex
        // must lie at radius 300, so the solid is regular and centred on the origin.
        float edge = length(engine.mOriginalPoints, engine.mLines[0]);
        for (Atomium.ThreeDLine l : engine.mLines) {
            assertEquals(edge, length(engine.mOriginalPoints, l), 0.5f);
        }
        for (Atomium.ThreeDPoint p : engine.mOriginalPoints) {
            assertEquals(300f, (float) Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z), 0.5f);
        }
        Bitmap b = frame(engine);
        assertBothPaintsDrawn(b);
        assertTrue(count(b, 0, RED_OR_YELLOW) > 100);   // the ovals
    }

    @Test
    public void randomIsAWalkOfSmallSteps() {
        Atomium.CubeEngine engine = start("random");
        Atomium.ThreeDPoint[] p = engine.mOriginalPoints;
        // 41 points joined by 40 lines, so each line links neighbours in a chain.
        assertEquals(41, p.length);
        assertEquals(40, engine.mLines.length);
        // Slot 0 of mLines stays null, so anything that walks mLines must skip it; the frame drawn
        // below shows that drawCube does.
        assertNull(engine.mLines[0]);
        for (int i = 1; i < p.length; i++) {
            // Consecutive points differ by at most 120 on each axis, which makes the points one
            // walk rather than independent samples.
            assertTrue(Math.abs(p[i].x - p[i - 1].x) <= 120);
            assertTrue(Math.abs(p[i].y - p[i - 1].y) <= 120);
            assertTrue(Math.abs(p[i].z - p[i - 1].z) <= 120);
        }
        Bitmap b = frame(engine);
        assertBothPaintsDrawn(b);
    }

    @Test
    public void brownScattersPointsInItsBox() {
        Atomium.CubeEngine engine = start("brown");
        Atomium.ThreeDPoint[] p = engine.mOriginalPoints;
        assertEquals(51, p.length);
        // Point 0 is left out; every later point must lie in the half-open range [-500, 500) on
        // each axis.
        for (int i = 1; i < p.length; i++) {
            for (float v : new float[] {p[i].x, p[i].y, p[i].z}) {
                assertTrue(v >= -500 && v < 500);
            }
        }
        Bitmap b = frame(engine);
        assertBothPaintsDrawn(b);
    }

    @Test
    public void tumblerTurnsTheHypercubeAndKeepsItsEdges() {
        Atomium.CubeEngine engine = start("tumbler");
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // All fifty frames draw on the same bitmap, and the tumbler state in F advances on each
        // drawCube call.
        for (int i = 0; i < 50; i++) {
            engine.drawCube(new Canvas(b));
        }
        float[][] f = engine.F;
        // F must have moved away from its start BF by more than 1e-4 at this entry, so the frames
        // really rotated the shape.
        assertNotEquals(engine.BF[1][1], f[1][1], 1e-4f);
        // vertices 1 and 2 share an edge of length 1, whatever the rotation
        float d = 0;
        // The row index i runs over coordinates 1 to 4 and columns 1 and 2 are the two vertices,
        // so d is a squared 4D distance. Rotation keeps distances, so a drift beyond 1e-3 would
        // mean accumulated error in F.
        for (int i = 1; i <= 4; i++) {
            d += (f[i][1] - f[i][2]) * (f[i][1] - f[i][2]);
        }
        assertEquals(1f, (float) Math.sqrt(d), 1e-3f);
        assertBothPaintsDrawn(b);
        assertTrue(count(b, 0, RED_OR_YELLOW) > 100);   // the orbits
    }

    @Test
    public void logoLineNamesVersionShapeAndMakerUnlessTurnedOff() {
        Atomium.CubeEngine engine = start("cube");
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Records every string passed to drawText while still drawing it, so the test checks both
        // the exact text and its pixels on the bitmap.
        Canvas recording = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        engine.drawCube(recording);
        // Exactly one drawText call per frame while the logo is on, and the line includes the
        // shape's display name.
        assertEquals(List.of(" 1.0 ATOMium: DiCUBIum  artware software"), texts);
        assertTrue(count(bitmap, H - 30, OLIVE) > 100);   // on the bottom edge

        // The change takes effect on the very next frame. The same bitmap is counted again, so the
        // zero OLIVE count also proves the background is repainted over the old logo.
        prefs().edit().putBoolean("cube2_logo", false).commit();
        texts.clear();
        engine.drawCube(recording);
        assertTrue(texts.isEmpty());
        assertEquals(0, count(bitmap, H - 30, OLIVE));
    }

    @Test
    public void visibleEngineKeepsAFramePostedUntilHiddenOrDestroyed() {
        Atomium.CubeEngine engine = start("cube");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // getNextScheduledTaskTime is ZERO when nothing is queued, so it tells whether a frame
        // callback is posted.
        Duration first = looper.getNextScheduledTaskTime();
        assertNotEquals(Duration.ZERO, first);
        looper.idleFor(Duration.ofMillis(100));
        // After 100 ms the posted frame has run and posted a successor at a later time.
        assertTrue(looper.getNextScheduledTaskTime().compareTo(first) > 0);

        engine.onVisibilityChanged(false);
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());

        engine.onVisibilityChanged(true);
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        // Destroying the surface removes the pending frame even though the engine is still
        // visible.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());

        // A destroyed engine no longer follows the settings.
        engine.onDestroy();
        prefs().edit().putString("cube2_shape", "dodecahedron").commit();
        // The commit above did not reach the engine, which still holds "cube".
        assertEquals("cube", engine.pSelection);
    }

    @Test
    public void scrollOffsetTiltsTheShape() {
        Atomium.CubeEngine engine = start("cube");
        // An x offset of 0.5 is the middle of the home screens and 0 the leftmost. A frame is
        // drawn after each offset because mRotatedPoints is read only after drawCube has run.
        engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
        frame(engine);
        float centred = engine.mRotatedPoints[0].x;
        engine.onOffsetsChanged(0f, 0, 0, 0, 0, 0);
        frame(engine);
        assertNotEquals(centred, engine.mRotatedPoints[0].x, 1f);
    }

    @Test
    public void dragDrawsACircleUnderTheFingerUntilLifted() {
        Atomium.CubeEngine engine = start("cube");
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a move with no
        // preceding down still shows the circle.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // a ring of radius 20 around the finger, in screen coordinates
        assertTrue(GREEN.test(frame(engine).getPixel(120, 100)));
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        // Once the finger is lifted, the next frame shows the opaque black background at the same
        // pixel.
        assertEquals(Color.BLACK, frame(engine).getPixel(120, 100));
    }
}
