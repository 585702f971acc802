package unnamed;

public final class ContentLambda implements lh1 {
    public final wg1 onTextLayout;
    public final zi0 style;
    public final boolean enabled;
    public final hh1 onAction;
    public final qt2 modifier;
    public final lh1 leadingIcon;
    public final z74 colors;
    public final cb0 callbacks;
    public final float elevation;
    public final long color;
    public final lh1 trailingIcon;
    public final float alpha;
    public final je text;
    public final a64 shape;
    public final long background;

    public ContentLambda(je text, zi0 style, wg1 onTextLayout, hh1 onAction, qt2 modifier, z74 colors, float alpha, boolean enabled, a64 shape, long color, long background, float elevation, lh1 leadingIcon, lh1 trailingIcon, cb0 callbacks, int i) {
        this.text = text;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.onAction = onAction;
        this.modifier = modifier;
        this.colors = colors;
        this.alpha = alpha;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.background = background;
        this.elevation = elevation;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.callbacks = callbacks;
    }

    /**
     * The second argument is cast to Integer, so a non-Integer throws ClassCastException and null
     * throws from getClass. The flag value passed to ht2.b is always hv2.j0(71), never the
     * caller's. The result is always s15.a.
     */
    @Override
    public final Object m(Object object, Object object2) {
        wi1 composer = (wi1)object;
        ((Integer)object2).getClass();
        int i = hv2.j0(71);
        ht2.b(this.text, this.style, this.onTextLayout, this.onAction, this.modifier, this.colors, this.alpha, this.enabled, this.shape, this.color, this.background, this.elevation, this.leadingIcon, this.trailingIcon, this.callbacks, composer, i);
        return s15.a;
    }
}
