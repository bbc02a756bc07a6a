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
    /**
     * 0 sends the SMS and 1 adds a contact; any other value throws NullPointerException on click.
     */
    public final int kind;
    public final Object fragment;
    public final Object code;

    /**
     * fragment must be an SmsTypeFragment and code an SmsCode. They are cast only on click, so
     * wrong types fail there.
     */
    public SmsCodeClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.code = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                ContactHelper contactHelper = ContactHelper.INSTANCE;
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context requireContext = ((SmsTypeFragment) this.fragment).requireContext();
                contactHelper.addNewContact(requireContext, (SmsCode) this.code);
                return;
            }
            throw null;
        }
        SmsSender smsSender = SmsSender.instance;
        Context requireContext2 = ((SmsTypeFragment) this.fragment).requireContext();
        // Message body and number both come from the code.
        smsSender.sendSms(requireContext2, ((SmsCode) this.code).getPhoneNumber(), ((SmsCode) this.code).getMessage());
    }

}
