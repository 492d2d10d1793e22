/*
 * Follows the path from the settings screen through the shared preferences file to the running
 * engine. It covers picking a shape in the real preference UI, colour, width and density reaching
 * the engine's Paint objects, and the randomize flag. Each test starts its engine first, so the
 * engine's listener is registered before any preference is written and later commits reach it at
 * once.
 */
package kuba.livewall.artifart.atomium;

import static kuba.livewall.artifart.atomium.AtomiumTest.frame;
import static kuba.livewall.artifart.atomium.AtomiumTest.prefs;
import static kuba.livewall.artifart.atomium.AtomiumTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen and the engine's listener that follows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeSettingsTest {

    @Test
    public void shapePickedOnTheScreenChangesTheRunningWallpaper() throws Exception {
        Atomium.CubeEngine engine = start("random");
        // The picker finds the screen through the wallpaper's meta-data.
        Context context = RuntimeEnvironment.getApplication();
        // Takes the first service that answers the wallpaper intent, with its meta-data;
        // WallpaperInfo parses that meta-data for the settings activity name the picker would
        // launch.
        ResolveInfo service = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        WallpaperInfo info = new WallpaperInfo(context, service);
        Intent intent = new Intent().setClassName(info.getPackageName(), info.getSettingsActivity());
        CubeSettings screen = Robolectric.buildActivity(CubeSettings.class, intent).setup().get();

        // Tap "Shape" (row 1, under its category), then "Cube" in its list.
        ListView rows = screen.getListView();
        // getView builds the row view that performItemClick expects for that position.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Position 2 depends on the order of the entries in the shape list's arrays; reordering
        // them breaks this index.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        // The tap posts the dialog's dismissal to its window, which Robolectric leaves queued.
        dialog.dismiss();
        // Runs the work the tap and the dismissal left on the main looper before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cube", prefs().getString("cube2_shape", null));
        assertEquals("cube", engine.pSelection);
        // The new shape replaced the 41-point random model with the cube's 8 points.
        assertEquals(8, engine.mOriginalPoints.length);
    }

    @Test
    public void colourWidthAndDensityReachThePaints() {
        Atomium.CubeEngine engine = start("cube");
        // Reflection returns the engine's own Paint objects, so the asserts below see whatever the
        // listener changes on them.
        Paint paint = ReflectionHelpers.getField(engine, "mPaint");
        Paint contrast = ReflectionHelpers.getField(engine, "mContr");
        Paint shadow = ReflectionHelpers.getField(engine, "mShadow");
        // All three values are strings, as a list preference stores them; the density becomes the
        // alpha of the paints, so 200 gives 0xC8.
        prefs().edit().putString("cube2_color", "1").putString("cube2_ln_wid", "8")
                .putString("cube2_ln_dens", "200").commit();
        assertEquals(0xC8FFFFFF, paint.getColor());   // white, alpha 200
        assertEquals(0xC8FF0000, contrast.getColor());   // red
        assertEquals(8f, paint.getStrokeWidth(), 0f);
        assertEquals(8f, shadow.getStrokeWidth(), 0f);
        assertEquals(200, shadow.getAlpha());

        // a colour outside 1..4 keeps the colours and still sets width and density
        prefs().edit().putString("cube2_color", "9").putString("cube2_ln_dens", "50").commit();
        // 50 is 0x32, so only the alpha byte changed and the white and red from before remain.
        assertEquals(0x32FFFFFF, paint.getColor());
        assertEquals(0x32FF0000, contrast.getColor());
    }

    @Test
    public void randomizeRebuildsTheRandomModelOnTheNextFrameOnly() {
        Atomium.CubeEngine engine = start("random");
        // The flag makes the next drawCube build a new point array; identity, not content, is
        // compared, and the frame after that keeps the rebuilt array.
        prefs().edit().putBoolean("cube2_rndmz", true).commit();
        Atomium.ThreeDPoint[] before = engine.mOriginalPoints;
        frame(engine);
        Atomium.ThreeDPoint[] rebuilt = engine.mOriginalPoints;
        assertNotSame(before, rebuilt);
        frame(engine);
        assertSame(rebuilt, engine.mOriginalPoints);
    }
}
