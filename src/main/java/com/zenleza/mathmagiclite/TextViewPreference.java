/*
 * A preference row that shows a fixed line of text. The text comes from a string resource named by
 * an unnamespaced "text" attribute in the preference XML, and is empty when the row is built in
 * code. onCreateView places the text in an inflated row whose clicks go to the empty onClick.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewPreference extends Preference implements View.OnClickListener {
    Context mContext;
    String mText;

    public TextViewPreference(Context context) {
        super(context);
		mContext = context;
		mText = "";
    }

    public TextViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
		// The lookup uses a null namespace, so the attribute is written as plain text= rather than
		// android:text.
		int id = attrs.getAttributeResourceValue(null, "text", 0);
		mText = mContext.getString(id);
    }

    public TextViewPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        mContext = context;
		int id = attrs.getAttributeResourceValue(null, "text", 0);
		mText = mContext.getString(id);
    }

    @Override
    protected View onCreateView (ViewGroup parent){
		LinearLayout l = null;
        // If anything here throws, the exception is dropped and l is returned as it stands, which
        // is null if inflation itself failed.
        try { 
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
            l = (LinearLayout) li.inflate(R.layout.textviewpreference, parent, false); 
			// The row takes its own clicks, and onClick below does nothing with them.
			l.setOnClickListener(this);
		
       		TextView txt = (TextView) l.findViewById(R.id.preferencetextviewtext);
       		txt.setText(mText);
        } catch (Exception e) {} 
             
        return l; 
    } 

	@Override
	public void onClick(View v) {}
}
