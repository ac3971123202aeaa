// Stand-in for the billing library's purchase callback.
package com.inapp;

public interface SetBuyStatus {
    void finish(String msg);

    void error(String msg);
}
