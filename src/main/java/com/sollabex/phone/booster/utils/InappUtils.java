/*
 * Queries the in-app status of each product id through AppEventID and passes on only negative
 * results. The Context is held weakly. Once it is collected, getInAppStatus receives null.
 */
package com.sollabex.phone.booster.utils;

import android.content.Context;

import com.app.analytics.AppEventID;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mig.app.inapp.InAppListener;

public class InappUtils implements InAppListener {

    private InAppListener listener;
    private WeakReference<Context> weakReference;

    InappUtils(Context context, InAppListener listener) {
        weakReference = new WeakReference<Context>(context);
        this.listener = listener;
    }

    /**
     * Makes one query per list entry, with this object as the callback; an empty list makes no
     * call.
     */
    public void getStatus(ArrayList<String> status) {
        for (int s = 0; s < status.size(); s++) {
            AppEventID.getInAppStatus(weakReference.get(), status.get(s), true, this);
        }
    }

    @Override
    public void finish(boolean finish) {
        // Only finish(false) reaches the wrapped listener; true is dropped.
        if (!finish) {
            listener.finish(finish);
        }
    }
}
