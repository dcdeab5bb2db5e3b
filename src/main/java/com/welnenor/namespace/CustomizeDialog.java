/*
 * Builds a dialog from a layout resource chosen by the caller and keeps references to its six
 * buttons and four text views. Every one of these views is looked up once, in the constructor, and
 * is used by the setters later. The caller attaches a listener to each button and fills in the
 * title and the three message lines. The window's own background is cleared, so only the layout's
 * drawing shows.
 */
package com.welnenor.namespace;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog with no title on a transparent window. Its layout must contain all six button ids, and
 * the caller attaches a click listener to each button. The title and message setters need the
 * layout's title and message views.
 */
public class CustomizeDialog extends Dialog implements android.view.View.OnClickListener
{
    TextView mTitle = null;
    TextView mMessageScore = null;
    TextView mMessageLevel = null;
    TextView mMessageTime = null;
    Context mContext;
    
    View decorView = null;
    
    Button buttonBestLinesEver;
    Button buttonNew5;
    Button buttonNew7;
    Button buttonHS5;
    Button buttonHS7;
    Button buttonBack;

    public CustomizeDialog(Context theContext, int theDialogRId){
		super(theContext);
		
		this.mContext = theContext;
		
		// Android only accepts window features before any content is set, so this call must stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(theDialogRId);
        
        // findViewById returns null for an id missing from the layout, and the matching setter
        // would then throw a NullPointerException.
        this.buttonNew5 = (Button) findViewById(R.id.DialogButtonNew5);
        this.buttonNew7 = (Button) findViewById(R.id.DialogButtonNew7);
        this.buttonHS5 = (Button) findViewById(R.id.DialogButtonHS5);
        this.buttonHS7 = (Button) findViewById(R.id.DialogButtonHS7);
        this.buttonBack = (Button) findViewById(R.id.DialogButtonBack);
        this.buttonBestLinesEver = (Button) findViewById(R.id.DialogButtonNowaGraKulki);
        this.mTitle = (TextView) findViewById(R.id.DialogTitle);
        this.mMessageScore = (TextView) findViewById(R.id.DialogMessageScore);
        this.mMessageTime = (TextView) findViewById(R.id.DialogMessageTime);
        this.mMessageLevel = (TextView) findViewById(R.id.DialogMessageLevel);
        
        // The decor view is the window's root view, and it draws the default dialog frame. Making
        // it transparent leaves only the layout's own background visible.
        this.decorView = this.getWindow().getDecorView(); // TO SET RECTANLE TRANSPARENT
        this.decorView.setBackgroundResource(android.R.color.transparent);
 
    }
   
    
    /**
     * Dismisses the dialog for any view that registers this dialog as its click listener; buttons
     * given other listeners through the setters skip this.
     */
    public void onClick(View v){
        dismiss();
    }
   
    
    //******************* PUBLIC SET METHODS ****************************************
    
    public void setOnClickListenerNew5(View.OnClickListener theListener){
        this.buttonNew5.setOnClickListener(theListener);
    }
    
    public void setOnClickListenerNew7(View.OnClickListener theListener){
        this.buttonNew7.setOnClickListener(theListener);
    }
    
    public void setOnClickListenerHS5(View.OnClickListener theListener){
        this.buttonHS5.setOnClickListener(theListener);
    }
    
    public void setOnClickListenerHS7(View.OnClickListener theListener){
        this.buttonHS7.setOnClickListener(theListener);
    }
    
    public void setOnClickListenerBack(View.OnClickListener theListener){
        this.buttonBack.setOnClickListener(theListener);
    }
    
    public void setOnClickListenerBestLinesEver(View.OnClickListener theListener){
        this.buttonBestLinesEver.setOnClickListener(theListener);
    }
    
    
    /**
     * Replaces the background drawable of the Best Lines Ever button.
     */
    public void setBestLinesEverImage(int theSourceID){
    	this.buttonBestLinesEver.setBackgroundResource(theSourceID);
    }
    
    
    
    
    
    
    
    /**
     * The call to super keeps the window's title in step, even though the title bar is not shown.
     * The text the user sees is in mTitle.
     */
    @Override
    public void setTitle(CharSequence title){
        super.setTitle(title);
        mTitle.setText(title);
    }
 
    public void setTitle(int titleId){
        super.setTitle(titleId);
        // Resolves the string resource through the context passed to the constructor.
        mTitle.setText(mContext.getResources().getString(titleId));
    }
 
   
    /**
     * ScrollingMovementMethod lets text that is longer than the view be scrolled inside it rather
     * than cut off.
     */
    public void setMessageScore(CharSequence message){
        this.mMessageScore.setText(message);
        this.mMessageScore.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    public void setMessageTime(CharSequence message){
        this.mMessageTime.setText(message);
        this.mMessageTime.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    public void setMessageLevel(CharSequence message){
        this.mMessageLevel.setText(message);
        this.mMessageLevel.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
