package unnamed;

import android.content.Context;

import com.norrovex.myne.R;

/**
 * Book card body: a row holding a cover box and a text column with title, authors, formats and
 * download count. Every part takes the placeholder modifier while isLoading is true.
 */
public final class BookCardContent implements TriFunction {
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
        ColumnLayoutScope scope = (ColumnLayoutScope) scopeArg;
        TreeComposer composer = (TreeComposer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // The body runs unless changed marks it as unchanged. For example, changed = 16 gives 16 &
        // 0x11 = 16, so it skips. Other values such as 17 or 0 execute.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The row fills the full width at height 140 and centers its children vertically.
            UiModifier rowModifier = SizeModifiers.withHeight(DrawModifiers.withDefaults(SizeModifiers.fillWidth(modifier, 1.0F)), 140.0F);
            VerticalAlign centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.HORIZONTAL_START, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.compoundKey);
            LocalMap rowLocals = composer.currentLocals();
            UiModifier rowMaterialized = ListUtilsKt.materialize(composer, rowModifier);
            UiNodeType.COMPANION.getClass();
            NodeConstructor constructor = NodeCallbacks.CONSTRUCTOR;
            // Every node follows the same sequence: startNode, create when inserting or reuse
            // otherwise, then set policy, locals, key and modifier. The sequence must stay
            // identical across recompositions.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeCallbacks.SET_POLICY;
            NodeUpdates.applySetter(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeCallbacks.SET_LOCALS;
            NodeUpdates.applySetter(setLocals, composer, rowLocals);
            Integer keyValue = rowKey;
            NodeSetter setKey = NodeCallbacks.SET_KEY;
            NodeUpdates.applySetter(setKey, composer, keyValue);
            NodeHook applyHook = NodeCallbacks.APPLY_HOOK;
            NodeUpdates.applyHook(composer, applyHook);
            NodeSetter setModifier = NodeCallbacks.SET_MODIFIER;
            NodeUpdates.applySetter(setModifier, composer, rowMaterialized);
            // cover background depends on the theme
            long coverBackground;
            if (ThemeChecks.isDarkTheme(composer)) {
                // Each theme branch has its own group key, so switching themes does not mix their
                // slots. Light theme uses the tonal color at level 4.
                composer.startGroup(1073798197);
                coverBackground = ((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS)).baseColor;
                composer.end(false);
            } else {
                composer.startGroup(1073871233);
                coverBackground = ThemeLocals.tonalAt((ThemeColors) composer.consume(ThemeLocals.LOCAL_COLORS), 4.0F);
                composer.end(false);
            }
            // The cover's weight is 1.5 against the column's 3, so it takes 1.5 / 4.5 = one third
            // of the row. It is clipped before the background, so the color follows the rounded
            // corners.
            UiModifier coverBox = DrawModifiers.background(ListUtilsKt.clip(Paddings.padAll(SizeModifiers.fillHeight(RowWeights.weight(modifier, 1.5F), 1.0F), 10.0F), RoundedShapes.rounded(6.0F)), coverBackground, Shapes.RECTANGLE);
            boolean isLoading = this.isLoading;
            UiModifier coverModifier = UiExtensions.placeholder(coverBox, isLoading);
            BoxPolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.CENTER, false);
            int boxKey = Long.hashCode(composer.compoundKey);
            LocalMap boxLocals = composer.currentLocals();
            UiModifier boxMaterialized = ListUtilsKt.materialize(composer, coverModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.applySetter(setPolicy, composer, boxPolicy);
            NodeUpdates.applySetter(setLocals, composer, boxLocals);
            SharedHelpers.updateCompositeKey(boxKey, composer, setKey, composer, applyHook);
            NodeUpdates.applySetter(setModifier, composer, boxMaterialized);
            // Loads coverUrl with crossfade, showing the placeholder drawable until the image
            // arrives.
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder((Context) composer.consume(AndroidLocals.CONTEXT));
            requestBuilder.data = coverUrl;
            requestBuilder.enableCrossfade();
            ImageRequestData request = requestBuilder.build();
            ImagePainterRef placeholder = ResourceHelpers.painter(R.drawable.placeholder_cat, composer);
            RemoteImage.show(request, Strings.resource(R.string.cover_image_desc, composer), SizeModifiers.FILL_SIZE, placeholder, composer, 4480);
            // Closes the cover box node.
            composer.end(true);
            // The text column takes weight 3, the full height and a vertical padding of 10.
            UiModifier columnModifier = Paddings.padAxes(SizeModifiers.fillHeight(RowWeights.weight(modifier, 3.0F), 1.0F), 0.0F, 10.0F, 1);
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.VERTICAL_TOP, Alignments.START, composer, 6);
            int columnKey = Long.hashCode(composer.compoundKey);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = ListUtilsKt.materialize(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdates.applySetter(setPolicy, composer, columnPolicy);
            NodeUpdates.applySetter(setLocals, composer, columnLocals);
            SharedHelpers.updateCompositeKey(columnKey, composer, setKey, composer, applyHook);
            NodeUpdates.applySetter(setModifier, composer, columnMaterialized);
            UiModifier titleModifier = UiExtensions.placeholder(SizeModifiers.fillWidth(Paddings.padAxes(modifier, 12.0F, 0.0F, 2), 1.0F), isLoading);
            FontStyleValue titleStyle = ThemeAccess.typography(composer).titleStyle.span.fontStyle;
            long titleSize = UiExtensions.sp(16);
            FontFamilyDef fontFamily = AppFonts.MAIN_FAMILY;
            WeightValue bold = WeightValue.BOLD;
            long titleColor = ThemeAccess.colors(composer).baseColor;
            Texts.text(this.title, titleModifier, titleColor, titleSize, titleStyle, bold, fontFamily, 0L, null, 0L, 2, false, 3, 0, null, composer, 14180352, 24960, 241416);
            UiModifier authorsModifier = UiExtensions.placeholder(Paddings.padSides(modifier, 12.0F, 2.0F, 12.0F, 0.0F, 8), isLoading);
            long authorsColor = ThemeAccess.colors(composer).baseColor;
            long authorsLineHeight = UiExtensions.sp(20);
            FontStyleValue authorsStyle = ThemeAccess.typography(composer).bodyStyle.span.fontStyle;
            long authorsSize = UiExtensions.sp(14);
            Texts.text(authors, authorsModifier, authorsColor, authorsSize, authorsStyle, null, fontFamily, 0L, null, authorsLineHeight, 0, false, 2, 0, null, composer, 12607488, 24624, 243528);
            // A 12-unit spacer separates the authors from the formats.
            ResourceHelpers.spacer(composer, SizeModifiers.withSize(modifier, 12.0F));
            UiModifier formatsModifier = UiExtensions.placeholder(Paddings.padAxes(modifier, 12.0F, 0.0F, 2), isLoading);
            long formatsColor = ThemeAccess.colors(composer).baseColor;
            long formatsSize = UiExtensions.sp(15);
            WeightValue semiBold = WeightValue.SEMI_BOLD;
            FontStyleValue formatsStyle = ThemeAccess.typography(composer).labelStyle.span.fontStyle;
            Texts.text(this.formats, formatsModifier, formatsColor, formatsSize, formatsStyle, semiBold, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 14180352, 0, 261896);
            UiModifier countModifier = UiExtensions.placeholder(Paddings.padSides(modifier, 12.0F, 2.0F, 12.0F, 0.0F, 8), isLoading);
            long countColor = ThemeAccess.colors(composer).baseColor;
            FontStyleValue countStyle = ThemeAccess.typography(composer).bodyStyle.span.fontStyle;
            long countSize = UiExtensions.sp(13);
            long countLineHeight = UiExtensions.sp(18);
            Texts.text(this.downloadCount, countModifier, countColor, countSize, countStyle, null, fontFamily, 0L, null, countLineHeight, 2, false, 2, 0, null, composer, 12607488, 25008, 239432);
            // These two ends close the column and then the row, matching the startNode calls
            // above.
            composer.end(true);
            composer.end(true);
        } else {
            // When skipped, the nodes emitted earlier stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
