/*
 * Draws a vertical scroll indicator: a white track with a gray thumb whose position and length
 * come from the stored position, the scale and a frame height read through a native call.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class VerticalScrollBarView extends View{
	public VerticalScrollBarView(Context context) {
		super(context);		
	}
	
	int mPos = 0;
	float mScale;
	public void setPos(int pos)
	{
		mPos = pos;
	}
	
	public void setScale(float scale)
	{
		mScale = scale;
	}
	
	protected void onDraw(Canvas canvas) {
		int w = this.getWidth();
		int h = this.getHeight();
		
		// Visible height in content units; for example, h=100 and mScale=2 give 105/2 = 52.
		int viewheight = (int)((h + 5)/mScale);
		
		int temp = GetFrameHeight();
		
    	canvas.drawColor(Color.BLACK);
    	Paint paint = new Paint();
    	paint.setColor(Color.WHITE);
    	paint.setStyle(Style.FILL_AND_STROKE);
    	paint.setStrokeWidth(1);
    	canvas.drawRect(1, 0, w-1, h - 2, paint);
    
    	paint.setColor(Color.GRAY);
    	if(temp < viewheight)
    	{
    		// whole content fits: fill the entire bar
    		canvas.drawRect(1,0, w-1, h, paint);
    	}
    	else
    	{
    		// Thumb offset and length are proportional. With h=100, temp=210, viewheight=105 and
    		// mPos=105, y=50 and ll=50, so the thumb covers the lower half.
    		int y = (int)(mPos/(float)temp*h);
    		int ll = (int)(h*(viewheight/(float)temp));
    		canvas.drawRect(1, y, w-1, y + ll, paint);
    	}
	}
	
	/**
	 * The result is compared with viewheight, so it must be in the same content units.
	 */
	private static native int GetFrameHeight();
}
