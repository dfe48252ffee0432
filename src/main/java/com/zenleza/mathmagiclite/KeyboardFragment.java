/*
 * Provides an on-screen keyboard built on Android's KeyboardView and turns its key codes into
 * editing calls on the hosting MathMagicActivity. Two flags, mAlpha and mShift, pick one of four
 * Keyboard layouts. onCreateView loads all four from XML, choosing small-portrait variants on a
 * non-tablet held upright, and onKey flips the flags and swaps the displayed layout. Printable
 * ASCII goes to addChar, arrow code points move the cursor, and the listed special codes go to
 * doTemplate, doSymbol, del, newline, tab or backtab.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.content.res.Configuration;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class KeyboardFragment extends Fragment implements KeyboardView.OnKeyboardActionListener {

	/**
	 * This view is created in onCreateView, and onKey swaps its keyboard, so keys can only arrive
	 * after onCreateView has run.
	 */
	KeyboardView mKeyboardView;
	Keyboard mKeyboardAlphaLower;
	Keyboard mKeyboardAlphaUpper;
	Keyboard mKeyboardSymbols;
	Keyboard mKeyboardSymbolsShift;
		
	/**
	 * mAlpha selects letters (true) or symbols (false), and mShift selects the shifted variant.
	 * Each flag keeps its value across key presses until a toggle key flips it.
	 */
	boolean mAlpha = true;
	boolean mShift = false;
	
	/**
	 * Lets the host open the keyboard in a chosen mode; for example, (false, true) first shows the
	 * shifted symbol layout.
	 */
	public KeyboardFragment(boolean alpha, boolean shift)
	{
		this.mAlpha = alpha;
		this.mShift = shift;		
	}
	public KeyboardFragment()
	{
		mAlpha = true;
		mShift = false;
	}	
	/**
	 * Report the current mode, including any changes made by the toggle keys since construction.
	 */
	public boolean getAlpha() {return mAlpha;}
	public boolean getShift() {return mShift;}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The view and all four keyboards are built on the application context, not on the
		// activity.
		Context appContext = getActivity().getApplicationContext();
		mKeyboardView = new KeyboardView(appContext, null);
				
		Configuration config = getResources().getConfiguration();
		// Tablets, judged by the is_tablet resource flag, get the full layouts in any orientation.
		// Only a non-tablet in portrait gets the _smallportrait files.
		boolean bIsTablet = getActivity().getResources().getBoolean(R.bool.is_tablet);
		if(bIsTablet)
		{
			mKeyboardAlphaLower = new Keyboard(appContext, R.xml.alphalower);			
			mKeyboardAlphaUpper = new Keyboard(appContext, R.xml.alphaupper);
			mKeyboardSymbols = new Keyboard(appContext, R.xml.symbols);
			mKeyboardSymbolsShift = new Keyboard(appContext, R.xml.symbols_shift);
		}
		else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mKeyboardAlphaLower = new Keyboard(appContext, R.xml.alphalower);			
			mKeyboardAlphaUpper = new Keyboard(appContext, R.xml.alphaupper);
			mKeyboardSymbols = new Keyboard(appContext, R.xml.symbols);
			mKeyboardSymbolsShift = new Keyboard(appContext, R.xml.symbols_shift);
		}
		else
		{
			mKeyboardAlphaLower = new Keyboard(appContext, R.xml.alphalower_smallportrait);			
			mKeyboardAlphaUpper = new Keyboard(appContext, R.xml.alphaupper_smallportrait);
			mKeyboardSymbols = new Keyboard(appContext, R.xml.symbols_smallportrait);
			mKeyboardSymbolsShift = new Keyboard(appContext, R.xml.symbols_shift_smallportrait);
		}		
		
		// Maps the flag pair to a layout: (true,false) gives lower letters, (true,true) upper
		// letters, (false,false) symbols, and (false,true) shifted symbols.
		if(mAlpha && !mShift)
			mKeyboardView.setKeyboard(mKeyboardAlphaLower);
		else if(mAlpha && mShift)
			mKeyboardView.setKeyboard(mKeyboardAlphaUpper);
		else if(!mAlpha && !mShift)
			mKeyboardView.setKeyboard(mKeyboardSymbols);
		else
			mKeyboardView.setKeyboard(mKeyboardSymbolsShift);
			
		mKeyboardView.setOnKeyboardActionListener(this);
		// Turns off the key pop-up preview that KeyboardView shows by default.
		mKeyboardView.setPreviewEnabled(false);
		return mKeyboardView;
	}

	
	/**
	 * A custom key code expected from the layout XML; it leads to the same doSymbol(13, 16) call
	 * as code 176.
	 */
	private static final int PERIOD = -100;
	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Codes 33 to 126 are the printable ASCII characters other than space, and each is sent as
		// a char. Space (32) is handled further down through a template instead.
		if(primaryCode>=33 && primaryCode<=126)
		{
			((MathMagicActivity)this.getActivity()).addChar((char)primaryCode, 0);
		}
		else
		{
			switch(primaryCode)
			{	
			// Codes 8592 to 8595 are the Unicode arrows for left, up, right and down, and each one
			// moves the cursor in its direction.
			case 8592:
				((MathMagicActivity)this.getActivity()).moveLeft();
				break;
			case 8593:
				((MathMagicActivity)this.getActivity()).moveUp();
				break;
			case 8594:
				((MathMagicActivity)this.getActivity()).moveRight();
				break;
			case 8595:
				((MathMagicActivity)this.getActivity()).moveDown();
				break;				
			// -1 is Keyboard.KEYCODE_SHIFT. It flips mShift and keeps mAlpha, so lower letters
			// become upper letters and symbols become shifted symbols. Typing a character does not
			// reset mShift, so shift stays on until this key is pressed again.
			case -1:
				mShift = !mShift;
				if(mAlpha)
				{
					if(mShift) 
						mKeyboardView.setKeyboard(mKeyboardAlphaUpper);
					else
						mKeyboardView.setKeyboard(mKeyboardAlphaLower);
				}
				else
				{
					if(mShift) 
						mKeyboardView.setKeyboard(mKeyboardSymbolsShift);
					else
						mKeyboardView.setKeyboard(mKeyboardSymbols);
				}
				break;
			// -2 is Keyboard.KEYCODE_MODE_CHANGE. It flips mAlpha and keeps mShift, so from upper
			// letters it goes to shifted symbols rather than plain symbols.
			case -2:
				mAlpha= !mAlpha;
				if(mAlpha)
				{
					if(mShift)
						mKeyboardView.setKeyboard(mKeyboardAlphaUpper);
					else
						mKeyboardView.setKeyboard(mKeyboardAlphaLower);
				}
				else
				{
					if(mShift)
						mKeyboardView.setKeyboard(mKeyboardSymbolsShift);
					else
						mKeyboardView.setKeyboard(mKeyboardSymbols);
				}				
				break;
			// -5 is Keyboard.KEYCODE_DELETE.
			case -5:		
				((MathMagicActivity)this.getActivity()).del();
				break;
			case -22:
				((MathMagicActivity)this.getActivity()).doTemplate(2, 6);
				break;
			case -23:
				((MathMagicActivity)this.getActivity()).doTemplate(2, 7);
				break;	
			case -21:
				((MathMagicActivity)this.getActivity()).doTemplate(3, 6);
				break;		
			case PERIOD:				
				((MathMagicActivity)this.getActivity()).doSymbol(13, 16);				
				break;			
			case 10:
				((MathMagicActivity)this.getActivity()).newline();				
				break;
			case 176: // degree sign
				((MathMagicActivity)this.getActivity()).doSymbol(13, 16);	
				break;
			// The shift flag also sets the direction here: with shift on, tab steps backward
			// instead of forward.
			case 9: // tab 
				if(mShift)
					((MathMagicActivity)this.getActivity()).backtab();
				else
					((MathMagicActivity)this.getActivity()).tab();
				break;
			case 32:
				((MathMagicActivity)this.getActivity()).doTemplate(15, 20);
				break;
				
			case 215:
				((MathMagicActivity)this.getActivity()).doSymbol(10, 6);
				break;
			case 247: 
				((MathMagicActivity)this.getActivity()).doSymbol(10, 7);
				break;
			case 960:  
				((MathMagicActivity)this.getActivity()).doSymbol(1, 15);
				break;
			case 8734:
				((MathMagicActivity)this.getActivity()).doSymbol(13, 2);
				break;
			case 8226:
				((MathMagicActivity)this.getActivity()).doSymbol(10, 13);
				break;	
			case 177: // plus-minus sign
				((MathMagicActivity)this.getActivity()).doSymbol(10, 4);
				break;
			case 167: // section sign
				((MathMagicActivity)this.getActivity()).doSymbol(13, 33);
				break;
			case 8230:
				((MathMagicActivity)this.getActivity()).doSymbol(8, 4);
				break;
			case 8800:
				((MathMagicActivity)this.getActivity()).doSymbol(9, 24);				
				break;
			case 8804: // <=
				((MathMagicActivity)this.getActivity()).doSymbol(5, 4);
				break;
			case 8805: // >=
				((MathMagicActivity)this.getActivity()).doSymbol(5, 5);
				break;	
			case 8776:
				((MathMagicActivity)this.getActivity()).doSymbol(9, 9);
				break;
			case 8364: // €	
				((MathMagicActivity)this.getActivity()).doSymbol(13, 12);		
				break;
			case 163: // £	
				((MathMagicActivity)this.getActivity()).doSymbol(13, 15);		
				break;	
				
			// Any other code, such as 0, 127 or an unmapped negative code, is ignored.
			default:
				break;	
			}
		}
	}
		/**
		 * The interface requires the remaining callbacks, but they do nothing, so all input goes
		 * through onKey.
		 */
		@Override
		public void onPress(int primaryCode) {
		}
		@Override
		public void onRelease(int primaryCode) {
		}
		@Override
		public void onText(CharSequence text) {
		}
		@Override
		public void swipeDown() {
		}
		@Override
		public void swipeLeft() {
		}
		@Override
		public void swipeRight() {
		}
		@Override
		public void swipeUp() {
		}	
		
}
