/*
 * Unit tests of Highscore's ten-place table: ordering by score, the lowest score kept as the entry
 * threshold, and the order of ties.
 */
package com.welnenor.namespace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighscoreTest {

    @Test
    public void keepsTheTopTenHighestFirst() {
        Highscore h = new Highscore();
        for (int s = 10; s <= 90; s += 10) h.addNewScore("p" + s, s);
        // Nine entries do not fill the table, so the last points stay 0.
        assertEquals(0, h.getLastPoints());
        h.addNewScore("p100", 100);
        assertEquals(10, h.getLastPoints());

        // A score equal to the lowest, and one below it, both stay out, and p10 remains in the
        // tenth row.
        h.addNewScore("tie", 10);
        h.addNewScore("low", 5);
        assertEquals("p10", h.getHighscoreList().get(10)[1]);

        // 55 enters sixth and pushes out 10. The size stays 10, and the new lowest score is 20.
        h.addNewScore("new", 55);
        assertEquals(10, h.getHighscoreList().size());
        assertArrayEquals(new String[] {"100", "p100"}, h.getHighscoreList().get(1));
        assertArrayEquals(new String[] {"55", "new"}, h.getHighscoreList().get(6));
        assertEquals(20, h.getLastPoints());
    }

    @Test
    public void tiesKeepTheirEarlierOrder() {
        Highscore h = new Highscore();
        h.addNewScore("first", 50);
        h.addNewScore("second", 50);
        h.addNewScore("top", 60);
        assertEquals("top", h.getHighscoreList().get(1)[1]);
        assertEquals("first", h.getHighscoreList().get(2)[1]);
        assertEquals("second", h.getHighscoreList().get(3)[1]);
    }
}
