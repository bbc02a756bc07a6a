package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rensato.codemanager.R;

import static app.ui.binding.RequiredViews.find;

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

    /**
     * Inflates the settings layout into parent (attached only when asked) and finds its views in
     * the constructor's order.
     */
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {

        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return new SettingsBinding(
                (ScrollView) root,
                find(root, R.id.settingsSoundRow),
                find(root, R.id.settingsSoundTitle),
                find(root, R.id.settingsSoundIcon),
                find(root, R.id.settingsSoundSwitch),
                find(root, R.id.settingsWebsiteSummary),
                find(root, R.id.settingsContinuesRow),
                find(root, R.id.settingsContinuesTitle),
                find(root, R.id.settingsContinuesIcon),
                new ButtonBinding(find(root, R.id.settingsContinuesPro)),
                find(root, R.id.settingsContinuesSwitch),
                find(root, R.id.settingsContinuesSummary),
                find(root, R.id.settingsManualRow),
                find(root, R.id.settingsManualTitle),
                find(root, R.id.settingsManualIcon),
                new ButtonBinding(find(root, R.id.settingsManualPro)),
                find(root, R.id.settingsManualSwitch),
                find(root, R.id.settingsManualSummary),
                find(root, R.id.settingsIdenticalRow),
                find(root, R.id.settingsIdenticalIcon),
                find(root, R.id.settingsLanguageIcon),
                find(root, R.id.settingsIdenticalSummary),
                find(root, R.id.settingsLanguageValue),
                find(root, R.id.settingsIdenticalTitle),
                find(root, R.id.settingsLanguageArrow),
                new ButtonBinding(find(root, R.id.settingsIdenticalPro)),
                find(root, R.id.settingsIdenticalSwitch),
                find(root, R.id.settingsLanguageTitle),
                find(root, R.id.settingsLanguageRow),
                find(root, R.id.settingsThemeRow),
                find(root, R.id.settingsThemeIcon),
                find(root, R.id.settingsThemeArrow),
                find(root, R.id.settingsUpgradeRow),
                new ButtonBinding(find(root, R.id.settingsUpgradeButton)),
                find(root, R.id.settingsUpgradeIcon),
                find(root, R.id.settingsThemeValue),
                find(root, R.id.settingsPermissionsRow),
                find(root, R.id.settingsPermissionsIcon),
                find(root, R.id.settingsPermissionsArrow),
                find(root, R.id.settingsVibrationRow),
                find(root, R.id.settingsVibrationTitle),
                find(root, R.id.settingsVibrationIcon),
                find(root, R.id.settingsVibrationSwitch),
                find(root, R.id.settingsThemeTitle),
                find(root, R.id.settingsShareRow),
                find(root, R.id.settingsShareIcon),
                find(root, R.id.settingsUpgradeArrow),
                find(root, R.id.settingsShareTitle),
                find(root, R.id.settingsUpgradeValue),
                find(root, R.id.settingsClipboardRow),
                find(root, R.id.settingsClipboardTitle),
                find(root, R.id.settingsClipboardIcon),
                find(root, R.id.settingsClipboardSwitch),
                find(root, R.id.settingsUpgradeTitle),
                find(root, R.id.settingsWebsiteRow),
                find(root, R.id.settingsWebsiteTitle),
                find(root, R.id.settingsWebsiteIcon),
                find(root, R.id.settingsWebsiteSwitch),
                find(root, R.id.settingsPermissionsTitle)
        );
    }
}
