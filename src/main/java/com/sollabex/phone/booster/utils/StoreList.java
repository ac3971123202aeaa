package com.sollabex.phone.booster.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps a list of package names in a private file of the app, one file per list.
 */
public class StoreList {

	public static void SerailizedArrayList(ArrayList list, Context context, String file) {
		try (FileOutputStream fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			 ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(new ArrayList(list));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored list, or an empty list when nothing was stored or the file can't be read.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<String> dSerailizedArrayList(Context context, String file) {
		ArrayList<String> list = new ArrayList<String>();
		if (!context.getFileStreamPath(file).exists())
			return list;
		try (FileInputStream fis = context.openFileInput(file);
			 ObjectInputStream in = new ObjectInputStream(fis)) {
			Object o = in.readObject();
			in.close();
			if (o instanceof ArrayList)
				list = (ArrayList<String>) o;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
