/*
 * Composes a book card body: a full-width row 140 high that holds a cover box and a text column,
 * with every part drawn as a placeholder while isLoading is true. The row, the box and the column
 * are each emitted as layout nodes in the same sequence. The sequence starts a reusable node,
 * creates it when inserting or reuses it otherwise, then sets the measure policy, the composition
 * locals, the key hash, the deferred-attach hook and the materialized modifier. The box is closed
 * before the column opens, and the column and row are closed last, so each end(true) pairs with
 * one startReusableNode.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.norrovex.myne.R;

public final class BookCardContent implements Function3 {
    /**
     * Passed to every placeholder modifier below, so the cover and all four texts switch between
     * placeholder and real content together.
     */
    public final boolean isLoading;
    public final String coverUrl;
    public final String title;
    public final String authors;
    public final String formats;
    public final String downloadCount;

    public BookCardContent(boolean isLoading, String coverUrl, String title, String authors, String formats, String downloadCount) {
        this.isLoading = isLoading;
        this.coverUrl = coverUrl;
        this.title = title;
        this.authors = authors;
        this.formats = formats;
        this.downloadCount = downloadCount;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        ComposerImpl composer = (ComposerImpl) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // The second argument is false only when (changed & 0x11) is 16, for example when changed
        // is 16 or 48; changed values of 0 or 17 make it true.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The row fills the width and has a fixed height of 140; its children are centered
            // vertically and laid out from the start edge.
            Modifier rowModifier = SizeModifiers.height(DrawModifiers.withDefaults(SizeModifiers.fillMaxWidth(modifier, 1.0F)), 140.0F);
            VerticalAlign centerVertically = Alignments.CENTER_VERTICALLY;
            LayoutPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.HORIZONTAL_START, centerVertically, composer, 48);
            // The key hash and the locals are captured before the node is started.
            int rowKey = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposeSupport.materializeModifier(composer, rowModifier);
            ComposeNodes.Companion.getClass();
            NodeFactory constructor = ComposeUiNodeSetters.Constructor;
            composer.startReusableNode();
            // When inserting, a new node is built from the shared constructor; on recomposition
            // the node already at this slot is reused instead.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The same setter objects are reused for the box and column nodes further down.
            NodeSetter setPolicy = ComposeUiNodeSetters.SetMeasurePolicy;
            Updater.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SetResolvedCompositionLocals;
            Updater.set(setLocals, composer, rowLocals);
            Integer keyValue = rowKey;
            NodeSetter setKey = ComposeUiNodeSetters.SetCompositeKeyHash;
            Updater.set(setKey, composer, keyValue);
            NodeHook applyHook = ComposeUiNodeSetters.ApplyOnDeferredAttach;
            // The deferred-attach hook runs between the key hash and the modifier, the same order
            // that setKeyHashAndApply follows for the later nodes.
            Updater.applyNodeSetter(composer, applyHook);
            NodeSetter setModifier = ComposeUiNodeSetters.SetModifier;
            Updater.set(setModifier, composer, rowMaterialized);
            // cover background depends on the theme
            long coverBackground;
            // Dark themes use onSurface as the cover background and light themes use the tonal
            // color at 4; each branch has its own replace-group key, so a theme switch replaces
            // the group instead of reusing the other branch's slots.
            if (ThemeChecks.isDarkTheme(composer)) {
                composer.startReplaceGroup(1073798197);
                coverBackground = ((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)).onSurface;
                composer.end(false);
            } else {
                composer.startReplaceGroup(1073871233);
                coverBackground = ThemeLocals.tonalAt((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme), 4.0F);
                composer.end(false);
            }
            // The cover has weight 1.5 against the column's 3.0, so it gets 1.5 / 4.5, one third,
            // of the row width; it fills the height, is padded by 10, is clipped to rounded
            // corners of 6 and is then filled with the background color.
            Modifier coverBox = ComposeUtilsKt.applyBackgroundModifier(ComposeSupport.clip(Paddings.padAll(SizeModifiers.fillHeight(RowWeights.weight(modifier, 1.5F), 1.0F), 10.0F), RoundedCornerShapes.RoundedCornerShape(6.0F)), coverBackground, Shapes.RECTANGLE);
            boolean isLoading = this.isLoading;
            // The placeholder wraps the box after the clipping and background are applied.
            Modifier coverModifier = UiExtensions.placeholder(coverBox, isLoading);
            LayoutPolicy boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.CENTER, false);
            int boxKey = Long.hashCode(composer.compoundKeyHash);
            LocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ComposeSupport.materializeModifier(composer, coverModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setPolicy, composer, boxPolicy);
            Updater.set(setLocals, composer, boxLocals);
            // Sets the key hash and runs the deferred-attach hook in one call, matching the two
            // separate steps used for the row.
            Updater.setKeyHashAndApply(boxKey, composer, setKey, composer, applyHook);
            Updater.set(setModifier, composer, boxMaterialized);
            // The request uses the current Android context, loads coverUrl and crossfades; the cat
            // drawable is passed as the placeholder painter, and the image fills the whole box.
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder((Context) composer.consume(AndroidLocals.LocalContext));
            requestBuilder.data = coverUrl;
            requestBuilder.enableCrossfade();
            ImageRequestData request = requestBuilder.build();
            ImagePainterRef placeholder = ResourceHelpers.painter(R.drawable.placeholder_cat, composer);
            RemoteImage.show(request, ScreenHelpers.stringResource(R.string.cover_image_desc, composer), SizeModifiers.FillWholeMaxSize, placeholder, composer, 4480);
            // Closes the cover box so that the column that follows becomes the row's second child.
            composer.end(true);
            // Weight 3.0 gives the column two thirds of the row width, and it fills the full
            // height.
            Modifier columnModifier = Paddings.padAxes(SizeModifiers.fillHeight(RowWeights.weight(modifier, 3.0F), 1.0F), 0.0F, 10.0F, 1);
            LayoutPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 6);
            int columnKey = Long.hashCode(composer.compoundKeyHash);
            LocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposeSupport.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(setPolicy, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocals);
            Updater.setKeyHashAndApply(columnKey, composer, setKey, composer, applyHook);
            Updater.set(setModifier, composer, columnMaterialized);
            // Each text builds its own placeholder modifier, so the four lines are masked one by
            // one while loading.
            Modifier titleModifier = UiExtensions.placeholder(SizeModifiers.fillMaxWidth(Paddings.padAxes(modifier, 12.0F, 0.0F, 2), 1.0F), isLoading);
            FontStyleValue titleStyle = ThemeAccess.typography(composer).titleStyle.spanStyle.fontStyle;
            long titleSize = UiExtensions.sp(16);
            FontFamilyDef fontFamily = AppFonts.primaryFamily;
            FontWeight bold = FontWeight.BOLD;
            long titleColor = ThemeAccess.colors(composer).onSurface;
            // Title: 16 sp bold in the shared app font family, colored onSurface, with the font
            // style taken from the title typography.
            Texts.text(this.title, titleModifier, titleColor, titleSize, titleStyle, bold, fontFamily, 0L, null, 0L, 2, false, 3, 0, null, composer, 14180352, 24960, 241416);
            Modifier authorsModifier = UiExtensions.placeholder(Paddings.padding(modifier, 12.0F, 2.0F, 12.0F, 0.0F, 8), isLoading);
            long authorsColor = ThemeAccess.colors(composer).onSurface;
            long authorsLineHeight = UiExtensions.sp(20);
            FontStyleValue authorsStyle = ThemeAccess.typography(composer).bodyStyle.spanStyle.fontStyle;
            long authorsSize = UiExtensions.sp(14);
            // Authors: 14 sp with a 20 sp line height and no explicit weight.
            Texts.text(authors, authorsModifier, authorsColor, authorsSize, authorsStyle, null, fontFamily, 0L, null, authorsLineHeight, 0, false, 2, 0, null, composer, 12607488, 24624, 243528);
            // A fixed gap of 12 separates the title and authors from the formats and the download
            // count.
            Spacers.spacer(composer, SizeModifiers.size(modifier, 12.0F));
            Modifier formatsModifier = UiExtensions.placeholder(Paddings.padAxes(modifier, 12.0F, 0.0F, 2), isLoading);
            long formatsColor = ThemeAccess.colors(composer).onSurface;
            long formatsSize = UiExtensions.sp(15);
            FontWeight semiBold = FontWeight.SEMI_BOLD;
            FontStyleValue formatsStyle = ThemeAccess.typography(composer).labelStyle.spanStyle.fontStyle;
            // Formats: 15 sp semi-bold, with the font style taken from the label typography.
            Texts.text(this.formats, formatsModifier, formatsColor, formatsSize, formatsStyle, semiBold, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 14180352, 0, 261896);
            Modifier countModifier = UiExtensions.placeholder(Paddings.padding(modifier, 12.0F, 2.0F, 12.0F, 0.0F, 8), isLoading);
            long countColor = ThemeAccess.colors(composer).onSurface;
            FontStyleValue countStyle = ThemeAccess.typography(composer).bodyStyle.spanStyle.fontStyle;
            long countSize = UiExtensions.sp(13);
            long countLineHeight = UiExtensions.sp(18);
            // Download count: 13 sp with an 18 sp line height.
            Texts.text(this.downloadCount, countModifier, countColor, countSize, countStyle, null, fontFamily, 0L, null, countLineHeight, 2, false, 2, 0, null, composer, 12607488, 25008, 239432);
            // Closes the column, then the row.
            composer.end(true);
            composer.end(true);
        } else {
            // A skip still has to move the composer past this group so that the groups after it
            // stay aligned.
            composer.skipToGroupEnd();
        }
        // Returns Unit on both paths, because the Function3 contract needs a result.
        return Unit.INSTANCE;
    }
}
