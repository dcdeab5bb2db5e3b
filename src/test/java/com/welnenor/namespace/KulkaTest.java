package com.welnenor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KulkaTest {

    /** A board with no balls. */
    static Kulka empty(int colours) {
        Kulka k = new Kulka(colours);
        for (int i = 0; i < 81; i++) k.setWartoscPolaZero(i);
        k.licznik_kulek_na_planszy = 0;
        return k;
    }

    /** Puts balls of one colour on the given x, y pairs. */
    static void put(Kulka k, int colour, int... xy) throws Exception {
        for (int i = 0; i < xy.length; i += 2) {
            k.setWartoscPolaByXY(xy[i], xy[i + 1], colour);
            k.licznik_kulek_na_planszy++;
        }
    }

    /** A full board with no line: neighbours differ in every direction. */
    static Kulka full(int colours) throws Exception {
        Kulka k = empty(colours);
        for (int i = 0; i < 81; i++) put(k, (k.getPosX(i) + 2 * k.getPosY(i)) % 5 + 1, k.getPosX(i), k.getPosY(i));
        return k;
    }

    static int balls(Kulka k) {
        int n = 0;
        for (int i = 0; i < 81; i++) if (k.getWartoscPola(i) > 0) n++;
        return n;
    }

    private static Kulka searched(int... xy) throws Exception {
        Kulka k = empty(5);
        put(k, 4, xy);
        k.searchForPoints();
        return k;
    }

    @Test
    public void fiveInARowColumnOrDiagonalVanishAndScore() throws Exception {
        int[][] lines = {
                {2, 4, 3, 4, 4, 4, 5, 4, 6, 4},   // row
                {4, 2, 4, 3, 4, 4, 4, 5, 4, 6},   // column
                {0, 0, 1, 1, 2, 2, 3, 3, 4, 4},   // diagonal down
                {0, 4, 1, 3, 2, 2, 3, 1, 4, 0},   // diagonal up
                {4, 8, 5, 8, 6, 8, 7, 8, 8, 8},   // row at the board's last field
                {8, 4, 8, 5, 8, 6, 8, 7, 8, 8}};  // column at the board's last field
        for (int[] line : lines) {
            Kulka k = searched(line);
            assertEquals(3, k.getPunkty());
            assertEquals(0, balls(k));
        }
    }

    @Test
    public void noLineAcrossTheEndOfARowOrColumnNorOfFour() throws Exception {
        int[][] notLines = {
                {6, 0, 7, 0, 8, 0, 0, 1, 1, 1},   // row end into the next row
                {0, 6, 0, 7, 0, 8, 1, 0, 1, 1},   // column end into the next column
                {2, 4, 3, 4, 4, 4, 5, 4}};        // four in a row
        for (int[] cells : notLines) {
            Kulka k = searched(cells);
            assertEquals(0, k.getPunkty());
            assertEquals(cells.length / 2, balls(k));
        }
    }

    @Test
    public void longerLinesScoreByLength() throws Exception {
        int[] points = {3, 4, 4, 5, 6};
        for (int n = 5; n <= 9; n++) {
            int[] xy = new int[2 * n];
            for (int x = 0; x < n; x++) xy[2 * x] = x;
            assertEquals(points[n - 5], searched(xy).getPunkty());
        }
    }

    @Test
    public void walledInBallCannotMoveAndFullBoardIsOver() throws Exception {
        Kulka k = empty(5);
        put(k, 1, 0, 0);
        put(k, 2, 1, 0, 0, 1);
        // An empty field clicked with no ball selected does nothing.
        k.kliknij(5, 5);
        k.kliknij(0, 0);
        k.kliknij(5, 5);
        assertEquals(0, k.getTura());
        assertEquals(1, k.getWartoscPolaByXY(0, 0));
        assertFalse(k.isGameOver());

        assertTrue(full(5).isGameOver());
    }

    @Test
    public void lineMadeByNewBallsEarnsNoFreeTurn() throws Exception {
        Kulka k = full(5);
        // Four of colour 1 at the start of row 0 (the pattern's (5, 0) is 1 too), three free fields.
        put(k, 1, 0, 0, 1, 0, 2, 0, 3, 0);
        k.setWartoscPolaZero(k.getNumerPola(4, 0));
        k.setWartoscPolaZero(k.getNumerPola(7, 8));
        k.setWartoscPolaZero(k.getNumerPola(0, 8));
        k.t_nastepne_kulki = new int[] {1, 1, 1};

        k.kliknij(8, 8);
        k.kliknij(7, 8);
        // The new balls filled (4, 0): row 0 from 0 to 5 vanished.
        assertEquals(4, k.getPunkty());
        assertEquals(75, balls(k));

        k.kliknij(0, 1);
        k.kliknij(0, 0);
        assertEquals(78, balls(k));
    }
}
