/*
 * Shows a ranked highscore table over a background image, with a bottom-right button that closes
 * the activity. onCreate derives a grid unit of one ninth of the screen width and the origins that
 * centre a nine-by-nine square. It then reads a Highscore from the "MyClass" intent extra. It
 * stacks the background, a TableView and the button in a RelativeLayout. TableView is an inner
 * class that reads the activity's unit, origins, paint and highscore, so it must be built after
 * onCreate sets them.
 */
package com.welnenor.namespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

public class HighscoreView extends Activity {

	Paint mPaint = new Paint();
	public DisplayMetrics metrics;
	public int mDstWidth;
	public int mXOrigin;
	public int mYOrigin;
	public Highscore highscore;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Example: width 1080 gives a unit of 120 and an x origin of 0. Height 1920 gives a y
		// origin of (1920 - 1080) / 2 = 420.
		mDstWidth = metrics.widthPixels / 9;
		mXOrigin = (metrics.widthPixels - mDstWidth * 9) / 2;
		mYOrigin = (metrics.heightPixels - mDstWidth * 9) / 2;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(mDstWidth / 2);

		Intent intent = getIntent();
		// The extra may be absent, leaving this null. drawHighscore checks for null before reading
		// the list.
		highscore = (Highscore) intent.getSerializableExtra("MyClass");
		RelativeLayout relativeLayout = new RelativeLayout(this);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.background);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		relativeLayout.addView(imageView);
		// The TableView constructor reads mDstWidth, so it must run after the metrics are computed
		// above.
		relativeLayout.addView(new TableView(this));
		setContentView(relativeLayout);

		Context context = getApplicationContext();
		final Button btn = new Button(context);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HighscoreView.this.finish();
			}
		});
		Drawable drawable = getResources().getDrawable(R.drawable.arrow_icon);
		// The icon is 0.7 of a two-unit square, so a unit of 120 gives 168 px.
		drawable.setBounds(0, 0, (int) (mDstWidth * 2 * 0.7),
				(int) (mDstWidth * 2 * 0.7));

		ScaleDrawable sdrawable = new ScaleDrawable(drawable, 0,
				(int) (mDstWidth * 2 * 0.7), (int) (mDstWidth * 2 * 0.7));
		// setBackground needs API 16. Older devices get the icon as a left compound drawable
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			btn.setBackground(sdrawable.getDrawable());
		} else
			btn.setCompoundDrawables(sdrawable.getDrawable(), null, null, null);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp.width = mDstWidth * 2;
		rp.height = mDstWidth * 2;
		rp.setMargins(0, 0, mXOrigin + mDstWidth / 2, 0);
		btn.setLayoutParams(rp);
		relativeLayout.addView(btn, rp);
	}

	class TableView extends View {
		Bitmap mBitmapGameOver;
		HighscoreView activity;

		public TableView(Context context) {
			super(context);

			// The cast throws ClassCastException unless the context is this activity.
			activity = (HighscoreView) context;

			// Load Bitmaps
			int dstWidth = (mDstWidth * 8);
			// The height keeps a 640:600 aspect ratio, so a unit of 120 gives 960 by 900 px.
			int dstHeight = (mDstWidth * 8) * 600 / 640;
			mBitmapGameOver = BitmapFactory.decodeResource(getResources(),
					R.drawable.palte);
			mBitmapGameOver = Bitmap.createScaledBitmap(mBitmapGameOver,
					dstWidth, dstHeight, true);
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			drawHighscore(canvas);
		}

		private void drawHighscore(Canvas canvas) {
			canvas.drawBitmap(mBitmapGameOver,
					mXOrigin + (mDstWidth / 2), mXOrigin + (mDstWidth / 4),
					null);
			if (highscore != null) {
				HashMap<Integer, String[]> hs = highscore.getHighscoreList();
				// only top 10 records (starting from position #1) will
				// be displayed
				for (int i = 1; i <= 10; i++) {
					if (hs.containsKey(i)) {
						String[] temp = hs.get(i);
						// temp[1] is drawn after the rank and temp[0] in the right column, so each
						// entry needs at least two elements.
						if (temp != null) {
							// The baseline is 1.5 units + 10 + i half-units. With a unit of 120,
							// rank 1 sits at 180 + 10 + 60 = 250.
							canvas.drawText(" " + i + ". " + temp[1], 10
									+ mDstWidth, (int) (1.5 * mDstWidth + 10 + (i)
									* (mDstWidth / 2)), mPaint);
							canvas.drawText(temp[0], 
									(int) (mXOrigin + mDstWidth * 6.5),
									(int) (1.5 * mDstWidth + 10 + (i)
									* (mDstWidth / 2)), mPaint);
						}
					}
				}
			}
		}
	}
}
