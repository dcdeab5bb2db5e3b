/*
 * Runs the game screen. onCreate builds a RelativeLayout holding a background image, the
 * SimulationView, two buttons and a banner, then restores mKulka, the two Highscore tables and the
 * flags, either from the saved-instance Bundle or from private SharedPreferences. onStop writes
 * the same state to preferences as Base64 strings made by ObjectToString, and onSaveInstanceState
 * puts it in the Bundle, so both restore paths read the keys "gra", "punkty", "punkty7",
 * "fl_gra_sie", "fl_google_plus" and "realRateMe". A touch listener on the view leads to
 * onGameOver, which sets fl_gra_sie to 2 after asking for an ad or opening the name dialog, and
 * the menu dialog resets it to 1 when it starts a new game.
 */
package com.welnenor.namespace;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.sks.dialog.custom.CustomizeDialogphone;

import java.io.IOException;

public class Kulki4Activity extends PlayActivity {
    /**
     * Handed to AdmobHelper in onCreate together with the two unit IDs below.
     */
    public final static String ADMOB_MY_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final static String ADMOB_MY_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private final static String ADMOB_MY_UNIT_ID_FULL = "ca-app-pub-0000000000000000/1111111111";

    SimulationView mySimulationView;
    RelativeLayout myMainLayout;
    DisplayMetrics metrics;
    /**
     * pokazHighscore(7) shows highscore7 and any other kind shows highscore. Both are replaced
     * wholesale on restore, which is why onCreate checks them for null afterwards.
     */
    Highscore highscore = new Highscore();
    Highscore highscore7 = new Highscore();
    /**
     * Set to 5 or 7 by the menu's new-game buttons, and to NUM_COLORS when a game is read from
     * preferences.
     */
    int gramyNa = 5;
    /**
     * Stays 0 until the leaderboard button is tapped while not connected, then becomes 1. onCreate
     * reads it to choose turnOnSignIn or turnOffSignIn, and it is kept across starts in
     * preferences and the Bundle.
     */
    private int fl_google_plus = 0;

    /**
     * Counts starts and is saved as "realRateMe". The Yes button in rateMyApp sets it to 10, so
     * later starts stay above the range that onCreate checks.
     */
    int rateMe = 0;

    private FirebaseAnalytics mFirebaseAnalytics;
    private AdmobHelper admobHelper;
    private boolean isAdShown = false;
    /**
     * Held in a field so that the button listeners inside rateMyApp can dismiss it.
     */
    CustomizeDialogphone customizeDialog2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myMainLayout = new RelativeLayout(this);
        setContentView(myMainLayout);

        admobHelper = new AdmobHelper(
                this, ADMOB_MY_APP_ID, ADMOB_MY_UNIT_ID, ADMOB_MY_UNIT_ID_FULL
        );
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The metrics must be filled before initializeSimulationView, which hands them to the
        // view, and before addButtonsToView, which derives margins from widthPixels.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The view must exist before initializeSavedData, because that method writes into
        // mySimulationView.mKulka. A failure in either call is only printed, and onCreate carries
        // on.
        try {
            initializeSimulationView();
            initializeSavedData(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // At this point fl_google_plus holds the restored value, or 0 on a first start.
        if (fl_google_plus > 0) {
            turnOnSignIn();
        } else {
            turnOffSignIn();
        }

        // getSerializable yields null for a Bundle without "punkty" or "punkty7", so empty tables
        // are put back here.
        if (highscore == null) {
            highscore = new Highscore();
        }

        if (highscore7 == null) {
            highscore7 = new Highscore();
        }

        // Children are drawn in the order they are added, so the background goes first and lies
        // beneath the view, the buttons and the banner.
        ImageView imgBG = new ImageView(this);
        imgBG.setImageResource(R.drawable.background);
        imgBG.setScaleType(ImageView.ScaleType.CENTER);

        myMainLayout.addView(imgBG);
        myMainLayout.addView(mySimulationView);
        // The buttons come after the view because their sizes are read from
        // mySimulationView.mDstHeightBG.
        addButtonsToView(myMainLayout);

        admobHelper.addBannerToViewOnTop(myMainLayout);

        // Ask for a rating only while rateMe is within this range
        if (rateMe > 3 && rateMe < 7) {
            // The Handler is created on the main thread, so rateMyApp runs there 500 ms after
            // onCreate returns.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    rateMyApp();
                }
            }, 500);
        }
        // Counted after the check, so the prompt comes on the 5th to 7th start.
        rateMe++;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On each start the index entry from getIndexable is updated and the view action from
        // getAction is started.
        FirebaseAppIndex.getInstance().update(getIndexable());
        FirebaseUserActions.getInstance().start(getAction());
    }

    @Override
    public void onDestroy() {
        admobHelper.destroyBanners();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        admobHelper.reInitialize(this);

        // The availability check only chooses which message is logged.
        int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (statusCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(statusCode)) {
                GooglePlayServicesUtil.getErrorDialog(statusCode, this, 5004);

                Log.d("KULKI4_MAIN", "onActivityResult(): GoogleSignInAccount.onConnected apiException["
                        + statusCode + "]");

            } else {
                Log.d("KULKI4_MAIN", "onResume() toast_google_play_services_not_found");
            }
        } else {
            Log.d("KULKI4_MAIN", "onResume() statusCode == SUCCESS");

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Each pause submits the current points when Play services are available. A game whose
        // getIloscKolorow() is 7 goes to onEnteredScore with 1, and any other game with 2, the
        // same split as in pokazKlawiature.
        if (statusCode == ConnectionResult.SUCCESS) {
            if (mySimulationView.mKulka.getIloscKolorow() == 7) {
                onEnteredScore(1, mySimulationView.mKulka.getPunkty());
            } else {
                onEnteredScore(2, mySimulationView.mKulka.getPunkty());
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Each object is serialised in its own try. One that fails is stored as "", which
        // initializeSavedData treats as nothing saved.
        SharedPreferences.Editor prefs = getPreferences(MODE_PRIVATE).edit();
        String gra = "";
        String punkty = "";
        String punkty2 = "";
        try {
            gra = ObjectToString.toString(mySimulationView.mKulka);
        } catch (Exception e) {
        }
        try {
            punkty = ObjectToString.toString(highscore);
        } catch (Exception e) {
        }
        try {
            punkty2 = ObjectToString.toString(highscore7);
        } catch (Exception e) {
        }

        prefs.putString("gra", gra);
        prefs.putString("punkty", punkty);
        prefs.putString("punkty7", punkty2);
        prefs.putInt("fl_gra_sie", mySimulationView.fl_gra_sie);
        prefs.putInt("fl_google_plus", fl_google_plus);
        prefs.putInt("realRateMe", rateMe);
        // commit writes synchronously, so the state is stored before onStop returns.
        prefs.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // A clone of mKulka, not the live object, goes into the Bundle; the highscore tables go in
        // as they are.
        savedInstanceState.putSerializable("gra", mySimulationView.mKulka.clone());
        savedInstanceState.putSerializable("punkty", highscore);
        savedInstanceState.putSerializable("punkty7", highscore7);
        savedInstanceState.putInt("fl_gra_sie", mySimulationView.fl_gra_sie);
        savedInstanceState.putInt("fl_google_plus", fl_google_plus);
        savedInstanceState.putInt("realRateMe", rateMe);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so these values replace what initializeSavedData loaded, except
        // rateMe, which keeps onCreate's count; getInt yields 0 for a missing key.
        super.onRestoreInstanceState(savedInstanceState);
        mySimulationView.mKulka = (Kulka) savedInstanceState
                .getSerializable("gra");
        highscore = (Highscore) savedInstanceState
                .getSerializable("punkty");
        highscore7 = (Highscore) savedInstanceState
                .getSerializable("punkty7");
        mySimulationView.fl_gra_sie = savedInstanceState
                .getInt("fl_gra_sie");
        fl_google_plus = savedInstanceState
                .getInt("fl_google_plus");
        rateMe = Math.max(rateMe, savedInstanceState
                .getInt("realRateMe"));
    }

    /**
     * Builds the view action that onStart starts, using a fixed title and URL.
     */
    public Action getAction() {
        return Actions.newView("Game Page", "http://www.lines-game.example/Kulki4Activity");
    }

    /**
     * Returns an anonymous Indexable whose only override is hashCode; onStart passes it to
     * FirebaseAppIndex.update.
     */
    private Indexable getIndexable() {
        return new Indexable() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }
        };
    }

    /**
     * Called from onGameOver for a record. When connected, it first submits the score under the
     * 1/2 split, then opens UsernameDialog titled with the new_highscore string.
     */
    protected void pokazKlawiature() {

        if (isGooglePlayConnected()) {
            if (mySimulationView.mKulka.getIloscKolorow() == 7) {
                onEnteredScore(1, mySimulationView.mKulka.getPunkty());
            } else {
                onEnteredScore(2, mySimulationView.mKulka.getPunkty());
            }
        }

        UsernameDialog usernameDialog = new UsernameDialog(
                this, (String) getResources().getText(R.string.new_highscore));
        usernameDialog.show();
    }

    /**
     * Adds two bottom-aligned square buttons of side 2 * mDstHeightBG: one calls graCofnij and the
     * other opens pokazMenu.
     */
    private void addButtonsToView(RelativeLayout mainLayout) {
        Context context = getApplicationContext();
        Button button = new Button(context);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mySimulationView.graCofnij();
            }
        });

        Drawable img = getResources().getDrawable(R.drawable.arrow_icon);
        // Icon bounds are 70% of the button side. For example, with mDstHeightBG 50 the button is
        // 100 px and the icon 70 px, since (int)(2 * 50 * 0.7) = 70.
        img.setBounds(0, 0, (int) (2 * mySimulationView.mDstHeightBG * 0.7),
                (int) (2 * mySimulationView.mDstHeightBG * 0.7));
        ScaleDrawable sd = new ScaleDrawable(img, 0, (int) (2 * mySimulationView.mDstHeightBG * 0.7),
                (int) (2 * mySimulationView.mDstHeightBG * 0.7));

        // API 16 and above set the icon as the background; older versions set it as a left
        // compound drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(sd.getDrawable());
        } else {
            //noinspection deprecation
            button.setCompoundDrawables(sd.getDrawable(), null, null, null);
        }

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.width = 2 * mySimulationView.mDstHeightBG;
        params.height = 2 * mySimulationView.mDstHeightBG;
        // Five mDstHeightBG plus a thirtieth of the screen width, computed by integer division.
        // With mDstHeightBG 50 on a 1080 px screen this gives 250 + 108 / 3 = 286 px.
        params.leftMargin = 5 * mySimulationView.mDstHeightBG + metrics.widthPixels / 10 / 3;

        button.setLayoutParams(params);

        context = getApplicationContext();
        Button button1 = new Button(context);

        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pokazMenu();
            }
        });

        Drawable img1 = getResources().getDrawable(R.drawable.menu_icon);
        img1.setBounds(0, 0, (int) (2 * mySimulationView.mDstHeightBG * 0.7),
                (int) (2 * mySimulationView.mDstHeightBG * 0.7));
        ScaleDrawable sd1 = new ScaleDrawable(img1, 0, (int) (2 * mySimulationView.mDstHeightBG * 0.7),
                (int) (2 * mySimulationView.mDstHeightBG * 0.7));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button1.setBackground(sd1.getDrawable());
        } else {
            //noinspection deprecation
            button1.setCompoundDrawables(sd1.getDrawable(), null, null, null);
        }

        RelativeLayout.LayoutParams params1 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.width = 2 * mySimulationView.mDstHeightBG;
        params1.height = 2 * mySimulationView.mDstHeightBG;
        // The same integer thirtieth of the width, 36 px on a 1080 px screen, keeps the menu
        // button in from the right edge.
        params1.rightMargin = metrics.widthPixels / 10 / 3;

        button1.setLayoutParams(params1);

        mainLayout.addView(button, params);
        mainLayout.addView(button1, params1);
    }


    protected void pokazMenu() {
        final CustomizeDialog customizeDialog =
                new CustomizeDialog(this, R.layout.dialog_end);

        // The new-game buttons set fl_skoncz to 0 and fl_gra_sie to 1 and replace mKulka. This
        // clears the 2 left by onGameOver, so the next game can end again.
        customizeDialog.setOnClickListenerNew5(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gramyNa = 5;
                mySimulationView.fl_skoncz = 0;
                mySimulationView.fl_gra_sie = 1;
                mySimulationView.mKulka = new Kulka();
                customizeDialog.dismiss();
            }
        });

        customizeDialog.setOnClickListenerNew7(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gramyNa = 7;
                mySimulationView.fl_skoncz = 0;
                mySimulationView.fl_gra_sie = 1;
                mySimulationView.mKulka = new Kulka(7);
                customizeDialog.dismiss();
            }
        });

        customizeDialog.setOnClickListenerHS5(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pokazHighscore(5);
                customizeDialog.dismiss();
            }
        });

        customizeDialog.setOnClickListenerHS7(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pokazHighscore(7);
                customizeDialog.dismiss();
            }
        });

        customizeDialog.setOnClickListenerBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySimulationView.graCofnij();
                customizeDialog.dismiss();
            }
        });

        // Each tap checks the connection again. While not connected, a tap starts sign-in, sets
        // fl_google_plus so that later starts call turnOnSignIn, and swaps the image at once. Once
        // sign-in has succeeded, the same listener opens the leaderboards.
        customizeDialog.setOnClickListenerBestLinesEver(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGooglePlayConnected()) {
                    onShowLeaderboardsRequested();
                } else {
                    onSignInButtonClicked();
                    fl_google_plus = 1;
                    customizeDialog.setBestLinesEverImage(R.drawable.leaderboards);


                }
            }
        });

        // If the player is already connected when the menu opens, this listener replaces the one
        // above and the leaderboard image shows from the start.
        if (isGooglePlayConnected()) {
            customizeDialog.setOnClickListenerBestLinesEver(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowLeaderboardsRequested();
                }
            });
            customizeDialog.setBestLinesEverImage(R.drawable.leaderboards);
        }

        customizeDialog.show();
    }

    /**
     * Any gameKind other than 7 shows highscore. The table travels to HighscoreView as the
     * serializable "MyClass" extra.
     */
    private void pokazHighscore(int gameKind) {
        Intent activityChangeIntent = new Intent(Kulki4Activity.this, HighscoreView.class);

        if (gameKind == 7) {
            activityChangeIntent.putExtra("MyClass", highscore7);
        } else {
            activityChangeIntent.putExtra("MyClass", highscore);
        }

        Kulki4Activity.this.startActivity(activityChangeIntent);
    }

    /**
     * Restores from the Bundle when one is given, otherwise from the preferences written by
     * onStop. The Bundle path does not read "fl_gra_sie", because onRestoreInstanceState sets it
     * afterwards.
     */
    private void initializeSavedData(Bundle savedInstanceState) throws IOException, ClassNotFoundException {
        //Otrzymywanie zapisywanych danych
        if (savedInstanceState != null) {
            mySimulationView.mKulka = (Kulka) savedInstanceState
                    .getSerializable("gra");
            highscore = (Highscore) savedInstanceState
                    .getSerializable("punkty");
            highscore7 = (Highscore) savedInstanceState
                    .getSerializable("punkty7");
            fl_google_plus = savedInstanceState.getInt("fl_google_plus");
            try {
                rateMe = savedInstanceState.getInt("realRateMe");
            } catch (Exception e) {
            }
        } else {
            SharedPreferences prefs = getPreferences(MODE_PRIVATE);

            if (prefs != null) {
                String restoredGra = prefs.getString("gra", "");
                String restoredPunkty = prefs.getString("punkty", "");
                String restoredPunkty7 = prefs.getString("punkty7", "");
                // Defaults to 0 when nothing is stored, so a first start counts up from zero.
                rateMe = prefs.getInt("realRateMe", 0);
                fl_google_plus = prefs.getInt("fl_google_plus", 0);

                // An empty string means nothing was saved for that key. Each object is read in its
                // own try, so one that cannot be read leaves the others loaded.
                if (!"".equals(restoredGra)) {
                    try {
                        mySimulationView.mKulka = (Kulka) ObjectToString.fromString(restoredGra);
                        // mKulkaWstecz is filled with a clone of the loaded game.
                        mySimulationView.mKulkaWstecz = mySimulationView.mKulka.clone();
                        // gramyNa takes the view's NUM_COLORS rather than a value read from the
                        // saved game.
                        gramyNa = mySimulationView.NUM_COLORS;
                        // fl_gra_sie is restored only when a game string was read; it defaults to
                        // 1 if missing.
                        mySimulationView.fl_gra_sie = prefs.getInt("fl_gra_sie", 1);
                    } catch (Exception e) {
                    }
                }
                if (!"".equals(restoredPunkty)) {
                    try {
                        highscore = (Highscore) ObjectToString.fromString(restoredPunkty);
                    } catch (Exception e) {
                    }
                }
                if (!"".equals(restoredPunkty7)) {
                    try {
                        highscore7 = (Highscore) ObjectToString.fromString(restoredPunkty7);
                    } catch (Exception e) {
                    }
                }
            }

        }
    }

    private void initializeSimulationView() throws Exception {
        mySimulationView = new SimulationView(this, metrics);
        mySimulationView.stringDotknij2Razy = (String) getResources().getText(R.string.string_tapnij_2_razy);

        // On every touch, a game that is already over goes straight to onGameOver. A game that is
        // not yet over but has three or fewer zero fields gets onGameOver 500 ms later. Returning
        // false leaves the event to the view's own handling.
        mySimulationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mySimulationView.mKulka.isGameOver()) {
                    onGameOver();
                }

                if (isGameAboutToBeOver(mySimulationView.mKulka) && !mySimulationView.mKulka.isGameOver()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            onGameOver();
                        }
                    }, 500);
                }
                return false;
            }
        });
    }

    /**
     * Each branch acts only while fl_gra_sie is not 2 and then sets it to 2, so each runs at most
     * once until pokazMenu sets the flag back to 1. A score above 0 that is not a record calls
     * addFullscreenAdWithInterval, which also keeps the second branch from running. The second
     * branch waits for fl_skoncz to be 1, and then opens pokazKlawiature if the score is a record
     * above 0.
     */
    public void onGameOver() {
        if (mySimulationView.mKulka.getPunkty() > 0 && !mySimulationView.isRecord()) {
            if (mySimulationView.fl_gra_sie != 2) {
                admobHelper.addFullscreenAdWithInterval();
                mySimulationView.fl_gra_sie = 2;
            }
        }
        if (mySimulationView.fl_skoncz == 1 && mySimulationView.fl_gra_sie != 2) {
            if (mySimulationView.mKulka.getPunkty() > 0 && mySimulationView.isRecord()) {
                this.pokazKlawiature();
            }
            mySimulationView.fl_gra_sie = 2;
        }
    }

    /**
     * Counts the fields whose getWartoscPola is 0 over all wymiar_planszy * wymiar_planszy
     * indexes. For example, a 9 by 9 board (81 fields) returns true with 3 zeros and false with 4.
     */
    public boolean isGameAboutToBeOver(Kulka k) {
        final int liczbaPolPlanszy = k.wymiar_planszy * k.wymiar_planszy;

        int liczbaZerPlanszy = 0;
        for (int i = 0; i < liczbaPolPlanszy; i++) {
            if (k.getWartoscPola(i) == 0) {
                liczbaZerPlanszy += 1;
            }
        }

        return liczbaZerPlanszy <= 3;
    }

    /**
     * Builds the rating dialog. Yes opens rate_url and sets rateMe to 10, which is above the 4 to
     * 6 range that onCreate checks. No only dismisses the dialog, so the count keeps running.
     */
    public void rateMyApp(){
        customizeDialog2 = new CustomizeDialogphone(this);

        customizeDialog2.setTitle(this.getResources().getString(R.string.rate_title));
        customizeDialog2.setMessage(this.getResources().getString(R.string.rate_desc));

        Button dialogButtonYes = (Button) customizeDialog2
                .findViewById(R.id.DialogButtonYES);
        Button dialogButtonNo = (Button) customizeDialog2
                .findViewById(R.id.DialogButtonNO);

        dialogButtonYes.setText(this.getResources().getString(R.string.rate_me));
        dialogButtonNo.setText(this.getResources().getString(R.string.rate_later));
        // Alpha 120 out of 255 makes both button backgrounds partly transparent.
        dialogButtonYes.getBackground().setAlpha(120);
        dialogButtonNo.getBackground().setAlpha(120);

        customizeDialog2.setOnClickListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.rate_url)));
                startActivity(intent);

                // No need anymore
                rateMe = 10;
                customizeDialog2.dismiss();
            }
        });

        customizeDialog2.setOnClickListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeDialog2.dismiss();
            }
        });

        customizeDialog2.show();
    }
}
