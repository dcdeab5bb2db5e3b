/*
 * Runs the ball game screen. onCreate builds a RelativeLayout with a background image, the
 * SimulationView that draws and plays the game, an undo button, a menu button and a banner ad at
 * the top. The game state (the Kulka held by the view) and two Highscore tables, one for 5-colour
 * and one for 7-colour games, come back from the instance bundle or from activity preferences, and
 * onStop writes them back as strings through ObjectToString. A touch after game over may show an
 * interstitial ad or, on a record, submit the score and open the name dialog. A launch counter
 * kept in preferences decides when the rate prompt appears.
 */
package com.welnenor.namespace;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sks.dialog.custom.CustomizeDialogphone;

public class Kulki31Activity extends PlayActivity {

	/**
	 * Holds the running game (mKulka) and the flags the touch listener and menus read and reset;
	 * every method here reaches the game through this view.
	 */
	SimulationView mySimulationView;

	/**
	 * highscore is the 5-colour table and highscore7 the 7-colour one; pokazHighscore and both
	 * save paths keep that split.
	 */
	Highscore highscore = new Highscore();
	Highscore highscore7 = new Highscore();

	/**
	 * Number of colours chosen for the current game: 5 or 7 on a new game, or the view's
	 * NUM_COLORS after a restore from preferences.
	 */
	int gramyNa = 5;

	/**
	 * Counts onCreate runs and is stored as realRateMe. The prompt shows when the value is 4, 5 or
	 * 6 before the increment, and a yes answer sets it to 10 so it never falls in that window
	 * again.
	 */
	int rateMe = 0;
	CustomizeDialogphone customizeDialog2;
	
	//Fullscreen Ads
	private boolean isAdShown = false;
	int reklama_za = 3;
	private static final String ADMOB_MY_UNIT_ID_FULL = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Created by adAddFullscreen in each onCreate and reloaded after every close by the listener
	 * displayInterstitial installs.
	 */
	private InterstitialAd interstitial;
	// Posts the interstitial polling; onDestroy removes what is still queued.
	private Handler interstitialPolling = new Handler();
	 
	/**
	 * Set to 1 once the player taps the leaderboard entry to sign in. Together with a live
	 * connection it turns that menu entry into a leaderboard link, and it is kept in both
	 * preferences and the bundle.
	 */
	private int fl_google_plus = 0; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Building the whole screen sits in one try, and a failure is only printed, so the rate
		// prompt and interstitial setup below still run.
		try {

			RelativeLayout layout = new RelativeLayout(this);
			setContentView(layout);

			// -- - - - - - - pobieranie wielkości ekranu - - - - - - -
			DisplayMetrics metrics = new DisplayMetrics();
			// The display size feeds SimulationView's cell size and the button margins below.
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// ---- - - - - - - pobieranie wielkości ekranu - - - - -- - -

			mySimulationView = new SimulationView(this, metrics);

			// The view draws this prompt itself, so it is handed over before the view is added to
			// the layout.
			mySimulationView.stringDotknij2Razy = (String) getResources()
					.getText(R.string.string_tapnij_2_razy);

			// Both branches return false, so the event is not consumed and SimulationView still
			// gets its own touch handling; this listener only adds the game-over side effects.
			mySimulationView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if (mySimulationView.mKulka.isGameOver()) {

						//Show fullscreen ads after game over:
						if (mySimulationView.mKulka.getPunkty() > 0 && mySimulationView.isRecord() == false ) {
							showFullscreenAd();
						}

						//Score screen if player in top10:
						if (mySimulationView.fl_skoncz == 1
								&& mySimulationView.fl_gra_sie != 2) {

							if (mySimulationView.mKulka.getPunkty() > 0 && mySimulationView.isRecord() == true ) {
								
								pokazKlawiature();
								
							}

							mySimulationView.fl_gra_sie = 2;
						}

						return false;

					} else {
						return false;
					}

				}
			});

			// A bundle means the activity is being recreated, so state comes from it; otherwise
			// the last state onStop stored in preferences is used.
			if (savedInstanceState != null) {

				mySimulationView.mKulka = (Kulka) savedInstanceState
						.getSerializable("gra");

				highscore = (Highscore) savedInstanceState
						.getSerializable("punkty");

				highscore7 = (Highscore) savedInstanceState
						.getSerializable("punkty7");
				
				try {
				rateMe = savedInstanceState
						.getInt("realRateMe");
				} catch (Exception e) {
					
				}

			} else {
				// Mode 0 is private mode, and these are the same activity preferences that onStop
				// writes.
				SharedPreferences settings = getPreferences(0);
				if (settings != null) {
					String gameActualSerial = settings.getString("gra", "");

					String gameHS = settings.getString("punkty", "");
					String gameHS7 = settings.getString("punkty7", "");

					rateMe = settings.getInt("realRateMe", 0);
					
					fl_google_plus = settings.getInt("fl_google_plus", 0);

					// An empty string means nothing was stored, because onStop writes "" when
					// serialization fails. Each value is read in its own try, so one that cannot
					// be read leaves the other two loaded.
					if (!"".equals(gameActualSerial)) {
						try {
						mySimulationView.mKulka = (Kulka) ObjectToString
								.fromString(gameActualSerial);
						// The loaded game is also cloned into mKulkaWstecz, so that field starts
						// as its own object rather than sharing mKulka.
						mySimulationView.mKulkaWstecz = mySimulationView.mKulka
								.clone();

						gramyNa = mySimulationView.NUM_COLORS;
						// A missing key defaults fl_gra_sie to 1, the value a new game uses.
						mySimulationView.fl_gra_sie = settings.getInt(
								"fl_gra_sie", 1);
						} catch (Exception e) {
						}
					}

					if (!"".equals(gameHS)) {
						try {
						highscore = (Highscore) ObjectToString
								.fromString(gameHS);
						} catch (Exception e) {
						}
					}

					if (!"".equals(gameHS7)) {
						try {
						highscore7 = (Highscore) ObjectToString
								.fromString(gameHS7);
						} catch (Exception e) {
						}
					}

				}
			}

			// Bundle lookups give null for a missing key, so both tables fall back to empty ones
			// and later code always has a table to show or save.
			if (highscore == null) {
				highscore = new Highscore();
			}
			if (highscore7 == null) {
				highscore7 = new Highscore();
			}

			// tło
			ImageView myImageView = new ImageView(this);
			myImageView.setImageResource(R.drawable.background);
			myImageView.setScaleType(ImageView.ScaleType.CENTER);

			// The background is added first so it is drawn under the game view.
			layout.addView(myImageView);

			layout.addView(mySimulationView);

			// -- - - - - - - Przycisk wróć - - - - - - wraca ostatni ruch

			// Tworzenie przycisku strzałek
			Button myButton = new Button(getApplicationContext());
			myButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// przycisk wróć
					mySimulationView.graCofnij();

				}

			});

			Drawable imageIcon = getResources().getDrawable(
					R.drawable.arrow_icon);

			// The icon side is 2 * 0.7 = 1.4 cell heights. With mDstHeightBG = 100 px the icon is
			// 140 x 140 px inside the 200 x 200 px button set further down.
			int bottom = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			int right = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			imageIcon.setBounds(0, 0, bottom, right);

			int width = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			int height = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);

			ScaleDrawable scaler = new ScaleDrawable(imageIcon, 0,
					width, height);

			// scaleamy guzik
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				myButton.setBackground(scaler.getDrawable());
			} else {
				myButton.setCompoundDrawables(scaler.getDrawable(), null,
						null, null);
			}

			// - - - - - - koniec przycisku wróć- - - - - - -

			Button myButtonMenu = new Button(getApplicationContext());
			// -- - - - - - - Przycisk menu - - - - - - Otwiera dialog menu

			myButtonMenu.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pokazMenu();
				}
			});

			Drawable imageIcon2 = getResources()
					.getDrawable(R.drawable.menu_icon);

			right = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			bottom = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			imageIcon2.setBounds(0, 0, right, bottom);

			width = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);
			height = (int) (mySimulationView.mDstHeightBG * 2 * 0.7);

			scaler = new ScaleDrawable(imageIcon2, 0, width, height);

			// menu
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				myButtonMenu.setBackground(scaler.getDrawable());
			} else {
				myButtonMenu.setCompoundDrawables(scaler.getDrawable(),
						null, null, null);
			}

			// - - - - - - - koniec menu- - - - - - - -

			int szerokoscTablicy = mySimulationView.mDstHeightBG * 2;
			int wysokoscTablicy = mySimulationView.mDstHeightBG * 2;

			RelativeLayout.LayoutParams myButtonParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			myButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			// Przycisk wróć
			myButtonParams.width = szerokoscTablicy;
			myButtonParams.height = wysokoscTablicy;
			// The undo button sits five cells plus a thirtieth of the screen width from the left.
			// On a 1080 px wide screen with 100 px cells that is 500 + 36 = 536 px.
			myButtonParams.leftMargin = mySimulationView.mDstHeightBG * 5
					+ metrics.widthPixels / 10 / 3;
			myButton.setLayoutParams(myButtonParams);
			// Koniec przycisku wróc

			RelativeLayout.LayoutParams myButtonMenuParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			myButtonMenuParams
					.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			myButtonMenuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// myButtonMenu
			myButtonMenuParams.width = szerokoscTablicy;
			myButtonMenuParams.height = wysokoscTablicy;
			// The menu button gets the same thirtieth-of-width gap on the right, for example 36 px
			// on a 1080 px screen.
			myButtonMenuParams.rightMargin = metrics.widthPixels / 10 / 3;
			// Koniec menu

			myButtonMenu.setLayoutParams(myButtonMenuParams);

			layout.addView(myButton, myButtonParams);
			layout.addView(myButtonMenu, myButtonMenuParams);
			
			// The banner is added last, so it is drawn above the other views along the top.
			adAddsToView(layout);

		} catch (Exception e) {

			e.printStackTrace();

		}
		
		// The prompt is posted with a 500 ms delay, so it opens after onCreate has returned.
		if (rateMe > 3 && rateMe < 7 ) {
			
			 Handler handlerAnimacja = new Handler();
		        handlerAnimacja.postDelayed(new Runnable() {
		          public void run() {
		        	  rateMyApp();
		          }
		        }, 500);
			
		}
		// The increment comes after the check, so with each launch saved by onStop the first
		// prompt appears on the fifth onCreate.
		rateMe++;
		
		
		// Starts loading early, so an ad can be ready when showFullscreenAd runs after a game
		// over.
		adAddFullscreen();
		
	}

	
	private void adAddFullscreen() {
		 if ( isAdShown == true )
		 return;

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(ADMOB_MY_UNIT_ID_FULL);

		// Begin loading your interstitial.
		interstitial.loadAd(getRequest());
		 
	}

	/**
	 * Shows the interstitial and finishes the activity 200 ms after it closes, or finishes at once
	 * when none is loaded. This listener replaces any set by displayInterstitial, so no reload
	 * follows the close.
	 */
	public void adFullscreenShowAndDie(){
		 
		 if ( isAdShown == true )
			 finish();
		 
		 isAdShown = true;
		 
		 interstitial.setAdListener(new AdListener() {

			 
	          @Override
	          public void onAdClosed() {
	        	  Handler handlerAnimacja2 = new Handler();
	  	          handlerAnimacja2.postDelayed(new Runnable() {
	  	            public void run() {
	        			finish();
	  	            }
	  	          }, 200);
	          }
	          
	          @Override
	      	public void onAdLoaded() {
	      	}
	 
	        });
		 
		if (interstitial != null && interstitial.isLoaded())
			interstitial.show();
		else
			finish();
			      
    }
	
	/**
	 * Shows the interstitial only if it has finished loading; otherwise it does nothing.
	 */
	private void adFullscreenShow() {
		 if (interstitial != null && interstitial.isLoaded())
			 interstitial.show();
		 
	}	
	
	/**
	 * isAdShown is set before the 500 ms delay, so a second game-over touch during that wait
	 * cannot queue another display.
	 */
	public void showFullscreenAd() {

		
		if (isAdShown ==true) Toast.makeText(getApplicationContext(), "JEST true", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(getApplicationContext(), "FALSE jest", Toast.LENGTH_SHORT).show();
		
		// reklama_za caps interstitials at three per resume, and isAdShown blocks a second one
		// while one is pending. onResume resets both.
		if (reklama_za > 0 && isAdShown == false) {
			
		reklama_za--;
		
		//Wait shortly and display interstitial
		
		
		 isAdShown = true;
		 
	     Handler handler1 = new Handler();
	     handler1.postDelayed(new Runnable() {
	     public void run() {
	    	 displayInterstitial();
	     	  }
	     }, 500);
	     }

}

// Invoke displayInterstitial() when you are ready to display an interstitial.
public void displayInterstitial() {
	

	 // When loaded, a close listener is installed and the ad shown; otherwise control drops to the
	 // polling branch below.
	 if (interstitial != null && interstitial.isLoaded()) {
		 
		 // A new listener is set on each show and replaces the one from any earlier call.
		 interstitial.setAdListener(new AdListener() {
		 
		         @Override
		         public void onAdClosed() {
		           //Next ad start after 30 sec:
		        	 Handler handlerAnimacja2 = new Handler();
		     	        handlerAnimacja2.postDelayed(new Runnable() {
		     	          public void run() {
		        	 Toast.makeText(getApplicationContext(), "Robie false", Toast.LENGTH_SHORT).show();
		        	 // isAdShown is cleared only 30 s after an ad closes, so game overs within
		        	 // that time show no ad. The next ad is requested at once below, so it can be
		        	 // loaded by then.
		        	 isAdShown = false;
		     	          }
		     	        }, 30000);
		     	    interstitial.loadAd(getRequest());   
		         }
		         
		         @Override
		     	public void onAdLoaded() {
		     	}
		 
		        });
		    
		    interstitial.show();
		    
		  } else {
		// This keeps polling every 100 ms until the interstitial reports loaded, then shows it.
		// A poll still queued is dropped, so only one chain runs.
		interstitialPolling.removeCallbacksAndMessages(null);
        interstitialPolling.postDelayed(new Runnable() {
          public void run() {
        	  displayInterstitial();
          }
        }, 100);
		   
		  }

}	
	
	public final static String ADMOB_MY_APP_ID = "ca-app-pub-0000000000000000~0000000000";
	
private AdView adView; 
private static final String ADMOB_MY_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";

/**
 * Builds a fresh request for each load, both banner and interstitial. Every addTestDevice id marks
 * a device that is served test ads instead of live ones.
 */
private AdRequest getRequest() {
	
		return new AdRequest.Builder()
		  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		  .addTestDevice("319d7e300f48e70a")
		  .addTestDevice("DDFC0821076E64403B6FDB2DB7FC35EA")
		  .addTestDevice("716D4E0B322FEF4EE1A88E1BEDF2F7B1")
		  .addTestDevice("8CAE09546E9FD5ED801EC3667A632E8C")
		  .addTestDevice("0616e3d300513ef1")
		  .addTestDevice("CB511Y0TFF")
		  .addTestDevice("275501990000530")
		  .addTestDevice("94AEE09A115CB9EBAB82E0C60A9AB0B0")
		  .build();
	
}


/**
 * Places a smart banner centred at the top of the given layout. AdView needs its unit id and size
 * set before loadAd, which is why the load comes last.
 */
private void adAddsToView(RelativeLayout topLay) {
	
    LayoutParams topParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  
    //Add AdMob
    topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

    adView = new AdView(this); // tu jako kontekst wpisuję nazwę okna
    
    topLay.addView(adView, topParams);

    adView.setAdUnitId(ADMOB_MY_UNIT_ID);

    adView.setAdSize(AdSize.SMART_BANNER);
    adView.loadAd(getRequest());
    
}	

/**
 * Called only for a record. When signed in it submits the score to leaderboard 1 for 7-colour
 * games and 2 for all others, then it always opens the name dialog titled new_highscore.
 */
protected void pokazKlawiature() {

	//Gpgs:
	if ( isGooglePlayConnected() ) {
		
		if (mySimulationView.mKulka.getIloscKolorow() == 7)
			onEnteredScore(1, mySimulationView.mKulka.getPunkty());
		else	
			onEnteredScore(2, mySimulationView.mKulka.getPunkty());
			
	}
	
	UsernameDialog dialog = new UsernameDialog(Kulki31Activity.this,
			(String) getResources().getText(R.string.new_highscore));
	dialog.show();

}

/**
 * Builds a fresh end dialog on each call. The new-game entries set fl_skoncz to 0 and fl_gra_sie
 * to 1, which re-arms the touch listener's game-over handling for the next game.
 */
protected void pokazMenu() {
	final CustomizeDialog customizeDialog = new CustomizeDialog(
			Kulki31Activity.this, R.layout.dialog_end);
	customizeDialog.setOnClickListenerNew5(new OnClickListener() {

		@Override
		public void onClick(View v) {

			gramyNa = 5;
			mySimulationView.fl_skoncz = 0;
			mySimulationView.fl_gra_sie = 1;
			mySimulationView.mKulka = new Kulka();
			customizeDialog.dismiss();
		}

	});

	customizeDialog.setOnClickListenerNew7(new OnClickListener() {

		@Override
		public void onClick(View v) {
			gramyNa = 7;
			mySimulationView.fl_skoncz = 0;
			mySimulationView.fl_gra_sie = 1;
			mySimulationView.mKulka = new Kulka(7);
			customizeDialog.dismiss();
		}

	});

	customizeDialog.setOnClickListenerHS5(new OnClickListener() {

		@Override
		public void onClick(View v) {

			pokazHighscore(5);

			customizeDialog.dismiss();
		}

	});

	customizeDialog.setOnClickListenerHS7(new OnClickListener() {

		@Override
		public void onClick(View v) {

			pokazHighscore(7);

			customizeDialog.dismiss();
		}

	});

	customizeDialog.setOnClickListenerBack(new OnClickListener() {

		@Override
		public void onClick(View v) {
			mySimulationView.graCofnij();

			customizeDialog.dismiss();
		}

	});
	
	
	// By default the leaderboard entry starts sign-in and marks fl_google_plus. Once marked and
	// connected, the listener set below replaces this one to open the leaderboards, and the icon
	// changes.
	customizeDialog.setOnClickListenerBestLinesEver(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	
			 onSignInButtonClicked();
			 fl_google_plus = 1;
		}
		
	});
	
	
	if (fl_google_plus == 1 && isGooglePlayConnected()) {
			customizeDialog.setOnClickListenerBestLinesEver(new OnClickListener() {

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
 * Passes the chosen table to HighscoreView as the serializable extra MyClass; any kind other than
 * 7 gets the 5-colour table.
 */
protected void pokazHighscore(int gameKind) {

	Intent activity4intent = new Intent(this, HighscoreView.class);
	if (gameKind == 7)
		activity4intent.putExtra("MyClass", highscore7);
	else
		activity4intent.putExtra("MyClass", highscore);
	startActivity(activity4intent);

}

/**
 * Uses the same keys that onCreate and onRestoreInstanceState read, and stores an empty string
 * under gra when there is no game.
 */
@Override
public void onSaveInstanceState(Bundle bundle) {

	super.onSaveInstanceState(bundle);

	if (mySimulationView.mKulka == null)
		bundle.putSerializable("gra", "");
	else
		bundle.putSerializable("gra", mySimulationView.mKulka.clone());

	bundle.putSerializable("punkty", highscore);

	bundle.putSerializable("punkty7", highscore7);
	
	bundle.putInt("fl_gra_sie", mySimulationView.fl_gra_sie);
	
	bundle.putInt("fl_google_plus", fl_google_plus);
	
	bundle.putInt("realRateMe", rateMe);

}

@Override
public void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);

	// Restore the variables
	mySimulationView.mKulka = (Kulka) savedInstanceState.getSerializable("gra");

	// This runs after onCreate and overwrites what onCreate read from the bundle, except rateMe,
	// which keeps onCreate's count. It also restores fl_gra_sie and fl_google_plus, which
	// onCreate's bundle branch does not.
	highscore = (Highscore) savedInstanceState.getSerializable("punkty");

	highscore7 = (Highscore) savedInstanceState.getSerializable("punkty7");
	
	mySimulationView.fl_gra_sie = savedInstanceState.getInt("fl_gra_sie");
	
	fl_google_plus = savedInstanceState.getInt("fl_google_plus");
	
	rateMe = Math.max(rateMe, savedInstanceState.getInt("realRateMe"));

}

@Override
public void onDestroy()
{
if (adView != null)
adView.destroy();
interstitialPolling.removeCallbacksAndMessages(null);
super.onDestroy();
}

/**
 * Each return to the foreground re-enables interstitials and restores the three-ad allowance, even
 * within the 30 s pause displayInterstitial starts after a close.
 */
@Override
public void onResume()
{
super.onResume();

isAdShown = false;
reklama_za = 3;

}

/**
 * Submits the current score on every pause while signed in, using the same leaderboard choice as
 * pokazKlawiature, so a score is sent even when it is not a record.
 */
@Override
public void onPause()
{
    super.onPause();
    
    //Gpgs:
	if ( isGooglePlayConnected() ) {
		
		if (mySimulationView.mKulka.getIloscKolorow() == 7)
			onEnteredScore(1, mySimulationView.mKulka.getPunkty());
		else	
			onEnteredScore(2, mySimulationView.mKulka.getPunkty());
			
	}
}
 
 
//========= save progress, when stop app:
@Override
public void onStop() {
	super.onStop();

	// store and commit variables

	String gameActualSerial = "";
	String gameHS = "";
	String gameHS7 = "";

	SharedPreferences settings = getPreferences(0);
	SharedPreferences.Editor editor = settings.edit();

	// Each object is serialized in its own try, so one failure leaves the other keys written; the
	// failed key keeps its empty string.
	try {

		gameActualSerial = ObjectToString.toString(mySimulationView.mKulka);

	} catch (Exception e) {

	}

	try {

		gameHS = ObjectToString.toString(highscore);

	} catch (Exception e) {

	}

	try {

		gameHS7 = ObjectToString.toString(highscore7);

	} catch (Exception e) {

	}

	editor.putString("gra", gameActualSerial);
	editor.putString("punkty", gameHS);
	editor.putString("punkty7", gameHS7);
	if (mySimulationView == null)
		editor.putInt("fl_gra_sie", 0);
	else
		editor.putInt("fl_gra_sie", mySimulationView.fl_gra_sie);
	
	editor.putInt("fl_google_plus", fl_google_plus);
	
	editor.putInt("realRateMe", rateMe);

	// commit writes synchronously before returning, so the state is stored by the time onStop
	// ends.
	editor.commit();
}

//==== menu

@Override
public boolean onCreateOptionsMenu(Menu menu) {

	super.onCreateOptionsMenu(menu);

	MenuInflater menuInflater = getMenuInflater();
	menuInflater.inflate(R.menu.main_menu, menu);
	return true;
}

/**
 * New games here also set the view's NUM_COLORS, which the dialog buttons in pokazMenu do not.
 * Every path returns false, so normal menu processing continues after this handler.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {

	// Handle item selection
	switch (item.getItemId()) {

	case R.id.nowaGra:
		gramyNa = 5;
		mySimulationView.fl_skoncz = 0;
		mySimulationView.NUM_COLORS = 5;
		mySimulationView.fl_gra_sie = 1;
		mySimulationView.mKulka = new Kulka();
		break;

	case R.id.nowaGra7Kulek:
		gramyNa = 7;
		mySimulationView.fl_skoncz = 0;
		mySimulationView.NUM_COLORS = 7;
		mySimulationView.fl_gra_sie = 1;
		mySimulationView.mKulka = new Kulka(7);
		break;

	case R.id.highscore5:
		pokazHighscore(5);
		break;

	case R.id.highscore7:
		pokazHighscore(7);
		break;
		
	case R.id.wroc:
		mySimulationView.graCofnij();
		break;
		

	}

	return false;
}
 
//======rate app ========
public void rateMyApp() {
	customizeDialog2 = new CustomizeDialogphone(this);
	customizeDialog2.setTitle(getResources().getString(
			R.string.rate_title));
	customizeDialog2.setMessage(getResources().getString(
			R.string.rate_desc));
	Button dialogButtonYes = (Button) customizeDialog2
			.findViewById(R.id.DialogButtonYES);
	Button dialogButtonNo = (Button) customizeDialog2
			.findViewById(R.id.DialogButtonNO);
	dialogButtonYes.setText(getResources().getString(R.string.rate_me));
	dialogButtonNo.setText(getResources().getString(R.string.rate_later));

	// Both button backgrounds are drawn at alpha 120 out of 255, a little under half opacity.
	dialogButtonYes.getBackground().setAlpha(120);
	dialogButtonNo.getBackground().setAlpha(120);

	customizeDialog2.setOnClickListenerYes(new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(getResources().getString(
							R.string.rate_url)));
			startActivity(intent);
			rateMe = 10;
			customizeDialog2.dismiss();
		}
	});

	customizeDialog2.setOnClickListenerNo(new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			customizeDialog2.dismiss();
		}
	});

	customizeDialog2.show();

}

}
