/*
 * Renders a math expression from comma-separated draw-record strings produced by static native
 * engine functions, and turns touch input into caret moves, selection drags, scrolling and pinch
 * zoom. Drawing runs through redraw and draw. draw locks the surface canvas and, when asked, first
 * sends font metrics to the engine (setTextMetrics) and lays the expression out again. It then
 * fetches equation, caret and selection records and has drawEquation turn each record into canvas
 * calls scaled by mViewScale. Size, shift and scroll flags are mirrored into the engine and
 * reported to a MathMagicViewListener; keyboard input and the back key go to the owning fragment.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the view for MathMagic. <br>
 * This class displays mathematical expressions according to "draw data" which is formed in engine.
 * 
 */
class MathMagicView extends SurfaceView
    implements SurfaceHolder.Callback, View.OnLongClickListener, View.OnTouchListener {
    
    public static final int IMAGETYPE_PNG = 1;
    public static final int IMAGETYPE_JPG = 2;
    
    //
    // Effect Parameters
    //
    private boolean mFirstDraw;
    
    /**
     * Record type codes found as the first field of each record in the draw data; drawEquation
     * dispatches on them, and each code fixes how many fields its record spans.
     */
    private final int MM_DRAW_CHAR = 1;
    private final int MM_DRAW_LINE = 2;
    private final int MM_DRAW_STREATCHCHAR = 3;
    private final int MM_DRAW_POLYLINE = 4;
    private final int MM_DRAW_FILLPOLYLINE = 5;
    private final int MM_DRAW_OVAL = 6;
    private final int MM_DRAW_RECT = 7;
    private final int MM_DRAW_FILLRECT = 8;
    
    //
    // Status Parameters
    //
    public int mFramewidth;
    /**
     * Size of the whole laid-out expression as the engine reports it in draw(); compared with the
     * work size to switch scrolling on and to cap the shift at frame minus work.
     */
    public int mFrameheight;
    /**
     * Factor from engine units to screen pixels, set through setViewScale: draw-record coordinates
     * are multiplied by it and touch positions divided by it.
     */
    private float mViewScale;
    /**
     * Drawable pixel area, that is the view size less the left and top margins.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Pixel offsets by which draw translates the canvas, so content starts 2 px from the left and
     * 3 px from the top; onSizeChanged subtracts the same margins from the view size.
     */
    private final int MARGIN_TOP = 3;
    private final int MARGIN_LEFT = 2;
    
    //
    // Drawing Parameters
    //
    private int mWorkWidth = 0;
    /**
     * Visible area in engine units, the drawable pixels divided by the scale; for example a 602 px
     * wide view at scale 2.0 gives (602 - 2) / 2 = 300.
     */
    private int mWorkHeight = 0;
    /**
     * Scroll offset in engine units, kept in 0..frame-work by adjustViewSizeAndScroll and doScroll
     * and mirrored into the engine through SetLocX/SetLocY.
     */
    private int mShiftX;
    private int mShiftY;
    /**
     * True when the frame is larger than the work area on that axis; a drag becomes a scroll only
     * if at least one of them is set.
     */
    private boolean mXScrollOn = false;
    private boolean mYScrollOn = false;
    /**
     * Latest record strings fetched from the engine: mDrawData is refreshed only when draw is
     * asked for new data, caret and selection data on every draw.
     */
    private String mSelection;
    private String mDrawData;
    private String mCaretData;
    
    //
    // Touch Parameters
    //
    private final int TOUCHSTATE_NONE = 1;
    private final int TOUCHSTATE_CLICK = 2;
    private final int TOUCHSTATE_MULTI = 3;
    private final int TOUCHSTATE_LONGCLICK = 4;
    private final int TOUTCHSTATE_SCROLL = 5;
    private final int TOUTCHSTATE_ZOOM = 6;
    private final int TOUCHSTATE_SELECT = 7;
    /**
     * 25 engine units: how far a finger must travel from the last recorded point before a drag
     * counts as a scroll, and the smallest step doScroll applies on an axis.
     */
    private final int SCROLL_TOUCH_MOVE_MIN = (int)(100 * 0.25);
    /**
     * During a pinch the scale changes only when the distance ratio leaves 0.7..1.3; inside that
     * band it changes only when the gesture ends.
     */
    private final double ZOOM_RATIO_MIN = 0.7;
    private final double ZOOM_RATIO_MAX = 1.3;
    /**
     * Fling constants for doScroll: t = (distance per ms * 10)^2 / 10, clamped to 1..20, and t *
     * 100 * scale is added to the shift.
     */
    private final int SCROLL_FLING_SIZE = 100;
    private final double VELOCITY_FACTOR1 = 100 * 0.1;
    private final double VELOCITY_FACTOR2 = 10;
    private final double FLING_RATIO_FACTOR = 20;

    /**
     * Receives a notice on every touch event, the soft keyboard input and the back key.
     */
    MathMagicFragment mfragment;
    /**
     * Pointer distance at the start of a pinch or at the last applied zoom step; the denominator
     * of the zoom ratio.
     */
    private int mPreDistance = 0;
    /**
     * 0 until the first zoom step of a gesture, then 1 for zooming in or 2 for zooming out; steps
     * the other way are ignored until doZoom resets it at the end of the gesture.
     */
    private int mZoomDirection = 0;
    /**
     * Last touch point in engine units (screen position / scale + shift): the down point used for
     * caret placement, then moved forward after each scroll step.
     */
    private int mPreX = 0;
    private int mPreY = 0;
    /**
     * True when the last movement on that axis was toward larger coordinates; doScroll uses it to
     * choose the sign of the fling.
     */
    private boolean mPreXDirection;
    private boolean mPreYDirection;
    /**
     * Set by doScroll once it has moved that axis, cleared when a scroll begins.
     */
    private boolean mHScrolled = false;
    private boolean mVScrolled = false;
    /**
     * Whether the engine currently reports a selection; setSelected changes it and tells the
     * listener only on a real change.
     */
    private boolean mSelected = false;
    private int mTouchState = TOUCHSTATE_NONE;
    /**
     * Time in ms of the last scroll step on each axis; the fling speed on release is measured from
     * it.
     */
    private long mPreTimeX = 0;
    private long mPreTimeY = 0;

    //
    // Blink Parameters
    //
    private final int BLINK_INTERVAL = 500;
    /**
     * Runs the blink runnable on the thread that created the view.
     */
    private Handler mBlickHandler = new Handler();
    private Runnable mBlinkRunnable = null;
    /**
     * Whether the next draw paints the caret black; draw inverts it after each use.
     */
    private boolean mCursolOn = true;
    
    //
    // Public Interface
    //
    MathMagicViewListener mMathMagicListener = null;
    
    /**
     * Only setSelected checks for a null listener; the size, scale, shift, scroll, zoom and caret
     * paths call it directly, so it has to be set before the view is laid out or touched.
     */
    public void setOnMathMagicViewListener(MathMagicViewListener l) {
        mMathMagicListener = l;
    }

    /**
     * The constructor.
     * 
     * @param context
     * @param fragment
     */
    public MathMagicView(Context context, MathMagicFragment fragment) {
        // Focus is requested for both key and touch mode so the view receives key events and can
        // open an input connection for the soft keyboard.
        super(context);
        this.mContext = context;
        this.mfragment = fragment;

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();

        // Set callback for Surface
        getHolder().addCallback(this);

        // No scroll bar is drawn, instead MMView has scroll bar drawing logic.
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Set callback for TouchListener
        setOnLongClickListener(this);
        // onTouch returns false, so the view's own touch handling still runs and long presses
        // still reach onLongClick.
        setOnTouchListener(this);

        setSelected(false);

        requestLayout();
    }

    Context mContext;

    /**
     * Make TextInputConnection instance.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        // TYPE_NULL tells the input method there is no editable text, so it may send raw key
        // events, which sendKeyEvent forwards to the fragment.
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE;
        // With fullEditor true, BaseInputConnection works on the buffer returned by getEditable.
        return new TextInputConnection(this, true);
    }

    /**
     * TextInputConnection
     * 
     */
    public class TextInputConnection extends BaseInputConnection {

        /**
         * Empty buffer created on first request; committed text goes to the fragment instead of
         * being stored here.
         */
        SpannableStringBuilder _Editable = null;

        /**
         * The constructor.
         * 
         * @param targetView
         * @param fullEditor
         */
        public TextInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        /**
         * Returns the editable of this input connection, created on first use.
         */
        @Override
        public Editable getEditable() {
            if (_Editable == null)
                _Editable = (SpannableStringBuilder)Editable.Factory.getInstance().newEditable("");
            return _Editable;
        }

        /**
         * This callback is used for direct character input
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {

            // The whole committed string goes to the fragment; super is not called, so the
            // editable stays empty, and true reports the text as handled.
            mfragment.proceedSoftKeyboardInput(text.toString());
            return true;
        }

        /**
         * This callback is used for key event comes from soft ware keyboard
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // If the event is ActionDown
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is forwarded, so each key press is handled once; an
                // ACTION_MULTIPLE event with an unknown key code carries a character string, which
                // is forwarded as text. super still receives every event.
                mfragment.proceedSoftKeyboardInput(event);
            } else if (event.getAction() == KeyEvent.ACTION_MULTIPLE
                && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
                mfragment.proceedSoftKeyboardInput(event.getCharacters());
            }
            return super.sendKeyEvent(event);
        }
    }

    /**
     * SurfaceCreated() is called when the holder is created.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // A new surface needs a full redraw with new layout data and a fresh blink cycle.
        redraw(true, true);

        return;
    }

    /**
     * SurfaceChanged() is called when the changes of format or size of Surface is occurred.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        redraw(true, true);
        return;
    }

    /**
     * SurfaceDestroyed() is called when the holder is deleted.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stop the caret blinking.
        if (mBlinkRunnable != null)
            mBlickHandler.removeCallbacks(mBlinkRunnable);

        return;
    }

    /**
     * Set MM draw view and MM canvas view size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The listener hears of the new size first. The work size is then recomputed at the
        // current scale, pushed to the engine and the shift clamped to it; for example 602x403 at
        // scale 2 gives 300x200. The redraw is posted, so it runs after this callback returns.
        mMathMagicListener.onMathMagicViewResize(w, h, oldw, oldh);
        mViewWidth = w - MARGIN_LEFT;
        mViewHeight = h - MARGIN_TOP;

        mWorkWidth = (int)(mViewWidth / mViewScale);
        mWorkHeight = (int)(mViewHeight / mViewScale);
        SetViewSize(mWorkWidth, mWorkHeight);
        adjustViewSizeAndScroll();
        new Handler().post(new Runnable() {
            public void run() {
                redraw(true, true);
            }
        });

    }

    /**
     * Recomputes the work size from the stored pixel size but does not clamp the shift; doZoom
     * follows it with adjustViewSizeAndScroll.
     */
    public void setViewScale(float newViewScale) {
        mViewScale = newViewScale;
        mWorkWidth = (int)(mViewWidth / mViewScale);
        mWorkHeight = (int)(mViewHeight / mViewScale);
        SetViewSize(mWorkWidth, mWorkHeight);

        mMathMagicListener.onMathMagicViewScaleChanged(newViewScale);

    }

    /**
     * Keeps the field, the engine's location and the listener in step; no clamping is done here.
     */
    public void setShiftX(int shiftX) {
        mShiftX = shiftX;
        SetLocX(shiftX);

        mMathMagicListener.onMathMagicViewShiftXChanged(shiftX);
    }

    public void setShiftY(int shiftY) {
        mShiftY = shiftY;
        SetLocY(shiftY);

        mMathMagicListener.onMathMagicViewShiftYChanged(shiftY);
    }

    /**
     * Clearing the flag also clears the selection in the engine; a call with the current value
     * does nothing.
     */
    @Override
    public void setSelected(boolean selected) {
        if (mSelected != selected) {
            mSelected = selected;
            if (mMathMagicListener != null)
                mMathMagicListener.onMathMagicViewSelected(selected);
            if (!selected)
                ResetSelection();
        }

    }

    /**
     * The redraw() is executed when need to redraw the view up to date information. e.g. The text view has been
     * resized, or current text which is in the view needs to be refreshed.
     * 
     * The view is drawn immediately with the caret shown, and the caret blinking is restarted one
     * interval later.
     * 
     * @param newCurrent
     *            Whether the draw data is recalculated by the engine
     */
    public void redraw(final boolean newCurrent, final boolean zoomScaleChanged) {

        // The caret is forced visible so it shows right after an edit or move. Any pending blink
        // is removed before a new one is posted, so only one blink chain runs; the chain stops
        // posting itself while a scroll or zoom is in progress and starts again at the next
        // redraw.
        mCursolOn = true;
        draw(newCurrent, zoomScaleChanged);

        if (mBlinkRunnable != null)
            mBlickHandler.removeCallbacks(mBlinkRunnable);
        mBlinkRunnable = new Runnable() {
            public void run() {
                // Blink frames reuse the stored equation data without new layout.
                draw(false, false);
                if (mTouchState != TOUTCHSTATE_SCROLL && mTouchState != TOUTCHSTATE_ZOOM)
                    mBlickHandler.postDelayed(this, BLINK_INTERVAL);
            }
        };
        mBlickHandler.postDelayed(mBlinkRunnable, BLINK_INTERVAL);

    }

    /**
     * The draw() is executed to update the text view with holder's surface canvas.
     * 
     * The caret and selection data are always fetched anew; the equation data only when newCurrent is true.
     * 
     * @param newCurrent
     *            Whether the draw data is recalculated by the engine
     */
    public void draw(final boolean newCurrent, final boolean zoomScaleChanged) {
        // lockCanvas gives null when no surface is available, for example before surfaceCreated;
        // nothing is drawn then.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null)
            return;

        Paint paint = new Paint();
        // Translated before any drawing, so every record is offset by the margins.
        canvas.translate(MARGIN_LEFT, MARGIN_TOP);

        // Metrics go to the engine before CalcData lays out. After layout the frame size sets the
        // scroll flags, and the engine's location is read back as the shift, which also informs
        // the listener.
        if (newCurrent) {
            setTextMetrics(canvas, paint);
            CalcData(zoomScaleChanged);
            mFramewidth = GetFrameWidth();
            mFrameheight = GetFrameHeight();
            if (mWorkWidth < mFramewidth)
                mXScrollOn = true;
            else
                mXScrollOn = false;
            if (mWorkHeight < mFrameheight)
                mYScrollOn = true;
            else
                mYScrollOn = false;
            setShiftX(GetLocX());
            setShiftY(GetLocY());
            mDrawData = GetData();
        }

        // Make spannable data for drawing cursor
        mCaretData = GetCaretData();
        mSelection = GetSelectionRectData();
        // An empty selection string means nothing is selected.
        if (mSelection.isEmpty())
            setSelected(false);
        else
            setSelected(true);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        // White clears the previous frame before anything is drawn.
        canvas.drawColor(Color.WHITE);

        // Draw background view according to canvas coordinate system
        drawEquation(mDrawData, canvas, paint, mViewScale, true);

        // Caret data is drawn with byhex false, so its line records keep this paint colour: black
        // in the visible phase, white in the hidden phase or whenever a selection exists.
        if (mCursolOn && !mSelected)
            paint.setColor(Color.BLACK);
        else
            paint.setColor(Color.WHITE);
        // Inverted after use, so the next blink frame draws the other phase.
        mCursolOn = !mCursolOn;
        drawEquation(mCaretData, canvas, paint, mViewScale, false);

        // The selection is drawn last, over the equation and the caret.
        if (mSelected)
            drawEquation(mSelection, canvas, paint, mViewScale, true);

        // Every successful lockCanvas must be paired with this call, which also shows the frame.
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Points the engine at the full frame from the origin, hides controls and, when the empty-slot
     * preference is on, the slot boxes, then fetches the data. It restores the view size, shift
     * and flags before drawing, so the screen state is unchanged. The scale is the image size
     * preference as a percent of VIEW_SCALE: 200 gives twice VIEW_SCALE. Always returns true.
     */
    public boolean drawToImage(Canvas canvas) {
        SetViewSize(mFramewidth, mFrameheight);
        SetLocX(0);
        SetLocY(0);
        if (PrefData.getInstance().getShowEmptySlot())
            SetFlagShowBox(false);
        SetFlagShowControl(false);
        final String data = GetData();

        SetViewSize(mWorkWidth, mWorkHeight);
        SetLocX(mShiftX);
        SetLocY(mShiftY);
        if (PrefData.getInstance().getShowEmptySlot())
            SetFlagShowBox(true);
        SetFlagShowControl(true);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        canvas.drawColor(Color.WHITE);
        drawEquation(data, canvas, paint, PrefData.getInstance().getImageSize() * EditorConstant.VIEW_SCALE / 100.0f, true);

        return true;
    }

    /**
     * Be called when the view size is changed newly, e.g. onSizeChanged method is called. The scroll state and
     * shift X/Y will be re-calculated.
     */
    protected void adjustViewSizeAndScroll() {
        // Example: frame 500 and work 300 cap the shift at 200; when the work area covers the
        // frame, the shift goes back to 0. The setters are called only when a value has to change.
        if (mWorkWidth < mFramewidth) {
            mXScrollOn = true;
            if (mShiftX > mFramewidth - mWorkWidth)
                setShiftX(mFramewidth - mWorkWidth);
            if (mShiftX < 0)
                setShiftX(0);
        } else {
            mXScrollOn = false;
            if (mShiftX != 0)
                setShiftX(0);
        }
        if (mWorkHeight < mFrameheight) {
            mYScrollOn = true;
            if (mShiftY > mFrameheight - mWorkHeight)
                setShiftY(mFrameheight - mWorkHeight);
            if (mShiftY < 0)
                setShiftY(0);
        } else {
            mYScrollOn = false;
            if (mShiftY != 0)
                setShiftY(0);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Acts only while the gesture is still a plain press, not a scroll or zoom: the caret goes
        // to the press point and LONGCLICK makes the next move start a selection drag. Returning
        // true consumes the long click.
        if (mTouchState == TOUCHSTATE_CLICK) {
            MoveCaret(mPreX, mPreY);
            mTouchState = TOUCHSTATE_LONGCLICK;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The fragment is told of every event before it is dispatched.
        mfragment.doTouch();

        // Masking the action exposes the second finger's POINTER_DOWN and POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Converts to engine units: x = 150 px at scale 1.5 with shift 40 gives 150 / 1.5
                // + 40 = 140.
                mPreX = (int)(event.getX() / mViewScale + mShiftX);
                mPreY = (int)(event.getY() / mViewScale + mShiftY);

                mPreTimeX = mPreTimeY = System.currentTimeMillis();
                mTouchState = TOUCHSTATE_CLICK;
                // A new touch clears any selection.
                setSelected(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move of more than 25 units on either axis from the down point starts a scroll;
                // the direction is recorded and the listener told for each axis that can scroll.
                if (mTouchState == TOUCHSTATE_CLICK && (mXScrollOn || mYScrollOn)) {
                    final int x = (int)(event.getX() / mViewScale + mShiftX);
                    final int y = (int)(event.getY() / mViewScale + mShiftY);
                    if (Math.abs(x - mPreX) > SCROLL_TOUCH_MOVE_MIN || Math.abs(y - mPreY) > SCROLL_TOUCH_MOVE_MIN) {
                        if (mXScrollOn) {
                            mPreXDirection = (x - mPreX) > 0;
                            mMathMagicListener.onMathMagicViewHScrollBegin();
                        }
                        if (mYScrollOn) {
                            mPreYDirection = (y - mPreY) > 0;
                            mMathMagicListener.onMathMagicViewVScrollBegin();
                        }
                        mTouchState = TOUTCHSTATE_SCROLL;
                        mHScrolled = mVScrolled = false;
                    }
                } else if (mTouchState == TOUCHSTATE_MULTI)
                    mTouchState = TOUTCHSTATE_ZOOM;
                else if (mTouchState == TOUCHSTATE_LONGCLICK) {
                    // A move after a long press turns into a selection drag.
                    mTouchState = TOUCHSTATE_SELECT;
                }
                // The same event is acted on right after the state change, so the move that starts
                // a scroll already scrolls.
                if (mTouchState == TOUTCHSTATE_SCROLL) {
                    final int x = (int)(event.getX() / mViewScale + mShiftX);
                    final int y = (int)(event.getY() / mViewScale + mShiftY);
                    doScroll(x, y, false);
                } else if (mTouchState == TOUTCHSTATE_ZOOM) {
                    // Only the first two pointers are used for the pinch.
                    if (event.getPointerCount() >= 2) {
                        final int x1 = (int)(event.getX(0) / mViewScale + mShiftX);
                        final int y1 = (int)(event.getY(0) / mViewScale + mShiftY);
                        final int x2 = (int)(event.getX(1) / mViewScale + mShiftX);
                        final int y2 = (int)(event.getY(1) / mViewScale + mShiftY);
                        doZoom(x1, y1, x2, y2, false);
                    }
                } else if (mTouchState == TOUCHSTATE_SELECT) {
                    final int x = (int)(event.getX() / mViewScale + mShiftX);
                    final int y = (int)(event.getY() / mViewScale + mShiftY);
                    doDrag(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap moves the caret to the down point, not the up point, then redraws with new
                // layout.
                if (mTouchState == TOUCHSTATE_CLICK) {
                    MoveCaret(mPreX, mPreY);
                    redraw(true, false);
                    mMathMagicListener.onMathMagicViewCaretMoved();
                } else if (mTouchState == TOUTCHSTATE_SCROLL) {
                    final int x = (int)(event.getX() / mViewScale + mShiftX);
                    final int y = (int)(event.getY() / mViewScale + mShiftY);
                    doScroll(x, y, true);
                    mMathMagicListener.onMathMagicViewScrollEnd();
                } else if (mTouchState == TOUTCHSTATE_ZOOM) {
                    // If the final zoom step did not redraw, the view is redrawn once here; for
                    // example when the direction is locked to zooming in and the fingers end
                    // closer together.
                    boolean zoomed = false;
                    if (event.getPointerCount() >= 2) {
                        final int x1 = (int)(event.getX(0) / mViewScale + mShiftX);
                        final int y1 = (int)(event.getY(0) / mViewScale + mShiftY);
                        final int x2 = (int)(event.getX(1) / mViewScale + mShiftX);
                        final int y2 = (int)(event.getY(1) / mViewScale + mShiftY);
                        zoomed = doZoom(x1, y1, x2, y2, true);
                        mMathMagicListener.onMathMagicViewZoomEnd();
                    }
                    if (!zoomed)
                        redraw(true, false);
                }
                // Any UP ends the gesture, whatever its state.
                mTouchState = TOUCHSTATE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    final int x1 = (int)(event.getX(0) / mViewScale + mShiftX);
                    final int y1 = (int)(event.getY(0) / mViewScale + mShiftY);
                    final int x2 = (int)(event.getX(1) / mViewScale + mShiftX);
                    final int y2 = (int)(event.getY(1) / mViewScale + mShiftY);
                    // Pointer distance in engine units: (0,0) and (30,40) give 50.
                    mPreDistance = (int)Math.sqrt(Math.pow(Math.abs(x2 - x1), 2) + Math.pow(Math.abs(y2 - y1), 2));
                    // MULTI is entered even from SCROLL or SELECT, so a second finger switches the
                    // gesture to a pinch.
                    mTouchState = TOUCHSTATE_MULTI;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // During POINTER_UP the pointer count still includes the lifting finger, so both
                // positions can be read for the final zoom step.
                if (mTouchState == TOUTCHSTATE_ZOOM) {
                    boolean zoomed = false;
                    if (event.getPointerCount() >= 2) {
                        final int x1 = (int)(event.getX(0) / mViewScale + mShiftX);
                        final int y1 = (int)(event.getY(0) / mViewScale + mShiftY);
                        final int x2 = (int)(event.getX(1) / mViewScale + mShiftX);
                        final int y2 = (int)(event.getY(1) / mViewScale + mShiftY);
                        zoomed = doZoom(x1, y1, x2, y2, true);
                        mMathMagicListener.onMathMagicViewZoomEnd();
                    }
                    if (!zoomed)
                        redraw(true, false);
                }
                // Lifting an extra finger ends the gesture; the remaining finger does nothing
                // until a new DOWN.
                mTouchState = TOUCHSTATE_NONE;
                break;
            default:
                break;

        }
        // Returning false leaves the event to the view's own handling, which detects the long
        // press.
        return false;
    }

    /**
     * Each axis moves only if it can scroll and the finger went more than 25 units from the last
     * recorded point, so a release just after the last step adds no fling. While dragging, the
     * shift grows by pre - x: a finger moving 30 units left raises the shift by 30. Both axes
     * share one redraw.
     */
    private void doScroll(final int x, final int y, boolean end) {
        boolean redrawFlag = false;
        if (mXScrollOn && Math.abs(mPreX - x) > SCROLL_TOUCH_MOVE_MIN) {
            int newXShift = 0;
            if (end) {
                long dtime = System.currentTimeMillis() - mPreTimeX;
                // Example: 60 units in 100 ms gives 0.6 * 10 = 6, 6^2 / 10 = 3.6, so 360 units at
                // scale 1. The speed is squared, so the sign comes from mPreXDirection: a last
                // move to the right lowers the shift.
                double t = Math.pow(((mPreX - x) / (double)dtime * VELOCITY_FACTOR1), 2) / VELOCITY_FACTOR2;
                if (t < 1)
                    t = 1;
                else if (t > FLING_RATIO_FACTOR)
                    t = FLING_RATIO_FACTOR;
                if (mPreXDirection)
                    t *= -1;
                newXShift = (int)(mShiftX + t * SCROLL_FLING_SIZE * mViewScale);
            } else
                newXShift = mShiftX + (mPreX - x);
            // Clamped to 0..frame-work; that range is non-negative here because the axis can only
            // scroll when the frame exceeds the work area.
            if (newXShift > mFramewidth - mWorkWidth)
                newXShift = mFramewidth - mWorkWidth;
            if (newXShift < 0)
                newXShift = 0;
            // The reference point and time move to here, so the next step is measured from this
            // point.
            mPreXDirection = (x - mPreX) > 0;
            mPreX = x;
            mPreTimeX = System.currentTimeMillis();
            setShiftX(newXShift);
            mHScrolled = true;
            redrawFlag = true;
        }

        if (mYScrollOn && Math.abs(mPreY - y) > SCROLL_TOUCH_MOVE_MIN) {
            int newYShift = 0;
            if (end) {
                long dtime = System.currentTimeMillis() - mPreTimeY;
                double t = Math.pow(((mPreY - y) / (double)dtime * VELOCITY_FACTOR1), 2) / VELOCITY_FACTOR2;
                if (t < 1)
                    t = 1;
                else if (t > FLING_RATIO_FACTOR)
                    t = FLING_RATIO_FACTOR;
                if (mPreYDirection)
                    t *= -1;
                newYShift = (int)(mShiftY + t * SCROLL_FLING_SIZE * mViewScale);
            } else
                newYShift = mShiftY + (mPreY - y);
            if (newYShift > mFrameheight - mWorkHeight)
                newYShift = mFrameheight - mWorkHeight;
            if (newYShift < 0)
                newYShift = 0;
            mPreYDirection = (y - mPreY) > 0;
            mPreY = y;
            mPreTimeY = System.currentTimeMillis();
            setShiftY(newYShift);
            mVScrolled = true;
            redrawFlag = true;
        }
        if (redrawFlag)
            redraw(true, false);
    }

    /**
     * The ratio of the current to the previous distance drives the zoom: from 100 to 140 gives
     * 1.4, so the scale is multiplied by 1.4 and 140 becomes the new reference. The scale is
     * clamped to VIEW_SCALE..VIEW_SCALE * VIEW_SCALE_MAXMULTI. Returns true when it redrew.
     */
    private boolean doZoom(final int x1, final int y1, final int x2, final int y2, boolean end) {
        boolean redrawFlag = false;
        final int d = (int)Math.sqrt(Math.pow(Math.abs(x2 - x1), 2) + Math.pow(Math.abs(y2 - y1), 2));
        final float rd = d / (float)mPreDistance;
        if (rd < ZOOM_RATIO_MIN || rd > ZOOM_RATIO_MAX || end) {
            // The first step of a gesture fixes its direction.
            if (mZoomDirection == 0) {
                if (rd >= 1)
                    mZoomDirection = 1;
                else
                    mZoomDirection = 2;
            }
            if ((rd >= 1 && mZoomDirection == 1) || (rd < 1 && mZoomDirection == 2)) {
                float newScale = mViewScale * rd;
                if (newScale < EditorConstant.VIEW_SCALE)
                    newScale = EditorConstant.VIEW_SCALE;
                else if (newScale > EditorConstant.VIEW_SCALE * EditorConstant.VIEW_SCALE_MAXMULTI)
                    newScale = EditorConstant.VIEW_SCALE * EditorConstant.VIEW_SCALE_MAXMULTI;
                mPreDistance = d;
                setViewScale(newScale);
                adjustViewSizeAndScroll();
                redraw(true, false);

                redrawFlag = true;
            }
        }
        // At the end of the gesture the direction lock is cleared for the next pinch.
        if (end)
            mZoomDirection = 0;
        return redrawFlag;
    }

    /**
     * The engine extends the selection to the point, given in engine units with the shift added,
     * and the view redraws with new layout.
     */
    private void doDrag(final int x, final int y) {

        DoDrag(x, y);
        redraw(true, true);
    }

    /**
     * The engine asks for metrics as "count" followed by face, type, size and code for each glyph.
     * For each glyph the reply repeats those four fields, then adds ascent, descent, leading,
     * advance width, line height and the bounding box left, top, right and bottom. Each 4-field
     * entry becomes 13 fields after the leading count. If a glyph entry is incomplete, nothing is
     * sent back.
     */
    protected void setTextMetrics(final Canvas canvas, final Paint paint) {

        String metrics = GetUndoneTextMetrics();
        if (metrics.length() <= 0)
            return;

        List<String> mData = new ArrayList<String>();
        {
            // Splits on commas: a trailing comma adds no empty field, since the loop stops at the
            // end of the string, but empty fields between commas are kept.
            int i_ch = metrics.indexOf(",");
            int i = 0;

            while (i < metrics.length()) {

                if (i_ch == -1) {
                    mData.add(metrics.substring(i));
                    break;
                } else
                    mData.add(metrics.substring(i, i_ch));

                i = i_ch + 1;
                i_ch = metrics.indexOf(",", i);
            }
        }

        final int data_size = mData.size();
        if (data_size <= 0)
            return;

        int i = 0, i_err = 0;
        final int count = Integer.parseInt(mData.get(i++));
        String after = Integer.toString(count) + ",";

        for (int n = 0; n < count; n++) {

            // Each glyph needs four more fields; a short list stops the loop and the reply is
            // dropped.
            if (i + 4 > data_size) {
                i_err = -1;
                break;
            }

            final String face_name = mData.get(i++);
            final int face_type = Integer.parseInt(mData.get(i++));
            final float font_size = Float.parseFloat(mData.get(i++));
            final int u_code = Integer.parseInt(mData.get(i++));

            setFont(paint, face_name, face_type);
            paint.setTextSize(font_size);
            final Paint.FontMetrics font_metrics = paint.getFontMetrics();

            after += mData.get(i - 4) + "," + mData.get(i - 3) + "," + mData.get(i - 2) + "," + mData.get(i - 1) + ",";
            // アセントラインからベースラインまでの距離 [px]
            after += Integer.toString((int)-font_metrics.ascent) + ","
            // ベースラインからディセントラインまでの距離 [px]
                + Integer.toString((int)font_metrics.descent) + ","
            // 推奨される行間 [px]
                + Float.toString(font_metrics.leading) + ",";

            // 文字ｘの次の文字の開始x座標までの距離
            final char[] c_code = new char[1];
            // The code is cast to char, so only its low 16 bits are measured.
            c_code[0] = (char)u_code;
            final float str_width = paint.measureText(new String(c_code, 0, 1));
            // 行高さ
            final float line_height = font_metrics.descent - font_metrics.ascent;
            // 文字のバウンディングボックス
            final Rect bounds = new Rect();
            paint.getTextBounds(c_code, 0, 1, bounds);

            after += Float.toString(str_width) + "," + Float.toString(line_height) + ",";
            // Android bounds are negative above the baseline, so top and bottom are negated to
            // give heights above the baseline.
            after += Integer.toString(bounds.left) + "," + Integer.toString(-bounds.top) + ","
                + Integer.toString(bounds.right) + "," + Integer.toString(-bounds.bottom) + ",";

        }

        if (i_err == -1)
            return;

        // 取得した描画テキストのメトリクス情報を、描画エンジンに設定する。
        SetUndoneTextMetrics(after);
    }

    /**
     * Uses the same comma split as setTextMetrics and walks the records, each case advancing by
     * its record's length; an unknown code skips a single field. Of the shown draw methods only
     * drawLine reads byhex, keeping the current paint colour when it is false.
     */
    private void drawEquation(final String data, final Canvas canvas, final Paint paint, final float factor,
        final boolean byhex) {

        if (data.length() <= 0)
            return;

        List<String> drawData = new ArrayList<String>();
        {
            int i_comma = data.indexOf(",");
            int i_from = 0;
            while (i_from < data.length()) {
                if (i_comma == -1) {
                    drawData.add(data.substring(i_from));
                    break;
                } else
                    drawData.add(data.substring(i_from, i_comma));

                i_from = i_comma + 1;
                i_comma = data.indexOf(",", i_from);
            }
        }

        final int dataLen = drawData.size();
        for (int i = 0; i < dataLen;) {
            switch (Integer.parseInt(drawData.get(i))) {
                case MM_DRAW_CHAR:
                    drawChar(canvas, paint, factor, drawData, i, byhex);
                    // A char record holds seven fields after the code, so the next code sits 8
                    // fields on.
                    i += 8;
                    break;

                case MM_DRAW_LINE:
                    drawLine(canvas, paint, factor, drawData, i, byhex);
                    // Line record: code, x1, y1, x2, y2, stroke width, colour.
                    i += 7;
                    break;

                case MM_DRAW_STREATCHCHAR:
                    drawStretchChar(canvas, paint, factor, drawData, i, byhex);
                    // The stretch-char record reads fields up to i + 9 (colour), so the next code
                    // sits 10 fields on.
                    i += 10;
                    break;

                case MM_DRAW_POLYLINE: {
                    final int vertex_num = Integer.parseInt(drawData.get(i + 1));
                    drawPolyLine(canvas, paint, factor, vertex_num, drawData, i, byhex);
                    // Poly record: code, vertex count, the vertices as x,y pairs, stroke width,
                    // colour; 3 vertices give 4 + 6 = 10 fields.
                    i += 4 + vertex_num * 2;
                    break;
                }
                case MM_DRAW_FILLPOLYLINE: {
                    final int vertex_num = Integer.parseInt(drawData.get(i + 1));
                    drawFillPolyLine(canvas, paint, factor, vertex_num, drawData, i, byhex);
                    i += 4 + vertex_num * 2;
                    break;
                }

                // Oval, rectangle and filled-rectangle records share the line layout: four
                // coordinates, a width field and a colour.
                case MM_DRAW_OVAL:
                    drawOval(canvas, paint, factor, drawData, i, byhex);
                    i += 7;
                    break;

                case MM_DRAW_RECT:
                    drawRect(canvas, paint, factor, drawData, i, byhex);
                    i += 7;
                    break;

                case MM_DRAW_FILLRECT:
                    drawFillRect(canvas, paint, factor, drawData, i, byhex);
                    i += 7;
                    break;

                default:
                    i++;
            }
        }
    }

    /**
     * Fields: face, type, size, x, y, code, colour; (x, y) is the start of the baseline. Position
     * and size are scaled by the factor.
     */
    private void drawChar(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {

        paint.setStrokeWidth(1);

        final String texface_name = draw_data.get(i + 1);
        final int face_type = Integer.parseInt(draw_data.get(i + 2));
        final float font_size = Float.parseFloat(draw_data.get(i + 3));
        final int x = (int)(Integer.parseInt(draw_data.get(i + 4)) * factor);
        final int y = (int)(Integer.parseInt(draw_data.get(i + 5)) * factor);

        final char[] u_code = new char[1];
        u_code[0] = (char)Integer.parseInt(draw_data.get(i + 6));

        setFont(paint, texface_name, face_type);
        paint.setTextSize(font_size * factor);
        // Adding 0xff000000 sets full alpha on a 24-bit colour: 0x0000FF becomes 0xFF0000FF.
        paint.setColor(Integer.parseInt(draw_data.get(i + 7)) + 0xff000000);
        canvas.drawText(u_code, 0, 1, x, y, paint);
    }

    /**
     * Fields: face, type, an unread field, x, y, code, width, height, colour. The glyph is
     * stretched to fill width x height, with its ink's left edge at x and its bottom at y.
     */
    private void drawStretchChar(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {
        paint.setStrokeWidth(1);

        final String texface_name = draw_data.get(i + 1);
        final int face_type = Integer.parseInt(draw_data.get(i + 2));
        final int x = (int)(Integer.parseInt(draw_data.get(i + 4)) * factor);
        final int y = (int)(Integer.parseInt(draw_data.get(i + 5)) * factor);
        final char[] u_code = new char[2];
        u_code[0] = (char)Integer.parseInt(draw_data.get(i + 6));
        u_code[1] = '\0';
        final int width = (int)(Integer.parseInt(draw_data.get(i + 7)) * factor);
        final int height = (int)(Integer.parseInt(draw_data.get(i + 8)) * factor);

        paint.setTextScaleX(1);
        setFont(paint, texface_name, face_type);

        // Adjust the text size in 1% steps until the glyph height matches the requested height
        int diff = 0;
        // Starts at a size equal to the target height and steps by 1% of the height. diff locks
        // the direction, so the loop stops once the ink height reaches or passes the target. For a
        // target of 100 whose ink is 72 tall, the size goes 101, 102 and so on.
        float fx = height;
        while (true) {
            paint.setTextSize(fx);
            final Rect bounds = new Rect();
            paint.getTextBounds(u_code, 0, 1, bounds);
            if (bounds.height() < height && diff != 2) {
                fx = (float)(fx + height * 0.01);
                diff = 1;
            } else if (bounds.height() > height && diff != 1) {
                fx = (float)(fx - height * 0.01);
                diff = 2;
            } else
                break;
        }

        Rect bounds = new Rect();
        paint.getTextBounds(u_code, 0, 1, bounds);
        // Horizontal stretch is target width over ink width: 40 / 20 gives 2. The bounds are
        // measured again after stretching so the glyph is placed by its stretched ink.
        float zx = (float)width / (bounds.width());
        paint.setTextScaleX(zx);
        paint.getTextBounds(u_code, 0, 1, bounds);
        final int vx = x - bounds.left;
        final int vy = y - bounds.bottom;
        paint.setColor(Integer.parseInt(draw_data.get(i + 9)) + 0xff000000);
        canvas.drawText(u_code, 0, 1, vx, vy, paint);
        // Reset so later text drawn with the shared paint is not stretched.
        paint.setTextScaleX(1);
    }

    /**
     * Builds an asset name from face and type: "Foo" with type 3 becomes fonts/Foo-BoldItalic.otf.
     * Names starting with "MMa" drop the character at index 3 and have only Bold and Regular
     * files, so "MMa_Main" becomes "MMaMain-Regular.otf". Face names need at least three
     * characters.
     */
    private void setFont(final Paint paint, final String fontStr, final int faceType) {

        String faceName = fontStr;

        if (faceName.substring(0, 3).equals("MMa")) {

            switch (faceType) {
                case 1: // bold
                    faceName = "MMa" + faceName.substring(4) + "-Bold.otf";
                    break;
                default:
                    faceName = "MMa" + faceName.substring(4) + "-Regular.otf";
                    break;

            }
        } else
            switch (faceType) {
                case 1: // bold
                    faceName += "-Bold.otf";
                    break;

                case 3: // bold italic
                    faceName += "-BoldItalic.otf";
                    break;

                case 2: // italic
                    faceName += "-Italic.otf";
                    break;

                default:
                    faceName += ".otf";
                    break;
            }
        try {
            // The font file is loaded again on each call; if loading fails, the exception is
            // ignored and the paint keeps its previous typeface.
            final Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + faceName);
            paint.setTypeface(tf);
            paint.setAntiAlias(true);
        } catch (Exception e) {

        }
    }

    /**
     * The colour field is applied only when byhex is true; otherwise the line keeps the paint's
     * colour, which is how caret lines take the blink colour.
     */
    private void drawLine(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {

        final int x1 = (int)(Integer.parseInt(draw_data.get(i + 1)) * factor);
        final int y1 = (int)(Integer.parseInt(draw_data.get(i + 2)) * factor);
        final int x2 = (int)(Integer.parseInt(draw_data.get(i + 3)) * factor);
        final int y2 = (int)(Integer.parseInt(draw_data.get(i + 4)) * factor);
        paint.setStrokeWidth(Integer.parseInt(draw_data.get(i + 5)) * factor);
        if (byhex)
            paint.setColor(Integer.parseInt(draw_data.get(i + 6)) + 0xff000000);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * Draws vertex count minus one open segments between consecutive vertices. Width and colour
     * follow the vertices: with 3 vertices at i = 0 the vertices are fields 2..7, width is 8 and
     * colour is 9. Coordinates are parsed as floats.
     */
    private void drawPolyLine(final Canvas canvas, final Paint paint, final float factor,
        final int vertex_num, final List<String> draw_data, final int i, final boolean byhex) {

        final int attr_pos = i + vertex_num * 2;
        paint.setStrokeWidth(Integer.parseInt(draw_data.get(attr_pos + 2)) * factor);
        paint.setColor(Integer.parseInt(draw_data.get(attr_pos + 3)) + 0xff000000);

        float from_x = Float.parseFloat(draw_data.get(i + 2)) * factor;
        float from_y = Float.parseFloat(draw_data.get(i + 3)) * factor;
        int to_idx = i + 4;
        float to_x, to_y;
        for (int vertex = 1; vertex < vertex_num;) {
            to_x = Float.parseFloat(draw_data.get(to_idx)) * factor;
            to_y = Float.parseFloat(draw_data.get(to_idx + 1)) * factor;

            canvas.drawLine(from_x, from_y, to_x, to_y, paint);

            to_idx += 2;
            vertex++;
            from_x = to_x;
            from_y = to_y;
        }
    }

    /**
     * The path goes back to the first vertex and is drawn in the paint's current style, which draw
     * sets to FILL_AND_STROKE.
     */
    private void drawFillPolyLine(final Canvas canvas, final Paint paint, final float factor,
        final int vertex_num, final List<String> draw_data, final int i, final boolean byhex) {

        final int attr_pos = i + vertex_num * 2;
        paint.setStrokeWidth(Integer.parseInt(draw_data.get(attr_pos + 2)) * factor);
        paint.setColor(Integer.parseInt(draw_data.get(attr_pos + 3)) + 0xff000000);

        final Path path = new Path();
        final int preX = (int)(Integer.parseInt(draw_data.get(i + 2)) * factor);
        final int preY = (int)(Integer.parseInt(draw_data.get(i + 3)) * factor);
        path.moveTo(preX, preY);

        int curIdx = i + 4;
        for (int vertex = 1; vertex < vertex_num;) {
            path.lineTo((int)(Integer.parseInt(draw_data.get(curIdx)) * factor),
                (int)(Integer.parseInt(draw_data.get(curIdx + 1)) * factor));

            curIdx += 2;
            vertex++;
        }
        path.lineTo(preX, preY);
        canvas.drawPath(path, paint);
    }

    private void drawOval(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {

        // 楕円を囲む矩形座標
        final RectF rect = new RectF();
        rect.left = Float.parseFloat(draw_data.get(i + 1)) * factor;
        rect.top = Float.parseFloat(draw_data.get(i + 2)) * factor;
        rect.right = Float.parseFloat(draw_data.get(i + 3)) * factor;
        rect.bottom = Float.parseFloat(draw_data.get(i + 4)) * factor;
        paint.setStrokeWidth(Integer.parseInt(draw_data.get(i + 5)) * factor);
        paint.setColor(Integer.parseInt(draw_data.get(i + 6)) + 0xff000000);
        // The oval is an outline; the shared paint goes back to the fill style the draws set up.
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawOval(rect, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Drawn with the style in effect, FILL_AND_STROKE as set by draw and drawToImage, so the
     * rectangle comes out filled.
     */
    private void drawRect(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {

        final Rect rect = new Rect();
        rect.left = (int)(Integer.parseInt(draw_data.get(i + 1)) * factor);
        rect.top = (int)(Integer.parseInt(draw_data.get(i + 2)) * factor);
        rect.right = (int)(Integer.parseInt(draw_data.get(i + 3)) * factor);
        rect.bottom = (int)(Integer.parseInt(draw_data.get(i + 4)) * factor);

        paint.setStrokeWidth(Integer.parseInt(draw_data.get(i + 5)) * factor);
        paint.setColor(Integer.parseInt(draw_data.get(i + 6)) + 0xff000000);

        canvas.drawRect(rect, paint);
    }

    /**
     * Reads four coordinates and the colour at i + 6; the field at i + 5 is not read and the
     * stroke width is fixed at 1.
     */
    private void drawFillRect(final Canvas canvas, final Paint paint, final float factor,
        final List<String> draw_data, final int i, final boolean byhex) {

        final RectF rect = new RectF();
        rect.left = Float.parseFloat(draw_data.get(i + 1)) * factor;
        rect.top = Float.parseFloat(draw_data.get(i + 2)) * factor;
        rect.right = Float.parseFloat(draw_data.get(i + 3)) * factor;
        rect.bottom = Float.parseFloat(draw_data.get(i + 4)) * factor;

        paint.setStrokeWidth(1);
        final Path path = new Path();
        path.addRect(rect, Path.Direction.CCW);
        paint.setColor(Integer.parseInt(draw_data.get(i + 6)) + 0xff000000);

        canvas.drawPath(path, paint);
    }

    /**
     * The back key is taken before the input method sees it: the fragment handles it on
     * ACTION_DOWN and the up event is consumed as well. Other keys follow the normal path.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mfragment.doBackKey();
            }
            return true;
        } else
            return super.dispatchKeyEventPreIme(event);
    }

    /**
     * These methods are static and take no view reference, so the engine's state is not tied to
     * this instance.
     */
    private static native void SetViewSize(int width, int height);

    /**
     * Lays the expression out again; draw calls it after setTextMetrics has supplied font metrics.
     */
    private static native void CalcData(boolean bSafetyCaret);

    private static native String GetData();

    private static native String GetCaretData();

    private static native void ResetSelection();

    private static native String GetSelectionRectData();

    private static native int GetFrameWidth();

    private static native int GetFrameHeight();

    private static native void SetLocX(int x);

    private static native void SetLocY(int y);

    private static native int GetLocX();

    private static native int GetLocY();

    private static native void SetFlagShowControl(boolean show);

    private static native void SetFlagShowBox(boolean show);

    /**
     * Callers pass touch points already converted to engine units with the shift added.
     */
    private static native void MoveCaret(int nScreenX, int nScreenY);

    private static native void DoDrag(int nScreenX, int nScreenY);

    /**
     * setTextMetrics reads the pending metrics request here and sends the completed list back
     * through SetUndoneTextMetrics.
     */
    private static native String GetUndoneTextMetrics();

    private static native boolean SetUndoneTextMetrics(String stFontmetricsInfo);
}
