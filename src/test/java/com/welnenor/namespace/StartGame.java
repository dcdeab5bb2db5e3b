package com.welnenor.namespace;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here: Kulki4Activity through create, start and
 * resume, then prints the board the player sees. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        Kulki4Activity activity = Robolectric.buildActivity(Kulki4Activity.class).setup().get();
        System.out.println(activity.mySimulationView.mKulka);
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartGame.class).wasSuccessful() ? 0 : 1);
    }
}
