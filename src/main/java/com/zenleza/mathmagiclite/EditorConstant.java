/*
 * Holds shared constants: palette group indexes, some of which the fragments pass to doTemplate
 * and doSymbol, plus font style numbers and display and build values.
 */
package com.zenleza.mathmagiclite;

public class EditorConstant
{

	// template palette indexes
	public final static int IDX_GREEK = 0;
	public final static int IDX_greek = 1;

	/**
	 * Template and symbol indexes overlap in value (IDX_FENCE and IDX_GREEK are both 0), so the
	 * call an index is handed to decides its group: FenceFragment uses doTemplate, DoteqFragment
	 * doSymbol.
	 */
	public final static int IDX_FENCE = 0;
	public final static int IDX_FRACTION = 1;
	public final static int IDX_SCRIPT = 2;

	/**
	 * IDX_ARROW equals IDX_SCRIPT (2) and IDX_LARGEOP equals IDX_THEREFORE (8), so these names are
	 * the same key at runtime.
	 */
	public final static int IDX_ARROW = 2;
	public final static int IDX_LARGEOP = 8;

	public final static int IDX_SQRT = 5;

	public final static int IDX_INTEGRAL = 6;

	public final static int IDX_SUMMATION = 7;

	public final static int IDX_PM = 10;

	// font style indexes
	public final static int FONTFACE_NORMAL = 0;
	public final static int FONTFACE_BOLD = 1;
	public final static int FONTFACE_ITALIC = 2;
	public final static int FONTFACE_BOLDITALIC = 3;

	// symbol palette indexes

	public final static int IDX_ACCENTS = 3;

	public final static int IDX_NEGATE = 4;

	public final static int IDX_LEQ = 5;

	public final static int IDX_NLEQ = 6;

	public final static int IDX_TRIANGLE = 7;

	public final static int IDX_THEREFORE = 8;

	public final static int IDX_LIMITS = 9;
	
	/**
	 * IDX_DOTEQDOT shares 9 with IDX_LIMITS, and each value from 11 to 17 is likewise held by two
	 * names, so a switch cannot list both names of a pair as separate cases.
	 */
	public final static int IDX_DOTEQDOT = 9;

	public final static int IDX_BAR = 10;

	public final static int IDX_VECTOR = 11;
	
	public final static int IDX_OPLUS = 11;

	public final static int IDX_FORALL = 12;
	
	public final static int IDX_SLOT = 12;

	public final static int IDX_MATRIX = 13;
	
	public final static int IDX_ETC = 13;

	public final static int IDX_BOX = 14;
	
	public final static int IDX_SHAPE = 14;

	public final static int IDX_SPACE = 15;

	public final static int IDX_BLACKBOARD = 15;

	public final static int IDX_PHANTOM = 16;

	public final static int IDX_CALLIGRAPHIC = 16;

	public final static int IDX_FRAKTUR = 17;

	public final static int IDX_TAB = 17;

	public final static int IDX_CUP = 3;

	public final static int IDX_NCUP = 4;

	public final static float VIEW_SCALE = 0.67f;
	public final static int VIEW_SCALE_MAXMULTI = 12;
	public static final int SCROLLBAR_SIZE = 5;

	public static final int BUTTON_DIP = 50; // button height in dip


	public final static String MATHMAGIC_URL = "http://www.formula-editor.example/android/";
	public final static String BUILD_NUMTER = "55";
	public final static String BUILD_DATE = "01/12/22";
	public final static String MATHMAGIC_DIR = "/zenleza.mathmagic";
}
