/*
 * Handles a tap on a phone number: kind 0 opens the dialer prefilled with the number, and kind 1
 * hands the number to SmsSender with no message body. The fragment must be a PhoneTypeFragment,
 * which supplies the Context. extra is stored but not read, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core.common.util.SmsSender;
import app.ui.type.phone.PhoneTypeFragment;

/**
 * Click listener for a phone number: kind 0 opens the dialer, kind 1 starts an SMS.
 */
public final class DialClickListener implements View.OnClickListener {
    public final int kind;
    public final Object number;
    public final Object fragment;
    public final Object extra;

    public DialClickListener(int kind, Object number, Object fragment, Object extra) {
        this.kind = kind;
        this.number = number;
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                SmsSender smsSender = SmsSender.instance;
                Context context = ((PhoneTypeFragment) this.fragment).requireContext();
                smsSender.sendSms(context, (String) this.number, null);
                return;
            }
            // throw null raises NullPointerException for an unsupported kind.
            throw null;
        }
        Context context = ((PhoneTypeFragment) this.fragment).requireContext();
        String number = (String) this.number;
        Intent intent = new Intent("android.intent.action.DIAL");
        // Uri.encode escapes characters such as '+' and spaces, so "+1 555" becomes
        // "tel:%2B1%20555".
        intent.setData(Uri.parse("tel:" + Uri.encode(number)));
        // NEW_TASK allows the launch from a Context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A launch failure, such as having no dialer installed, is swallowed and the tap does
            // nothing.
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

}
