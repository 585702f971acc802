package unnamed;

import android.content.Context;
import android.view.View;

import com.norrovex.myne.R;
import com.norrovex.myne.helpers.book.BookLanguage;

import java.util.ArrayList;

/**
 * `kind` selects one of three bodies in j(). The fields are filled by position, and in kinds 0 and
 * 1 their names do not match what they hold. For example, kind 0 reads `view` as BookDetailModel
 * and `icon` as Context.
 */
public final class BookDetailComposable implements mh1 {
    public final int kind;
    public final Object state;
    public final Object view;
    public final Object title;
    public final Object onAction;
    public final Object icon;
    public final Object subtitle;

    public BookDetailComposable(qe4 state, View view, hh1 onAction, ir1 icon, String title, String subtitle) {
        this.kind = 2;
        this.state = state;
        this.view = view;
        this.onAction = onAction;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * arg1 is the scope, arg2 the composer and arg3 the Integer flags. Every branch returns s15.a.
     */
    @Override
    public final Object j(Object arg1, Object arg2, Object arg3) {
        Object obj6;
        int i = this.kind;
        nt2 modifier = nt2.a;
        s15 unit = s15.a;
        t10 emptySentinel = cd0.a;
        Object obj5 = this.subtitle;
        Object obj4 = this.title;
        Object obj3 = this.icon;
        Object obj2 = this.onAction;
        Object obj1 = this.view;
        Object obj = this.state;
        switch (i) {
            case 0: {
                BookDetailState detail = (BookDetailState) obj;
                BookDetailModel content = (BookDetailModel) obj1;
                String text = (String) obj4;
                pz2 host = (pz2) obj2;
                Context context = (Context) obj3;
                pa4 pending = (pa4) obj5;
                y83 scope = (y83) arg1;
                wi1 wi = (wi1) arg2;
                int flags = ((Integer) arg3).intValue();

                scope.getClass();
                // When neither bit of 6 is set, 4 is added if wi.f(scope) reports true, otherwise
                // 2.
                if ((flags & 6) == 0) {
                    flags |= wi.f(scope) ? 4 : 2;
                }

                int mask = flags & 1;
                // False only for bits 1 and 4 set with bit 0 clear. Example: 0x12 gives false,
                // 0x13 gives true.
                boolean active = (flags & 0x13) != 18;

                if (wi.O(mask, active)) {
                    Boolean trueValue = Boolean.TRUE;
                    boolean z = wi.h(detail) | wi.h(content) | wi.f(text);

                    // Each wi.L() read is refilled through wi.h0 when a listed input reports a
                    // change or L returned the cd0.a sentinel. The reads happen in a fixed order
                    // within the branch.
                    Object cached = wi.L();

                    if (z || cached == emptySentinel) {
                        BookDetailLoader ku = new BookDetailLoader(detail, content, text, null, 1);

                        wi.h0(ku);
                        cached = ku;
                    }

                    sp2.i((lh1) cached, wi, trueValue);

                    qt2 gated = wm.b0(m94.c, scope);
                    d90 theme = (d90) wi.j(f90.a);
                    qt2 bg = mc5.o(gated, theme.n, r9.B);
                    n90 p_ = m90.a(h05.g, ky.x_2, wi, 0);

                    int oo2 = Long.hashCode(wi.T);
                    sb3 sb = wi.l();
                    qt2 qt22 = fg2.q0(wi, bg);

                    wc0.c.getClass();
                    ud0 b1 = vc0.b;
                    // Each wi.b0() here is matched by a later wi.p(true). Adding or removing one
                    // without the other unbalances the nesting.
                    wi.b0();

                    if (wi.S) {
                        wi.k(b1);
                    } else {
                        wi.k0();
                    }

                    hy2.x0(vc0.f, wi, p_);
                    hy2.x0(vc0.e, wi, sb);

                    Integer integer = Integer.valueOf(oo2);

                    hy2.x0(vc0.g, wi, integer);
                    hy2.r0(wi, vc0.h);
                    hy2.x0(vc0.d, wi, qt22);

                    boolean h = wi.h(host);
                    Object o5 = wi.L();

                    if (h || o5 == emptySentinel) {
                        o5 = new HostAction(host, 1);
                        wi.h0(o5);
                    }

                    wg1 wg = (wg1) o5;
                    boolean z1 = wi.f(text) | wi.h(context);
                    Object o6 = wi.L();

                    if (z1 || o6 == emptySentinel) {
                        obj6 = new TextContextAction(text, context);
                        wi.h0(obj6);
                        o6 = obj6;
                    }

                    r9.j(wg, (wg1) o6, wi, 0);

                    {
                        // The crossfade switches on `detail.loading`.
                        z10.g(detail.loading, null, null, "BookDetailLoadingCrossFade", rw1.k0(675635197, new BookDetailCrossfadeContent(detail, content, text, host, pending, 0), wi), wi, 27648, 6);
                        wi.p(true);

                        return unit;
                    }
                } else {
                    // When O returns false, wi.R() runs instead of emitting content.
                    wi.R();
                    return unit;
                }
            }
            case 1: {
                BookLanguage language = (BookLanguage) obj;
                View view = (View) obj1;
                zi0 context2 = (zi0) obj4;
                zw2 zw = (zw2) obj3;
                hh1 action = (hh1) obj5;
                z74 z = (z74) obj2;
                o90 bubble = (o90) arg1;
                wi1 wi = (wi1) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                // False only when bit 4 is set and bit 0 is clear.
                if (wi.O(flags & 1, (flags & 0x11) != 16)) {
                    BookLanguage.Companion.getClass();
                    ArrayList list = BookLanguages.all();

                    qt2 qt = wm.g0(m94.c(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    n90 p_ = m90.a(h05.g, ky.x_2, wi, 0);
                    int oo2 = Long.hashCode(wi.T);
                    sb3 sb = wi.l();
                    qt2 qt22 = fg2.q0(wi, qt);

                    wc0.c.getClass();
                    ud0 b1 = vc0.b;
                    wi.b0();
                    if (wi.S) {
                        wi.k(b1);
                    } else {
                        wi.k0();
                    }

                    hy2.x0(vc0.f, wi, p_);
                    hy2.x0(vc0.e, wi, sb);
                    Integer integer = Integer.valueOf(oo2);
                    hy2.x0(vc0.g, wi, integer);
                    hy2.r0(wi, vc0.h);
                    hy2.x0(vc0.d, wi, qt22);

                    qt2 qt2 = wm.g0(m94.c(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 4.0F, 7);
                    String s = oy2.f0(R.string.language_menu_title, wi);
                    qd1 b = AppFonts.secondaryFamily;
                    oe1 r = oe1.r;

                    ro4.b(s, qt2, 0L, hv2.J(20), null, r, b, 0L, new hl4(3), 0L, 0, false, 0, 0, null, wi, 14180400, 0, 260908);

                    qt2 qt3 = wm.g0(m94.c(modifier, 1.0F), 12.0F, 8.0F, 12.0F, 0.0F, 8);
                    hl1 hl = new hl1(168.0F);
                    // The grid lambda is rebuilt when any of the seven inputs reports a change.
                    boolean z1 = wi.h(list) | wi.f(language) | wi.h(view) | wi.h(context2) | wi.f(z) | wi.f(zw) | wi.f(action);
                    Object o5 = wi.L();

                    if (z1 || o5 == emptySentinel) {
                        o5 = new LanguageGridContent(list, language, view, context2, z, zw, action);
                        wi.h0(o5);
                    }

                    y30.h(hl, qt3, null, null, null, null, null, false, null, (hh1) o5, wi, 0, 0);
                    wi.p(true);
                } else {
                    wi.R();
                }
                return unit;
            }
            default: {
                qe4 qe = (qe4) obj;
                View view = (View) obj1;
                hh1 action = (hh1) obj2;
                ir1 ir = (ir1) obj3;
                String s = (String) obj4;
                String subtitleText = (String) obj5;
                o90 bubble = (o90) arg1;
                wi1 wi = (wi1) arg2;
                int flags = ((Integer) arg3).intValue();

                bubble.getClass();
                if (wi.O(flags & 1, (flags & 0x11) != 16)) {
                    qt2 base = wm.d0(modifier, 14.0F, 10.0F);
                    qt2 fill = m94.c(base, 1.0F);
                    as c_ = ky.v;
                    sx3 sx = rx3.a(h05.i, c_, wi, 54);

                    int oo2 = Long.hashCode(wi.T);
                    sb3 sb = wi.l();
                    qt2 qt22 = fg2.q0(wi, fill);

                    wc0.c.getClass();
                    ud0 b = vc0.b;
                    wi.b0();
                    if (wi.S) {
                        wi.k(b);
                    } else {
                        wi.k0();
                    }

                    df keyA = vc0.f;
                    hy2.x0(keyA, wi, sx);
                    df keyB = vc0.e;
                    hy2.x0(keyB, wi, sb);
                    Integer integer = Integer.valueOf(oo2);
                    df keyC = vc0.g;
                    hy2.x0(keyC, wi, integer);
                    w8 keyD = vc0.h;
                    hy2.r0(wi, keyD);
                    df keyE = vc0.d;
                    hy2.x0(keyE, wi, qt22);

                    oa2 oa = new oa2(1.0F, false);
                    sx3 sx1 = rx3.a(h05.e, c_, wi, 48);
                    int hh = Long.hashCode(wi.T);
                    sb3 sb1 = wi.l();
                    qt2 qt2 = fg2.q0(wi, oa);

                    // The default branch opens four levels (row, inner row, icon box, text
                    // column). The icon box closes at 931, and the column and both rows close at
                    // 964, 965 and 985.
                    wi.b0();
                    if (wi.S) {
                        wi.k(b);
                    } else {
                        wi.k0();
                    }

                    hy2.x0(keyA, wi, sx1);
                    hy2.x0(keyB, wi, sb1);
                    mc4.r(hh, wi, keyC, wi, keyD);
                    hy2.x0(keyE, wi, qt2);

                    qt2 fill2 = m94.g(modifier, 40.0F);
                    qt2 shaped = fg2.w(fill2, hx3.a);
                    gf4 provider = f90.a;
                    d90 theme = (d90) wi.j(provider);
                    qt2 bg = mc5.o(shaped, theme.p, r9.B);
                    zp2 zp = qw.d(ky.l, false);
                    int ii = Long.hashCode(wi.T);
                    sb3 sb2 = wi.l();
                    qt2 qt5 = fg2.q0(wi, bg);

                    wi.b0();
                    if (wi.S) {
                        wi.k(b);
                    } else {
                        wi.k0();
                    }

                    hy2.x0(keyA, wi, zp);
                    hy2.x0(keyB, wi, sb2);
                    mc4.r(ii, wi, keyC, wi, keyD);
                    hy2.x0(keyE, wi, qt5);

                    long q = ((d90) wi.j(provider)).q;
                    int titleSize = 14;
                    String contentDesc = "";
                    wq1.a(ir, contentDesc, wm.c0(modifier, 8.0F), q, wi, 432, 0);
                    wi.p(true);

                    by2.e(wi, m94.k(modifier, 14.0F));

                    n90 p_ = m90.a(h05.g, ky.x_2, wi, 0);
                    int hhh = Long.hashCode(wi.T);
                    sb3 sb3 = wi.l();
                    qt2 qt6 = fg2.q0(wi, modifier);

                    wi.b0();
                    if (wi.S) {
                        wi.k(b);
                    } else {
                        wi.k0();
                    }

                    hy2.x0(keyA, wi, p_);
                    hy2.x0(keyB, wi, sb3);
                    mc4.r(hhh, wi, keyC, wi, keyD);
                    hy2.x0(keyE, wi, qt6);

                    qd1 a4 = AppFonts.primaryFamily;
                    long mainTextColor = ((d90) wi.j(provider)).q;
                    long fontSize = hv2.J(titleSize);
                    ro4.b(s, null, mainTextColor, fontSize, null, oe1.s, a4, 0L, null, 0L, 0, false, 0, 0, null, wi, 14180352, 0, 261930);

                    by2.e(wi, m94.d(modifier, 2.0F));

                    long subtitleColorVal = w80.d;
                    long subtitleFontSize = hv2.J(13);
                    long scale = hv2.D(1.3);

                    ro4.b(subtitleText, null, subtitleColorVal, subtitleFontSize, null, oe1.r, a4, 0L, null, scale, 0, false, 0, 0, null, wi, 14180736, 48, 259882);
                    wi.p(true);
                    wi.p(true);

                    by2.e(wi, m94.k(modifier, 8.0F));

                    // `qe` is read twice: once for the checked value and once to choose between
                    // SwitchThumbs.checked and no thumb.
                    boolean booleanValue = ((Boolean) qe.getValue()).booleanValue();
                    View onToggle = view;
                    wi1 composer = wi;
                    boolean z3 = composer.h(onToggle) | composer.f(action);
                    Object onToggleAction = composer.L();

                    if (z3 || onToggleAction == emptySentinel) {
                        // The toggle lambda is DispatchLambda kind 17 over the view and action. It
                        // is rebuilt when either changes.
                        int dlKind = 17;
                        onToggleAction = new DispatchLambda(dlKind, onToggle, action);
                        composer.h0(onToggleAction);
                    }

                    hh1 switchAction = (hh1) onToggleAction;
                    boolean enableColor = ((Boolean) qe.getValue()).booleanValue();
                    kj4.a(booleanValue, switchAction, null, enableColor ? SwitchThumbs.checked : null, false, null, composer, 0);

                    composer.p(true);
                } else {
                    wi.R();
                }
                return unit;
            }
        }
    }

    /**
     * Parameters map by position, not by name: action goes to `title`, icon to `onAction`,
     * onToggle to `icon` and onToggle2 to `subtitle`. Callers must follow the order each kind
     * reads in j().
     */
    public BookDetailComposable(
            Object obj, Object obj2, Object action, Object icon, Object onToggle, Object onToggle2, int kind) {
        this.kind = kind;
        this.state = obj;
        this.view = obj2;
        this.title = action;
        this.onAction = icon;
        this.icon = onToggle;
        this.subtitle = onToggle2;
    }
}
