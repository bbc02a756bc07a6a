package app.ui.binding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public final class ScrollDoubleEdit {

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final AppCompatEditText createSmsMessage;

    @NonNull
    public final AppCompatEditText createSmsPhoneNumber;

    /**
     * createSmsMessage and createSmsPhoneNumber share a type and bind by position; a swapped call compiles without
     * complaint.
     */
    public ScrollDoubleEdit(@NonNull ScrollView scrollView, @NonNull AppCompatEditText createSmsMessage, @NonNull AppCompatEditText createSmsPhoneNumber) {
        this.scroll = scrollView;
        this.createSmsMessage = createSmsMessage;
        this.createSmsPhoneNumber = createSmsPhoneNumber;
    }
}
