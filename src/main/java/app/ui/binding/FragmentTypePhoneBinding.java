/*
 * Holds a LinearLayout root with three CommonButton actions and two CodeGeneralRow rows, all given
 * by the caller. It looks nothing up and has no behaviour of its own.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rensato.codemanager.ui.widget.CodeGeneralRow;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Две кнопки, ряд, кнопка, ряд
 * */

public final class FragmentTypePhoneBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CommonButton phoneTypeAddContact;

    /**
     * phoneTypeDial is a CommonButton as well, so it too can be passed in another button's place
     * without a compile error.
     */
    @NonNull
    public final CommonButton phoneTypeDial;

    @NonNull
    public final CodeGeneralRow phoneTypeNumberContainer;

    @NonNull
    public final CommonButton phoneTypeSendSms;

    @NonNull
    public final CodeGeneralRow phoneTypeTitleContainer;

    /**
     * Two buttons pairs and two rows share types and bind by position; swapping phoneTypeSendSms with
     * phoneTypeAddContact, or phoneTypeNumberContainer with phoneTypeTitleContainer, compiles without error.
     */
    public FragmentTypePhoneBinding(@NonNull LinearLayout root, @NonNull CommonButton phoneTypeAddContact,
                            @NonNull CommonButton phoneTypeDial, @NonNull CodeGeneralRow phoneTypeNumberContainer,
                            @NonNull CommonButton phoneTypeSendSms, @NonNull CodeGeneralRow phoneTypeTitleContainer) {
        // Each argument goes to the field of its own name, so only the call's argument order
        // decides which view is which.
        this.root = root;
        this.phoneTypeAddContact = phoneTypeAddContact;
        this.phoneTypeDial = phoneTypeDial;
        this.phoneTypeNumberContainer = phoneTypeNumberContainer;
        this.phoneTypeSendSms = phoneTypeSendSms;
        this.phoneTypeTitleContainer = phoneTypeTitleContainer;
    }
}
