package com.jalvito.game.squish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Bug extends MotionObject {
	private static final String TAG = Bug.class.getSimpleName();
	private boolean mTouched;
	public boolean mFriendlyBug;
	public int mTouchx;
	public int mTouchy;
	private Bitmap mPanelBitmap;
	public int mImageId;
	public int mPointValue;
	private int mFadeinCount;

	public Bug(Bitmap bitmap, int startx, int starty) {
		super(startx, starty, 0);
		mPanelBitmap = bitmap;
		mTouched = false;
		mPointValue = 10;
		mFadeinCount = 0;
	}

	public Bitmap getPanelBitmap() {
		return mPanelBitmap;
	}

	public void setPanelBitmap(Bitmap panelBitmap) {
		this.mPanelBitmap = panelBitmap;
	}

	public boolean isTouched() {
		return mTouched;
	}

	public void setTouched(boolean touched) {
		this.mTouched = touched;
	}

	public void draw(Canvas canvas) { 
	  // There are six entries, so every index used below must stay within 0..5.
	  int alpha[] = {50,100,150,200,225,255};
	  // draw the image if frame count is > zero
	  if (myPath.frame_countdown > 0 &&
		  !mTouched ) {
	      Paint p = new Paint();
	      // The fade-in runs on the first five drawn frames, using alpha entries 0..4. This
	      // happens even if the countdown is already low.
	      if (mFadeinCount < 5) {
	    	// initial fade-in
	    	p.setAlpha( alpha [mFadeinCount] );
	    	mFadeinCount++;
	      } else if (myPath.frame_countdown > 5) {
	    	  p.setAlpha(0xff); // full alpha all the time
	      } else {
	    	// last frames as bug approaches final position
	        p.setAlpha( alpha [myPath.frame_countdown] );
	      }
		  // The bitmap is centred on the current position.
		  canvas.drawBitmap(mPanelBitmap,
				            myPath.position.x - mPanelBitmap.getWidth()/2,
				            myPath.position.y - mPanelBitmap.getHeight()/2,
				            p);
	  }
	}

    public void setBugImage( Bitmap bm ) {
    	// myPath.end must already be set, because the rotation reads its direction.
    	mPanelBitmap = rotateBugImage( bm );
    }
	public Bitmap rotateBugImage( Bitmap bitmap ) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix m = new Matrix();
		m.reset();
	
		// The path direction is converted to degrees after subtracting a quarter turn. Every
		// branch below works out to 360 - rotate. For example, a direction of PI gives 90, which
		// becomes 270.
		float rotate = (float) Math.toDegrees(myPath.end.direction-Math.PI/2);
		if (rotate <= 90) rotate += 2*(180-rotate);
		else if (rotate <= 180) rotate += 2*(180-rotate);
		else if (rotate <= 270) rotate -= 2*(rotate-180);
		else rotate = 360-rotate;
		
		m.setRotate( rotate, width/2, height/2);
		// Filtering is on, so the rotated copy is smoothed. The returned bitmap is a new object.
		Bitmap b2= Bitmap.createBitmap(bitmap, 0, 0,
				width, height, m, true);
		return b2;
	}

  /**
   * A touched bug stops at once. Otherwise it moves one delta step per frame until the countdown
   * reaches 0.
   */
  public void update() {
    if (myPath.frame_countdown > 0) {
      if (mTouched) {
	  	  // terminate path
      	  myPath.frame_countdown = 0;
      } else {
    	  myPath.frame_countdown -= 1;
          myPath.position.x += myPath.delta.incX;
          myPath.position.y += myPath.delta.incY;
      }
    }
  }

  /**
   * Hit test against the bitmap bounds centred on the position, with edges inclusive. Only bugs
   * still moving and not yet squished can be hit, so a later miss keeps an earlier hit. A hit
   * records the touch point.
   */
  public boolean bugTouched(int eventX, int eventY) {
	  if (isTouched()) return false; // squished already: a bug is hit once
	    if (myPath.frame_countdown > 0) { 
	      if (eventX >= myPath.position.x - mPanelBitmap.getWidth()/2 &&
              eventX <= myPath.position.x + mPanelBitmap.getWidth()/2 &&
              eventY >= myPath.position.y - mPanelBitmap.getHeight()/2 &&
              eventY <= myPath.position.y + mPanelBitmap.getHeight()/2) {
              mTouchx=eventX;
              mTouchy=eventY;
	          mTouched = true;
	          setTouched(mTouched);
	      } 
	    }
      return mTouched;
  }
}
