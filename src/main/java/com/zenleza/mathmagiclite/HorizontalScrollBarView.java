/*
 * Draws a horizontal scroll bar whose gray thumb shows which part of a wider frame is on screen,
 * using a position and scale set by its owner.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class HorizontalScrollBarView extends View {

	int mPos;
	float mScale;
	
	public HorizontalScrollBarView(Context context){
		super(context);
		mPos = 0;
	}
	
	public void setPos(int pos){
		mPos = pos;
	}
	
	public void setScale(float scale){
		mScale = scale;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = this.getWidth();
		int h = this.getHeight();

		// mScale starts at 0, so until setScale runs this gives Infinity and then
		// Integer.MAX_VALUE. Example: w 200, scale 2, frame 408, pos 102 gives screenwidth 102,
		// left 50, len 50.
		int screenwidth  = (int)((w + 5 ) / mScale);
		int framewidth = GetFrameWidth();

		canvas.drawColor(Color.BLACK);
		
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setStrokeWidth(1.0f);
		
		canvas.drawRect( 1f,1f,(float)(w-2),(float)(h-1), p);
		
		p.setColor(Color.GRAY);		
		// A frame narrower than the screen fills the whole bar gray.
		if( framewidth < screenwidth ){
			canvas.drawRect( 0f,1f,(float)(w),(float)(h-1), p);
		}else{
			int fullbarlen = w;
			int left = (int)( fullbarlen * ((float)mPos/framewidth) );
			int len  = (int)( fullbarlen * ((float) screenwidth / framewidth) );
			canvas.drawRect( left + 1f, 1f, left+len,(float)(h-1), p);
		}
	}
	
	private static native int GetFrameWidth();

}
