/*
 * Supplies a custom Preference row that shows a tappable web-site link, the app's version name
 * with a build number, and a build date. onCreateView inflates the mmaboutpreference layout, fills
 * three TextViews from string resources, the PackageManager and EditorConstant, and returns the
 * row. Each constructor stores the given Context in mContext for these lookups, and the row
 * registers itself as its own click listener.
 */
package com.zenleza.mathmagiclite;

import android.content.Context;
import android.preference.Preference;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MMAboutPreference extends Preference
    implements View.OnClickListener {

    /**
     * Context given to the constructor; onCreateView uses it for string resources and for the
     * package lookup.
     */
    Context mContext;

    public MMAboutPreference (Context context, AttributeSet ats){
        super(context, ats);
        mContext = context;
    }

    public MMAboutPreference (Context ctx) {
        super (ctx);
        mContext = ctx;
    }

    public MMAboutPreference (Context ctx, AttributeSet ats, int defStyle) {
        super (ctx, ats, defStyle);
        mContext = ctx;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {

        LinearLayout view = null;
        // Any exception in this block, such as NameNotFoundException from getPackageInfo or a
        // missing view id, skips the remaining steps; the method then returns the view as built so
        // far, or null if inflation did not finish.
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = (LinearLayout) inflater.inflate(R.layout.mmaboutpreference, parent, false);
            view.setOnClickListener(this);

            /*******
             * Web site link
             ******/
            String linktitle = mContext.getString(R.string.about_website_linktitle);
            String mysite = "<a href=\"http://www.formula-tools.example/android/\">" + linktitle + "</a>";
            Spanned spanlink = Html.fromHtml(mysite);
            TextView txtlink = (TextView) view.findViewById(R.id.websitelink);
            txtlink.setText(spanlink);
            // LinkMovementMethod makes the anchor inside the Spanned text respond to taps; without
            // it the link would show but not open.
            txtlink.setMovementMethod(LinkMovementMethod.getInstance());

            /*******
             * app version
             */
            String pVName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            txtlink = (TextView) view.findViewById(R.id.aboutversion);
            txtlink.setText("v" + pVName + ", " + mContext.getString(R.string.about_build) + " " + EditorConstant.BUILD_NUMTER);

            /******
             * build date
             */
            txtlink = (TextView) view.findViewById(R.id.builddate);
            txtlink.setText(mContext.getString(R.string.about_builddate) + " " + EditorConstant.BUILD_DATE);
        } catch (Exception e) {
        }
        return view;
     }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
