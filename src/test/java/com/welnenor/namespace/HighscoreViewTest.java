/*
 * Robolectric test of HighscoreView: the table passed as the MyClass extra is drawn on the plate,
 * highest score first, and the layout's button closes the screen.
 */
package com.welnenor.namespace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class HighscoreViewTest {

    @Test
    public void drawsTheGivenTableAndItsButtonGoesBack() {
        Highscore table = new Highscore();
        table.addNewScore("Ann", 50);
        table.addNewScore("Bob", 70);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighscoreView.class).putExtra("MyClass", table);
        HighscoreView activity = Robolectric.buildActivity(HighscoreView.class, intent).setup().get();
        // The first child of the content root is the screen's layout. Its child 1 draws the table
        // and child 2 is the back button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        Canvas canvas = new Canvas();
        layout.getChildAt(1).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertTrue(drawn.getDescription().contains("drawable/palte"));
        String rows = "";
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) rows += drawn.getDrawnTextEvent(i).text + "|";
        // Each row is drawn as its rank and name, then its score. Bob's 70 comes before Ann's 50
        // even though Bob was added later.
        assertTrue(rows, rows.contains(" 1. Bob|70| 2. Ann|50|"));

        layout.getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }
}
