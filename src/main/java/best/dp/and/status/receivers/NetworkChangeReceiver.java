/*
 * Asks the ad controller to reconnect whenever a broadcast arrives while the internet is
 * available.
 */
package best.dp.and.status.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.utils.Utility;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // All exceptions are swallowed, so a failure here never crashes the receiver.
        try {
            if (Utility.isInternetAvailable(context)) {
                AdsConroller.getInstance(context).reConnect(context);
            }
        } catch (Exception e) {

        }
    }
}
