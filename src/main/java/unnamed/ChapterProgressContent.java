package unnamed;

import com.norrovex.myne.ui.screens.reader.main.viewmodel.ReaderViewModel;

/**
 * Composable body with two layouts chosen by variant: 0 delegates to hy2.g, and any other value
 * builds the top bar, chapter title and progress bar inline.
 */
public final class ChapterProgressContent implements lh1 {
    public final int variant;
    public final ReaderViewModel viewModel;
    public final wg1 onAction;

    public ChapterProgressContent(ReaderViewModel viewModel, wg1 onAction) {
        // The two-argument constructor selects the inline layout (variant 1).
        this.variant = 1;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    // The extra argument only selects this constructor; it always picks the first variant.
    public ChapterProgressContent(ReaderViewModel viewModel, wg1 onAction, int i) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }

    @Override
    public final Object m(Object composerObject, Object changedObject) {
        int $changed = (Integer) changedObject;
        s15 unit = s15.a;
        wg1 onAction = this.onAction;
        final ReaderViewModel viewModel = this.viewModel;
        wi1 composer = (wi1) composerObject;
        switch (variant) {
            case 0:
                hy2.g(viewModel, onAction, composer, hv2.j0(1));
                return unit;
            default:
                // When the low two bits of $changed equal 2, the second argument is false; the
                // else branch then calls R() and emits nothing.
                if (composer.O($changed & 1, ($changed & 3) != 2)) {
                    e45 alignment = wm.h0;
                    nt2 modifierCompanion = nt2.a;
                    qt2 modifier = wm.w0(modifierCompanion, alignment);
                    yl horizontal = h05.g;
                    zr vertical = ky.x_2;
                    n90 measurePolicy = m90.a(horizontal, vertical, composer, 0);
                    int compositionHash = Long.hashCode(composer.T);
                    sb3 localMap = composer.l();
                    qt2 contentModifier = fg2.q0(composer, modifier);

                    wc0.c.getClass();
                    ud0 setBlock = vc0.b;
                    // The setters below must follow this node step in this order; the inner layout
                    // repeats the same sequence.
                    composer.b0();
                    if (composer.S) {
                        composer.k(setBlock);
                    } else {
                        composer.k0();
                    }
                    df setMeasurePolicy = vc0.f;
                    hy2.x0(setMeasurePolicy, composer, measurePolicy);
                    df setLocalMap = vc0.e;
                    hy2.x0(setLocalMap, composer, localMap);
                    Integer hashCodeBoxed = compositionHash;
                    df setCompositionHash = vc0.g;
                    hy2.x0(setCompositionHash, composer, hashCodeBoxed);
                    w8 initBlock = vc0.h;
                    hy2.r0(composer, initBlock);
                    df setModifier = vc0.d;
                    hy2.x0(setModifier, composer, contentModifier);

                    // Resolve the unset colors against the theme's cached defaults.
                    gf4 localKey = f90.a;
                    long colorA = f90.g((d90)composer.j(localKey), 2.0f);
                    long colorB = f90.g((d90)composer.j(localKey), 2.0f);
                    long unspecified = w80.j;

                    d90 theme = (d90)composer.j(localKey);
                    dv4 cache = theme.b0;
                    if (cache == null) {
                        // Built once per theme object and stored in b0, so later calls reuse the
                        // same six defaults.
                        cache = new dv4(f90.d(theme, qw1.b), f90.d(theme, qw1.d), f90.d(theme, qw1.c), f90.d(theme, qw1.f), f90.d(theme, qw1.g), f90.d(theme, qw1.e));
                        theme.b0 = cache;
                    }
                    // 16L marks an unset color; only then does the cached default replace it.
                    if (colorA == 16L) {
                        colorA = cache.a;
                    }
                    if (!(colorB != 16L)) {
                        colorB = cache.b;
                    }
                    int ucmp;
                    // Computed once from the initial value, so overwriting unspecified below does
                    // not change which slots fall back: if it starts at 16L, colors C through F
                    // all take cache values c to f.
                    ucmp = (unspecified < 16L ? -1 : (unspecified == 16L ? 0 : 1));
                    if (!(ucmp != 0)) {
                        unspecified = cache.c;
                    }
                    long colorC = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.d;
                    }
                    long colorD = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.e;
                    }
                    long colorE = unspecified;
                    if (!(ucmp != 0)) {
                        unspecified = cache.f;
                    }
                    // Slot order matters: A and B come first, then C, D, E and the last fallback.
                    dv4 style = new dv4(colorA, colorB, colorC, colorD, colorE, unspecified);

                    cb0 topAppBarContent = rw1.k0(1229304392, new n(16, viewModel), composer);
                    cb0 topAppBarNavigationIcon = rw1.k0(-904419075, new r70(2, onAction), composer);
                    pi.b(topAppBarContent, null, null, topAppBarNavigationIcon, 0.0f, null, style, composer, 3078);

                    qt2 paddedModifier = wm.e0(wm.g0(modifierCompanion, 0.0f, 0.0f, 0.0f, 8.0f, 7), 16.0f, 0.0f, 2);
                    n90 measurePolicy2 = m90.a(horizontal, vertical, composer, 0);
                    int compositionHash2 = Long.hashCode(composer.T);
                    sb3 localMap2 = composer.l();
                    qt2 innerModifier = fg2.q0(composer, paddedModifier);
                    composer.b0();
                    if (composer.S) {
                        composer.k(setBlock);
                    } else {
                        composer.k0();
                    }
                    hy2.x0(setMeasurePolicy, composer, measurePolicy2);
                    hy2.x0(setLocalMap, composer, localMap2);
                    mc4.r(compositionHash2, composer, setCompositionHash, composer, initBlock);
                    hy2.x0(setModifier, composer, innerModifier);

                    String progressLabel = viewModel.chapterState.title;
                    long labelColor = ((d90)composer.j(localKey)).q;
                    qd1 labelFont = zy4.a;
                    ro4.b(progressLabel, null, labelColor, 0L, null, oe1.r, labelFont, 0L, null, 0L, 2, false, 2, 0, null, composer, 14155776, 24960, 241466);
                    // Closes the inner layout after the title; the second p(true) closes the outer
                    // one after the progress bar.
                    composer.p(true);

                    // Progress bar
                    qe4 animationState = ve.b(viewModel.chapterProgress, null, "chapter progress bar state animation", composer, 3072, 22);
                    boolean stateChanged = composer.f(animationState);
                    Object animationBlockObject = composer.L();
                    // The yt block is rebuilt only when the animation state changes or the slot
                    // still holds cd0.a.
                    if (stateChanged || animationBlockObject == cd0.a) {
                        animationBlockObject = new yt(animationState, 2);
                        composer.h0(animationBlockObject);
                    }
                    wg1 animationBlock = (wg1) animationBlockObject;
                    li3.b(animationBlock, m94.c(modifierCompanion, 1.0f), ((d90)composer.j(localKey)).a, 0L, 0, 0.0f, null, composer, 48);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return unit;
        }
    }
}
