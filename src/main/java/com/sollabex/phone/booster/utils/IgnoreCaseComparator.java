package com.sollabex.phone.booster.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

/**
 * Orders packages by their visible label, ignoring case.
 */
public class IgnoreCaseComparator implements Comparator<PackageInfo> {
    PackageManager pm;

    public IgnoreCaseComparator(PackageManager pm) {
        this.pm = pm;
    }

    @Override
    public int compare(PackageInfo aapA, PackageInfo aapB) {
        String nameA = "";
        String nameB = "";

        // The cast assumes loadLabel returns a String; any other CharSequence type throws
        // ClassCastException.
        nameA = (String) aapA.applicationInfo.loadLabel(pm);
        nameB = (String) aapB.applicationInfo.loadLabel(pm);

        return nameA.compareToIgnoreCase(nameB);
    }
}
