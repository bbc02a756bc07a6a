/*
 * Inflates fragment_settings and collects the rows, switches, value texts and button bindings of
 * the settings screen, so callers can wire each row. inflate looks up 58 views by id in one long
 * argument list and passes them by position to the constructor, which stores a subset as fields.
 * The lookup order in inflate and the parameter order of the constructor must match one for one.
 * Only the parameter types catch a mismatch, so two views of the same type can be swapped without
 * any error.
 */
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
 * Fields are set once in the constructor; their declaration order has no effect, and only the
 * constructor's parameter order has to match inflate.
 */
public final class SettingsBinding {
    public final ScrollView root;
    public final ConstraintLayout settingsSoundRow;
    /**
     * All seven switch parameters are SwitchCompat, so any two can be swapped and still compile.
     */
    public final SwitchCompat settingsSoundSwitch;
    public final ConstraintLayout settingsContinuesRow;
    /**
     * Wraps the CommonButton found under settingsContinuesPro; the button itself is this binding's
     * root field.
     */
    public final ButtonBinding settingsContinuesPro;
    public final SwitchCompat settingsContinuesSwitch;
    public final ConstraintLayout settingsManualRow;
    /**
     * Wraps the CommonButton looked up under settingsManualPro.
     */
    public final ButtonBinding settingsManualPro;
    public final SwitchCompat settingsManualSwitch;
    public final ConstraintLayout settingsIdenticalRow;
    /**
     * Declared between the Identical fields, but it is filled from settingsLanguageValue; the
     * field position here does not matter.
     */
    public final AppCompatTextView settingsLanguageValue;
    /**
     * Wraps the CommonButton looked up under settingsIdenticalPro.
     */
    public final ButtonBinding settingsIdenticalPro;
    public final SwitchCompat settingsIdenticalSwitch;
    public final ConstraintLayout settingsLanguageRow;
    public final ConstraintLayout settingsThemeRow;
    public final ConstraintLayout settingsUpgradeRow;
    /**
     * Filled from the thirty-sixth argument, which comes after the upgrade arguments rather than
     * next to the theme row.
     */
    public final AppCompatTextView settingsThemeValue;
    public final ConstraintLayout settingsPermissionsRow;
    public final ConstraintLayout settingsVibrationRow;
    public final SwitchCompat settingsVibrationSwitch;
    public final ConstraintLayout settingsShareRow;
    /**
     * Filled from the forty-ninth argument, which sits among the share arguments.
     */
    public final AppCompatTextView settingsUpgradeValue;
    public final ConstraintLayout settingsClipboardRow;
    public final SwitchCompat settingsClipboardSwitch;
    public final ConstraintLayout settingsWebsiteRow;
    public final SwitchCompat settingsWebsiteSwitch;

    /**
     * Each switch or button binding comes after its row in the argument list. For example, settingsContinuesRow
     * is followed by settingsContinuesPro and then settingsContinuesSwitch. Keep that order when adding a row.
     */
    public SettingsBinding(ScrollView root, ConstraintLayout settingsSoundRow,
            AppCompatTextView settingsSoundTitle, AppCompatImageView settingsSoundIcon,
            SwitchCompat settingsSoundSwitch, AppCompatTextView settingsWebsiteSummary,
            ConstraintLayout settingsContinuesRow, AppCompatTextView settingsContinuesTitle,
            AppCompatImageView settingsContinuesIcon, ButtonBinding settingsContinuesPro,
            SwitchCompat settingsContinuesSwitch, AppCompatTextView settingsContinuesSummary,
            ConstraintLayout settingsManualRow, AppCompatTextView settingsManualTitle,
            AppCompatImageView settingsManualIcon, ButtonBinding settingsManualPro,
            SwitchCompat settingsManualSwitch, AppCompatTextView settingsManualSummary,
            ConstraintLayout settingsIdenticalRow, AppCompatImageView settingsIdenticalIcon,
            AppCompatImageView settingsLanguageIcon, AppCompatTextView settingsIdenticalSummary,
            AppCompatTextView settingsLanguageValue, AppCompatTextView settingsIdenticalTitle,
            AppCompatImageView settingsLanguageArrow, ButtonBinding settingsIdenticalPro,
            SwitchCompat settingsIdenticalSwitch, AppCompatTextView settingsLanguageTitle,
            ConstraintLayout settingsLanguageRow, ConstraintLayout settingsThemeRow,
            AppCompatImageView settingsThemeIcon, AppCompatImageView settingsThemeArrow,
            ConstraintLayout settingsUpgradeRow, ButtonBinding settingsUpgradeButton,
            AppCompatImageView settingsUpgradeIcon, AppCompatTextView settingsThemeValue,
            ConstraintLayout settingsPermissionsRow, AppCompatImageView settingsPermissionsIcon,
            AppCompatImageView settingsPermissionsArrow, ConstraintLayout settingsVibrationRow,
            AppCompatTextView settingsVibrationTitle, AppCompatImageView settingsVibrationIcon,
            SwitchCompat settingsVibrationSwitch, AppCompatTextView settingsThemeTitle,
            ConstraintLayout settingsShareRow, AppCompatImageView settingsShareIcon,
            AppCompatImageView settingsUpgradeArrow, AppCompatTextView settingsShareTitle,
            AppCompatTextView settingsUpgradeValue, ConstraintLayout settingsClipboardRow,
            AppCompatTextView settingsClipboardTitle, AppCompatImageView settingsClipboardIcon,
            SwitchCompat settingsClipboardSwitch, AppCompatTextView settingsUpgradeTitle,
            ConstraintLayout settingsWebsiteRow, AppCompatTextView settingsWebsiteTitle,
            AppCompatImageView settingsWebsiteIcon, SwitchCompat settingsWebsiteSwitch,
            AppCompatTextView settingsPermissionsTitle) {
        // Argument positions, counting root as 1, are used below to match each assignment against
        // inflate's list.
        this.root = root;
        this.settingsSoundRow = settingsSoundRow;
        // settingsSoundSwitch is argument 5, the fourth lookup after the root.
        this.settingsSoundSwitch = settingsSoundSwitch;
        this.settingsContinuesRow = settingsContinuesRow;
        // Argument 10, the first of four ButtonBinding arguments; the others are at 16, 26 and 34.
        this.settingsContinuesPro = settingsContinuesPro;
        this.settingsContinuesSwitch = settingsContinuesSwitch;
        this.settingsManualRow = settingsManualRow;
        this.settingsManualPro = settingsManualPro;
        this.settingsManualSwitch = settingsManualSwitch;
        this.settingsIdenticalRow = settingsIdenticalRow;
        // settingsLanguageValue is argument 23, between settingsIdenticalSummary and
        // settingsIdenticalTitle and far from settingsLanguageRow at argument 29. The text
        // parameters around it are also AppCompatTextView, so placing it one slot off still
        // compiles.
        this.settingsLanguageValue = settingsLanguageValue;
        this.settingsIdenticalPro = settingsIdenticalPro;
        this.settingsIdenticalSwitch = settingsIdenticalSwitch;
        // settingsLanguageRow and settingsThemeRow are adjacent ConstraintLayout arguments, so reversing them would
        // still compile.
        this.settingsLanguageRow = settingsLanguageRow;
        this.settingsThemeRow = settingsThemeRow;
        // settingsUpgradeRow is argument 33, followed by the ButtonBinding built from
        // settingsUpgradeButton at 34.
        this.settingsUpgradeRow = settingsUpgradeRow;
        // settingsThemeValue is argument 36, after settingsUpgradeIcon; the theme title is not
        // near it either, at argument 44.
        this.settingsThemeValue = settingsThemeValue;
        this.settingsPermissionsRow = settingsPermissionsRow;
        this.settingsVibrationRow = settingsVibrationRow;
        // settingsVibrationSwitch comes after settingsVibrationRow and before settingsShareRow in the arguments.
        this.settingsVibrationSwitch = settingsVibrationSwitch;
        this.settingsShareRow = settingsShareRow;
        // settingsUpgradeValue is argument 49, after settingsShareTitle; settingsUpgradeTitle
        // comes later, at 54.
        this.settingsUpgradeValue = settingsUpgradeValue;
        this.settingsClipboardRow = settingsClipboardRow;
        // settingsClipboardSwitch is argument 53, the last view before settingsUpgradeTitle.
        this.settingsClipboardSwitch = settingsClipboardSwitch;
        this.settingsWebsiteRow = settingsWebsiteRow;
        // settingsWebsiteSwitch is argument 58, just before the final settingsPermissionsTitle at
        // 59.
        this.settingsWebsiteSwitch = settingsWebsiteSwitch;
    }

    /**
     * Inflates the settings layout into parent (attached only when asked) and finds its views in
     * the constructor's order.
     */
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {

        // attachToRoot is false, so the returned view is always the layout's ScrollView rather
        // than parent. It is added to parent by hand only when asked, and in that case parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Arguments are evaluated left to right, so the views are looked up in this order after
        // the ScrollView cast. At positions 10, 16, 26 and 34 the looked-up view is first wrapped
        // in a new ButtonBinding.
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
