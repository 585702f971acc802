package unnamed

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import com.norrovex.myne.R

/** Content lambdas by kind; kind 1 is the welcome screen (label, view model, host, dialog state). */
class ProviderContent(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val kind: Int) : (Any?, Any?) -> Any? {
    constructor(label: String, viewModel: ReaderSettingsViewModel, host: Host, dialogState: State) :
        this(label, viewModel, host, dialogState, 1)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind == 1) {
            val host = third as Host
            val viewModel = second as ReaderSettingsViewModel
            // The label's button opens the reader choice; the second button finishes onboarding.
            WelcomeScreen(first as String, ToggleStateLambda(fourth as State, 25), {
                viewModel.saveOnBoardingState(true)
                host.navigate("home", popUpTo = "welcome_screen")
            }, composer as ComposerImpl, 0)
        }
        return Unit
    }
}

/** Runs action after a haptic tick on view (kinds 7 and 8 differ only by caller). */
class HapticClickLambda(val view: View, val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        action()
    }
}

/** Flips a Boolean state (kinds 25 and 26: dismiss and cancel of the reader dialog). */
class ToggleStateLambda(val state: State, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !(state.value as Boolean)
    }
}

/** Saves the chosen reader, inbuilt or external, as "internal_reader" and closes the dialog. */
class SaveReaderModeLambda(
    val dialogState: State, val context: Context, val viewModel: ReaderSettingsViewModel, val kind: Int, val flag: Boolean
) : (Any?) -> Any? {
    override fun invoke(choice: Any?): Any? {
        val internal = choice == context.getString(R.string.reader_option_inbuilt)
        viewModel.preferences.sharedPreferences.edit().putBoolean("internal_reader", internal).apply()
        dialogState.value = false
        return Unit
    }
}

/** The dialog's confirm button: hands the current choice to onConfirm. */
class ConfirmButtonContent(val kind: Int, val onConfirm: (Any?) -> Any?, val current: String) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        ComponentHelpers.TextButton({ onConfirm(current) }, EmptyModifier.INSTANCE, false, null, null, null, null, null,
            ButtonLabelContent(ScreenHelpers.stringResource(R.string.confirm, c), 2), c, 0, 0x1fc)
        return Unit
    }
}

class DismissButtonContent(val onCancel: () -> Unit) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        ComponentHelpers.TextButton(onCancel, EmptyModifier.INSTANCE, false, null, null, null, null, null,
            ButtonLabelContent(ScreenHelpers.stringResource(R.string.cancel, c), 2), c, 0, 0x1fc)
        return Unit
    }
}

/** The choices as radio rows; clicking one makes it current. */
class OptionListContent(val options: List<String>, val current: String, val setCurrent: (Any?) -> Unit, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        for (option in options) {
            c.emit(UiNode("RadioButton").apply { text = option; value = option == current; onClick = { setCurrent(option) } })
        }
        return Unit
    }
}

/** A button's text. */
class ButtonLabelContent(val label: String, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        screenText(label, composer as ComposerImpl)
        return Unit
    }
}

class LottieProgressLambda(val progress: State, val kind: Int) : () -> Float {
    override fun invoke() = progress.value as Float
}

/** Restarts of the welcome composables. */
class WelcomeRestart(val host: Host, val changed: Int, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ReaderStartPreference(host, composer as ComposerImpl, changed or 1)
        return Unit
    }
}

class ReaderModeRestart(
    val selected: String, val onDismiss: () -> Unit, val onConfirm: (Any?) -> Any?, val onCancel: () -> Unit, val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        ReaderModeSelector(changed or 1, onDismiss, onCancel, onConfirm, composer as ComposerImpl, selected)
        return Unit
    }
}
