// Stand-in for WorkManager's package-private CommandHandler under its R8 name (androidx.work.impl.background.systemalarm.a_2): builds the "delay met" intent for SystemAlarmService.
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    private a_2() {
    }

    /** CommandHandler.createDelayMetIntent: ACTION_DELAY_MET for the work spec, to SystemAlarmService. */
    public static Intent b(Context context, String workSpecId) {
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_DELAY_MET");
        intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
        return intent;
    }
}
