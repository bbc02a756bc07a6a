/*
 * Handles taps on a decoded SMS code, using a SmsTypeFragment's Context. Kind 0 passes the code's
 * phone number and message to SmsSender, and kind 1 passes the whole SmsCode to
 * ContactHelper.addNewContact. Any other kind throws NullPointerException, and both fields must
 * hold the cast types.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.core.common.util.SmsSender;
import e.a.a.f.f.sms.SmsTypeFragment;
import com.rensato.codemanager.bl.code.type.contact.ContactHelper;
import com.rensato.codemanager.bl.code.type.sms.SmsCode;

/**
 * Click listener for an SMS code: kind 0 sends the message, kind 1 adds the sender as a contact.
 */
public final class SmsCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    public final Object code;

    public SmsCodeClickListener(int kind, Object fragment, Object code) {
        this.kind = kind;
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ContactHelper contactHelper = ContactHelper.INSTANCE;
                Context context = ((SmsTypeFragment) this.fragment).requireContext();
                contactHelper.addNewContact(context, (SmsCode) this.code);
                return;
            }
            // An unsupported kind throws NullPointerException.
            throw null;
        }
        SmsSender smsSender = SmsSender.instance;
        Context context = ((SmsTypeFragment) this.fragment).requireContext();
        // Unlike the phone listener, the message body is passed along with the number.
        smsSender.sendSms(context, ((SmsCode) this.code).getPhoneNumber(), ((SmsCode) this.code).getMessage());
    }

}
