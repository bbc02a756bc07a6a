/*
 * Handles two taps on a SettingsFragment. Kind 0 shares a Play Store link built from the package
 * name, titled with the app name, as plain text. Kind 1 checks PurchaseManager's status: PENDING
 * and NOT_PURCHASED each call a fragment handler, and NOT_PURCHASED also logs and reports the
 * SETTINGS_UPGRADE_TAP event. Any other status does nothing, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.log.LogConfig;
import app.analytics.EventLogger;
import app.billing.PurchaseManager;
import com.rensato.codemanager.R;
import com.rensato.codemanager.ui.main.settings.SettingsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings click listener: kind 0 shares the store link, kind 1 handles the upgrade tap.
 */
public final class ShareOrUpgradeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;

    public ShareOrUpgradeClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            Activity requireActivity = ((SettingsFragment) this.fragment).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            String url = "https://play.google.com/store/apps/details?id=" + requireActivity.getPackageName();
            Context requireContext = ((SettingsFragment) this.fragment).requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String string = ((SettingsFragment) this.fragment).getString(R.string.app_name);
            Intrinsics.checkNotNullParameter(requireContext, "context");
            Intent intent = new Intent("android.intent.action.SEND");
            if (url != null) {
                intent.putExtra("android.intent.extra.TEXT", url);
            }
            if (string != null) {
                intent.putExtra("android.intent.extra.TITLE", string);
            }
            intent.setType("text/plain");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), needed because the start
            // comes from a Context.
            intent.setFlags(268435456);
            try {
                // If no app accepts the share, the exception is swallowed.
                requireContext.startActivity(intent);
            } catch (Exception unused) {
            }
        } else if (i == 1) {
            PurchaseManager purchaseManager = PurchaseManager.INSTANCE;
            // The status is read separately for each check, so a status that changes between the
            // two reads can match neither branch.
            if (purchaseManager.currentStatus() == PurchaseManager.PurchaseStatus.PENDING) {
                int zero = SettingsFragment.ZERO;
                ((SettingsFragment) this.fragment).handlePendingClick();
            } else if (purchaseManager.currentStatus() == PurchaseManager.PurchaseStatus.NOT_PURCHASED) {
                int zero = SettingsFragment.ZERO;
                ((SettingsFragment) this.fragment).handleProNotPurchasedClick();
                EventLogger.AnalyticsEvent analyticsEvent = EventLogger.AnalyticsEvent.SETTINGS_UPGRADE_TAP;
                Intrinsics.checkNotNullParameter(analyticsEvent, "event");
                // The params part is the literal null, so the message ends "Params - null".
                String message = "Reporting event - " + analyticsEvent.name() + ". Params - " + null;
                Intrinsics.checkNotNullParameter("--Analytics", "classTag");
                Intrinsics.checkNotNullParameter(message, "msg");
                String logLine = "[[--Analytics]]: " + message;
                // The line is written to Logcat under the tag "WordSearch" only while
                // LogConfig.enabled is true.
                if (LogConfig.enabled) {
                    Log.i("WordSearch", logLine);
                }
                FirebaseAnalytics firebaseAnalytics = EventLogger.firebaseAnalytics;
                // If the analytics instance was never set, Intrinsics.throwUninitializedPropertyAccessException
                // is called and a NullPointerException follows.
                if (firebaseAnalytics != null) {
                    // The enum constant's name becomes the Firebase event name, with no
                    // parameters.
                    String name = analyticsEvent.name();
                    firebaseAnalytics.logEvent(name, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
        } else {
            // An unsupported kind throws NullPointerException.
            throw null;
        }
    }
}
