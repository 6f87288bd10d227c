/*
 * Keeps the RestartDialogListener it was built with as a field. run does all the work and ends by
 * killing its own process, so nothing queued in this process after it gets to run.
 */
package com.nd.hellotoy.fragment.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cy.widgetlibrary.base.ActivityStack;
import com.nd.base.ResourceUtils;

/**
 * Restarts the app after the environment switch, so the server settings are read again at start:
 * the launcher screen is scheduled to open in 200 ms, every activity is finished and the process
 * ends.
 */
class RestartTask implements Runnable {
    final RestartDialogListener listener;

    RestartTask(RestartDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Context context = ResourceUtils.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, no restart is scheduled, yet the activities are still finished
        // and the process still ends.
        if (intent != null) {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops any old task so the app opens fresh at its launcher screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // CANCEL_CURRENT replaces any pending intent left from an earlier restart with this
            // one; newer Android versions require a mutability flag such as IMMUTABLE.
            PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake the device; the 200 ms delay lets the
            // process end before the launch fires.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 200, pending);
        }
        ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
