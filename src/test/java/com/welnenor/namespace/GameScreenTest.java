/*
 * Robolectric tests that drive Kulki4Activity as a player would. Each test builds the activity
 * through setup, often replaces the SimulationView's Kulka with a board from KulkaTest's helpers,
 * then taps cells by pixel position or clicks layout and dialog buttons. Results are read from the
 * model, from the shadow canvas record of what was drawn, from started intents, shown dialogs and
 * logs. The controller field always holds the latest activity, so restart and recreate act on the
 * current one.
 */
package com.welnenor.namespace;

import static com.welnenor.namespace.KulkaTest.balls;
import static com.welnenor.namespace.KulkaTest.empty;
import static com.welnenor.namespace.KulkaTest.full;
import static com.welnenor.namespace.KulkaTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sks.dialog.custom.CustomizeDialogphone;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<Kulki4Activity> controller;

    private Kulki4Activity start() {
        controller = Robolectric.buildActivity(Kulki4Activity.class).setup();
        return controller.get();
    }

    /**
     * The old instance is destroyed before a new one is built, so only what the activity stores
     * outside the instance carries over.
     */
    private Kulki4Activity restart() {
        controller.pause().stop().destroy();
        return start();
    }

    private static void tap(View v, float x, float y) {
        // A press and release at the same point, which the view handles as one tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The board is 9 by 9 cells of side mDstHeightBG, centred in the view, and the tap lands in
     * the middle of a cell. For example, with width 1080 and t 100 the left edge is (1080 - 900) /
     * 2 = 90, so column 2 is tapped at 90 + 200 + 50 = 340.
     */
    private static void tapCell(SimulationView v, int x, int y) {
        int t = v.mDstHeightBG;
        tap(v, (v.getWidth() - 9 * t) / 2 + x * t + t / 2, (v.getHeight() - 9 * t) / 2 + y * t + t / 2);
    }

    /** Draws the view as a frame would and returns what was drawn. */
    private static String draw(View v) {
        Canvas canvas = new Canvas();
        v.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // The shadow's description names each drawn bitmap by resource, such as drawable/tlo2.
        // Drawn text is appended so that names and scores can be searched as well.
        StringBuilder drawn = new StringBuilder(shadow.getDescription());
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) drawn.append(shadow.getDrawnTextEvent(i).text);
        return drawn.toString();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Child order of myMainLayout as the tests use it: 0 is the background image, 2 the undo
     * button, 3 the menu button, and 4 the ad banner.
     */
    private static View button(Kulki4Activity a, int index) {
        return a.myMainLayout.getChildAt(index);
    }

    private static Dialog menu(Kulki4Activity a) {
        button(a, 3).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Ends the game with the given points, as the last move would, and taps the board. */
    private static void gameOver(Kulki4Activity a, int colours, int points) throws Exception {
        SimulationView v = a.mySimulationView;
        v.mKulka = full(colours);
        v.mKulka.stat_punkty = points;
        // A frame is drawn first, as on screen, where the finished board is shown before the
        // player taps it.
        draw(v);
        tapCell(v, 4, 4);
    }

    /**
     * The table holds scores last to last + 9, so last is its lowest entry and any lower score is
     * not a record. For example, fullTable(50) holds 50 to 59 and reports 50 as its last points.
     */
    private static Highscore fullTable(int last) {
        Highscore h = new Highscore();
        for (int i = 0; i < 10; i++) h.addNewScore("p" + i, last + i);
        return h;
    }

    @Test
    public void startShowsBoardButtonsAndBanner() {
        Kulki4Activity a = start();
        Kulka k = a.mySimulationView.mKulka;
        // A new game opens with five balls and turn 0.
        assertEquals(5, balls(k));
        assertEquals(0, k.getTura());
        assertTrue(a.myMainLayout.getChildAt(0) instanceof ImageView);
        assertTrue(button(a, 2) instanceof Button);
        assertTrue(button(a, 3) instanceof Button);
        assertTrue(a.myMainLayout.getChildAt(4) instanceof AdView);
        String drawn = draw(a.mySimulationView);
        assertTrue(drawn.contains("drawable/tlo2"));
        assertTrue(drawn.contains("drawable/scorebg"));
        assertTrue(drawn.contains("drawable/font0"));
        for (int colour : k.t_nastepne_kulki) assertTrue(drawn.contains("drawable/kulka_" + colour));
    }

    @Test
    public void moveLightsReachableCellsScoresLinesAndBringsBalls() throws Exception {
        Kulki4Activity a = start();
        SimulationView v = a.mySimulationView;
        // Colour 1 sits at (0, 0). Colour 2 fills row 6 from x 0 to 3 and sits at (4, 7). Colour 3
        // sits at (8, 7) and (7, 8), which walls in (8, 8).
        Kulka k = v.mKulka = empty(5);
        put(k, 1, 0, 0);
        put(k, 2, 0, 6, 1, 6, 2, 6, 3, 6, 4, 7);
        put(k, 3, 8, 7, 7, 8);

        tapCell(v, 0, 0);
        // tlo4 is drawn as the highlight once the ball at (0, 0) is selected.
        assertTrue(draw(v).contains("drawable/tlo4"));
        // No path leads to (8, 8), so the move is refused and the turn count stays 0.
        tapCell(v, 8, 8);
        assertEquals(0, v.mKulka.getTura());
        assertEquals(0, v.mKulka.getWartoscPolaByXY(8, 8));

        // Moving (4, 7) to (4, 6) completes five in row 6. That gives 3 points, removes those five
        // balls and brings no new ones, which leaves 3 balls.
        tapCell(v, 4, 7);
        tapCell(v, 4, 6);
        assertEquals(3, v.mKulka.getPunkty());
        assertEquals(3, balls(v.mKulka));

        tapCell(v, 0, 0);
        tapCell(v, 4, 4);
        assertEquals(1, v.mKulka.getWartoscPolaByXY(4, 4));
        // A move that makes no line brings three new balls: the 3 balls left plus 3 new ones make
        // 6, and the turn count is now 2.
        assertEquals(2, v.mKulka.getTura());
        assertEquals(6, balls(v.mKulka));
    }

    @Test
    public void undoTakesOneMoveBack() throws Exception {
        Kulki4Activity a = start();
        SimulationView v = a.mySimulationView;
        v.mKulka = empty(5);
        put(v.mKulka, 1, 0, 0);
        // With no move made yet, undo leaves the board as it was.
        button(a, 2).performClick();
        assertEquals(1, v.mKulka.getWartoscPolaByXY(0, 0));

        tapCell(v, 0, 0);
        tapCell(v, 1, 0);
        assertEquals(1, v.mKulka.getTura());
        button(a, 2).performClick();
        assertEquals(0, v.mKulka.getTura());
        assertEquals(1, v.mKulka.getWartoscPolaByXY(0, 0));
        // Undo takes back both the moved ball and the balls that move brought.
        assertEquals(1, balls(v.mKulka));

        tapCell(v, 0, 0);
        tapCell(v, 1, 0);
        for (int i = 0; i < 81; i++) if (v.mKulka.getWartoscPola(i) == 0) v.mKulka.setWartoscPola(i, 5);
        // Once every empty field is filled, the board is still over after the undo click.
        button(a, 2).performClick();
        assertTrue(v.mKulka.isGameOver());
    }

    @Test
    public void menuStartsGamesShowsTablesAndGoesBack() throws Exception {
        Kulki4Activity a = start();
        menu(a).findViewById(R.id.DialogButtonNew7).performClick();
        assertEquals(7, a.mySimulationView.mKulka.getIloscKolorow());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menu(a).findViewById(R.id.DialogButtonNew5).performClick();
        assertEquals(5, a.mySimulationView.mKulka.getIloscKolorow());

        menu(a).findViewById(R.id.DialogButtonHS7).performClick();
        Intent shown = shadowOf(a).getNextStartedActivity();
        assertEquals(HighscoreView.class.getName(), shown.getComponent().getClassName());
        // The table object itself travels as the MyClass extra, so assertSame holds.
        assertSame(a.highscore7, shown.getSerializableExtra("MyClass"));
        menu(a).findViewById(R.id.DialogButtonHS5).performClick();
        assertSame(a.highscore, shadowOf(a).getNextStartedActivity().getSerializableExtra("MyClass"));

        SimulationView v = a.mySimulationView;
        v.mKulka = empty(5);
        put(v.mKulka, 1, 0, 0);
        tapCell(v, 0, 0);
        tapCell(v, 1, 0);
        // The menu's back button undoes the last move, like the undo button.
        menu(a).findViewById(R.id.DialogButtonBack).performClick();
        assertEquals(0, v.mKulka.getTura());

        // The menu dialog is a CustomizeDialog, and its setters are called directly here.
        CustomizeDialog dialog = (CustomizeDialog) menu(a);
        dialog.setTitle("Game over");
        dialog.setMessageScore("12");
        dialog.setMessageTime("3:00");
        dialog.setMessageLevel("2");
        assertEquals("Game over", ((TextView) dialog.findViewById(R.id.DialogTitle)).getText().toString());
    }

    @Test
    public void gameOverShowsTableAndTwoTapsStartANewGame() throws Exception {
        Kulki4Activity a = start();
        a.highscore.addNewScore("Ann", 40);
        SimulationView v = a.mySimulationView;
        v.mKulka = full(5);
        String drawn = draw(v);
        assertTrue(drawn.contains("drawable/gameover"));
        assertTrue(drawn.contains("Ann"));
        // The finished board draws the game-over plate, the table's entries and the hint to tap
        // twice.
        assertTrue(drawn.contains("Tap 2x"));

        tapCell(v, 4, 4);
        assertTrue(v.mKulka.isGameOver());
        // The first tap keeps the finished board. The second starts a new game with five balls.
        tapCell(v, 4, 4);
        assertFalse(v.mKulka.isGameOver());
        assertEquals(5, balls(v.mKulka));
    }

    @Test
    public void recordAsksForANameAndEntersTheTable() throws Exception {
        Kulki4Activity a = start();
        gameOver(a, 5, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsernameDialog);
        ((EditText) dialog.findViewById(R.id.DialogUsername)).setText("Ann");
        dialog.findViewById(R.id.DialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        // Each row is read as a pair of strings, score first and name second. The first entry is
        // read with get(1).
        assertEquals("Ann", a.highscore.getHighscoreList().get(1)[1]);
        assertEquals("20", a.highscore.getHighscoreList().get(1)[0]);
        assertTrue(draw(a.mySimulationView).contains("Ann"));
    }

    @Test
    public void sevenColourRecordIsMeasuredAgainstTheSevenColourTable() throws Exception {
        Kulki4Activity a = start();
        a.highscore = fullTable(50);
        // A 20-point 7-colour game is measured against highscore7, even though the full 5-colour
        // table would reject it.
        gameOver(a, 7, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsernameDialog);
        dialog.findViewById(R.id.DialogButtonOK).performClick();
        // With the name field left empty, the entry is stored under the name Kulki.exe.
        assertEquals("Kulki.exe", a.highscore7.getHighscoreList().get(1)[1]);
        // The 5-colour table is untouched, and its lowest score is still 50.
        assertEquals(50, a.highscore.getLastPoints());
    }

    @Test
    public void gameOverWithoutRecordAsksForTheInterstitial() throws Exception {
        Kulki4Activity a = start();
        a.highscore = fullTable(50);
        ShadowLog.clear();
        // 10 is below the full table's lowest score of 50, so no name is asked for. The ad helper
        // logs instead.
        gameOver(a, 5, 10);
        assertFalse(ShadowLog.getLogsForTag(AdmobHelper.MY_LOG_TAG).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UsernameDialog);
    }

    @Test
    public void gameTablesAndColourCountKeptAcrossRestartAndRotation() throws Exception {
        Kulki4Activity a = start();
        a.highscore7.addNewScore("Ann", 30);
        a.mySimulationView.mKulka = full(7);
        String game = a.mySimulationView.mKulka.toString();

        // The board and the tables come back after a full restart, and again after recreate.
        a = restart();
        assertEquals(game, a.mySimulationView.mKulka.toString());
        assertEquals("Ann", a.highscore7.getHighscoreList().get(1)[1]);
        controller.recreate();
        a = controller.get();
        assertEquals(game, a.mySimulationView.mKulka.toString());
        assertEquals("Ann", a.highscore7.getHighscoreList().get(1)[1]);

        SimulationView v = a.mySimulationView;
        draw(v);
        tapCell(v, 4, 4);
        tapCell(v, 4, 4);
        // The new game started by the two taps keeps the saved colour count of 7.
        assertEquals(7, v.mKulka.getIloscKolorow());
        assertFalse(v.mKulka.isGameOver());

        // A saved game that cannot be read back leaves the tables loaded.
        controller.pause().stop().destroy();
        // A saved-game string under the key gra that cannot be parsed must not stop the tables
        // from loading.
        a.getPreferences(Activity.MODE_PRIVATE).edit().putString("gra", "not a saved game").commit();
        assertEquals("Ann", start().highscore7.getHighscoreList().get(1)[1]);
    }

    @Test
    public void ratePromptOnFifthToSeventhStart() {
        // Starts 1 to 4 show no dialog. The prompt appears on the fifth start, within the 500 ms
        // that idle lets pass.
        start();
        for (int i = 2; i <= 4; i++) restart();
        idle(500);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Kulki4Activity a = restart();
        idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CustomizeDialogphone);
        prompt.findViewById(R.id.DialogButtonNO).performClick();
        assertFalse(prompt.isShowing());
        // NO closes the prompt without starting any activity.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a = restart();
        idle(500);
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.DialogButtonYES).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        // YES on the sixth start opens rate_url with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(a.getString(R.string.rate_url), rate.getDataString());

        restart();
        idle(500);
        // On the seventh start, after YES, no new dialog appears: the latest dialog is still the
        // sixth start's prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bestLinesEverSignsInShowsLeaderboardsAndScoresGoUp() throws Exception {
        Kulki4Activity a = start();
        a.mySimulationView.mKulka.stat_punkty = 30;
        controller.pause().resume();
        // A resume before any sign-in does not connect.
        assertFalse(a.isGooglePlayConnected());

        Dialog dialog = menu(a);
        Button best = dialog.findViewById(R.id.DialogButtonNowaGraKulki);
        best.performClick();
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK to the sign-in request connects the player, and the same button then
        // shows the leaderboards image.
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertTrue(a.isGooglePlayConnected());
        assertEquals(R.drawable.leaderboards, shadowOf(best.getBackground()).getCreatedFromResId());

        controller.pause().resume();
        a.mySimulationView.mKulka = new Kulka(7);
        a.mySimulationView.mKulka.stat_punkty = 12;
        controller.pause().resume();
        best.performClick();
        Intent boards = shadowOf(a).getNextStartedActivityForResult().intent;
        // The leaderboards intent carries, per leaderboard id string, the score that reached it:
        // 30 from the 5-colour game and 12 from the 7-colour game, each delivered across a pause
        // and resume while connected.
        assertEquals(30, boards.getLongExtra(a.getString(R.string.leaderboard_5_colours), 0));
        assertEquals(12, boards.getLongExtra(a.getString(R.string.leaderboard_7_colours), 0));

        controller.recreate();
        assertTrue(controller.get().isGooglePlayConnected());
        // The connection survives recreate and a full restart.
        assertTrue(restart().isGooglePlayConnected());
    }

    @Test
    public void moreThanTwentyScoreBoardTapsAddPoints() {
        Kulki4Activity a = start();
        SimulationView v = a.mySimulationView;
        int t = v.mDstHeightBG;
        // Each tap lands one cell height above the board and two cells in from its left edge. The
        // 21 taps there add 1000 points.
        for (int i = 0; i < 21; i++) tap(v, (v.getWidth() - 9 * t) / 2 + 2 * t, (v.getHeight() - 9 * t) / 2 - t);
        assertEquals(1000, v.mKulka.getPunkty());
    }

    @Test
    public void startAndResumeRunTheServiceCalls() {
        ShadowLog.clear();
        start();
        assertFalse(ShadowLog.getLogsForTag("FirebaseUserActions").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("FirebaseAppIndex").isEmpty());
        // The first KULKI4_MAIN log line reports the service status checked in onResume.
        assertEquals("onResume() statusCode == SUCCESS", ShadowLog.getLogsForTag("KULKI4_MAIN").get(0).msg);
    }

    @Test
    public void gameIsAboutToBeOverAtThreeEmptyCells() throws Exception {
        Kulki4Activity a = start();
        Kulka k = full(5);
        for (int i = 0; i < 3; i++) k.setWartoscPolaZero(i);
        // With three empty fields the game counts as about to be over. With four it does not.
        assertTrue(a.isGameAboutToBeOver(k));
        k.setWartoscPolaZero(3);
        assertFalse(a.isGameAboutToBeOver(k));
    }
}
