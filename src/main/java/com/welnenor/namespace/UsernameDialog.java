package com.welnenor.namespace;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Asks for the player's name at a record. The button adds the name and the game's score to the
 * top-ten table of the game's colour count and closes the dialog.
 */
public class UsernameDialog extends Dialog implements android.view.View.OnClickListener
{
    Kulki4Activity activity;
    EditText mUsername;

    public UsernameDialog(Context theContext, String theTitle){
        super(theContext);

        // Like SimulationView, this works only with a Kulki4Activity as its context.
        this.activity = (Kulki4Activity) theContext;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_username);

        ((TextView) findViewById(R.id.DialogTitle)).setText(theTitle);
        this.mUsername = (EditText) findViewById(R.id.DialogUsername);
        findViewById(R.id.DialogButtonOK).setOnClickListener(this);
    }

    public void onClick(View v){
        Kulka kulka = activity.mySimulationView.mKulka;
        Highscore high = kulka.getIloscKolorow() == 7 ? activity.highscore7 : activity.highscore;
        high.addNewScore(mUsername.getText().toString(), kulka.getPunkty());
        // Redraws the game-over plate with the new table.
        activity.mySimulationView.invalidate();
        dismiss();
    }
}
