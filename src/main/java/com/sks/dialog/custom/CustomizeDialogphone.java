/*
 * A title-less dialog built from the dialog_rate layout: the constructor looks up the title,
 * message and two button views once, and setTitle, setMessage and the two listener setters only
 * change those views.
 */
package com.sks.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welnenor.namespace.R;

/**
 * A dialog with no title, a title text, a message and two buttons, yes and no. The caller attaches
 * a click listener to each button.
 */
public class CustomizeDialogphone extends Dialog
{
    TextView mTitle;
    TextView mMessage;
    Button buttonYes;
    Button buttonNo;

    /**
     * requestWindowFeature has to run before setContentView, since Android rejects window features
     * requested after content is added. The findViewById lookups only find the views once the
     * layout is set.
     */
    public CustomizeDialogphone(Context theContext){
        super(theContext);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        this.mTitle = (TextView) findViewById(R.id.DialogTitle);
        this.mMessage = (TextView) findViewById(R.id.DialogMessage);
        this.buttonYes = (Button) findViewById(R.id.DialogButtonYES);
        this.buttonNo = (Button) findViewById(R.id.DialogButtonNO);
    }

    @Override
    public void setTitle(CharSequence title){
        // The window title is hidden by FEATURE_NO_TITLE, so the visible title is the layout's
        // text view.
        super.setTitle(title);
        mTitle.setText(title);
    }

    public void setMessage(CharSequence message){
        this.mMessage.setText(message);
    }

    /**
     * A click does not close the dialog by itself. A listener that should close it has to call
     * dismiss.
     */
    public void setOnClickListenerYes(View.OnClickListener theListener){
        this.buttonYes.setOnClickListener(theListener);
    }

    public void setOnClickListenerNo(View.OnClickListener theListener){
        this.buttonNo.setOnClickListener(theListener);
    }
}
