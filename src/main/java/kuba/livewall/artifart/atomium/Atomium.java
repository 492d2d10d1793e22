/*
 * Runs an animated live wallpaper that draws either a rotating four-dimensional hypercube or a
 * three-dimensional point model. The point model is a random walk, a random scatter, or a shape
 * read from string-array resources. Preferences flow through onSharedPreferenceChanged, which
 * restyles the paints and rebuilds the model arrays mOriginalPoints, mRotatedPoints and mLines.
 * drawFrame locks the canvas, calls drawCube and reposts itself every 15 ms while the wallpaper is
 * visible. Each rotateAndProjectPoints call overwrites the shared mRotatedPoints buffer, so it
 * must come right before the draw*Lines call that reads it; the hypercube keeps its own cumulative
 * state in F and BC.
 */
package kuba.livewall.artifart.atomium;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * Each onCreateEngine call returns a fresh CubeEngine, so every engine has its own handler, model
 * and preference listener.
 */
public class Atomium extends WallpaperService {

    /**
     * Name of the preference file opened with mode 0 (private) in the engine constructor; every
     * preference key the engine reads lives here.
     */
    public static final String SHARED_PREFS_NAME = "cube2settings";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new CubeEngine();
    }

    /**
     * Also acts as the preference listener: it is registered in the constructor and unregistered
     * in onDestroy, so settings changes reach the running engine.
     */
    class CubeEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Posts mDrawCube to drive the animation loop; drawFrame removes any pending post before
         * adding one, so only one frame is ever queued.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mDrawCube;
        /**
         * Gates the repost in drawFrame; cleared when the wallpaper is hidden or its surface is
         * destroyed, which stops the loop.
         */
        private boolean mVisible;
        private final Paint mPaint = new Paint();
        private final Paint mContr = new Paint();
        /**
         * Used for the hypercube's shadow dots and the first, smallest dodecahedron pass.
         */
        private final Paint mShadow = new Paint();
        /**
         * Paints the third pass of the random and brown shapes; setLineProp changes only its
         * stroke width, so its yellow colour and the constructor's alpha stay.
         */
        private final Paint m3rd = new Paint();
        private final Paint swissLogo = new Paint();
        /**
         * Thin grey paint for every connecting line and for the spokes from the screen centre to
         * the hypercube vertices.
         */
        private final Paint centrL = new Paint();
        private final Paint plain0 = new Paint();
        private final Paint plain1 = new Paint();
        private final Paint plain2 = new Paint();
        private final Paint plain3 = new Paint();
        private final Paint plain4 = new Paint();
        private final Paint plain5 = new Paint();
        private SharedPreferences mPrefs;
        /**
         * Time base for xrot, so the rotation angle grows with elapsed wall time rather than with
         * the frame count.
         */
        private long mStartTime;
        /**
         * Horizontal wallpaper scroll offset, usually 0..1; the value 0.5 gives zero tilt in
         * drawCube.
         */
        private float mOffset;
        /**
         * -1 in either coordinate means no drag is active; drawTouchPoint draws only when both are
         * non-negative.
         */
        private float mTouchX = -1;
        private float mTouchY = -1;
        private float xrot;
        private float yrot;
        private float x_trans;
        /**
         * Shows or hides the label drawn by drawLogoText.
         */
        private boolean logo = true;
        /**
         * One-shot request: the next random or brown frame rebuilds its model and then clears this
         * flag.
         */
        private boolean rndmz = false;
        private int counter = 0;
        private int maxcounter = 100;
        String pSelection = "random";          // cube, tumbler, brown, dodecahedron
        /**
         * Overwritten from preferences in the constructor (stored default "4"). It must be
         * non-zero, because drawCube divides 12000 by it in integer arithmetic.
         */
        int pSpeed = 12;
        int pLineWidth = 16;
        /**
         * Alpha 0..255 applied to the line paints by setLineProp.
         */
        int pLineDens = 150;
        /**
         * Colour scheme 1..4 for setLineProp; any other value keeps the previous colours.
         */
        int pLineColor = 4;
        /**
         * A larger value gives a smaller figure, since pSize = min(height, width) * 10 / (2.8 *
         * pCubeSize).
         */
        int pCubeSize = 7;
        int pPlaines = 1;   // 1 draws planes and orbits
        int pProjection = 0;
        /**
         * Sign toggles that Orbits and Oval flip while an ellipse is thinner than a few pixels;
         * they persist across frames and choose between two fill paints.
         */
        int colsw1 = 1;
        int colsw2 = 1;

        /**
         * Pixels per model unit, recomputed at the start of every drawCube.
         */
        float pSize = 0.0f;


        /**
         * Shadow stretch factors, set by PlotShadow from the screen orientation before each use.
         */
        float yfac = 1.0f;
        float xfac = 1.0f;
        Random randInt = new Random();
        /**
         * Resolved once when the engine is built and appended to the label text.
         */
        final String artwsw = getResources().getString(R.string.artware_software);
        /**
         * A leading space plus the package version name, or "." when getVersion cannot find the
         * package.
         */
        String vern = " " + getVersion();
        //
        // Drawing environment of the hypercube:
        //
        // F [][] :     coordinates (rows 1..4) of the NPTS vertices used as the drawing base
        // BF[][] :     backup copy of the initial vertices
        // NF[][] :     intermediate values of the rotations
        // BC[][] :     rotation state of the principal axes
        // NPTS   :     number of vertices
        //
        // CON      rotation increment in radians (the angle is A * CON)


        float L = 1.0f;
        /**
         * Recomputed each frame as 0.0008 * pSpeed before any rotation runs, so this default only
         * feeds the initial S and C. Example: pSpeed 4 gives CON 0.0032 and a step of A * CON =
         * 0.0064 rad.
         */
        float CON = 0.01f;
        int dir = 1;
        /**
         * Arrays are sized NPTS + 1 because vertices use indices 1..16 and index 0 is left unused;
         * rows likewise use 1..4 for X, Y, Z, W.
         */
        int NPTS = 16;
        float A = 2.0f;
        /**
         * Sine and cosine of the per-call rotation step; the rotation methods read these, not CON,
         * so they must be refreshed whenever CON changes.
         */
        float S = (float) Math.sin(A * CON);
        float C = (float) Math.cos(A * CON);
        float ZS = 2.5f;

        /**
         * Only [1..4][1..4] is used: HyperCube sets it to the identity and each plane rotation
         * applies the same mix to it as to F.
         */
        float[][] BC = new float[5][5];
        /**
         * Rotated in place, so the rotations accumulate from frame to frame instead of being
         * rebuilt from a fixed angle.
         */
        float[][] F = new float[5][NPTS + 1];
        float[][] BF = new float[5][NPTS + 1];
        /**
         * Scratch row that holds the new value of one coordinate, so the update of the partner
         * coordinate still reads the old value.
         */
        float[][] NF = new float[5][NPTS + 1];
        float[][] NBF = new float[5][NPTS + 1];

        private RectF orbitRect;
        /**
         * The canvas origin is moved here in drawCube, so every model coordinate is drawn relative
         * to the screen centre.
         */
        private float mCenterX;
        private float mCenterY;
        private float mHeight;
        private float mWidth;

        /**
         * The order matters: the paints are configured first, then the stored preferences are
         * applied (which overrides their colours and alpha and builds the point model), then the
         * hypercube is set up for the tumbler shape.
         */
        CubeEngine() {
            final Paint shad = mShadow;   // line color
            shad.setColor(0x99606060);
            // setAlpha after setColor replaces the colour's own alpha byte, so these paints start
            // at alpha 150 rather than 0x99.
            shad.setAlpha(pLineDens);
            shad.setAntiAlias(true);
            shad.setStrokeCap(Paint.Cap.ROUND);
            shad.setStyle(Paint.Style.STROKE);

            final Paint paint = mPaint;   // line color
            paint.setColor(0x99FF0000);
            paint.setAlpha(pLineDens);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);

            final Paint contr = mContr;   // contrast line color
            contr.setColor(0x99FF0000);
            contr.setAlpha(pLineDens);
            contr.setAntiAlias(true);
            contr.setStrokeCap(Paint.Cap.ROUND);
            contr.setStyle(Paint.Style.STROKE);

            final Paint third = m3rd;   // third dimension color
            third.setColor(0x10FFFF00);
            third.setAlpha(pLineDens);
            third.setAntiAlias(true);
            third.setStrokeCap(Paint.Cap.ROUND);
            third.setStyle(Paint.Style.STROKE);

            final Paint logoPaint = swissLogo;
            logoPaint.setColor(0xDD707000);
            logoPaint.setAntiAlias(true);
            // No style is set, so the text paint keeps the default fill style.
            logoPaint.setTextSize(30);

            final Paint centerPaint = centrL;
            centerPaint.setColor(0x80606060);
            centerPaint.setAntiAlias(true);
            centerPaint.setStrokeWidth(2);
            centerPaint.setStyle(Paint.Style.STROKE);

            // The fill paints colour the orbit ellipses and the cube plane; the opaque black
            // plain4 is drawn over other ellipses in Orbits.
            final Paint fill0 = plain0;
            fill0.setColor(0x7500FF00);
            fill0.setAntiAlias(true);
            fill0.setStyle(Paint.Style.FILL);

            final Paint fill1 = plain1;
            fill1.setColor(0x95FF0000);
            fill1.setAntiAlias(true);
            fill1.setStyle(Paint.Style.FILL);

            final Paint fill2 = plain2;
            fill2.setColor(0x95FFFF00);
            fill2.setAntiAlias(true);
            fill2.setStyle(Paint.Style.FILL);

            final Paint fill3 = plain3;
            fill3.setColor(0x950000FF);
            fill3.setAntiAlias(true);
            fill3.setStyle(Paint.Style.FILL);

            final Paint fill4 = plain4;
            fill4.setColor(0xFF000000);
            fill4.setAntiAlias(true);
            fill4.setStyle(Paint.Style.FILL);

            final Paint fill5 = plain5;
            fill5.setColor(0x95909090);
            fill5.setAntiAlias(true);
            fill5.setStyle(Paint.Style.FILL);

            mStartTime = SystemClock.elapsedRealtime();
            // Mode 0 is a private preference file.
            mPrefs = Atomium.this.getSharedPreferences(SHARED_PREFS_NAME, 0);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            // The listener ignores the key and rereads every setting, so passing null applies all
            // stored values and builds the initial model.
            onSharedPreferenceChanged(mPrefs, null);
            // With a side length of 1, these corners put the hypercube's coordinates at ±0.5,
            // centred on the origin that drawCube translates to the screen centre.
            HyperCube(-0.5f, -0.5f, -0.5f, -0.5f);
            // Assigned last, which is harmless because drawing only starts later from the
            // visibility and surface callbacks.
            mDrawCube = new Runnable() {
                public void run() {
                    drawFrame();
                }
            };

        }

        /**
         * Colours are set before alpha so that density wins over the colours' built-in 0x99 alpha;
         * mShadow gets width and alpha, m3rd only width.
         */
        void setLineProp(int width, int density, int colr) {

            switch (colr) {
                case 1:
                    mPaint.setColor(0x99FFFFFF);
                    mContr.setColor(0x99FF0000);
                    break;
                case 2:
                    mPaint.setColor(0x99FF0000);
                    mContr.setColor(0x9900FF00);
                    break;
                case 3:
                    mPaint.setColor(0x990000FF);
                    mContr.setColor(0x99FFFFFF);
                    break;
                case 4:
                    mPaint.setColor(0x9900FF00);
                    mContr.setColor(0x990000FF);
                    break;
            }

            mPaint.setStrokeWidth(width);
            mPaint.setAlpha(density);
            mContr.setStrokeWidth(width);
            mContr.setAlpha(density);
            mShadow.setStrokeWidth(width);
            mShadow.setAlpha(density);
            m3rd.setStrokeWidth(width);
        }

        /**
         * Any change rereads every key and rebuilds the current model, so even toggling the label
         * creates a new random walk. The numeric settings are stored as strings and parsed with
         * parseInt, which throws on text that is not a number.
         */
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

            final String shape = prefs.getString("cube2_shape", "random");
            final String speed = prefs.getString("cube2_speed", "4");
            final String size = prefs.getString("cube2_size", "7");
            final String plaines = prefs.getString("cube2_plaines", "1");
            final String color = prefs.getString("cube2_color", "4");

            final String line = prefs.getString("cube2_ln_wid", "16");
            final String dens = prefs.getString("cube2_ln_dens", "150");
            logo = prefs.getBoolean("cube2_logo", true);
            rndmz = prefs.getBoolean("cube2_rndmz", false);

            pSelection = shape;
            pSpeed = Integer.parseInt(speed);
            pCubeSize = Integer.parseInt(size);
            pPlaines = Integer.parseInt(plaines);
            pLineWidth = Integer.parseInt(line);
            pLineDens = Integer.parseInt(dens);
            pLineColor = Integer.parseInt(color);

            setLineProp(pLineWidth, pLineDens, pLineColor);

            if ("cube".equals(pSelection) || "dodecahedron".equals(pSelection)) {
                // The shape name is the resource prefix, so for example "cube" loads the arrays
                // cubepoints and cubelines.
                readModel(shape);
            }

            if ("random".equals(pSelection)) {
                makeModel(shape);
            }

            // The tumbler shape needs no rebuild because it draws the hypercube from F, which
            // HyperCube filled in the constructor.
            if ("brown".equals(pSelection)) {
                makeBrownModel(shape);
            }
        }

        /* A three-dimensional object.
         * The object stores points and the array of lines connecting them.
         */
        ThreeDPoint[] mOriginalPoints;
        ThreeDPoint[] mRotatedPoints;
        ThreeDLine[] mLines;

        private void makeModel(String prefix) {

            final int numpoints = 40;
            final int numlines = numpoints;
            mOriginalPoints = new ThreeDPoint[numpoints+1];
            mRotatedPoints = new ThreeDPoint[numpoints+1];

            mOriginalPoints[0] = new ThreeDPoint();
            mRotatedPoints[0] = new ThreeDPoint();

            mOriginalPoints[0].x = randInt.nextInt(400) - 200;
            mOriginalPoints[0].y = randInt.nextInt(400) - 200;
            mOriginalPoints[0].z = randInt.nextInt(400) - 200;

            for (int i = 1; i <= numpoints; i++) {
                mOriginalPoints[i] = new ThreeDPoint();
                mRotatedPoints[i] = new ThreeDPoint();

                mOriginalPoints[i].x = mOriginalPoints[i - 1].x - 120 + randInt.nextInt(240);
                mOriginalPoints[i].y = mOriginalPoints[i - 1].y - 120 + randInt.nextInt(240);
                mOriginalPoints[i].z = mOriginalPoints[i - 1].z - 120 + randInt.nextInt(240);
            }

            mLines = new ThreeDLine[numlines];

            for (int i = 1; i < numlines; i++) {
                mLines[i] = new ThreeDLine();
                mLines[i].startPoint = i;
                mLines[i].endPoint = i - 1;
            }
        }

        private void makeBrownModel(String prefix) {

            final int numpoints = 50;
            final int numlines = numpoints;
            mOriginalPoints = new ThreeDPoint[numpoints+1];
            mRotatedPoints = new ThreeDPoint[numpoints+1];

            mOriginalPoints[0] = new ThreeDPoint();
            mRotatedPoints[0] = new ThreeDPoint();

            mOriginalPoints[0].x = randInt.nextInt(400) - 200;
            mOriginalPoints[0].y = randInt.nextInt(400) - 200;
            mOriginalPoints[0].z = randInt.nextInt(400) - 200;

            for (int i = 1; i <= numpoints; i++) {
                mOriginalPoints[i] = new ThreeDPoint();
                mRotatedPoints[i] = new ThreeDPoint();

                mOriginalPoints[i].x = -500 + randInt.nextInt(1000);
                mOriginalPoints[i].y = -500 + randInt.nextInt(1000);
                mOriginalPoints[i].z = -500 + randInt.nextInt(1000);
            }

            mLines = new ThreeDLine[numlines];

            for (int i = 1; i < numlines; i++) {
                mLines[i] = new ThreeDLine();
                mLines[i].startPoint = i;
                mLines[i].endPoint = i - 1;
            }
        }

        /**
         * Each point entry is "x y z" and each line entry is "start end" with 0-based point
         * indices, separated by single spaces. Both arrays are sized exactly, and slot 0 is used,
         * unlike in the random models. getIdentifier returns 0 for a missing array, and
         * getStringArray then throws.
         */
        private void readModel(String prefix) {
            final int pid = getResources().getIdentifier(prefix + "points",
                    "array", getPackageName());
            final int lid = getResources().getIdentifier(prefix + "lines",
                    "array", getPackageName());
            String[] p = getResources().getStringArray(pid);
            final int numpoints = p.length;
            mOriginalPoints = new ThreeDPoint[numpoints];
            mRotatedPoints = new ThreeDPoint[numpoints];
            for (int i = 0; i < numpoints; i++) {
                mOriginalPoints[i] = new ThreeDPoint();
                mRotatedPoints[i] = new ThreeDPoint();
                String[] coord = p[i].split(" ");
                mOriginalPoints[i].x = Float.valueOf(coord[0]);
                mOriginalPoints[i].y = Float.valueOf(coord[1]);
                mOriginalPoints[i].z = Float.valueOf(coord[2]);
            }
            String[] l = getResources().getStringArray(lid);
            final int numlines = l.length;
            mLines = new ThreeDLine[numlines];

            for (int i = 0; i < numlines; i++) {
                mLines[i] = new ThreeDLine();
                String[] idx = l[i].split(" ");
                mLines[i].startPoint = Integer.valueOf(idx[0]);
                mLines[i].endPoint = Integer.valueOf(idx[1]);
            }

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Needed for onTouchEvent to receive events, which feed the drag circle.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Cancels the queued frame so nothing is drawn after destruction, then detaches the
            // preference listener.
            mHandler.removeCallbacks(mDrawCube);
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                // Drawing immediately also reposts mDrawCube, which restarts the loop; hiding only
                // cancels the pending post.
                drawFrame();
            } else {
                mHandler.removeCallbacks(mDrawCube);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Stored for the canvas translation and for pSize and the label position.
            mCenterX = width / 2.0f;
            mCenterY = height / 2.0f;
            mHeight = height;
            mWidth = width;
            drawFrame();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag stops drawFrame from reposting if it is called after the surface
            // is gone.
            mVisible = false;
            mHandler.removeCallbacks(mDrawCube);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            // Redraws at once so the tilt follows the scroll without waiting for the next queued
            // frame.
            mOffset = xOffset;
            drawFrame();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Only drag moves keep a touch position; down, up and other actions reset it to -1, so
            // the circle shows only while dragging.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchX = event.getX();
                mTouchY = event.getY();
            } else {
                mTouchX = -1;
                mTouchY = -1;
            }
            super.onTouchEvent(event);
        }

        /**
         * lockCanvas can return null, for example before the surface is ready; then nothing is
         * drawn, but the loop still reposts while visible. Unlocking in finally posts the canvas
         * even if drawCube throws.
         */
        void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            final Rect frame = holder.getSurfaceFrame();
            final int width = frame.width();
            final int height = frame.height();

            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                    drawCube(c);
                }
            } finally {
                if (c != null) holder.unlockCanvasAndPost(c);
            }

            // Removing before posting keeps at most one queued frame, even when the offset,
            // surface or visibility callbacks call drawFrame between scheduled frames.
            mHandler.removeCallbacks(mDrawCube);
            if (mVisible) {
                mHandler.postDelayed(mDrawCube, 15);
            }
        }

        void drawCube(Canvas c) {

            // The save and restore pair undoes the translation before drawTouchPoint, which needs
            // raw screen coordinates from the touch event.
            c.save();
            c.translate(mCenterX, mCenterY);
            c.drawColor(0xFF000000);  // background color
            // Example: on a 1080 × 1920 portrait screen with size 7, pSize = 1080 * 10 / 19.6 ≈
            // 551.
            pSize = Math.min(mHeight, mWidth) * 10 / (2.8f * pCubeSize);

            long now = SystemClock.elapsedRealtime();
            // 12000 / pSpeed is integer milliseconds per radian: with pSpeed 4 it is 3000 ms, so
            // after 6 s xrot = 2 rad; with pSpeed 7 it is 1714 ms.
            xrot = (float) (now - mStartTime) / (12000 / pSpeed);   // rotation ~ pSpeed
            // tilt follows the wallpaper scroll offset
            yrot = (0.5f - mOffset) * 1.2f;

            CON = 0.0008f * pSpeed;             // rotation ~ pSpeed
            S = (float) Math.sin(A * CON);
            C = (float) Math.cos(A * CON);

            // nextInt(16) yields 0..15, so values 1..4 (4 in 16 frames) add one extra step in one
            // plane; afterwards all four plane rotations run every frame, each by A * CON.
            if ("tumbler".equals(pSelection)) {
                int rot = randInt.nextInt(16);
                switch (rot) {
                    case 1:
                        YW_rotate();
                        break;
                    case 2:
                        XW_rotate();
                        break;
                    case 3:
                        XY_rotate();
                        break;
                    case 4:
                        XZ_rotate();
                        break;
                }


                YW_rotate();
                XW_rotate();
                XY_rotate();
                XZ_rotate();

                // Plot reads only rows 1 and 2 of F, so Z and W are dropped by a flat projection.
                Plot(F, c);
                PlotShadow(F, c);    // Draws shadow of 3 dimensional projection
            }

            // The three passes share one mRotatedPoints buffer, and each projection overwrites the
            // last; the different angles and signs make three copies of the same walk turn against
            // each other.
            if ("random".equals(pSelection)) {
                if (rndmz) {
                    makeModel("");
                    rndmz = false;
                }

                rotateAndProjectPoints(xrot, yrot);
                drawRandLines(c, mPaint, plain2);

                rotateAndProjectPoints(xrot * .8f, -yrot);
                drawRandLines(c, mContr, plain3);

                if (pPlaines == 1){
                    rotateAndProjectPoints(-xrot * 1.2f, yrot);
                    drawRandLines(c, m3rd, plain2);
                }
            }

            if ("brown".equals(pSelection)) {
                if (rndmz) {
                    makeBrownModel("");
                    rndmz = false;
                }

                // nextInt(3) yields 0..2, choosing the order of the passes; later passes paint
                // over earlier ones, so the layer on top changes from frame to frame.
                int chose = randInt.nextInt(3);
                switch (chose) {
                    case 0:
                        rotateAndProjectPoints(xrot, yrot);
                        drawBrownLines(c, mPaint, plain2);

                        rotateAndProjectPoints(xrot * .8f, -yrot);
                        drawBrownLines(c, mContr, plain3);

                        if (pPlaines == 1) {
                            rotateAndProjectPoints(-xrot * 1.2f, yrot);
                            drawBrownLines(c, m3rd, plain2);
                        }
                        break;
                    case 1:
                        rotateAndProjectPoints(xrot * .8f, -yrot);
                        drawBrownLines(c, mContr, plain3);

                        if (pPlaines == 1){
                            rotateAndProjectPoints(-xrot * 1.2f, yrot);
                            drawBrownLines(c, m3rd, plain2);
                        }

                        rotateAndProjectPoints(xrot, yrot);
                        drawBrownLines(c, mPaint, plain2);
                        break;
                    case 2:
                        if (pPlaines == 1){
                            rotateAndProjectPoints(-xrot * 1.2f, yrot);
                            drawBrownLines(c, m3rd, plain2);
                        }

                        rotateAndProjectPoints(xrot, yrot);
                        drawBrownLines(c, mPaint, plain2);

                        rotateAndProjectPoints(xrot * .8f, -yrot);
                        drawBrownLines(c, mContr, plain3);

                        break;
                    case 3:
                        rotateAndProjectPoints(xrot * .8f, -yrot);
                        drawBrownLines(c, mContr, plain3);

                        if (pPlaines == 1){
                            rotateAndProjectPoints(-xrot * 1.2f, yrot);
                            drawBrownLines(c, m3rd, plain2);
                        }

                        rotateAndProjectPoints(xrot, yrot);
                        drawBrownLines(c, mPaint, plain2);

                }

            }

            // Two copies of the resource model at different speeds and opposite tilt, the second
            // in the contrast colour.
            if ("cube".equals(pSelection)) {
                rotateAndProjectPoints(xrot, yrot);
                drawCubeLines(c, mPaint,plain2);

                rotateAndProjectPoints(xrot*.8f, -yrot);
                drawCubeLines(c, mContr,plain3);
            }

            // Three passes with different scales; with pSize 551 the factors are about 1.09, 2.34
            // and 3.55, so the shadow copy is smallest and the mPaint copy largest.
            if ("dodecahedron".equals(pSelection)) {

                rotateAndProjectPoints(xrot*1.5f, -yrot);
                drawLines(c, mShadow,pSize/505f);
                rotateAndProjectPoints(-xrot, yrot*.3f);
                drawLines(c, mContr,pSize/235f);
                rotateAndProjectPoints(xrot, yrot);
                drawLines(c, mPaint,pSize/155f);
            }

            // The offset term is multiplied by zero, so x_trans equals mCenterX and drawLogoText's
            // -x_trans starts the text at the left screen edge.
            x_trans = mCenterX - 0 * (((0.5f - mOffset) * 120));
            drawLogoText(c," ATOMium");
            c.restore();  // very necessary
            // Runs after restore, so it uses the untranslated touch coordinates.
            drawTouchPoint(c);

        }

        //                   X - Left/Right       Y - Up/Down
        //                           Z - Depth/Sense    W - Hyper dimen.
        void HyperCube(float X, float Y, float Z, float W) {


            // Shadows the field L; the side length here is always 1.0.
            float L = 1.0f;
            // Each group of four consecutive vertices traces a square in X and Y, with Z and W
            // fixed per group: vertices 1-4 at (Z, W), 5-8 at (Z+L, W), 9-12 at (Z+L, W+L) and
            // 13-16 at (Z, W+L).
            F[1][1] = X;
            F[1][2] = X;
            F[1][3] = X + L;
            F[1][4] = X + L;
            F[1][5] = X;
            F[1][6] = X;
            F[1][7] = X + L;
            F[1][8] = X + L;
            F[1][9] = X;
            F[1][10] = X;
            F[1][11] = X + L;
            F[1][12] = X + L;
            F[1][13] = X;
            F[1][14] = X;
            F[1][15] = X + L;
            F[1][16] = X + L;

            F[2][1] = Y;
            F[2][2] = Y + L;
            F[2][3] = Y + L;
            F[2][4] = Y;
            F[2][5] = Y;
            F[2][6] = Y + L;
            F[2][7] = Y + L;
            F[2][8] = Y;
            F[2][9] = Y;
            F[2][10] = Y + L;
            F[2][11] = Y + L;
            F[2][12] = Y;
            F[2][13] = Y;
            F[2][14] = Y + L;
            F[2][15] = Y + L;
            F[2][16] = Y;

            for (int i = 1; i <= 4; i++) {
                F[3][i] = Z;
            }
            for (int i = 5; i <= 12; i++) {
                F[3][i] = Z + L;
            }
            for (int i = 13; i <= 16; i++) {
                F[3][i] = Z;
            }

            for (int j = 1; j <= 8; j++) {
                F[4][j] = W;
            }
            for (int j = 9; j <= 16; j++) {
                F[4][j] = W + L;
            }

            // Resets the axis state to the identity matrix so it matches the freshly built F.
            BC[1][1] = 1;
            BC[2][1] = 0;
            BC[3][1] = 0;
            BC[4][1] = 0;
            BC[1][2] = 0;
            BC[2][2] = 1;
            BC[3][2] = 0;
            BC[4][2] = 0;
            BC[1][3] = 0;
            BC[2][3] = 0;
            BC[3][3] = 1;
            BC[4][3] = 0;
            BC[1][4] = 0;
            BC[2][4] = 0;
            BC[3][4] = 0;
            BC[4][4] = 1;

            // Copies the starting vertices into BF before any rotation changes F.
            for (int i = 1; i <= 4; i++) {
                for (int j = 1; j <= NPTS; j++) {
                    BF[i][j] = F[i][j];
                }
            }

        }

        // Rotations in four coordinate planes

        void YW_rotate() {    // XZ rotation

            // Mixes rows 1 and 3 of F and BC: new a = C·a − S·b, new b = S·a + C·b. Example: a = b
            // = 0.5 with a step of 0.0064 rad gives a ≈ 0.4968 and b ≈ 0.5032.
            float[][] NBC = new float[5][5];
            for (int i = 1; i <= NPTS; i++) {
                NF[1][i] = C * F[1][i] - S * F[3][i];
                F[3][i] = S * F[1][i] + C * F[3][i];
                F[1][i] = NF[1][i];

            }
            for (int i = 1; i <= 4; i++) {
                NBC[1][i] = C * BC[1][i] - S * BC[3][i];
                BC[3][i] = S * BC[1][i] + C * BC[3][i];
                BC[1][i] = NBC[1][i];
            }
        }

        void XW_rotate() {    // YZ rotation

            // Same scheme applied to rows 2 and 3.
            float[][] NBC = new float[5][5];
            for (int i = 1; i <= NPTS; i++) {
                NF[2][i] = C * F[2][i] - S * F[3][i];
                F[3][i] = S * F[2][i] + C * F[3][i];
                F[2][i] = NF[2][i];
            }
            for (int i = 1; i <= 4; i++) {
                NBC[2][i] = C * BC[2][i] - S * BC[3][i];
                BC[3][i] = S * BC[2][i] + C * BC[3][i];
                BC[2][i] = NBC[2][i];
            }
        }

        void XY_rotate() {    // ZW rotation

            // Same scheme applied to rows 3 and 4, which mixes Z with the fourth coordinate W.
            float[][] NBC = new float[5][5];
            for (int i = 1; i <= NPTS; i++) {
                NF[3][i] = C * F[3][i] - S * F[4][i];
                F[4][i] = S * F[3][i] + C * F[4][i];
                F[3][i] = NF[3][i];

            }
            for (int i = 1; i <= 4; i++) {
                NBC[3][i] = C * BC[3][i] - S * BC[4][i];
                BC[4][i] = S * BC[3][i] + C * BC[4][i];
                BC[3][i] = NBC[3][i];
            }
        }


        void XZ_rotate() {    // YW rotation

            // Same scheme applied to rows 2 and 4, which mixes Y with W.
            float[][] NBC = new float[5][5];
            for (int i = 1; i <= NPTS; i++) {
                NF[2][i] = C * F[2][i] - S * F[4][i];
                F[4][i] = S * F[2][i] + C * F[4][i];
                F[2][i] = NF[2][i];

            }
            for (int i = 1; i <= 4; i++) {
                NBC[2][i] = C * BC[2][i] - S * BC[4][i];
                BC[4][i] = S * BC[2][i] + C * BC[4][i];
                BC[2][i] = NBC[2][i];

            }
        }


        void DrawPoint(float X1, float Y1, Canvas c, Paint col) {
            // Model units are scaled by pSize; the origin is already at the screen centre.
            c.drawPoint(X1 * pSize, Y1 * pSize, col);
        }

        // scaling shadow by xfac / yfac around center of shape
        void DrawShadowPoint(float X1, float Y1, Canvas c, Paint col) {
            c.drawPoint(X1 * pSize * xfac, Y1 * pSize * yfac, col);
        }

        void DrawLine(float X1, float Y1, float X2, float Y2, Canvas c, Paint col) {
            c.drawLine(X1 * pSize, Y1 * pSize, X2 * pSize, Y2 * pSize, col);
        }

        void DrawCenterLine(float X1, float Y1, Canvas c, Paint col) {
            // Starts at the translated origin, which is the screen centre.
            c.drawLine(0, 0, X1 * pSize, Y1 * pSize, col);
        }

        // scaling shadow by xfac / yfac around center of shape
        void DrawCenterShadow(float X1, float Y1, Canvas c, Paint col) {
            c.drawLine(0, 0, X1 * pSize * xfac, Y1 * pSize * yfac, col);
        }

        /**
         * The orbits come first so that the spokes and vertex dots lie on top. Points use the line
         * paints' width and round cap, so they appear as round dots; vertices 1-9 use mPaint and
         * 10-16 use mContr.
         */
        void Plot(float[][] P, Canvas c) {

            if (pPlaines == 1) {
                Orbits(P, pSize, c);
            }
            // Draw Lines to vertices from Center
            DrawCenterLine(P[1][1], P[2][1], c, centrL);
            DrawCenterLine(P[1][2], P[2][2], c, centrL);
            DrawCenterLine(P[1][3], P[2][3], c, centrL);
            DrawCenterLine(P[1][4], P[2][4], c, centrL);
            DrawCenterLine(P[1][5], P[2][5], c, centrL);
            DrawCenterLine(P[1][6], P[2][6], c, centrL);
            DrawCenterLine(P[1][7], P[2][7], c, centrL);
            DrawCenterLine(P[1][8], P[2][8], c, centrL);
            DrawCenterLine(P[1][9], P[2][9], c, centrL);
            DrawCenterLine(P[1][10], P[2][10], c, centrL);
            DrawCenterLine(P[1][11], P[2][11], c, centrL);
            DrawCenterLine(P[1][12], P[2][12], c, centrL);
            DrawCenterLine(P[1][13], P[2][13], c, centrL);
            DrawCenterLine(P[1][14], P[2][14], c, centrL);
            DrawCenterLine(P[1][15], P[2][15], c, centrL);
            DrawCenterLine(P[1][16], P[2][16], c, centrL);

            // Draw Vertices
            DrawPoint(P[1][1], P[2][1], c, mPaint);
            DrawPoint(P[1][2], P[2][2], c, mPaint);
            DrawPoint(P[1][3], P[2][3], c, mPaint);
            DrawPoint(P[1][4], P[2][4], c, mPaint);
            DrawPoint(P[1][5], P[2][5], c, mPaint);
            DrawPoint(P[1][6], P[2][6], c, mPaint);
            DrawPoint(P[1][7], P[2][7], c, mPaint);
            DrawPoint(P[1][8], P[2][8], c, mPaint);
            DrawPoint(P[1][9], P[2][9], c, mPaint);
            DrawPoint(P[1][10], P[2][10], c, mContr);
            DrawPoint(P[1][11], P[2][11], c, mContr);
            DrawPoint(P[1][12], P[2][12], c, mContr);
            DrawPoint(P[1][13], P[2][13], c, mContr);
            DrawPoint(P[1][14], P[2][14], c, mContr);
            DrawPoint(P[1][15], P[2][15], c, mContr);
            DrawPoint(P[1][16], P[2][16], c, mContr);

        }

        void PlotShadow(float[][] P, Canvas c) {    // shadow

            // Portrait screens stretch the shadow vertically (x 0.5, y 1.4); landscape and square
            // screens stretch it horizontally (x 1.7, y 0.5). Only the odd vertices 1, 3, ..., 15
            // are drawn.
            if (mHeight > mWidth) {
                yfac = 1.4f;
                xfac = 0.5f;
            } else {
                xfac = 1.7f;
                yfac = 0.5f;
            }
            // Draw Lines to vertices from Center
            DrawCenterShadow(P[1][1], P[2][1], c, centrL);
            DrawCenterShadow(P[1][3], P[2][3], c, centrL);
            DrawCenterShadow(P[1][5], P[2][5], c, centrL);
            DrawCenterShadow(P[1][7], P[2][7], c, centrL);
            DrawCenterShadow(P[1][9], P[2][9], c, centrL);
            DrawCenterShadow(P[1][11], P[2][11], c, centrL);
            DrawCenterShadow(P[1][13], P[2][13], c, centrL);
            DrawCenterShadow(P[1][15], P[2][15], c, centrL);

            // Draw Vertices
            DrawShadowPoint(P[1][1], P[2][1], c, mShadow);
            DrawShadowPoint(P[1][3], P[2][3], c, mShadow);
            DrawShadowPoint(P[1][5], P[2][5], c, mShadow);
            DrawShadowPoint(P[1][7], P[2][7], c, mShadow);
            DrawShadowPoint(P[1][9], P[2][9], c, mShadow);
            DrawShadowPoint(P[1][11], P[2][11], c, mShadow);
            DrawShadowPoint(P[1][13], P[2][13], c, mShadow);
            DrawShadowPoint(P[1][15], P[2][15], c, mShadow);

        }

        /**
         * Draws two full ellipses from the corner pairs (x1, y1)-(x2, y2) and (x3, y3)-(x4, y4). A
         * side under 2 px flips that ellipse's sign toggle, and a frame where both sides are thin
         * flips it twice with no net change.
         */
        void Oval(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, Canvas c, Paint col) {

            orbitRect = new RectF(x1, y1, x2, y2);
            if (2 > Math.abs(x1 - x2)) colsw1 *= -1;
            if (2 > Math.abs(y1 - y2)) colsw1 *= -1;
            if (colsw1 < 0) {
                c.drawArc(orbitRect, 0f, 360f, false, plain1);
            } else {
                c.drawArc(orbitRect, 0f, 360f, false, plain2);
            }
            orbitRect = new RectF(x3, y3, x4, y4);
            if (2 > Math.abs(x3 - x4)) colsw2 *= -1;
            if (2 > Math.abs(y3 - y4)) colsw2 *= -1;
            if (colsw2 < 0) {
                c.drawArc(orbitRect, 0f, 360f, false, plain5);
            } else {
                c.drawArc(orbitRect, 0f, 360f, false, plain3);
            }

        }


        /**
         * Builds three ellipses from projected vertex pairs (3, 8), (14, 7) and (9, 3). The first
         * two flip their toggles when a scaled side drops under 3 px; the last is drawn with
         * useCenter true in opaque black, over the earlier ones.
         */
        void Orbits(float[][] P, float fac, Canvas c) {

            //  fac for scaling !!
            orbitRect = new RectF(P[1][3] * fac, P[2][3] * fac, P[1][8] * fac, P[2][8] * fac);
            if (3 > Math.abs((P[1][3] - P[1][8]) * fac)) colsw1 *= -1;
            if (3 > Math.abs((P[2][3] - P[2][8]) * fac)) colsw1 *= -1;


            if (colsw1 < 0) {
                c.drawArc(orbitRect, 0f, 360f, false, plain1);
            } else {
                c.drawArc(orbitRect, 0f, 360f, false, plain2);
            }
            orbitRect = new RectF(P[1][14] * fac, P[2][14] * fac, P[1][7] * fac, P[2][7] * fac);
            if (3 > Math.abs((P[1][14] - P[1][7]) * fac)) colsw2 *= -1;
            if (3 > Math.abs((P[2][14] - P[2][7]) * fac)) colsw2 *= -1;
            if (colsw2 < 0) {
                c.drawArc(orbitRect, 0f, 360f, false, plain2);
            } else {
                c.drawArc(orbitRect, 0f, 360f, false, plain3);
            }
            orbitRect = new RectF(P[1][9] * fac, P[2][9] * fac, P[1][3] * fac, P[2][3] * fac);
            c.drawArc(orbitRect, 0f, 360f, true, plain4);


        }

        /**
         * The path visits points 1, 6, 4 and 5 in that order; drawing it with a fill paint closes
         * it back to point 1.
         */
        void Plane(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6, Canvas c, Paint col) {

            Path path = new Path();
            path.moveTo(x1, y1);
            path.lineTo(x6, y6);
            path.lineTo(x4, y4);
            path.lineTo(x5, y5);

            c.drawPath(path, col);
        }

        void Plains(float[][] P, float fac, Canvas c) {
        }

        /**
         * Rotates each point about the X axis by xrt (mixing y and z), then about the Y axis by
         * yrt (mixing x with the new z), then divides by (4 − z/400) for perspective: z = 0 scales
         * by 1/4, z = 400 by 1/3 (nearer looks larger), and z = −400 by 1/5.
         */
        void rotateAndProjectPoints(float xrt, float yrt) {

            float x;
            float y;
            float z;

            // Every model builder gives both arrays the same length, so the same index is valid in
            // mRotatedPoints.
            int n = mOriginalPoints.length;

            for (int i = 0; i < n; i++) {
                ThreeDPoint p = mOriginalPoints[i];
                x = p.x;
                y = p.y;
                z = p.z;

                float newy = (float) (Math.sin(xrt) * z + Math.cos(xrt) * y);
                float newz = (float) (Math.cos(xrt) * z - Math.sin(xrt) * y);
                float newx = (float) (Math.sin(yrt) * newz + Math.cos(yrt) * x);
                newz = (float) (Math.cos(yrt) * newz - Math.sin(yrt) * x);

                // The projection maps sets and relations of values in 3-dimensional space
                // to a 2 dimensional surface.

                float screenX = newx / (4 - newz / 400);
                float screenY = newy / (4 - newz / 400);

                mRotatedPoints[i].x = screenX;
                mRotatedPoints[i].y = screenY;
                // The output is flat screen data, so depth is zeroed after the projection.
                mRotatedPoints[i].z = 0;

            }
        }

        void drawLogoText(Canvas c, String name) {
            if (logo) {
                int xPos = -(int) x_trans;
                // After the translation, mHeight / 2 is the bottom screen edge, so the text
                // baseline sits on the bottom edge.
                int yPos = (int) (mHeight / 2);
                String elem = vern + name;
                // Appends a label chosen by the current shape; an unknown shape adds none.
                if ("brown".equals(pSelection)) elem += ": BROWNium  ";
                if ("random".equals(pSelection)) elem += ": RANDon  ";
                if ("cube".equals(pSelection)) elem += ": DiCUBIum  ";
                if ("tumbler".equals(pSelection)) elem += ": FIFTYon  ";
                if ("dodecahedron".equals(pSelection)) elem += ": BALLIum  ";
                elem += artwsw;
                c.drawText(elem, xPos, yPos, swissLogo);
            }

        }

        void drawRandLines(Canvas c, Paint col1, Paint col2) {
            int n = mLines.length;
            // Example: pSize 551 gives a factor of about 2.62 pixels per projected unit.
            float fac = pSize / 210;
            for (int i = 1; i < n; i++) {
                ThreeDLine l = mLines[i];
                ThreeDPoint start = mRotatedPoints[l.startPoint];
                ThreeDPoint end = mRotatedPoints[l.endPoint];
                // For n = 40, segments are drawn for i = 1..38 between points i and i − 1, while
                // dots mark points 0..38; the last line contributes only its dot.
                if(i<(n-1))c.drawLine(start.x * fac, start.y * fac, end.x * fac, end.y * fac, centrL);
                c.drawPoint(end.x * fac, end.y * fac, col1);
            }

        }

        void drawBrownLines(Canvas c, Paint col1, Paint col2) {
            int n = mLines.length;
            float fac = pSize / 210;
            for (int i = 1; i < n; i++) {
                ThreeDLine l = mLines[i];
                ThreeDPoint end = mRotatedPoints[l.endPoint];

                // Jitter grows with speed: pSpeed 4 gives brown = 4, so each dot moves by a fresh
                // offset in [-4, 3] px per axis on every call, which makes the dots tremble.
                int brown = (pSpeed / 2) + 2;
                int brownx = -brown + randInt.nextInt(brown * 2);
                int browny = -brown + randInt.nextInt(brown * 2);
                float xb = end.x * fac + brownx;
                float yb = end.y * fac + browny;

                c.drawPoint(xb, yb, col1);

            }

        }

        void drawCubeLines(Canvas c, Paint col1, Paint col2) {
            int n = mLines.length;
            float fac = pSize / 210;
            float px1 = 0;
            float py1 = 0;
            float px2 = 0;
            float py2 = 0;
            float px3 = 0;
            float py3 = 0;
            float px4 = 0;
            float py4 = 0;
            float px5 = 0;
            float py5 = 0;
            float px6 = 0;
            float py6 = 0;

            for (int i = 0; i < n; i++) {
                ThreeDLine l = mLines[i];
                ThreeDPoint start = mRotatedPoints[l.startPoint];
                ThreeDPoint end = mRotatedPoints[l.endPoint];
                c.drawLine(start.x * fac, start.y * fac, end.x * fac, end.y * fac, centrL);
                c.drawPoint(start.x * fac, start.y * fac, col1);
                if (pPlaines == 1) {
                    if (i == 1) {
                        px1 = start.x * fac;
                        py1 = start.y * fac;
                    }
                    if (i == 2) {
                        px2 = start.x * fac;
                        py2 = start.y * fac;
                    }
                    if (i == 3) {
                        px3 = start.x * fac;
                        py3 = start.y * fac;
                    }
                    if (i == 4) {
                        px4 = start.x * fac;
                        py4 = start.y * fac;
                    }

                    if (i == 5) {
                        px5 = start.x * fac;
                        py5 = start.y * fac;
                    }
                    if (i == 6) {
                        px6 = start.x * fac;
                        py6 = start.y * fac;
                    }
                }
            }

            // Drawn after all lines, so the filled plane covers them.
            if ((pPlaines == 1) && (!("random".equals(pSelection)))) {
                Plane(px1, py1, px2, py2, px3, py3, px4, py4, px5, py5, px6, py6, c, col2);
            }

        }


        String getVersion() {
            String vn = ".";
            try {
                // Falls back to "." when the package lookup throws NameNotFoundException.
                vn = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default version text
            }
            return (vn);
        }


        /**
         * The scale comes from the caller, so each dodecahedron pass can draw at its own size.
         * Every line gets a start dot, and the last line also gets its end dot.
         */
        void drawLines(Canvas c, Paint col, float fac) {
            int n = mLines.length;

            float px1 = 0;
            float py1 = 0;
            float px2 = 0;
            float py2 = 0;
            float px3 = 0;
            float py3 = 0;
            float px4 = 0;
            float py4 = 0;

            for (int i = 0; i < n; i++) {
                ThreeDLine l = mLines[i];
                ThreeDPoint start = mRotatedPoints[l.startPoint];
                ThreeDPoint end = mRotatedPoints[l.endPoint];

                c.drawLine(start.x * fac, start.y * fac, end.x * fac, end.y * fac, centrL);
                c.drawPoint(start.x * fac, start.y * fac, col);
                if (i == n - 1) {
                    c.drawPoint(end.x * fac, end.y * fac, col);
                }
                if (pPlaines == 1) {

                    if (i == 2) {
                        px1 = start.x * fac;
                        py1 = start.y * fac;
                    }
                    if (i == 4) {
                        px2 = start.x * fac;
                        py2 = start.y * fac;
                    }
                    if (i == 12) {
                        px3 = start.x * fac;
                        py3 = start.y * fac;
                    }
                    if (i == 14) {
                        px4 = start.x * fac;
                        py4 = start.y * fac;
                    }
                }
            }
            if (pPlaines == 1) {
                Oval(px1, py1, px2, py2, px3, py3, px4, py4, c, plain2);
            }
        }

        void drawTouchPoint(Canvas c) {
            if (mTouchX >= 0 && mTouchY >= 0) {
                // A 20 px circle in mPaint's stroke, centred on the finger, in untranslated screen
                // coordinates.
                c.drawCircle(mTouchX, mTouchY, 20, mPaint);
            }
        }
    }

    /* A three-dimensional line.
     * Connects two points */
    static class ThreeDLine {
        /**
         * Indices into mOriginalPoints and mRotatedPoints; each must be within the current model's
         * point count.
         */
        int endPoint;
        int startPoint;
    }

    /* A three-dimensional vertex */
    static class ThreeDPoint {
        float x;
        float y;
        /**
         * Zero in the projected copies written by rotateAndProjectPoints.
         */
        float z;
    }
}
