/*
 * Orders PackageInfo entries by their loaded application label, ignoring case, using the
 * PackageManager given to the constructor.
 */
package com.sollabex.phone.booster.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

public class IgnoreCaseComparator implements Comparator<PackageInfo> {
    PackageManager pm;

    public IgnoreCaseComparator(PackageManager pm) {
        this.pm = pm;
    }

    @Override
    public int compare(PackageInfo aapA, PackageInfo aapB) {
        String nameA = "";
        String nameB = "";

        // loadLabel may return any CharSequence type, so it is converted to a String.
        nameA = aapA.applicationInfo.loadLabel(pm).toString();
        nameB = aapB.applicationInfo.loadLabel(pm).toString();

        // For example, "camera" and "Calendar" first differ at 'm' and 'l', so "Calendar" sorts
        // first. An entry with null applicationInfo throws NullPointerException.
        return nameA.compareToIgnoreCase(nameB);
    }
}
