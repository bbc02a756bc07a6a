package app.ui.binding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Settings screen with twelve row fields, seven switches and three ButtonBinding fields.
 * Constructor arguments come in long runs of the same type (rows, image views, text views). A
 * misplaced argument usually still compiles and binds the wrong view. Each field name matches its
 * argument name.
 */
public final class SettingsBinding {
    public final ScrollView root;
    public final ConstraintLayout rowOne;
    public final SwitchCompat switchOne;
    public final ConstraintLayout rowTwo;
    public final ButtonBinding buttonOne;
    public final SwitchCompat switchTwo;
    public final ConstraintLayout rowThree;
    public final ButtonBinding buttonTwo;
    public final SwitchCompat switchThree;
    public final ConstraintLayout rowFour;
    public final AppCompatTextView textOne;
    public final ButtonBinding buttonThree;
    public final SwitchCompat switchFour;
    public final ConstraintLayout rowFive;
    public final ConstraintLayout rowSix;
    public final ConstraintLayout rowSeven;
    public final AppCompatTextView textTwo;
    public final ConstraintLayout rowEight;
    public final ConstraintLayout rowNine;
    public final SwitchCompat switchFive;
    public final ConstraintLayout rowTen;
    public final AppCompatTextView textThree;
    public final ConstraintLayout rowEleven;
    public final SwitchCompat switchSix;
    public final ConstraintLayout rowTwelve;
    public final SwitchCompat switchSeven;

    /**
     * Each switch or button binding comes after its row in the argument list. For example, rowTwo
     * is followed by buttonOne and then switchTwo. Keep that order when adding a row.
     */
    public SettingsBinding(ScrollView root, ConstraintLayout rowOne,
            AppCompatTextView primaryTextOne, AppCompatImageView primaryIconOne,
            SwitchCompat switchOne, AppCompatTextView secondaryTextOne,
            ConstraintLayout rowTwo, AppCompatTextView primaryTextTwo,
            AppCompatImageView primaryIconTwo, ButtonBinding buttonOne,
            SwitchCompat switchTwo, AppCompatTextView secondaryTextTwo,
            ConstraintLayout rowThree, AppCompatTextView primaryTextThree,
            AppCompatImageView primaryIconThree, ButtonBinding buttonTwo,
            SwitchCompat switchThree, AppCompatTextView secondaryTextThree,
            ConstraintLayout rowFour, AppCompatImageView primaryIconFour,
            AppCompatImageView primaryIconFive, AppCompatTextView secondaryTextFive,
            AppCompatTextView textOne, AppCompatTextView primaryTextSix,
            AppCompatImageView primaryIconSix, ButtonBinding buttonThree,
            SwitchCompat switchFour, AppCompatTextView secondaryTextSix,
            ConstraintLayout rowFive, ConstraintLayout rowSix,
            AppCompatImageView primaryIconSeven, AppCompatImageView primaryIconEight,
            ConstraintLayout rowSeven, ButtonBinding buttonFour,
            AppCompatImageView primaryIconNine, AppCompatTextView textTwo,
            ConstraintLayout rowEight, AppCompatImageView primaryIconTen,
            AppCompatImageView primaryIconEleven, ConstraintLayout rowNine,
            AppCompatTextView primaryTextEight, AppCompatImageView primaryIconTwelve,
            SwitchCompat switchFive, AppCompatTextView secondaryTextEight,
            ConstraintLayout rowTen, AppCompatImageView primaryIconThirteen,
            AppCompatImageView primaryIconFourteen, AppCompatTextView primaryTextNine,
            AppCompatTextView textThree, ConstraintLayout rowEleven,
            AppCompatTextView primaryTextTen, AppCompatImageView primaryIconFifteen,
            SwitchCompat switchSix, AppCompatTextView secondaryTextTen,
            ConstraintLayout rowTwelve, AppCompatTextView primaryTextEleven,
            AppCompatImageView primaryIconSixteen, SwitchCompat switchSeven,
            AppCompatTextView secondaryTextEleven) {
        this.root = root;
        this.rowOne = rowOne;
        this.switchOne = switchOne;
        this.rowTwo = rowTwo;
        this.buttonOne = buttonOne;
        this.switchTwo = switchTwo;
        this.rowThree = rowThree;
        this.buttonTwo = buttonTwo;
        this.switchThree = switchThree;
        this.rowFour = rowFour;
        this.textOne = textOne;
        this.buttonThree = buttonThree;
        this.switchFour = switchFour;
        // rowFive and rowSix are adjacent ConstraintLayout arguments, so reversing them would
        // still compile.
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.textTwo = textTwo;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        // switchFive comes after rowNine and before rowTen in the arguments.
        this.switchFive = switchFive;
        this.rowTen = rowTen;
        this.textThree = textThree;
        this.rowEleven = rowEleven;
        this.switchSix = switchSix;
        this.rowTwelve = rowTwelve;
        this.switchSeven = switchSeven;
    }
}
