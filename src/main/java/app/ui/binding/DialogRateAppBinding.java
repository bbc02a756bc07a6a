/*
 * Holds the views of a rate-app dialog: a RelativeLayout root and three LinearLayout groups
 * (love-app, negative and positive), each with a pair of text views or buttons. It finds no views
 * and has no behaviour. Whoever builds it passes the ten views in parameter order, and the fields
 * keep them for the holder's life.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rensato.codemanager.ui.widget.CommonBorderedButton;
import com.rensato.codemanager.ui.widget.CommonButton;

/**
 * Each stored argument keeps its own name. loveAppContainer, negativeContainer and positiveContainer are all
 * LinearLayout, and negativeNotNow and positiveDoNotRate are both AppCompatButton. Swapping either
 * group still compiles, while positiveRate and negativeSendFeedback have distinct types.
 */
public final class DialogRateAppBinding {
    /**
     * All fields are public final, set once below.
     */
    public final RelativeLayout root;
    public final LinearLayout loveAppContainer;
    /**
     * loveAppDoNotRate and loveAppRate share AppCompatTextView, so passing them in the wrong order
     * also compiles.
     */
    public final AppCompatTextView loveAppDoNotRate;
    public final AppCompatTextView loveAppRate;
    public final LinearLayout negativeContainer;
    public final AppCompatButton negativeNotNow;
    public final CommonBorderedButton negativeSendFeedback;
    public final LinearLayout positiveContainer;
    public final AppCompatButton positiveDoNotRate;
    public final CommonButton positiveRate;

    /**
     * No argument is checked for null; each is stored as given.
     */
    public DialogRateAppBinding(RelativeLayout root, LinearLayout loveAppContainer,
            AppCompatTextView loveAppDoNotRate, AppCompatTextView loveAppRate,
            LinearLayout negativeContainer, AppCompatButton negativeNotNow,
            CommonBorderedButton negativeSendFeedback, LinearLayout positiveContainer,
            AppCompatButton positiveDoNotRate, CommonButton positiveRate) {
        this.root = root;
        this.loveAppContainer = loveAppContainer;
        this.loveAppDoNotRate = loveAppDoNotRate;
        this.loveAppRate = loveAppRate;
        this.negativeContainer = negativeContainer;
        this.negativeNotNow = negativeNotNow;
        this.negativeSendFeedback = negativeSendFeedback;
        this.positiveContainer = positiveContainer;
        this.positiveDoNotRate = positiveDoNotRate;
        this.positiveRate = positiveRate;
    }
}
