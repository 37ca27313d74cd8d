/*
 * Lazily created singleton that builds a non-cancelable confirmation dialog with a title, a
 * message, an OK button and a rectangle ad slot. Pressing OK closes the dialog and passes one
 * interstitial request through AdsConroller's every-seventh-call throttle.
 */
package best.dp.and.status.extras;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import best.dp.and.status.R;

public class DialogsManager {

    static DialogsManager manager;

    public static DialogsManager getManager() {
        if (manager == null) manager = new DialogsManager();
        return manager;
    }

    //displays done dialog with the given title & message
    public void displayDoneDialog(final Context context, String title, String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.done_dialog);

        // dd_rect_container is passed where a RelativeLayout is expected. The ad appears only when
        // online and loaded; otherwise the container stays empty.
        AdsConroller.getInstance(context).showRectBannerAd(context, dialog.findViewById(R.id.dd_rect_container));

        TextView tv_title = dialog.findViewById(R.id.dd_tv_title);
        TextView tv_msg = dialog.findViewById(R.id.dd_tv_msg);
        Button btn_ok = dialog.findViewById(R.id.dd_btn_ok);

        tv_title.setText(title);
        tv_msg.setText(msg);

        //on ok btn click
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the optional progress dialog and interstitial appear over
                // the underlying screen.
                dialog.dismiss();
                AdsConroller.getInstance(context).showInterstitialAD(context);
            }
        });

        dialog.show();
        // Applied after show so the dialog spans the screen width and keeps its content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
