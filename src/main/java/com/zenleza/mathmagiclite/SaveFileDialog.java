/*
 * A save dialog in which the user picks a folder below an app-specific root, a file name and one
 * of four formats. The constructor sets the root, inflates and sizes the layout, and picks a
 * starting format. onCreate then fills the name box and the format spinner and lists the root's
 * subfolders. Changing the spinner rewrites the name's extension through addExttoFileName, and
 * each tap in the folder list calls setDir again to rebuild the list. The three getters expose the
 * chosen format code, the current folder and the typed name.
 */
package com.zenleza.mathmagiclite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveFileDialog extends AlertDialog {
    /**
     * Format codes run from 1 to 4. Spinner positions and preference indexes 0 to 3 map to them in
     * this same order, so position equals code minus 1.
     */
    public static final int FORMAT_MMF = 1;
    public static final int FORMAT_PNG = 2;
    public static final int FORMAT_LATEX = 3;
    public static final int FORMAT_JPEG = 4;

    private Spinner spnFileType = null;
    /**
     * Null until onCreate calls setDir. After that it always ends with a slash, because ROOT_PATH
     * does and each step down appends "name/", so a file name can be appended to it directly.
     */
    private String mCurrentPath;
    private TextView mtxtDir = null;
    private EditText medtFileName = null;
    private ListView mlstView = null;
    private Context mContext;
    /**
     * Top of the browsable tree. setDir offers ".." only below it, so the user cannot climb above
     * this folder.
     */
    private String ROOT_PATH;

    private String mFileName;
    /**
     * Holds a FORMAT_ code. It stays 0 if the preference index is outside 0..3 and the name has no
     * recognised extension.
     */
    private int mFormatType;

    protected SaveFileDialog(Context context, String filename) {
        super(context);
        mContext = context;
        mFileName = filename;

        // With storage mounted the listing starts in the app's documents folder, otherwise in its
        // internal files folder; the trailing slash lets child names be appended directly.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ROOT_PATH = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/";
        } else {
            ROOT_PATH = context.getFilesDir().getPath() + "/";
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.savefiledialog, null);
        medtFileName = (EditText) contentView.findViewById(R.id.edtfilename);
        mtxtDir = (TextView)contentView.findViewById(R.id.txtdir);
        spnFileType = (Spinner) contentView.findViewById(R.id.spnfiletype);
        mlstView = (ListView) contentView.findViewById(R.id.lstdir);

        Resources r = mContext.getResources();
        // taller directory list on tablets
        if (r.getBoolean(R.bool.is_tablet)) {
            float scale = r.getDisplayMetrics().density;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // For example, a density of 2.0 gives 400 px here and 200 px in the phone branch.
            int height = (int) (200.0f * scale);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            mlstView.setLayoutParams(params);
        } else {
            float scale = r.getDisplayMetrics().density;
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = (int) (100.0f * scale);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            mlstView.setLayoutParams(params);
        }

        // by default, use the preferred save format.
        if (PrefData.getInstance().getSaveFormatIndex() == 0) mFormatType = FORMAT_MMF;
        else if (PrefData.getInstance().getSaveFormatIndex() == 1) mFormatType = FORMAT_PNG;
        else if (PrefData.getInstance().getSaveFormatIndex() == 2) mFormatType = FORMAT_LATEX;
        else if (PrefData.getInstance().getSaveFormatIndex() == 3) mFormatType = FORMAT_JPEG;

        // if current file has an extension, override our current mFormatType.
        int i = mFileName.lastIndexOf(".");
        // Only the text from the last dot on counts, and the match is case-sensitive. "a.b.png"
        // selects PNG, while "a.PNG" keeps the preferred format.
        if (i >= 0) {
            if (mFileName.substring(i).equals(".mmf")) mFormatType = FORMAT_MMF;
            else if (mFileName.substring(i).equals(".png")) mFormatType = FORMAT_PNG;
            else if (mFileName.substring(i).equals(".tex")) mFormatType = FORMAT_LATEX;
            else if (mFileName.substring(i).equals(".jpg")) mFormatType = FORMAT_JPEG;
        }

        setView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        medtFileName.setText(mFileName);

        // Items are added in FORMAT_ code order, so spinner position i means code i + 1, which is
        // the mapping both switches below use.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter.add(mContext.getString(R.string.format_mmf));
        adapter.add(mContext.getString(R.string.format_png));
        adapter.add(mContext.getString(R.string.format_latex));
        adapter.add(mContext.getString(R.string.format_jpeg));
        spnFileType.setAdapter(adapter);

        // No case matches when mFormatType is 0, so the spinner keeps its default position.
        switch (mFormatType) {
            case FORMAT_MMF: spnFileType.setSelection(0); break;
            case FORMAT_PNG: spnFileType.setSelection(1); break;
            case FORMAT_LATEX: spnFileType.setSelection(2); break;
            case FORMAT_JPEG: spnFileType.setSelection(3); break;
        }

        // Each pick stores the matching code and immediately rewrites the extension in the name
        // box.
        spnFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View v, int i, long l) {
                switch (i) {
                    case 0: mFormatType = FORMAT_MMF; break;
                    case 1: mFormatType = FORMAT_PNG; break;
                    case 2: mFormatType = FORMAT_LATEX; break;
                    case 3: mFormatType = FORMAT_JPEG; break;
                }
                addExttoFileName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // Every time the dialog is created, the listing starts at the root rather than at a
        // previously visited folder.
        setDir(ROOT_PATH);
    }

    public int getFileType() {
        return mFormatType;
    }

    /**
     * Returns the slash-terminated folder shown last, or null before onCreate has run.
     */
    public String getDirName() {
        return mCurrentPath;
    }

    /**
     * Reads the edit box live, so the result includes any typing done after the last format
     * change.
     */
    public String getFileName() {
        return medtFileName.getText().toString();
    }

    /**
     * Replaces the text after the last dot with the extension for mFormatType, or appends one when
     * there is no dot. With PNG, "sum.txt" becomes "sum.png", "sum" becomes "sum.png", and
     * "sum.png" stays as it is.
     */
    private void addExttoFileName() {
        String ext = "";
        String filename = "";

        // The name is taken from the edit box, so text the user has typed keeps its stem.
        mFileName = getFileName();
        int i = mFileName.lastIndexOf(".");
        if (i >= 0) {
            ext = mFileName.substring(i);
            filename = mFileName.substring(0, i);
        } else {
            filename = mFileName;
        }

        // A name that already has the right extension is left untouched. A code of 0 matches no
        // case, so the text is written back unchanged.
        switch (mFormatType) {
            case FORMAT_MMF:
                if (!ext.equals(".mmf")) {
                    mFileName = filename + ".mmf";
                }
                break;
            case FORMAT_LATEX:
                if (!ext.equals(".tex")) {
                    mFileName = filename + ".tex";
                }
                break;
            case FORMAT_PNG:
                if (!ext.equals(".png")) {
                    mFileName = filename + ".png";
                }
                break;
            case FORMAT_JPEG:
                if (!ext.equals(".jpg")) {
                    mFileName = filename + ".jpg";
                }
                break;
        }
        medtFileName.setText(mFileName);
    }

    /**
     * Shows currentPath and lists only its subdirectories, each with a trailing slash so that
     * appending an item to the path gives another slash-terminated path. Every call installs a
     * fresh adapter and click listener, bound to this call's path and items.
     */
    private void setDir(String currentPath) {
        mCurrentPath = currentPath;
        mtxtDir.setText(mCurrentPath);

        try {
            File f = new File(currentPath);
            File[] files = f.listFiles();
            List<String> dir = new ArrayList<String>();
            for (File file:files) {
                if (file.isDirectory())
                    dir.add(file.getName() + "/");
            }

            // Sorted in String order, which is case-sensitive, before ".." is put at the front.
            Collections.sort(dir);
            if (!mCurrentPath.equals(ROOT_PATH))
                dir.add(0, "..");
            final String[] items = dir.toArray(new String[]{});
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.listviewrowitem, items);
            mlstView.setAdapter(adapter);
            mlstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is ".." everywhere except at the root, where it is a real folder
                    // and is entered like any other row.
                    if (position != 0) {
                        setDir(currentPath + items[position]);
                    } else {
                        if (currentPath.equals(ROOT_PATH)) {
                            setDir(currentPath + items[position]);
                        } else {
                            // Drops the trailing slash, then cuts after the slash before it:
                            // "/r/a/b/" becomes "/r/a/b" and then "/r/a/".
                            String s = currentPath.substring(0, currentPath.length() -1 );
                            s = s.substring(0, s.lastIndexOf("/") + 1);
                            setDir(s);
                        }
                    }
                }
            });
        } catch(Exception e) {
            // Any exception is printed and swallowed. By then the path and its label have already
            // changed, while the list keeps its previous adapter and listener.
            e.printStackTrace();
        }
    }
}
