/*
 * Gives the DFU library's base service DfuNotificationActivity as the target of its notification
 * and reports debug mode as off.
 */
package com.quabenor.solvera.services;

import android.app.Activity;

import com.quabenor.solvera.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }

}
