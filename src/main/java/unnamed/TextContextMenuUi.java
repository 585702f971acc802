/*
 * Context-menu composables for text: a text-field menu body, a theme-attribute icon, a popup host
 * and a column container. Each function opens a restart group with a fixed key and builds a dirty
 * mask from its flags, using a few bits per parameter. It skips its body when every parameter
 * reports unchanged, and remembers derived objects so they are rebuilt only when their inputs
 * change. Each one finishes by storing a restart lambda that holds its original arguments and
 * flags, so the group can be recomposed on its own.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class TextContextMenuUi {

  public static final void TextFieldMenuComponents(
      final TextContextMenuSession font, final TextFieldContextMenuItems weight, ComposerImpl composer, final int flags) {
    composer.startRestartGroup(1904307118);
    // Marks each parameter in the mask on top of the incoming flags: font adds 4 if changed and 2
    // if not, and weight adds 32 if changed and 16 if not.
    int dirty = ((composer.changed(font)) ? 4 : 2) | flags | ((composer.changedInstance(weight)) ? 32 : 0x10);
    // Under mask 0x13 the result is 18 only when font reads 2, weight reads 16 and bit 0 is clear,
    // meaning nothing changed; the body is then skipped.
    if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
      // The context is only read on API 28 and above.
      Context context = null;
      if (Build.VERSION.SDK_INT >= 28) {
        // Each branch opens a replace group with its own key, so the two paths keep separate
        // groups in the slot table. The lower branch's group is empty.
        composer.startReplaceGroup(-1009482584);
        context = (Context) composer.consume(AndroidLocals.LocalContext);
        composer.end(false);
      } else {
        composer.startReplaceGroup(-1009433480);
        composer.end(false);
      }
      // The MenuBuilderLambda block is rebuilt when weight, font (dirty & 14 equal to 4) or context changes;
      // below API 28 context stays null.
      boolean stateChanged =
          composer.changedInstance(weight)
              | ((dirty & 14) != 4 ? false : true)
              | composer.changedInstance(context);
      Object obj = composer.rememberedValue();
      Object empty = Composer.Empty;
      if (stateChanged || obj == empty) {
        obj = new MenuBuilderLambda(weight, context, font, 8);
        composer.updateRememberedValue(obj);
      }
      TextContextMenuComponents.MenuComponents(null, null, (Function1) obj, composer, 0, 3);
    } else {
      composer.skipToGroupEnd();
    }
    // Stores a ContextMenuLambda holding the original flags and arguments.
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new ContextMenuLambda(flags, 8, font, weight);
    }
  }

  /**
   * Draws the drawable that the given theme attribute resolves to, with an
   * optional tint.
   */
  public static final void ThemeAttributeIcon(
      final int color, final long colorFilter, ComposerImpl composer, final int flags) {
    composer.startRestartGroup(-1240244237);
    int dirty;
    // Bits the caller already supplied in 6 or 0x30 are kept. Only missing slots are filled by
    // asking the composer whether color or colorFilter changed.
    if ((flags & 6) == 0) {
      dirty = ((composer.changed(color)) ? 4 : 2) | flags;
    } else {
      dirty = flags;
    }
    if ((flags & 0x30) == 0) {
      dirty |= ((composer.changed(colorFilter)) ? 32 : 16);
    }
    if (composer.shouldExecute(dirty & 1, (dirty & 0b10011) != 18)) {
      Context context = (Context) composer.consume(AndroidLocals.LocalContext);
      int resId;
      // The lookup is remembered and redone only when color's slot reads 4 or the context changed,
      // so the styled-attribute query does not repeat on every recomposition.
      boolean stateChanged = (dirty & 14) == 4 | composer.changed(context);
      Object contextObj = composer.rememberedValue();
      Object empty = Composer.Empty;
      if (stateChanged || contextObj == empty) {
        // The int passed as color is used as the attribute id. getResourceId yields -1 when no
        // resource is found, and recycle releases the TypedArray once the id has been read.
        TypedArray attributes = context.obtainStyledAttributes(new int[] {color});
        resId = attributes.getResourceId(0, -1);
        attributes.recycle();
        contextObj = Integer.valueOf(resId);
        composer.updateRememberedValue(contextObj);
      }
      resId = ((Number) contextObj).intValue();
      // An unresolved attribute draws nothing and returns early, so scope.block gets the variant-1 MenuIconRestart
      // instead of the one at the end.
      if (resId == -1) {
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
          scope.block = new MenuIconRestart(color, flags, 1, colorFilter);
          return;
        }
        return;
      } else {
        ImagePainterRef resource = ResourceHelpers.painter(resId, composer);
        // Only colorFilter's slot reading 32 rebuilds the filter; the resource id does not feed
        // into it.
        boolean stateChanged2 = (dirty & 0x70) != 32 ? false : true;
        contextObj = composer.rememberedValue();
        if (stateChanged2 || contextObj == empty) {
          // UNSPECIFIED means no tint, which gives a null filter.
          contextObj = (colorFilter == ColorValues.UNSPECIFIED)
              ? null
              : new BlendModeColorFilter(5, colorFilter);

          composer.updateRememberedValue(contextObj);
        }
        BlendModeColorFilter colorFilter2 = (BlendModeColorFilter) contextObj;
        Boxes.Box(PainterModifiers.paint(SizeModifiers.size(EmptyModifier.INSTANCE, ContextMenuSpec.IconSize), resource, 0.0f, colorFilter2, 22), composer, 0);
      }
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new MenuIconRestart(color, flags, 0, colorFilter);
    }
  }

  /**
   * The first argument evaluates to true, since 0x1e & 1 is 0.
   */
  public static final PopupProperties DefaultPopupProperties = new PopupProperties(
      (0x1e & 1) == 0,
      SecureFlagPolicy.Inherit,
      true,
      0);

  /**
   * Shows a popup that uses the popup properties above.
   */
  public static final void OpenContextMenu(
      TextContextMenuSession selectedOption, TextContextMenuDataProvider options, Function0 onOptionSelect, ComposerImpl composer, int flags) {
    int bits;
    int dirty = flags;
    composer.startRestartGroup(-2040393164);
    if ((flags & 6) == 0) {
      // Bit 8 in flags switches the test for selectedOption from changed to changedInstance. Bit
      // 0x40 does the same for options below.
      if ((flags & 8) == 0 ? composer.changed(selectedOption) : composer.changedInstance(selectedOption)) {
        bits = 4;
      } else {
        bits = 2;
      }
      dirty = flags | bits;
    }
    if ((flags & 0x30) == 0) {
      if ((flags & 0x40) == 0 ? composer.changed(options) : composer.changedInstance(options)) {
        bits = 32;
      } else {
        bits = 0x10;
      }
      dirty |= bits;
    }
    if ((flags & 0x180) == 0) {
      if (composer.changedInstance(onOptionSelect)) {
        bits = 256;
      } else {
        bits = 128;
      }
      dirty |= bits;
    }
    // 146 is 2 + 16 + 128: all three parameters are unchanged and bit 0 is clear, so the popup is
    // skipped.
    if (composer.shouldExecute(dirty & 1, (dirty & 0b010010011) != 146)) {
      // Rebuilt when options or onOptionSelect changes, so the entry never keeps an old callback.
      boolean stateChanged = (dirty & 0x70) == 32
          || ((dirty & 0x40) != 0 && composer.changed(options))
          || (dirty & 0x380) == 256;
      Object obj = composer.rememberedValue();
      Object empty = Composer.Empty;
      if (stateChanged || obj == empty) {
        obj = new MaintainWindowPositionPopupPositionProvider(
            new ContextMenuPopupPositionProvider(
                20,
                new MenuPositionLambda(
                    10,
                    options,
                    onOptionSelect)));
        composer.updateRememberedValue(obj);
      }
      MaintainWindowPositionPopupPositionProvider state = (MaintainWindowPositionPopupPositionProvider) obj;

      // The CloseSessionLambda depends only on selectedOption, so it is rebuilt when that slot
      // reads 4.
      stateChanged = (dirty & 14) == 4;
      // When bit 8 is set and the low bits are not 4, composer.changedInstance decides whether the CloseSessionLambda is
      // rebuilt.
      if (!stateChanged && (dirty & 8) != 0) {
        stateChanged = composer.changedInstance(selectedOption);
      }
      obj = composer.rememberedValue();
      if (stateChanged || obj == empty) {
        obj = new CloseSessionLambda(14, selectedOption);
        composer.updateRememberedValue(obj);
      }

      Function0 onExpandedChange = (Function0) obj;
      ComposableLambdaImpl content =
          ComposeHelpers.rememberComposableLambda(
              1315155414,
              new ContextMenuLambda(7, options, selectedOption),
              composer);
      // The popup is placed by the remembered position provider and uses the shared
      // DefaultPopupProperties. Its content comes from a remembered lambda over options and
      // selectedOption.
      AndroidPopup.Popup(state, onExpandedChange, DefaultPopupProperties, content, composer, 3456, 0);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new MenuPopupRestart(selectedOption, options, onOptionSelect, flags, 6);
    }
  }

  public static final void ContextMenuColumn(
      final Modifier modifier, final ComposableLambdaImpl content, ComposerImpl composer, int flags) {
    int dirty = flags;
    composer.startRestartGroup(1392105195);
    if ((dirty & 6) == 0) {
      dirty = dirty | ((composer.changed(modifier)) ? 4 : 2);
    }
    if ((dirty & 0x30) == 0) {
      dirty |= ((composer.changedInstance(content)) ? 32 : 16);
    }
    if (composer.shouldExecute(dirty & 1, (dirty & 0b00010011) != 18)) {
      // Forwards modifier's bits (dirty & 0xe) and shifts content's bits up six places. For
      // example, a changed content reads 32, and 32 << 6 is 2048, which falls inside mask 0x1c00.
      // 0x1b0 is a fixed part of the flags.
      Columns.Column(modifier, DefaultColumnMeasurePolicy.measurePolicy, content, composer, (dirty & 0xe)
          | 0x1b0
          | ((dirty << 6) & 0x1c00));
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // Captures modifier, content and the original flags, so this column can be recomposed on its
      // own.
      scope.block = new MenuColumnRestart(modifier, content, flags, 2);
    }
  }
}
