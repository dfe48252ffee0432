/*
 * Base for the tool panels: a click-listening fragment whose subclasses each set a row count.
 */
package com.zenleza.mathmagiclite;

import android.support.v4.app.Fragment;
import android.view.View;

abstract class SubToolsFragment extends Fragment implements View.OnClickListener {

    int mNumOfRow;
    public int getNumOfRow() {
        return mNumOfRow;
    }
}
