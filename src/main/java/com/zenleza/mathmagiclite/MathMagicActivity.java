/*
 * Drives the equation editor screen. It builds the tool strips, navigation toolbar and keyboard
 * from PrefData, sends every edit from palettes, keyboards and menus to static native engine
 * calls, and then calls update to redraw. onCreate adds the editor, scroll bar and bottom-tool
 * fragments once; buildScreen swaps the fragments that depend on settings, and onStart rebuilds
 * them when the remembered settings differ, then pushes scale and engine flags. Palette and popup
 * state lives in mSubTool, mSubToolId and mPopup, which the hide methods clear. Files are read and
 * written whole in memory, and mFileName changes only when a save or open succeeds.
 */
package com.zenleza.mathmagiclite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen: top tool strips, navigation toolbar, the editor with its scroll bars, the bottom
 * selection tools and the built-in keyboard. Every edit goes to the native engine, then the editor
 * is redrawn with the caret kept in view.
 */
public class MathMagicActivity extends FragmentActivity implements MathMagicViewListener {

	static {
		// The library must be loaded before any static native method below is called; the static
		// initializer runs it once, before onCreate.
		System.loadLibrary("mmengine");
	}

	/**
	 * These four fragments are created once in onCreate and never replaced, so buildScreen and the
	 * listener callbacks use the fields directly.
	 */
	MathMagicFragment mMathMagicFragment;
	VerticalScrollFragment mVScrollFragment;
	HorizontalScrollFragment mHScrollFragment;
	BottomToolsFragment mBottomToolsFragment;
	/**
	 * The open palette and the id of the top-strip button that opened it; hideSubTool resets both
	 * together, and an id of 0 means no palette is open.
	 */
	SubToolsFragment mSubTool = null;
	int mSubToolId = 0;
	/**
	 * The selection popup while a selection exists, else null.
	 */
	PopupMenuSelectionFragment mPopup = null;
	/**
	 * Created lazily on the first speak call; mSpeechText holds the text until the asynchronous
	 * init finishes.
	 */
	TextToSpeech mTts = null;
	String mSpeechText;
	/**
	 * Offered as the name by the save dialog.
	 */
	String mFileName = "untitled";

	// the settings the screen was built with; the switch mode shows the symbol strip when true
	int mToolBarDisplay;
	/**
	 * onStart compares these with the current preferences to decide whether buildScreen must run
	 * again.
	 */
	boolean mShowNavigationTool;
	int mKeyboard;
	boolean mShowSymbolStrip = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PrefData must be initialised before setContentView and buildScreen read any setting.
		PrefData.getInstance().init(this);
		setContentView(R.layout.main);

		// Scroll bar thickness is given in dip and converted to pixels, so, for example, a size of
		// 20 dip at density 1.5 becomes 30 px.
		int barSize = dipToPixel(EditorConstant.SCROLLBAR_SIZE);
		findViewById(R.id.vscrollbar).getLayoutParams().width = barSize;
		findViewById(R.id.hscrollbar).getLayoutParams().height = barSize;
		findViewById(R.id.btnswitch).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Flipping the flag changes which strip newSwitchStrip builds; any open palette is
				// closed so it does not stay over a strip that is being replaced.
				mShowSymbolStrip = !mShowSymbolStrip;
				((Button)v).setText(mShowSymbolStrip ? R.string.switch_equations : R.string.switch_symbols);
				hideSubTool();
				getSupportFragmentManager().beginTransaction().replace(R.id.toptools1, newSwitchStrip()).commit();
			}
		});

		mMathMagicFragment = new MathMagicFragment();
		mVScrollFragment = new VerticalScrollFragment();
		mHScrollFragment = new HorizontalScrollFragment();
		mBottomToolsFragment = new BottomToolsFragment();
		// These containers are filled only here; buildScreen changes only the other containers.
		getSupportFragmentManager().beginTransaction()
			.add(R.id.editor, mMathMagicFragment)
			.add(R.id.vscrollbar, mVScrollFragment)
			.add(R.id.hscrollbar, mHScrollFragment)
			.add(R.id.bottomtools, mBottomToolsFragment)
			.commit();
		// buildScreen also records the settings it used, so the first onStart finds them unchanged
		// and does not rebuild.
		buildScreen();
	}

	/**
	 * The fragments' views exist once FragmentActivity.onStart has run, and the editor is laid out
	 * only after this, so the listener, scale and engine flags are set here, also on the return
	 * from the settings screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		PrefData pref = PrefData.getInstance();
		// The screen is rebuilt only when a setting that shapes the layout has changed, as after
		// returning from the settings screen; otherwise the existing fragments are kept.
		if (pref.getToolBarDisplayIndex() != mToolBarDisplay || pref.getShowNavigationTool() != mShowNavigationTool
			|| pref.getKeyboard() != mKeyboard)
			buildScreen();

		mMathMagicFragment.getMathMagicView().setOnMathMagicViewListener(this);
		// The rate is a percentage of EditorConstant.VIEW_SCALE, so a rate of 100 keeps the base
		// scale.
		mMathMagicFragment.setViewScale(EditorConstant.VIEW_SCALE * pref.getViewRate() / 100);
		// The engine flags are pushed on every start, so a changed setting takes effect without
		// rebuilding the screen.
		SetFlagShowBox(pref.getShowEmptySlot());
		SetFlagShowNestedBoxLevel(pref.getShowNestedBoxLevel());
		SetFlagShowBaseline(pref.getShowBaseline());
		SetCursorMovementOrder(pref.getCursorMovementOrder());

		// The clipboard may have changed while the activity was stopped, so the paste entry is
		// refreshed from it here.
		mBottomToolsFragment.updatePasteMenu(getClipboardText() != null);
		// Menu item visibility depends on settings, so the menu is prepared again.
		invalidateOptionsMenu();
		update();
	}

	@Override
	protected void onDestroy() {
		// The speech engine is released only if speak ever created it.
		if (mTts != null)
			mTts.shutdown();
		super.onDestroy();
	}

	/**
	 * Puts the tool strips, navigation toolbar and keyboard that the settings ask for into their
	 * containers.
	 */
	void buildScreen() {
		PrefData pref = PrefData.getInstance();
		mToolBarDisplay = pref.getToolBarDisplayIndex();
		mShowNavigationTool = pref.getShowNavigationTool();
		mKeyboard = pref.getKeyboard();

		// top2 stays null in the one-row and switch modes, which makes setFragment empty the
		// second strip container.
		Fragment top1, top2 = null;
		// Any display index other than one row or two rows falls through to the switch mode's
		// single strip.
		if (mToolBarDisplay == PrefData.TOOLBARDISPLAY_1ROW)
			top1 = new TopToolsFragment();
		else if (mToolBarDisplay == PrefData.TOOLBARDISPLAY_2ROWS) {
			top1 = new TopToolsEquationFragment();
			top2 = new TopToolsSymbolFragment();
		} else
			top1 = newSwitchStrip();

		Fragment navigation = null;
		// The two-row navigation toolbar goes only with the two-row strips; navigation stays null
		// when the setting is off.
		if (mShowNavigationTool && mToolBarDisplay == PrefData.TOOLBARDISPLAY_2ROWS)
			navigation = new NavigationToolbar2RowsFragment();
		else if (mShowNavigationTool)
			navigation = new NavigationToolbarFragment();

		Button switchButton = (Button)findViewById(R.id.btnswitch);
		// The switch button is visible only in switch mode, and its label names the strip it would
		// switch to, read from the current mShowSymbolStrip.
		switchButton.setVisibility(mToolBarDisplay == PrefData.TOOLBARDISPLAY_SWITCH ? View.VISIBLE : View.GONE);
		switchButton.setText(mShowSymbolStrip ? R.string.switch_equations : R.string.switch_symbols);

		// The open palette sits over a strip that may be removed below, so it is closed first.
		hideSubTool();
		// All four containers are changed in one committed transaction.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		setFragment(ft, R.id.toptools1, top1);
		setFragment(ft, R.id.toptools2, top2);
		setFragment(ft, R.id.navigationtoolbar, navigation);
		// The built-in keyboard is added only in its own keyboard mode; in any other mode the
		// container is emptied.
		setFragment(ft, R.id.keyboard, mKeyboard == PrefData.KEYBOARD_MATHMAGIC ? new KeyboardFragment() : null);
		ft.commit();
	}

	private Fragment newSwitchStrip() {
		return mShowSymbolStrip ? new TopToolsSymbolFragment() : new TopToolsEquationFragment();
	}

	private void setFragment(FragmentTransaction ft, int containerId, Fragment fragment) {
		// The fragment already in the container is removed and the new one is added, rather than
		// replaced, so passing null just empties the container.
		Fragment old = getSupportFragmentManager().findFragmentById(containerId);
		if (old != null)
			ft.remove(old);
		if (fragment != null)
			ft.add(containerId, fragment);
	}

	/**
	 * Rotation is handled here: the keyboard is rebuilt for the new orientation in the same mode.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FragmentManager fm = getSupportFragmentManager();
		// Nothing happens when no built-in keyboard is shown; otherwise the old instance's alpha
		// and shift state are handed to the new one.
		KeyboardFragment old = (KeyboardFragment)fm.findFragmentById(R.id.keyboard);
		if (old != null)
			fm.beginTransaction().remove(old).add(R.id.keyboard, new KeyboardFragment(old.getAlpha(), old.getShift())).commit();
	}

	private int dipToPixel(int dip) {
		// The result is truncated toward zero, so 33 dip at density 1.5 gives 49.5 and becomes 49
		// px.
		return (int)(dip * getResources().getDisplayMetrics().density);
	}

	/**
	 * Redraws the editor with newly calculated data, keeping the caret in view.
	 */
	void update() {
		mMathMagicFragment.redraw(true, true);
	}

	//
	// Editing, called by the palettes, keyboards and toolbars
	//
	public void doTemplate(int group, int index) {
		// Templates and symbols close any open palette before the engine inserts them, and the
		// editor is then redrawn.
		hideSubTool();
		DoTemplate(group, index);
		update();
	}

	public void doSymbol(int group, int index) {
		hideSubTool();
		DoSymbol(group, index);
		update();
	}

	public void addChar(char c, int face) {
		// Typed characters, caret moves and line commands leave an open palette as it is; each
		// engine call is followed by exactly one redraw.
		AddChar(c, face);
		update();
	}

	public void moveLeft() {
		MoveLeft();
		update();
	}

	public void moveRight() {
		MoveRight();
		update();
	}

	public void moveUp() {
		MoveUp();
		update();
	}

	public void moveDown() {
		MoveDown();
		update();
	}

	public void del() {
		Delete();
		update();
	}

	public void newline() {
		NewLine();
		update();
	}

	public void tab() {
		Tab();
		update();
	}

	public void backtab() {
		BackTab();
		update();
	}

	/**
	 * Opens the palette of a top-strip button under it, at x, or closes it when it is open already.
	 */
	public void showSubtool(int id, int x) {
		// A second tap on the same button closes its palette; a different button replaces the open
		// palette.
		if (mSubTool != null && mSubToolId == id) {
			hideSubTool();
			return;
		}
		SubToolsFragment subTool = newSubTool(id);
		// An id that has no palette leaves any open palette untouched.
		if (subTool == null)
			return;
		View container = findViewById(R.id.subtool);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)container.getLayoutParams();
		// The container is moved to x, and its height is the palette's row count times BUTTON_DIP,
		// converted to pixels.
		params.leftMargin = x;
		params.height = dipToPixel(subTool.getNumOfRow() * EditorConstant.BUTTON_DIP);
		container.setLayoutParams(params);
		getSupportFragmentManager().beginTransaction().replace(R.id.subtool, subTool).commit();
		mSubTool = subTool;
		mSubToolId = id;
	}

	private SubToolsFragment newSubTool(int id) {
		// Maps each top-strip button id to a new palette fragment; any other id gives null, which
		// showSubtool ignores.
		switch (id) {
		case R.id.btntopfence: return new FenceFragment();
		case R.id.btntopfrac: return new FractionFragment();
		case R.id.btntopsubsup: return new SubsupFragment();
		case R.id.btntopaccent: return new AccentFragment();
		case R.id.btntopnegate: return new NegateFragment();
		case R.id.btntopsqrt: return new SqrtFragment();
		case R.id.btntopintegral: return new IntegralFragment();
		case R.id.btntopsum: return new SumFragment();
		case R.id.btntoplarg: return new LargFragment();
		case R.id.btntoplimit: return new LimitFragment();
		case R.id.btntopoverbar: return new OverBarFragment();
		case R.id.btntopoverarrow: return new OverArrowFragment();
		case R.id.btntoplongarrow: return new LongarrowFragment();
		case R.id.btntopmatrix: return new MatrixFragment();
		case R.id.btntopbox: return new BoxFragment();
		case R.id.btntopspace: return new SpaceFragment();
		case R.id.btntopuppergreek: return new UpperGreekFragment();
		case R.id.btntoplowergreek: return new LowerGreekFragment();
		case R.id.btntoparrow: return new ArrowFragment();
		case R.id.btntopcup: return new CupFragment();
		case R.id.btntopncup: return new NcupFragment();
		case R.id.btntopleq: return new LeqFragment();
		case R.id.btntopnleq: return new NleqFragment();
		case R.id.btntoptriangle: return new TriangleFragment();
		case R.id.btntoptherefore: return new ThereforeFragment();
		case R.id.btntopdoteq: return new DoteqFragment();
		case R.id.btntopplusminus: return new PlusminusFragment();
		case R.id.btntopoplus: return new OplusFragment();
		case R.id.btntopetc1: return new ForAllFragment();
		case R.id.btntopetc: return new EtcFragment();
		case R.id.btntopshape: return new ShapeFragment();
		case R.id.btntopbb: return new BbFragment();
		case R.id.btntopcal: return new CalFragment();
		case R.id.btntopfrak: return new FrakFragment();
		default: return null;
		}
	}

	public void hideSubTool() {
		// It does nothing when no palette is open, so callers can call it unconditionally.
		if (mSubTool == null)
			return;
		getSupportFragmentManager().beginTransaction().remove(mSubTool).commit();
		mSubTool = null;
		mSubToolId = 0;
	}

	//
	// System keyboard
	//
	public void proceedSoftKeyboardInput(KeyEvent event) {
		// Keys with an editing meaning map to the matching command, and Shift+Tab moves backwards.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DEL: del(); break;
		case KeyEvent.KEYCODE_ENTER: newline(); break;
		case KeyEvent.KEYCODE_TAB:
			if (event.isShiftPressed())
				backtab();
			else
				tab();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: moveLeft(); break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: moveRight(); break;
		case KeyEvent.KEYCODE_DPAD_UP: moveUp(); break;
		case KeyEvent.KEYCODE_DPAD_DOWN: moveDown(); break;
		default:
			// Other keys go in as their Unicode character; getUnicodeChar gives 0 for a key that
			// has no character, and such a key is dropped.
			int c = event.getUnicodeChar();
			if (c != 0)
				proceedSoftKeyboardInput(String.valueOf((char)c));
		}
	}

	/**
	 * Space goes in as the space template, as on the built-in keyboard.
	 */
	public void proceedSoftKeyboardInput(String text) {
		// The natives are called directly, not through addChar or newline, so the whole string
		// costs one redraw; characters go in with face 0.
		for (char c : text.toCharArray()) {
			// A newline is handled like Enter; every other character, including a tab, is added as
			// it is.
			if (c == ' ')
				DoTemplate(15, 20);
			else if (c == '\n')
				NewLine();
			else
				AddChar(c, 0);
		}
		update();
	}

	/**
	 * Back closes an open palette or popup first, else leaves the activity.
	 */
	public void doBackKey() {
		// A palette and a popup can both be open, and one press closes only the palette, so the
		// order of the checks matters.
		if (mSubTool != null)
			hideSubTool();
		else if (mPopup != null)
			hidePopup();
		else
			finish();
	}

	@Override
	public void onBackPressed() {
		doBackKey();
	}

	//
	// Selection tools
	//
	public void showFontWindow() {
		hidePopup();
		// The current face and size of the selection are passed to the dialog as arguments;
		// onFontChanged passes all six values to the engine unchanged.
		Bundle args = new Bundle();
		args.putInt("face", GetSelectionFace());
		args.putFloat("size", GetSelectionSize());
		FontDialogFragment dialog = new FontDialogFragment();
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), "font");
	}

	public void onFontChanged(boolean bold, boolean italic, int size, boolean chgBold, boolean chgItalic, boolean chgSize) {
		SetSelectionFont(bold, italic, size, chgBold, chgItalic, chgSize);
		update();
	}

	public void showColorWindow() {
		hidePopup();
		ColorDialogFragment.newInstance(GetSelectionColor()).show(getFragmentManager(), "color");
	}

	public void onColorChanged(int color) {
		SetSelectionColor(color);
		update();
	}

	public void copy() {
		hidePopup();
		// An empty result means nothing was copied, and the clipboard and the paste entry are then
		// left as they were.
		String data = Copy();
		if (data.isEmpty())
			return;
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		// The engine's data goes onto the clipboard as plain text, which paste later reads back
		// through getClipboardText.
		clipboard.setPrimaryClip(ClipData.newPlainText("equation", data));
		mBottomToolsFragment.updatePasteMenu(true);
	}

	public void paste() {
		hidePopup();
		String text = getClipboardText();
		// The editor is redrawn only when the engine accepts the clipboard text.
		if (text != null && Paste(text))
			update();
	}

	private String getClipboardText() {
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = clipboard.getPrimaryClip();
		// Returns null when there is no clip, the clip has no items, or its first item has no
		// text; only the first item is ever read.
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null)
			return null;
		return clip.getItemAt(0).getText().toString();
	}

	public void nudgeLeft() {
		// The signs follow screen coordinates, with y growing downward, so left is -1 in x and up
		// is -1 in y.
		Nudge(-1, 0);
		update();
	}

	public void nudgeRight() {
		Nudge(1, 0);
		update();
	}

	public void nudgeUp() {
		Nudge(0, -1);
		update();
	}

	public void nudgeDown() {
		Nudge(0, 1);
		update();
	}

	private void showPopup() {
		Bundle args = new Bundle();
		// The popup is told there is a selection, and whether to offer paste, based on the
		// clipboard at this moment.
		args.putBoolean("selected", true);
		args.putBoolean("paste", getClipboardText() != null);
		mPopup = new PopupMenuSelectionFragment();
		mPopup.setArguments(args);
		// Replace rather than add, so a new selection swaps out any popup already in the
		// container.
		getSupportFragmentManager().beginTransaction().replace(R.id.popup, mPopup).commit();
	}

	private void hidePopup() {
		if (mPopup == null)
			return;
		getSupportFragmentManager().beginTransaction().remove(mPopup).commit();
		mPopup = null;
	}

	//
	// Menu bar
	//
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		PrefData pref = PrefData.getInstance();
		// Visibility is read from the settings each time the menu is prepared; onStart calls
		// invalidateOptionsMenu so changes made on the settings screen appear.
		menu.findItem(R.id.menu_undo).setVisible(pref.getShowUndoRedoButton());
		menu.findItem(R.id.menu_redo).setVisible(pref.getShowUndoRedoButton());
		menu.findItem(R.id.menu_copy).setVisible(pref.getShowCopyPasteButton());
		menu.findItem(R.id.menu_paste).setVisible(pref.getShowCopyPasteButton());
		menu.findItem(R.id.menu_refresh).setVisible(pref.getShowRefreshButton());
		menu.findItem(R.id.menu_speech).setVisible(pref.getShowSpeechButton());
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_open: showOpenDialog(); return true;
		case R.id.menu_save: showSaveDialog(); return true;
		case R.id.menu_settings: startActivity(new Intent(this, MMPreferenceActivity.class)); return true;
		case R.id.menu_undo:
			// The engine reports whether there was anything to undo or redo, and the editor is
			// redrawn only then.
			if (Undo())
				update();
			return true;
		case R.id.menu_redo:
			if (Redo())
				update();
			return true;
		case R.id.menu_copy: copy(); return true;
		case R.id.menu_paste: paste(); return true;
		case R.id.menu_refresh: update(); return true;
		case R.id.menu_speech: speak(GetSpeechText()); return true;
		default: return super.onOptionsItemSelected(item);
		}
	}

	private void speak(String text) {
		// Once the engine exists, new text flushes anything still being spoken.
		if (mTts != null) {
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "equation");
			return;
		}
		// The first call must wait for the asynchronous init, so the text is kept in a field for
		// the listener; if init does not succeed, nothing is said.
		mSpeechText = text;
		mTts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS)
					mTts.speak(mSpeechText, TextToSpeech.QUEUE_FLUSH, null, "equation");
			}
		});
	}

	//
	// Files
	//
	private void showSaveDialog() {
		// The dialog starts with the current file name; its Save button hands the directory, name
		// and format to save.
		final SaveFileDialog dialog = new SaveFileDialog(this, mFileName);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.save), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				save(dialog.getDirName(), dialog.getFileName(), dialog.getFileType());
			}
		});
		// A null listener makes Cancel just dismiss the dialog.
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), (DialogInterface.OnClickListener)null);
		dialog.show();
	}

	/**
	 * The data is made first, so a file that cannot be written is left as it was; the saved name
	 * becomes the current one.
	 */
	void save(String dir, String name, int type) {
		try {
			byte[] data;
			// MMF and LaTeX are engine text encoded as UTF-8; every other format is rendered as an
			// image.
			if (type == SaveFileDialog.FORMAT_MMF)
				data = GetMMFData().getBytes("UTF-8");
			else if (type == SaveFileDialog.FORMAT_LATEX)
				data = GetLatexData().getBytes("UTF-8");
			else {
				// The image is the editor frame scaled by the image-size percentage times
				// VIEW_SCALE; with a setting of 200, the frame is drawn at twice VIEW_SCALE, and
				// both sides are truncated to whole pixels.
				float factor = PrefData.getInstance().getImageSize() * EditorConstant.VIEW_SCALE / 100.0f;
				Bitmap bitmap = Bitmap.createBitmap((int)(mMathMagicFragment.getFrameWidth() * factor),
					(int)(mMathMagicFragment.getFrameHeight() * factor), Bitmap.Config.ARGB_8888);
				mMathMagicFragment.drawToImage(new Canvas(bitmap));
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				// PNG is used when asked for, and JPEG for any other image type, both at quality
				// 100.
				bitmap.compress(type == SaveFileDialog.FORMAT_PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, image);
				data = image.toByteArray();
			}
			// dir must end with a separator, because the path is a plain concatenation.
			FileOutputStream out = new FileOutputStream(dir + name);
			try {
				out.write(data);
			} finally {
				// close runs even when write throws, and its own IOException also reaches the
				// catch below.
				out.close();
			}
			// This line is reached only after the write and close succeed, so a failed save keeps
			// the old name.
			mFileName = name;
		} catch (IOException e) {
			Toast.makeText(this, getString(R.string.msg_cannot_save, name), Toast.LENGTH_LONG).show();
		}
	}

	private void showOpenDialog() {
		final OpenFileDialog dialog = new OpenFileDialog(this);
		// The file is opened when the dialog is dismissed, not from a button; a dismiss without a
		// selection does nothing.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (dialog.getFileSelected())
					open(dialog.getDirName(), dialog.getFileName());
			}
		});
		dialog.show();
	}

	/**
	 * LaTeX files go to the engine's LaTeX reader, every other file to its document reader; what
	 * the engine refuses leaves the document as it was.
	 */
	void open(String dir, String name) {
		boolean loaded = false;
		try {
			// The whole file is read into memory in 8 KB chunks before any of it reaches the
			// engine.
			InputStream in = new FileInputStream(dir + name);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and a return of 0 would also end the
				// loop.
				for (int n; (n = in.read(buffer)) > 0;)
					data.write(buffer, 0, n);
			} finally {
				in.close();
			}
			// The bytes are decoded as UTF-8, matching how save encodes the text formats.
			String text = data.toString("UTF-8");
			// The reader is chosen by extension only: a name ending .tex goes to the LaTeX reader,
			// and anything else, images included, goes to the MMF reader.
			loaded = name.endsWith(".tex") ? SetLatexData(text) : SetMMFData(text);
		} catch (IOException e) {
		}
		// A read failure and an engine refusal both leave loaded false and end in the same
		// message.
		if (!loaded) {
			Toast.makeText(this, getString(R.string.msg_cannot_open, name), Toast.LENGTH_LONG).show();
			return;
		}
		mFileName = name;
		// The view is scrolled back to the top-left corner for the new document.
		mMathMagicFragment.setShiftX(0);
		mMathMagicFragment.setShiftY(0);
		update();
	}

	//
	// MathMagicViewListener
	//
	public void onMathMagicViewScaleChanged(float scale) {
		// Both scroll bars follow the view's zoom, while each one follows the shift of its own
		// axis.
		mHScrollFragment.setScale(scale);
		mVScrollFragment.setScale(scale);
	}

	public void onMathMagicViewShiftXChanged(int shiftX) {
		mHScrollFragment.setPos(shiftX);
	}

	public void onMathMagicViewShiftYChanged(int shiftY) {
		mVScrollFragment.setPos(shiftY);
	}

	public void onMathMagicViewResize(int frameWidth, int frameHeight, int drawingWidth, int drawingHeight) {
		mHScrollFragment.redraw();
		mVScrollFragment.redraw();
	}

	/**
	 * With the system keyboard chosen, a tap in the editor shows it.
	 */
	public void onMathMagicViewCaretMoved() {
		// This reads the current setting, not the mKeyboard the screen was built with.
		if (PrefData.getInstance().getKeyboard() == PrefData.KEYBOARD_SYSTEM) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mMathMagicFragment.getMathMagicView(), 0);
		}
	}

	public void onMathMagicViewVScrollBegin() {
	}

	public void onMathMagicViewHScrollBegin() {
	}

	public void onMathMagicViewZoomEnd() {
	}

	public void onMathMagicViewScrollEnd() {
	}

	public void onMathMagicViewSelected(boolean isSelected) {
		// The bottom tools and the popup follow the selection: a popup is shown for each new
		// selection and removed when the selection ends.
		mBottomToolsFragment.updateSelectedMenu(isSelected);
		if (isSelected)
			showPopup();
		else
			hidePopup();
	}

	//
	// Engine
	//
	private static native void DoTemplate(int group, int index);

	private static native void DoSymbol(int group, int index);

	private static native void AddChar(char c, int face);

	private static native void MoveLeft();

	private static native void MoveRight();

	private static native void MoveUp();

	private static native void MoveDown();

	private static native void Delete();

	private static native void NewLine();

	private static native void Tab();

	private static native void BackTab();

	/**
	 * copy treats an empty string from Copy as nothing to put on the clipboard.
	 */
	private static native String Copy();

	/**
	 * Paste, Undo, Redo, SetMMFData and SetLatexData report success as a boolean, and their
	 * callers redraw or accept the result only on true.
	 */
	private static native boolean Paste(String data);

	private static native int GetSelectionFace();

	private static native float GetSelectionSize();

	private static native int GetSelectionColor();

	private static native void SetSelectionFont(boolean bold, boolean italic, int size, boolean chgBold,
		boolean chgItalic, boolean chgSize);

	private static native void SetSelectionColor(int color);

	private static native void Nudge(int dx, int dy);

	private static native boolean Undo();

	private static native boolean Redo();

	private static native String GetMMFData();

	private static native boolean SetMMFData(String data);

	private static native String GetLatexData();

	private static native boolean SetLatexData(String data);

	private static native String GetSpeechText();

	/**
	 * These flags are set from the settings on every onStart.
	 */
	private static native void SetFlagShowBox(boolean show);

	private static native void SetFlagShowNestedBoxLevel(boolean show);

	private static native void SetFlagShowBaseline(boolean show);

	private static native void SetCursorMovementOrder(int order);
}
