/*
 * Callbacks a listener receives from the math view about zoom, horizontal and vertical shift,
 * resize, caret moves, the start and end of scrolling and zooming, and selection changes.
 */
package com.zenleza.mathmagiclite;

import java.util.EventListener;

public interface MathMagicViewListener extends EventListener {
    
	public void onMathMagicViewScaleChanged(float scale);
	public void onMathMagicViewShiftXChanged(int shiftX);
    public void onMathMagicViewShiftYChanged(int shiftY);
    /**
     * The frame size comes first, then the drawing size.
     */
    public void onMathMagicViewResize(int frameWidth, int mFrameheight, int drawingwidth, int drawingheight);
    public void onMathMagicViewCaretMoved();

    public void onMathMagicViewVScrollBegin();
    public void onMathMagicViewHScrollBegin();
    public void onMathMagicViewZoomEnd();
    public void onMathMagicViewScrollEnd();
    public void onMathMagicViewSelected(boolean isSelected);
}
