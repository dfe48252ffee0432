/*
 * Singleton wrapper over the app's default SharedPreferences that turns stored setting strings
 * into typed values and display labels. init(Context) must run before any getter, because every
 * getter resolves its key through mContext and reads mPreferences, and both stay null until then.
 * List-type settings are stored as integer strings and parsed back on each call. The label getters
 * use the parsed value as an index into string arrays that init loads from resources.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefData {

	/**
	 * Indexes into mSaveformatArray, so their order must match the entries_saveformat resource.
	 */
	public static final int SAVEFORMAT_MMF = 0;
	public static final int SAVEFORMAT_PNG = 1;
	public static final int SAVEFORMAT_LATEX = 2;
	public static final int SAVEFORMAT_JPEG = 3;

	/**
	 * These start at 1, so getToolBarDisplayString subtracts one before indexing its array.
	 */
	public static final int TOOLBARDISPLAY_1ROW = 1;
	public static final int TOOLBARDISPLAY_2ROWS = 2;
	public static final int TOOLBARDISPLAY_SWITCH = 3;

	public static final int INPUTORDER_EASTERN = 0;
	public static final int INPUTORDER_WESTERN = 2;

	// Default values
	private static final int DEFAULT_VIEWRATE = 300;
	private static final int DEFAULT_SAVEFORMAT = SAVEFORMAT_MMF;
	/**
	 * Percentage value, rendered by getImageSizeString as "200%%".
	 */
	private static final int DEFAULT_IMAGESIZE = 200;
	private static final int DEFAULT_TOOLBARDISPLAY = TOOLBARDISPLAY_SWITCH;
	private static final boolean DEFAULT_SHOWNAVIGATIONTOOL = true;
	/**
	 * Used as an array index, so the default label is the second cursor-movement entry.
	 */
	private static final int DEFAULT_CURSORMOVEMENTORDER = 1;
	private static final boolean DEFAULT_SHOWEMPTYSLOT = true;
	private static final boolean DEFAULT_SHOWNEXTEDBOXLEVEL = false;
	private static final boolean DEFAULT_SHOWBASELINE = false;
	private static final boolean DEFAULT_SHOWUNDOREDOBUTTON = true;
	private static final boolean DEFAULT_SHOWCOPYPASTEBUTTON = false;
	private static final boolean DEFAULT_SHOWREFRESHBUTTON = false;
	private static final boolean DEFAULT_SHOWSPEECHBUTTON = true;

	// Singleton instance
	private static PrefData mInstance = new PrefData();

	/**
	 * Null until init. Calling any getter earlier throws NullPointerException.
	 */
	private SharedPreferences mPreferences = null;
	private Context mContext = null;

	/**
	 * Filled by init and indexed by the parsed preference values. An out-of-range stored value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private String[] mViewRateArray = null;
	private String[] mSaveformatArray = null;
	private String[] mImageSizeArray = null;
	private String[] mToolBarDisplayArray = null;
	private String[] mCursorMovementOrderArray = null;
	private String[] mKeyboardArray = null;

	/**
	 * Also indexes into mKeyboardArray, so 0 selects its first label and 1 its second.
	 */
	public static final int KEYBOARD_MATHMAGIC = 0;
	public static final int KEYBOARD_SYSTEM = 1;

	/**
	 * Private so that mInstance is the single shared object.
	 */
	private PrefData() {
	}

	public static PrefData getInstance() {
		return mInstance;
	}

	/**
	 * Keeps the context for the singleton's lifetime, because each getter needs it to resolve
	 * resource keys.
	 */
	public void init(Context context) {
		mContext = context;

		mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		mViewRateArray = mContext.getResources().getStringArray(R.array.entries_viewrate);
		mSaveformatArray = mContext.getResources().getStringArray(R.array.entries_saveformat);
		mImageSizeArray = mContext.getResources().getStringArray(R.array.entries_imagesize);
		mToolBarDisplayArray = mContext.getResources().getStringArray(R.array.entries_toolbardisplay);
		mCursorMovementOrderArray = mContext.getResources().getStringArray(R.array.entries_cursormovementorder);
		mKeyboardArray = mContext.getResources().getStringArray(R.array.entries_keyboard);

		// Initialize default value if keyboard settings is not present yet
		if (!mPreferences.contains(mContext.getString(R.string.prefkey_keyboard))) {
			// Runs only when no keyboard value is stored yet, so a choice the user already made is
			// never overwritten.
			SharedPreferences.Editor edit = mPreferences.edit();
			boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
			// Tablets default to the MathMagic keyboard (0) and other devices to the system
			// keyboard (1). The value is stored as the string "0" or "1" to match the string type
			// read by getKeyboard.
			int defaultKeyboard = isTablet ? KEYBOARD_MATHMAGIC : KEYBOARD_SYSTEM;
			edit.putString(mContext.getString(R.string.prefkey_keyboard), Integer.toString(defaultKeyboard));
			// commit writes synchronously, so the seeded value is already present when getKeyboard
			// reads it.
			edit.commit();
		}
	}

	public SharedPreferences getPreferences() {
		return mPreferences;
	}

	/**
	 * With nothing stored, the default "300" parses to 300. A non-numeric stored string throws
	 * NumberFormatException.
	 */
	public int getViewRate() {
		String strViewRate = mPreferences.getString(mContext.getString(R.string.prefkey_viewrate),
				Integer.toString(DEFAULT_VIEWRATE));
		return Integer.parseInt(strViewRate);
	}

	public String getViewRateString() {
		String strViewRate = mPreferences.getString(mContext.getString(R.string.prefkey_viewrate),
				Integer.toString(DEFAULT_VIEWRATE));
		// The doubled percent sign matters because ListPreference runs its summary through
		// String.format, which turns "300%%" into "300%" on screen.
		return strViewRate + "%%";
	}

	public int getSaveFormatIndex() {
		String strSaveFormat = mPreferences.getString(mContext.getString(R.string.prefkey_saveformat),
				Integer.toString(DEFAULT_SAVEFORMAT));
		return Integer.parseInt(strSaveFormat);
	}

	public String getSaveFormatString() {
		String strSaveFormat = mPreferences.getString(mContext.getString(R.string.prefkey_saveformat),
				Integer.toString(DEFAULT_SAVEFORMAT));
		int index = Integer.parseInt(strSaveFormat);
		// With nothing stored, the default 0 selects the first save-format label.
		return mSaveformatArray[index];
	}

	public int getImageSize() {
		String strImageSize = mPreferences.getString(mContext.getString(R.string.prefkey_imagesize),
				Integer.toString(DEFAULT_IMAGESIZE));
		return Integer.parseInt(strImageSize);
	}

	public String getImageSizeString() {
		String strImageSize = mPreferences.getString(mContext.getString(R.string.prefkey_imagesize),
				Integer.toString(DEFAULT_IMAGESIZE));
		return strImageSize + "%%";
	}

	public int getToolBarDisplayIndex() {
		String strToolbarDisplay = mPreferences.getString(mContext.getString(R.string.prefkey_toolbardisplay),
				Integer.toString(DEFAULT_TOOLBARDISPLAY));
		return Integer.parseInt(strToolbarDisplay);
	}

	public String getToolBarDisplayString() {
		int index = getToolBarDisplayIndex();
		// The stored values run from 1 to 3, so the default 3 selects mToolBarDisplayArray[2].
		return mToolBarDisplayArray[index - 1];
	}

	public boolean getShowNavigationTool() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_shownavigationtool),
				DEFAULT_SHOWNAVIGATIONTOOL);
	}

	public int getCursorMovementOrder() {
		String strCursorMovementOrder = mPreferences.getString(mContext.getString(R.string.prefkey_cursormovementorder),
				Integer.toString(DEFAULT_CURSORMOVEMENTORDER));
		return Integer.parseInt(strCursorMovementOrder);
	}

	public String getCursorMovementOrderString() {
		String strCursorMovementOrder = mPreferences.getString(mContext.getString(R.string.prefkey_cursormovementorder),
				Integer.toString(DEFAULT_CURSORMOVEMENTORDER));
		int index = Integer.parseInt(strCursorMovementOrder);
		// The default 1 selects the second label. Unlike the toolbar setting, no offset is applied
		// here.
		return mCursorMovementOrderArray[index];
	}

	public boolean getShowEmptySlot() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showemptyslot),
				DEFAULT_SHOWEMPTYSLOT);
	}

	public boolean getShowNestedBoxLevel() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_shownestedboxlevel),
				DEFAULT_SHOWNEXTEDBOXLEVEL);
	}

	public boolean getShowBaseline() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showbaseline),
				DEFAULT_SHOWBASELINE);
	}

	public int getKeyboard() {
		mContext.getResources().getBoolean(R.bool.is_tablet);
		String strKeyboard = mPreferences.getString(mContext.getString(R.string.prefkey_keyboard),
				Integer.toString(KEYBOARD_MATHMAGIC));
		return Integer.parseInt(strKeyboard);
	}

	public String getKeyboardString() {
		int index = getKeyboard();
		// For example, a stored "1" selects mKeyboardArray[1].
		return mKeyboardArray[index];
	}

	public boolean getShowUndoRedoButton() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showundoredobutton),
				DEFAULT_SHOWUNDOREDOBUTTON);
	}

	public boolean getShowCopyPasteButton() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showcopypastebutton),
				DEFAULT_SHOWCOPYPASTEBUTTON);
	}

	public boolean getShowRefreshButton() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showrefreshbutton),
				DEFAULT_SHOWREFRESHBUTTON);
	}

	public boolean getShowSpeechButton() {
		return mPreferences.getBoolean(mContext.getString(R.string.prefkey_showspeechbutton),
				DEFAULT_SHOWSPEECHBUTTON);
	}
}
