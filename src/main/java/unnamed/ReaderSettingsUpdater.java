/*
 * Applies one reader setting chosen by kind: 0 stores an Integer font size, 1 a Float line height,
 * 2 a Float auto-scroll speed, and any other kind a ReaderFont by its id. Each branch first writes
 * the value to preferences. It then folds the value into the owner's uiState, a MutableStateFlow,
 * through a read, copy and compareAndSet loop, so the state written is always copied from the
 * value current at that moment. The argument type must match the kind: a wrong type fails the
 * cast, and a null fails unboxing or the getClass check before anything is saved.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderFont;

// Persists one reader setting, then retries the state update until the compare-and-set succeeds.
public final class ReaderSettingsUpdater implements Function1 {
    public final int kind;
    public final ReaderViewModel owner;

    /**
     * The constructor takes the owner first and the kind second, the reverse of the field order.
     */
    public ReaderSettingsUpdater(ReaderViewModel owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ReaderViewModel owner = this.owner;
        switch (i) {
            case 0: {
                int intValue = (Integer) obj;
                PreferencesHolder prefs = owner.preferences;
                SharedPreferences.Editor edit = prefs.sharedPreferences.edit();
                edit.putInt("reader_font_size", intValue);
                // apply commits the edit to the in-memory preferences at once and writes it to
                // disk in the background, so the state update that follows never waits on storage.
                edit.apply();
                MutableStateFlow state = owner.uiState;
                // If another writer replaces the state between getValue and compareAndSet, the set
                // fails, and the loop rereads the newer state and builds a fresh copy from it, so
                // that writer's change survives.
                do {
                    obj = state.getValue();
                } while (!state.compareAndSet(obj, com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState.copy(
                        (com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState) obj,
                        false,
                        false,
                        0,
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        intValue,
                        null,
                        0.0f,
                        false,
                        0.0f,
                        126975
                )));
                // Every case returns the shared Unit.INSTANCE.
                return unit;
            }
            case 1: {
                float floatValue = (Float) obj;
                PreferencesHolder prefs2 = owner.preferences;
                SharedPreferences.Editor edit2 = prefs2.sharedPreferences.edit();
                // Line height has its own preferences key; each case uses a distinct key, and the
                // copy below puts the value in a different argument position from case 0.
                edit2.putFloat("reader_line_height", floatValue);
                edit2.apply();
                MutableStateFlow state2 = owner.uiState;
                do {
                    obj = state2.getValue();
                } while (!state2.compareAndSet(obj, com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState.copy(
                        (com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState) obj,
                        false,
                        false,
                        0,
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        0,
                        null,
                        floatValue,
                        false,
                        0.0f,
                        114687
                )));
                return unit;
            }
            case 2: {
                float floatValue2 = (Float) obj;
                PreferencesHolder prefs3 = owner.preferences;
                SharedPreferences.Editor edit3 = prefs3.sharedPreferences.edit();
                // The speed is stored as a float and passed as the last value argument to copy.
                edit3.putFloat("reader_auto_scroll_speed", floatValue2);
                edit3.apply();
                MutableStateFlow state3 = owner.uiState;
                do {
                    obj = state3.getValue();
                } while (!state3.compareAndSet(obj, com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState.copy(
                        (com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState) obj,
                        false,
                        false,
                        0,
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        0,
                        null,
                        0.0f,
                        false,
                        floatValue2,
                        65535
                )));
                return unit;
            }
            default: {
                ReaderFont readerFont = (ReaderFont) obj;
                // getClass acts as a null check on the font, so a null fails before anything is
                // saved.
                readerFont.getClass();
                owner.getClass();
                PreferencesHolder prefs4 = owner.preferences;
                // The font is stored by its id through PreferencesHolder.save, unlike the other
                // cases, which use the editor directly.
                prefs4.save("reader_font_style", readerFont.getId());
                MutableStateFlow state4 = owner.uiState;
                do {
                    obj = state4.getValue();
                } while (!state4.compareAndSet(obj, com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState.copy(
                        (com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderState) obj,
                        false,
                        false,
                        0,
                        null,
                        0.0f,
                        null,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        0,
                        readerFont,
                        0.0f,
                        false,
                        0.0f,
                        122879
                )));
                return unit;
            }
        }
    }
}
