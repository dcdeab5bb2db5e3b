/*
 * Draws a square board of tiles from a Kulka object and turns taps into clicks on its cells.
 * resizeAll decodes every drawable and scales it from the display's dots per inch, so that
 * wymiar_planszy + 1 tiles fit across the shorter side of the screen. onSizeChanged runs resizeAll
 * again and centres the board. onTouchEvent maps each ACTION_UP to a cell. It keeps a clone of the
 * state from before each move that advanced getTura, which graCofnij can restore. It also runs the
 * score-board tap counter and the two-tap restart after game over. onDraw paints tiles, balls, the
 * score, the next-ball preview and the high-score list, and asks for another frame only while the
 * selected ball animates.
 */
package com.welnenor.namespace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

/**
 * Every size and bitmap is held in a field, so all drawing depends on the last resizeAll call and
 * the origin set by the last onSizeChanged.
 */
class SimulationView extends View {
    /**
     * Physical dots per inch from DisplayMetrics; resizeAll turns them into pixels per metre.
     */
    private float mXDpi;
    private float mYDpi;
    private float mMetersToPixelsX;
    private float mMetersToPixelsY;
    /**
     * Top-left pixel of the board, set in onSizeChanged; the score board is drawn 1.5 tiles above
     * it, and taps are measured from it.
     */
    private float mXOrigin;
    private float mYOrigin;
    private Bitmap mBitmapGameOver;
    private Bitmap selectedTile;
    private Bitmap emptyTile;
    private Bitmap possibleTile;
    private Bitmap scoreBoard;
    /**
     * Ball size in metres; resizeAll replaces this start value before any bitmap is scaled.
     */
    private float sBallDiameter = 0.005f;
    /**
     * Pixel position of the last ACTION_UP; the start values lie far outside any board.
     */
    private int mSelectedX = 999;
    private int mSelectedY = 999;
    /**
     * Cell indices of the last tap, which may be negative or past the board's edge.
     */
    private int mSelectedPosX = 9999;
    private int mSelectedPosY = 9999;

    /**
     * Copied from getTura after each move that advanced the turn.
     */
    public int tura = 0;
    /**
     * Set to 1 when the two-tap restart builds a new game.
     */
    int fl_gra_sie = 0;
    int NUM_COLORS = 5;

    /**
     * mKulka is the live state; mKulkaWstecz is the state from before the last move that advanced
     * the turn, and it stays null until such a move or a restart.
     */
    public Kulka mKulka;
    public Kulka mKulkaWstecz;

    /**
     * nanoTime of the previous frame; onDraw takes the difference from it to time the selected
     * ball's animation.
     */
    private long mCpuTimeStamp;
    /**
     * mDstWidth and mDstHeight give the ball sprite size, a cell less an eighth; the BG values
     * give the full cell size and set the grid pitch.
     */
    private int mDstWidth;
    private int mDstHeight;
    int mDstHeightBG;
    private int mDstWidthBG;
    public int mYPixels;
    public int mXPixels;

    /**
     * Ball value v (1..7) draws mBitmap[v - 1]. Each animation array holds five frames indexed by
     * anim_klatka - 1, and mBitmapFont holds the digits 0..9.
     */
    private Bitmap[] mBitmap = new Bitmap[7];
    private Bitmap[] mBitmapAnim1 = new Bitmap[5];
    private Bitmap[] mBitmapAnim2 = new Bitmap[5];
    private Bitmap[] mBitmapAnim3 = new Bitmap[5];
    private Bitmap[] mBitmapAnim4 = new Bitmap[5];
    private Bitmap[] mBitmapAnim5 = new Bitmap[5];
    private Bitmap[] mBitmapAnim6 = new Bitmap[5];
    private Bitmap[] mBitmapAnim7 = new Bitmap[5];
    private Bitmap[] mBitmapFont = new Bitmap[10];
    /**
     * The instance initializer of this anonymous Paint sets fill and antialiasing; resizeAll sets
     * its text size to one tile.
     */
    Paint mPaint = new Paint() {
        {
            setStyle(Paint.Style.FILL);
            setAntiAlias(true);
        }
    };
    DisplayMetrics metrics;

    /**
     * onDraw sets this to 1 on the first game-over frame, and the two-tap restart sets it back to
     * 0.
     */
    public int fl_skoncz = 0;
    /**
     * The high-score table last picked by drawHighscore for the game's colour count.
     */
    Highscore high;
    /**
     * The constructor casts the context, so it throws ClassCastException for any context that is
     * not a Kulki4Activity.
     */
    private Kulki4Activity activity;
    /**
     * Counts consecutive taps inside the score board, and any tap elsewhere resets it to 0. The
     * count passes 20 on the 21st tap, so from then on each tap adds 1000.
     */
    int cheat = 0;
    /**
     * Holds 0 while a game runs. onDraw sets it to 1 when game over is shown, the next tap raises
     * it to 2, and the tap after that starts a new game.
     */
    int cheat2 = 0;
    String stringDotknij2Razy = "Tap 2x to start new game";

    public SimulationView(Context context, DisplayMetrics displaymetrics) throws Exception {
        super(context);
        metrics = displaymetrics;
        activity = (Kulki4Activity) context;
        // fl_gra_sie still holds its initial 0 here, so mKulka is set before resizeAll reads
        // wymiar_planszy from it.
        if (fl_gra_sie == 0) {
            fl_skoncz = 0;
            mKulka = new Kulka();
        } else fl_gra_sie = 1;
        resizeAll();
    }

    /**
     * Decodes every drawable and scales it to the current metrics. onSizeChanged calls it again,
     * so each call replaces all bitmaps and the sizes that depend on them.
     */
    private void resizeAll() {
        mXDpi = metrics.xdpi;
        mYDpi = metrics.ydpi;

        mXPixels = metrics.widthPixels;
        mYPixels = metrics.heightPixels;
        // One inch is 0.0254 m, so dots per inch divided by it gives pixels per metre.
        mMetersToPixelsX = mXDpi / 0.0254f;
        mMetersToPixelsY = mYDpi / 0.0254f;
        // These raw decodes are only sources for the scaled copies made below.
        Bitmap bm0 = BitmapFactory.decodeResource(getResources(), R.drawable.font0);
        Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.font1);
        Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.font2);
        Bitmap bm3 = BitmapFactory.decodeResource(getResources(), R.drawable.font3);
        Bitmap bm4 = BitmapFactory.decodeResource(getResources(), R.drawable.font4);
        Bitmap bm5 = BitmapFactory.decodeResource(getResources(), R.drawable.font5);
        Bitmap bm6 = BitmapFactory.decodeResource(getResources(), R.drawable.font6);
        Bitmap bm7 = BitmapFactory.decodeResource(getResources(), R.drawable.font7);
        Bitmap bm8 = BitmapFactory.decodeResource(getResources(), R.drawable.font8);
        Bitmap bm9 = BitmapFactory.decodeResource(getResources(), R.drawable.font9);
        Bitmap bm1k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_1);
        Bitmap bm2k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_2);
        Bitmap bm3k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_3);
        Bitmap bm4k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_4);
        Bitmap bm5k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_5);
        Bitmap bm6k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_6);
        Bitmap bm7k = BitmapFactory.decodeResource(getResources(), R.drawable.kulka_7);
        Bitmap bm1k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k1_anim_1);
        Bitmap bm1k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k1_anim_2);
        Bitmap bm1k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k1_anim_3);
        Bitmap bm1k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k1_anim_4);
        Bitmap bm1k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k1_anim_5);
        Bitmap bm2k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k2_anim_1);
        Bitmap bm2k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k2_anim_2);
        Bitmap bm2k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k2_anim_3);
        Bitmap bm2k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k2_anim_4);
        Bitmap bm2k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k2_anim_5);
        Bitmap bm3k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k3_anim_1);
        Bitmap bm3k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k3_anim_2);
        Bitmap bm3k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k3_anim_3);
        Bitmap bm3k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k3_anim_4);
        Bitmap bm3k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k3_anim_5);
        Bitmap bm4k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k4_anim_1);
        Bitmap bm4k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k4_anim_2);
        Bitmap bm4k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k4_anim_3);
        Bitmap bm4k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k4_anim_4);
        Bitmap bm4k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k4_anim_5);
        Bitmap bm5k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k5_anim_1);
        Bitmap bm5k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k5_anim_2);
        Bitmap bm5k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k5_anim_3);
        Bitmap bm5k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k5_anim_4);
        Bitmap bm5k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k5_anim_5);
        Bitmap bm6k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k6_anim_1);
        Bitmap bm6k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k6_anim_2);
        Bitmap bm6k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k6_anim_3);
        Bitmap bm6k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k6_anim_4);
        Bitmap bm6k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k6_anim_5);
        Bitmap bm7k_anim1 = BitmapFactory.decodeResource(getResources(), R.drawable.k7_anim_1);
        Bitmap bm7k_anim2 = BitmapFactory.decodeResource(getResources(), R.drawable.k7_anim_2);
        Bitmap bm7k_anim3 = BitmapFactory.decodeResource(getResources(), R.drawable.k7_anim_3);
        Bitmap bm7k_anim4 = BitmapFactory.decodeResource(getResources(), R.drawable.k7_anim_4);
        Bitmap bm7k_anim5 = BitmapFactory.decodeResource(getResources(), R.drawable.k7_anim_5);
        // The shorter side is split into wymiar_planszy + 1 parts. Example: with a width of 1080
        // px and wymiar_planszy 9, the diameter is 1080 / mMetersToPixelsX / 10, in metres.
        if (metrics.widthPixels < metrics.heightPixels) {
            sBallDiameter = ((float) metrics.widthPixels / mMetersToPixelsX) / (mKulka.wymiar_planszy + 1);
        } else {
            sBallDiameter = ((float) metrics.heightPixels / mMetersToPixelsY) / (mKulka.wymiar_planszy + 1);
        }

        // The metres cancel out, so in that example mDstWidth comes out at about 1080 / 10 = 108,
        // or 107 if float rounding falls just below.
        mDstWidth = (int) (mMetersToPixelsX * sBallDiameter);
        mDstHeight = (int) (mMetersToPixelsY * sBallDiameter);
        // Trimming an eighth in integer maths turns 108 into 108 - 13 = 95, so the ball, drawn a
        // tenth of a tile in from the tile's left edge, fits inside its tile.
        mDstWidth = (mDstWidth - mDstWidth / 8);
        mDstHeight = (mDstHeight - mDstHeight / 8);

        // Still balls are square, using mDstWidth for both sides; the animation frames below use
        // mDstHeight for their height.
        mBitmap[0] = Bitmap.createScaledBitmap(bm1k, mDstWidth, mDstWidth, true);
        mBitmap[1] = Bitmap.createScaledBitmap(bm2k, mDstWidth, mDstWidth, true);
        mBitmap[2] = Bitmap.createScaledBitmap(bm3k, mDstWidth, mDstWidth, true);
        mBitmap[3] = Bitmap.createScaledBitmap(bm4k, mDstWidth, mDstWidth, true);
        mBitmap[4] = Bitmap.createScaledBitmap(bm5k, mDstWidth, mDstWidth, true);
        mBitmap[5] = Bitmap.createScaledBitmap(bm6k, mDstWidth, mDstWidth, true);
        mBitmap[6] = Bitmap.createScaledBitmap(bm7k, mDstWidth, mDstWidth, true);
        mBitmapAnim1[0] = Bitmap.createScaledBitmap(bm1k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim1[1] = Bitmap.createScaledBitmap(bm1k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim1[2] = Bitmap.createScaledBitmap(bm1k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim1[3] = Bitmap.createScaledBitmap(bm1k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim1[4] = Bitmap.createScaledBitmap(bm1k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim2[0] = Bitmap.createScaledBitmap(bm2k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim2[1] = Bitmap.createScaledBitmap(bm2k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim2[2] = Bitmap.createScaledBitmap(bm2k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim2[3] = Bitmap.createScaledBitmap(bm2k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim2[4] = Bitmap.createScaledBitmap(bm2k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim3[0] = Bitmap.createScaledBitmap(bm3k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim3[1] = Bitmap.createScaledBitmap(bm3k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim3[2] = Bitmap.createScaledBitmap(bm3k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim3[3] = Bitmap.createScaledBitmap(bm3k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim3[4] = Bitmap.createScaledBitmap(bm3k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim4[0] = Bitmap.createScaledBitmap(bm4k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim4[1] = Bitmap.createScaledBitmap(bm4k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim4[2] = Bitmap.createScaledBitmap(bm4k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim4[3] = Bitmap.createScaledBitmap(bm4k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim4[4] = Bitmap.createScaledBitmap(bm4k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim5[0] = Bitmap.createScaledBitmap(bm5k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim5[1] = Bitmap.createScaledBitmap(bm5k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim5[2] = Bitmap.createScaledBitmap(bm5k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim5[3] = Bitmap.createScaledBitmap(bm5k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim5[4] = Bitmap.createScaledBitmap(bm5k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim6[0] = Bitmap.createScaledBitmap(bm6k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim6[1] = Bitmap.createScaledBitmap(bm6k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim6[2] = Bitmap.createScaledBitmap(bm6k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim6[3] = Bitmap.createScaledBitmap(bm6k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim6[4] = Bitmap.createScaledBitmap(bm6k_anim5, mDstWidth, mDstHeight, true);
        mBitmapAnim7[0] = Bitmap.createScaledBitmap(bm7k_anim1, mDstWidth, mDstHeight, true);
        mBitmapAnim7[1] = Bitmap.createScaledBitmap(bm7k_anim2, mDstWidth, mDstHeight, true);
        mBitmapAnim7[2] = Bitmap.createScaledBitmap(bm7k_anim3, mDstWidth, mDstHeight, true);
        mBitmapAnim7[3] = Bitmap.createScaledBitmap(bm7k_anim4, mDstWidth, mDstHeight, true);
        mBitmapAnim7[4] = Bitmap.createScaledBitmap(bm7k_anim5, mDstWidth, mDstHeight, true);
        // Digit glyphs are half a ball wide, which matches the half-tile steps between digits in
        // drawPunkty.
        mBitmapFont[0] = Bitmap.createScaledBitmap(bm0, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[1] = Bitmap.createScaledBitmap(bm1, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[2] = Bitmap.createScaledBitmap(bm2, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[3] = Bitmap.createScaledBitmap(bm3, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[4] = Bitmap.createScaledBitmap(bm4, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[5] = Bitmap.createScaledBitmap(bm5, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[6] = Bitmap.createScaledBitmap(bm6, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[7] = Bitmap.createScaledBitmap(bm7, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[8] = Bitmap.createScaledBitmap(bm8, mDstWidth / 2, mDstHeight, true);
        mBitmapFont[9] = Bitmap.createScaledBitmap(bm9, mDstWidth / 2, mDstHeight, true);


        // RGB_565 stores no alpha and uses 2 bytes per pixel, with dithering to soften the colour
        // banding on these opaque backgrounds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap tlo2 = BitmapFactory.decodeResource(getResources(), R.drawable.tlo2, options);
        Bitmap tlo3 = BitmapFactory.decodeResource(getResources(), R.drawable.tlo3, options);
        Bitmap tlo4 = BitmapFactory.decodeResource(getResources(), R.drawable.tlo4, options);
        // Adding 1 before the int cast makes a tile one pixel larger than the truncated cell. In
        // the example that gives about 108 + 1 = 109 px, and cells are placed at multiples of this
        // value.
        mDstWidthBG = (int) (mMetersToPixelsX * sBallDiameter + 1);
        mDstHeightBG = (int) (mMetersToPixelsY * sBallDiameter + 1);

        // The game-over image is 8 tiles wide with height in the ratio 600:640. Multiplying before
        // dividing keeps the precision: 109 * 8 * 600 / 640 = 817.
        int gameover_width = mDstWidthBG * 8;
        int gameover_height = (mDstWidthBG * 8 * 600 / 640);
        mBitmapGameOver = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.gameover),
                gameover_width, gameover_height, true);

        emptyTile = Bitmap.createScaledBitmap(tlo2, mDstWidthBG, mDstHeightBG, true);
        selectedTile = Bitmap.createScaledBitmap(tlo3, mDstWidthBG, mDstHeightBG, true);
        possibleTile = Bitmap.createScaledBitmap(tlo4, mDstWidthBG, mDstHeightBG, true);

        Bitmap scoreboard = BitmapFactory.decodeResource(getResources(), R.drawable.scorebg, options);
        // The score board is 4 tiles wide and 1.3 tiles high, and onTouchEvent uses the scaled
        // bitmap's size as its hit box.
        scoreBoard = Bitmap.createScaledBitmap(scoreboard, mDstWidthBG * 4, (int) (mDstHeightBG * 1.3), true);
        mPaint.setTextSize(mDstWidthBG);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mXOrigin = (w - mBitmap[0].getWidth()) * 0.5f;
        mYOrigin = (h - mBitmap[0].getHeight()) * 0.5f;
        mXOrigin = 10;
        mYOrigin = 10;
        resizeAll();
        // Centres a board wymiar_planszy tiles wide with integer division. Example: w = 1080, 9
        // tiles of 109 px, (1080 - 981) / 2 = 49.
        mXOrigin = (w - mKulka.wymiar_planszy * mDstWidthBG) / 2;
        mYOrigin = (h - mKulka.wymiar_planszy * mDstHeightBG) / 2;
        // Resetting the timestamp keeps resize and decode time out of the first frame's elapsed
        // time.
        mCpuTimeStamp = System.nanoTime();
    }


    /**
     * Restores only when mKulka reports a later turn than the snapshot. The snapshot is replaced
     * only after a move that advances the turn, so at most one step is kept. No restore happens at
     * turn 0 or after game over, and an exception is ignored but the view is still redrawn.
     */
    public void graCofnij() {
        try {
            if (mKulka.getTura() == 0) return;
            if (mKulka.isGameOver()) return;
            if (mKulka.getTura() > mKulkaWstecz.getTura()) {
                // The snapshot is cloned rather than reused, so moves made after the restore work
                // on a separate object.
                mKulka = mKulkaWstecz.clone();
            }
        } catch (Exception e) {
        }
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true for the down event makes Android deliver the matching ACTION_UP to
            // this view.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                mSelectedX = (int) event.getX();
                mSelectedY = (int) event.getY();
                // Repeated taps on the score board add bonus points
                boolean klikanaScoreBoard = false;
                // Strict comparisons on both axes test the same rectangle where drawPunkty draws
                // the score board, so a tap on its edge counts as outside.
                if (mSelectedX > mXOrigin && mSelectedX < mXOrigin + scoreBoard.getWidth()) {
                    if (mSelectedY > mYOrigin - (int) (mDstWidthBG * 1.5) && mSelectedY < (mYOrigin - (int) (mDstWidthBG * 1.5)) + scoreBoard.getHeight()) {
                        cheat++;
                        if (cheat > 20) {
                            mKulka.stat_punkty += 1000;
                        }
                        klikanaScoreBoard = true;
                    }
                }
                if (!klikanaScoreBoard) cheat = 0;

                // After game over, the second tap starts a new game
                if (cheat2 > 0) {
                    // The first tap after game over only moves cheat2 from 1 to 2 and then falls
                    // through. The cell click is then skipped because isGameOver is still true.
                    if (cheat2 > 1) {
                        // The new game keeps the colour count, and its clone becomes the undo
                        // point. Returning early keeps this tap from being treated as a cell
                        // click.
                        mKulka = new Kulka(mKulka.getIloscKolorow());
                        mKulkaWstecz = mKulka.clone();
                        cheat2 = 0;
                        fl_skoncz = 0;
                        fl_gra_sie = 1;
                        invalidate();
                        return true;
                    } else cheat2++;
                }
                // Converts the tap to cell indices, using the tile width on both axes. Rounding
                // down puts a tap left of or above the board at -1, outside it.
                mSelectedPosX = (int) Math.floor((mSelectedX - mXOrigin) / mDstWidthBG);
                mSelectedPosY = (int) Math.floor((mSelectedY - mYOrigin) / mDstWidthBG);

                try {
                    // Only taps on the board's fields are passed on.
                    if (!mKulka.isGameOver() && mSelectedPosY >= 0 && mSelectedPosX >= 0 && mSelectedPosY < mKulka.wymiar_planszy && mSelectedPosX < mKulka.wymiar_planszy) {
                        // The state is cloned before kliknij. A click that does not advance the
                        // turn therefore leaves the earlier undo point in place. Example: origin
                        // 49, tile 109, x = 300 gives (300 - 49) / 109 = 2.3, which is column 2.
                        Kulka kulkaPrzedRuchem = mKulka.clone();
                        mKulka.kliknij(mSelectedPosX, mSelectedPosY);
                        if (mKulka.getTura() > kulkaPrzedRuchem.getTura()) {
                            tura = mKulka.getTura();
                            mKulkaWstecz = kulkaPrzedRuchem.clone();
                        }
                    }
                } catch (Exception e) {
                }
                invalidate();
                // After ACTION_UP the view has already asked for a redraw, so it returns false
                // here.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Move events are ignored; they fall through to a redraw and return false.
                break;
        }
        invalidate();
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean fl_rysuj = false;
        // Elapsed milliseconds since the previous frame. The timestamp is updated on every frame,
        // even when nothing animates.
        final long now = System.nanoTime();
        long elapsedTimeNS = now - mCpuTimeStamp;
        final long elapsedTimeMS = elapsedTimeNS / 1000000;
        mCpuTimeStamp = System.nanoTime();

        final float xc = mXOrigin;
        final float yc = mYOrigin;
        float top = 0;
        float left;
        int wartosc_pola;
        // Cells are visited by index, and getPosX and getPosY give each cell's column and row in
        // tiles.
        int ileKulekBylo = mKulka.getPlanszaLength();

        for (int i = 0; i < ileKulekBylo; ++i) {
            left = mKulka.getPosX(i) * mDstWidthBG + xc;
            top = mKulka.getPosY(i) * mDstHeightBG + yc;
            wartosc_pola = mKulka.getWartoscPola(i);

            if (mKulka.getKliknietePole() == i) {
                canvas.drawBitmap(selectedTile, left, top, null);
            } else {
                canvas.drawBitmap(emptyTile, left, top, null);
            }
            // Keys of t_pola_do_podrozowania are checked as "x,y" strings. The highlight is drawn
            // over the plain tile but never on the selected cell.
            String str = mKulka.getPosX(i) + "," + mKulka.getPosY(i);
            if (mKulka.t_pola_do_podrozowania.size() > 0 &&
                    mKulka.t_pola_do_podrozowania.containsKey(str)
                    && mKulka.getKliknietePole() != i)
                canvas.drawBitmap(possibleTile, left, top, null);

            // Value 0 draws no ball; values 1..7 pick a bitmap.
            if (wartosc_pola > 0) {
                // The selected ball draws animation frame anim_klatka - 1, so anim_klatka must
                // stay in 1..5, which the wrap below keeps. fl_rysuj asks for another frame.
                if (mKulka.getKliknietePole() == i) {
                    if (!mKulka.isGameOver()) {
                        if (wartosc_pola == 1)
                            canvas.drawBitmap(mBitmapAnim1[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 2)
                            canvas.drawBitmap(mBitmapAnim2[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 3)
                            canvas.drawBitmap(mBitmapAnim3[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 4)
                            canvas.drawBitmap(mBitmapAnim4[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 5)
                            canvas.drawBitmap(mBitmapAnim5[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 6)
                            canvas.drawBitmap(mBitmapAnim6[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        if (wartosc_pola == 7)
                            canvas.drawBitmap(mBitmapAnim7[mKulka.anim_klatka - 1],
                                    left + mDstWidthBG / 10, top + mDstHeightBG / 10, null);
                        fl_rysuj = true;
                    }
                } else {
                    // Still balls are inset by a tenth of a tile on both axes, using the tile
                    // width for the vertical offset.
                    canvas.drawBitmap(mBitmap[wartosc_pola - 1],
                            left + mDstWidthBG / 10, top + mDstWidthBG / 10, null);
                }
                // czas adds up elapsed ms, and once it is above 100 the frame advances and czas
                // restarts from this frame's time. Example: at 16 ms per frame czas reads 16, 32,
                // ... 112, so the frame advances on every seventh draw.
                long czas = (long) mKulka.czas;
                if (mKulka.getKliknietePole() == i) {
                    if (czas > 100)
                    {
                        mKulka.czas = elapsedTimeMS;
                        mKulka.anim_klatka++;
                        if (mKulka.anim_klatka > 5) mKulka.anim_klatka = 1;
                    } else
                        mKulka.czas += elapsedTimeMS;
                }
            }
        }

        int punkty = mKulka.getPunkty();

        drawPunkty(canvas, punkty);

        drawDebug(canvas);
        // Preview of the next three balls, drawn below the last board row
        canvas.drawBitmap(emptyTile, xc, top + 10 + mDstWidthBG, null);
        canvas.drawBitmap(emptyTile, xc + mDstWidthBG, top + 10 + mDstWidthBG, null);
        canvas.drawBitmap(emptyTile, xc + mDstWidthBG + mDstWidthBG, top + 10 + mDstWidthBG, null);
        if (mKulka.t_nastepne_kulki.length > 0) {
            // Preview values index mBitmap the same way board balls do, as value - 1.
            canvas.drawBitmap(mBitmap[mKulka.t_nastepne_kulki[0] - 1], xc + (mDstWidthBG / 10), top + 10 + mDstHeightBG + (mDstHeightBG / 10), null);
            canvas.drawBitmap(mBitmap[mKulka.t_nastepne_kulki[1] - 1], xc + mDstWidthBG + (mDstWidthBG / 10), top + 10 + mDstHeightBG + (mDstHeightBG / 10), null);
            canvas.drawBitmap(mBitmap[mKulka.t_nastepne_kulki[2] - 1], xc + mDstWidthBG + mDstWidthBG + (mDstWidthBG / 10), top + 10 + mDstHeightBG + (mDstHeightBG / 10), null);
        }
        // Moving cheat2 from 0 to 1 arms the two-tap restart. fl_skoncz is set once, and the
        // game-over screen does not schedule further frames.
        if (mKulka.isGameOver()) {
            if (cheat2 == 0) cheat2 = 1;
            drawHighscore(canvas);
            if (fl_skoncz == 0) {
                this.fl_skoncz = 1 ;
            }
        } else if (fl_rysuj) invalidate();
    }

    /**
     * The best score is read from the table matching the game's colour count. A score of 0 is never
     * a record. A positive score is a record when it beats the stored last points or when nothing
     * above 0 is stored. Any colour count other than 5 or 7 leaves best at 0.
     */
    public boolean isRecord() {
        int best = 0;
        if (mKulka.getIloscKolorow() == 5)
            best = activity.highscore.getLastPoints();
        if (mKulka.getIloscKolorow() == 7)
            best = activity.highscore7.getLastPoints();
        boolean isBest = false;
        if (mKulka.getPunkty() > 0) {
            if (mKulka.getPunkty() > best || best == 0) {
                isBest = true;
            }
        }
        return isBest;
    }

    /**
     * A new Paint with text half a tile high is made on each call, and the game-over image sits
     * half a tile right of and a quarter tile below the board origin.
     */
    private void drawHighscore(Canvas canvas) {
        Paint mPaint2 = new Paint();
        mPaint2.setStyle(Paint.Style.FILL);
        mPaint2.setAntiAlias(true);
        mPaint2.setTextSize(mDstWidthBG / 2);
        canvas.drawBitmap(mBitmapGameOver, mXOrigin + mDstWidthBG / 2, mYOrigin + mDstHeightBG / 4, null);

        // A 7-colour game shows highscore7, and any other count shows highscore.
        if (mKulka.getIloscKolorow() == 7)
            high = activity.highscore7;
        else
            high = activity.highscore;
        // When the chosen table is null only the image is drawn, and high gets a fresh Highscore
        // that the activity does not see.
        if (high != null) {
            int xd = 0;

            HashMap<Integer, String[]> t_highscores;
            t_highscores = high.getHighscoreList();
            // Ranks 1..10 are looked up as keys. A missing rank leaves a blank row, because each
            // row's y depends only on r: the row starts 1.5 tiles down and then steps by half a
            // ball height, so rank 1 sits one ball height further down.
            for (int r = 1; r <= 10; r++) {
                if (t_highscores.containsKey(r)) {
                    String[] l_highscores = t_highscores.get(r);
                    xd = (int) (mXOrigin + mDstWidthBG);
                    int yd = (int) (mYOrigin + mDstHeightBG * 1.5 + (r + 1) * (mDstHeight / 2));
                    if (l_highscores != null) {
                        // Element 1 is drawn after the rank number at one tile in, and element 0
                        // is drawn at 6.5 tiles in.
                        canvas.drawText((" " + (r) + ". " + l_highscores[1]), xd, yd, mPaint2);
                        canvas.drawText(l_highscores[0], (int) (mXOrigin + mDstWidthBG * 6.5), yd, mPaint2);
                    }
                }
            }

            // xd keeps the x of the last rank found, or stays 0 if no rank exists. The message is
            // placed one text height above the bottom of the game-over image's height, measured
            // from mYOrigin.
            canvas.drawText(stringDotknij2Razy, xd, mYOrigin + mBitmapGameOver.getHeight() - mPaint2.getTextSize(), mPaint2);
        } else {
            high = new Highscore();
        }
    }

    // Draws the score digit by digit with the bitmap font
    private void drawPunkty(Canvas canvas, int punkty) {
        // Digits are drawn from the hundred-thousands down, each half a tile further right. A
        // digit is drawn only once the score reaches that place, so there are no leading zeros,
        // and the ones digit is always drawn. The font only has indices 0..9, so punkty must be in
        // 0..999999. For example, 1234 is drawn as 1, 2, 3, 4 at 1.5, 2, 2.5 and 3 tiles from the
        // origin. A higher score shows as 999999.
        punkty = Math.min(punkty, 999999);
        // The board is drawn 1.5 tiles above the origin, and the digits start 1.3 tiles above it,
        // so they sit 0.2 tile inside its top edge.
        canvas.drawBitmap(scoreBoard, mXOrigin, mYOrigin - (int) (mDstWidthBG * 1.5), null);
        int left = (int) mXOrigin;
        int punk5 = 0;
        int punk4 = 0;
        int punk3 = 0;
        int punk2 = 0;
        int punk1 = 0;
        // Each place subtracts the higher places already drawn. A place that was skipped leaves
        // its punk value at 0, so the subtraction stays correct.
        if (punkty > 99999) {
            int cyfra = punkty / 100000;
            canvas.drawBitmap(mBitmapFont[cyfra], (int) (mDstWidthBG * 0.5) + left, mYOrigin - (int) (mDstWidthBG * 1.3), null);
            punk5 = cyfra * 100000;
        }
        if (punkty > 9999) {
            int cyfra = (punkty - punk5) / 10000;
            canvas.drawBitmap(mBitmapFont[cyfra], left + mDstWidthBG, mYOrigin - (int) (mDstWidthBG * 1.3), null);
            punk4 = cyfra * 10000;
        }
        if (punkty > 999) {
            int cyfra = (punkty - punk5 - punk4) / 1000;
            canvas.drawBitmap(mBitmapFont[cyfra], (int) (left + mDstWidthBG * 1.5), mYOrigin - (int) (mDstWidthBG * 1.3), null);
            punk3 = cyfra * 1000;
        }
        if (punkty > 99) {
            int cyfra = (punkty - punk5 - punk4 - punk3) / 100;
            canvas.drawBitmap(mBitmapFont[cyfra], left + mDstWidthBG * 2, mYOrigin - (int) (mDstWidthBG * 1.3), null);
            punk2 = cyfra * 100;
        }
        if (punkty > 9) {
            int cyfra = (punkty - punk5 - punk4 - punk3 - punk2) / 10;
            canvas.drawBitmap(mBitmapFont[cyfra], (int) (left + mDstWidthBG * 2.5), mYOrigin - (int) (mDstWidthBG * 1.3), null);
            punk1 = cyfra * 10;
        }
        // What remains is the ones digit, so a score of 0 still draws glyph 0.
        int cyfra = punkty - punk5 - punk4 - punk3 - punk2 - punk1;
        canvas.drawBitmap(mBitmapFont[cyfra], left + mDstWidthBG * 3, mYOrigin - (int) (mDstWidthBG * 1.3), null);
    }

    /**
     * Draws nothing; onDraw calls it after the score on every frame.
     */
    private void drawDebug(Canvas canvas) {
    }
}
