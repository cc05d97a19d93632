/*
 * Implements one click listener that many views share: the constructor pairs a target object with
 * an action index, and onClick casts the target to the type that index expects and runs that
 * type's handling. Some branches pass the click straight to a method of the target. Others do the
 * work inline: clearing or masking text fields, resetting player track selection, and opening or
 * closing the settings and overflow panels. The index and the target's type must match, or the
 * cast fails with a ClassCastException at click time; any index outside 0 to 22 falls to the
 * default branch.
 */
package ui.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import playercontrols.OptionsAdapter;
import playercontrols.SettingsAdapter;
import playercontrols.OverflowController;

import com.inmobi.media.G3;
import com.inmobi.media.Mm;
import com.inmobi.media.Nm;
import com.inmobi.media.S3;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.vungle.ads.internal.ui.view.n_2;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import view.tree.AdWebViewScreenKt;

import trackselection.TrackSelectionParams;
import trackselection.TrackSelectionParamsBuilder;

import inputfield.ClearTextHandler;
import inputfield.EndIconHandler;
import inputfield.PasswordToggleHandler;

import media.PlayerHandle;

import net.pubnative.lite.sdk.models.NativeAd;

import playback.PlaybackEngine;

import playerui.PlayerIds;
import playerui.PlayerStrings;
import playerui.SettingViewHolder;
import playerui.ControlsView;
import playerui.TrackSelectionAdapter;

import yads.cy4;
import yads.el2;
import yads.km2;
import yads.ma_2;
import yads.nx3;
import yads.rn4;
import yads.tu1;

/**
 * Click listener that routes the click to the target chosen by the action index.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; it is fixed at construction and must agree with the runtime
     * type of target.
     */
    public final int action;
    /**
     * The object the click acts on; its required type depends on action.
     */
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((ClickAction) target).invoke();
                break;
            case 1:
                ComponentWebView.a((ComponentWebView) target, view);
                break;
            case 2: {
                ClearTextHandler clearText = (ClearTextHandler) target;
                EditText editText = clearText.editText;
                // A clear handler with no attached field does nothing at all, not even refresh its
                // state.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText can return null, so the clear is guarded; refreshState still runs as
                    // long as the field exists.
                    if (text != null) {
                        text.clear();
                    }
                    clearText.refreshState();
                }
                break;
            }
            case 3:
                ((EndIconHandler) target).handleClick();
                break;
            case 4: {
                PasswordToggleHandler passwordToggle = (PasswordToggleHandler) target;
                TextView inputView = passwordToggle.inputView;
                if (inputView != null) {
                    // The selection end is saved before the transformation method is swapped, so
                    // the cursor can be put back after the swap.
                    int selectionEnd = inputView.getSelectionEnd();
                    TextView currentView = passwordToggle.inputView;
                    // A field that currently masks its text is unmasked, and any other state,
                    // including no method, becomes masked, so each click flips between the two.
                    if (currentView != null && currentView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggle.inputView.setTransformationMethod(null);
                    } else {
                        passwordToggle.inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative end means there is no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.inputView.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshState();
                }
                break;
            }
            case 5:
                cy4.a((cy4) target, view);
                break;
            case 6:
                el2.a((el2) target, view);
                break;
            case 7:
                km2.a((km2) target, view);
                break;
            case 8:
                ma_2.a((ma_2) target, view);
                break;
            case 9:
                ((nx3) target).a(view);
                break;
            case 10:
                rn4.a((rn4) target, view);
                break;
            case 11:
                tu1.a((tu1) target, view);
                break;
            case 12:
                ((NativeAd) target).onNativeClick(view);
                break;
            case 13:
                G3.a((G3) target, view);
                break;
            case 14:
                Mm.a((Nm) target, view);
                break;
            case 15:
                S3.a((S3) target, view);
                break;
            case 16:
                n_2.a((n_2) target, view);
                break;
            case 17:
                IntegrationInspectorActivity.i((IntegrationInspectorActivity) target, view);
                break;
            case 18: {
                ControlsView controls = (ControlsView) target;
                // Inverts the current toggled flag through the setter, not by writing the field.
                controls.setToggled(!controls.toggled);
                break;
            }
            case 19: {
                // Clears every override for track type 1 and re-enables that type, then sets the
                // auto label and closes the settings window; nothing happens when no player is
                // attached or command 29 is unavailable.
                ControlsView controls = ((TrackSelectionAdapter) target).controls;
                PlayerHandle player = controls.player;
                if (player != null) {
                    if (((AdWebViewScreenKt) player).isCommandAvailable(29)) {
                        TrackSelectionParams params = ((PlaybackEngine) controls.player).getTrackSelectionParams();
                        PlayerHandle currentPlayer = controls.player;
                        // getClass works as a null check: a null params throws here, before the
                        // builder is made.
                        params.getClass();
                        TrackSelectionParamsBuilder builder = new TrackSelectionParamsBuilder(params);
                        builder.clearOverridesOfType(1);
                        builder.enableTrackType(1);
                        TrackSelectionParams updated = new TrackSelectionParams(builder);
                        ((PlaybackEngine) currentPlayer).setTrackSelectionParams(updated);
                        SettingsAdapter settingsAdapter = controls.settingsAdapter;
                        String autoLabel = controls.getResources().getString(PlayerStrings.exo_track_selection_auto);
                        // Writes the auto label into slot 1 of the settings adapter's sub-texts.
                        settingsAdapter.subTexts[1] = autoLabel;
                        controls.settingsWindow.dismiss();
                    }
                }
                break;
            }
            case 20: {
                SettingViewHolder holder = (SettingViewHolder) target;
                ControlsView controls = holder.controls;
                // Position 0 opens the options list and position 1 the track list, both anchored
                // to anchorView; any other position, including -1 for an unbound holder, only
                // closes the settings window.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                View anchor = controls.anchorView;
                if (bindingAdapterPosition == 0) {
                    OptionsAdapter optionsAdapter = controls.optionsAdapter;
                    // Null check on the anchor before it is passed to showSettings.
                    anchor.getClass();
                    controls.showSettings(optionsAdapter, anchor);
                } else if (bindingAdapterPosition == 1) {
                    TrackSelectionAdapter trackAdapter = controls.trackAdapter;
                    anchor.getClass();
                    controls.showSettings(trackAdapter, anchor);
                } else {
                    controls.settingsWindow.dismiss();
                }
                break;
            }
            case 21: {
                // Same guards as action 19, but clears the overrides for track type 3 and resets
                // the text preferences: ignored flags, preferred languages and
                // undetermined-language selection.
                ControlsView controls = ((TrackSelectionAdapter) target).controls;
                PlayerHandle player = controls.player;
                if (player != null) {
                    if (((AdWebViewScreenKt) player).isCommandAvailable(29)) {
                        TrackSelectionParams params = ((PlaybackEngine) controls.player).getTrackSelectionParams();
                        PlayerHandle currentPlayer = controls.player;
                        params.getClass();
                        TrackSelectionParamsBuilder builder = new TrackSelectionParamsBuilder(params);
                        builder.clearOverridesOfType(3);
                        builder.ignoredTextFlags = -3;
                        builder.setPreferredTextLanguages(new String[0]);
                        builder.selectUndeterminedText = false;
                        TrackSelectionParams updated = new TrackSelectionParams(builder);
                        ((PlaybackEngine) currentPlayer).setTrackSelectionParams(updated);
                        controls.settingsWindow.dismiss();
                    }
                }
                break;
            }
            case 22: {
                OverflowController overflow = (OverflowController) target;
                // Every click restarts the hide timer first, whichever button was pressed.
                overflow.resetHideTimer();
                // Only the show and hide ids start an animator; other views that share this
                // listener only reset the timer.
                if (view.getId() == PlayerIds.exo_overflow_show) {
                    overflow.showAnimator.start();
                } else if (view.getId() == PlayerIds.exo_overflow_hide) {
                    overflow.hideAnimator.start();
                }
                break;
            }
            // Any action not listed, including a negative one, treats target as the layouter type
            // and passes it the view.
            default:
                ((com.five_corp.ad.internal.layouter.f_2) target).a(view);
                break;
        }
    }
}
