/*
 * Lets the user browse folders under a fixed root and pick one file ending in .mmf, .png, .tex or
 * .jpg. The constructor inflates the dialog layout and chooses the root, and onCreate lists the
 * root through setDir. setDir rebuilds the list and installs a click handler bound to the folder
 * just shown. Picking a folder calls setDir again, picking ".." moves up one level, and picking a
 * file stores its name, sets the selected flag and dismisses the dialog. After dismissal
 * getDirName and getFileName can be joined directly into a full path, because the directory always
 * ends with a slash.
 */
package com.zenleza.mathmagiclite;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class OpenFileDialog extends AlertDialog {
	private Context mContext;
	private TextView mtxtDir;
	private ListView mlstView;
	/**
	 * Set only from ROOT_PATH or from paths built in setDir, all of which end with "/".
	 */
	private String mCurrentPath;
	/**
	 * Stays false until a file entry is clicked, so a dialog closed any other way reports no
	 * selection.
	 */
	private boolean mFileSelected;
	private String mFileName;
	private String ROOT_PATH;
	
	protected OpenFileDialog(Context context) {
		super(context);
		mtxtDir = null;
		mlstView = null;
		mFileSelected = false;
		mContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.openfiledialog, null);
		mtxtDir = (TextView) contentView.findViewById(R.id.txtdir);
		mlstView = (ListView) contentView.findViewById(R.id.lstdir);
		// With storage mounted the root is the app's Documents folder, otherwise the app's
		// internal files folder; both keep a trailing slash because child paths are built by plain
		// concatenation.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			ROOT_PATH = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getPath() + "/";
		else
			ROOT_PATH = context.getFilesDir().getPath() + "/";
		
		setView(contentView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is filled here, once the dialog is created, and always starts at the root.
		setDir(ROOT_PATH);
	}
	
	public boolean getFileSelected() {
		return mFileSelected;
	}
	
	public String getDirName() {
		return mCurrentPath;
	}
	
	public String getFileName() {
		return mFileName;
	}
	
	/**
	 * Keeps subfolders that directly contain a wanted file, marked with a trailing "/", and files
	 * with the four extensions. It sorts each group by name and shows folders first. Only after
	 * the list is built does it update mCurrentPath and the label. path must end with "/" because
	 * child paths are joined by concatenation.
	 */
	private void setDir(final String path) {
		try {
			// listFiles returns null for an unreadable path; the loop then throws and the catch
			// leaves the list and the folder shown unchanged.
			File dirs[] = new File(path).listFiles();
			ArrayList<String> dirNames = new ArrayList<String>();
			ArrayList<String> fileNames = new ArrayList<String>();
			for (File file : dirs) {
				if (file.isDirectory()) {
					if (!file.getName().equals(".android_secure"))
						if (ifFolderhasOurFile(path + file.getName() + "/"))
							dirNames.add(file.getName() + "/");
				}
				else if (file.isFile())
					if (file.getName().endsWith(".mmf") || 
						file.getName().endsWith(".png") ||
						file.getName().endsWith(".tex") ||
						file.getName().endsWith(".jpg"))
						fileNames.add(file.getName());
			}
			Collections.sort(dirNames);
			Collections.sort(fileNames);
			// ".." appears only below the root, so browsing cannot climb above it; at the root,
			// position 0 is a real entry, which is why onItemClick checks position 0 on its own.
			if (!path.equals(ROOT_PATH))
				dirNames.add(0, "..");
			dirNames.addAll(fileNames);
			final String items[] = dirNames.toArray(new String[0]);
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(mContext, R.layout.listviewrowitem, items);
			mlstView.setAdapter(adapter);
			mCurrentPath = path;
			mtxtDir.setText(path);
			mlstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Below the root, position 0 is always ".."; every other position is a folder
					// (ending in "/") or a file.
					if (position != 0) {
						if (items[position].endsWith("/"))
							setDir(path + items[position]);
						else {
							mFileName = items[position];
							mFileSelected = true;
							dismiss();
						}
					}
					else {
						if (path.equals(ROOT_PATH)) {
							if (items[position].endsWith("/"))
								setDir(path + items[position]);
							else {
								mFileName = items[position];
								mFileSelected = true;
								dismiss();
							}
						}
						else {
							// ".." entry: strip the trailing slash and go up one level
							String _path = path.substring(0, path.length() - 1);
							// Example: "/x/Documents/sub/" trims to "/x/Documents/sub", and
							// cutting after its last slash gives "/x/Documents/".
							String parentPath = _path.substring(0, _path.lastIndexOf("/") + 1);
							setDir(parentPath);						
						}
					}
				}				
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks only one level deep, so a folder whose wanted files sit in deeper subfolders is left
	 * out of the list. A null listing counts as no match.
	 */
	private boolean ifFolderhasOurFile(String path) {
		File files[] = new File(path).listFiles();
		if (files == null)
			return false;
		for (File file : files)
			if (file.isFile())
				if (file.getName().endsWith(".mmf") || 
					file.getName().endsWith(".png") ||
					file.getName().endsWith(".tex") ||
					file.getName().endsWith(".jpg"))
					return true;
		return false;
	}
}
