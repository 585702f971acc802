/*
 * Single Function class whose integer kind picks one of six conversions, from extracting HTML node
 * text to wrapping a list or creating an empty map. Input of the wrong type fails with
 * ClassCastException in the chosen branch.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                HtmlNode html = (HtmlNode) obj;
                // A text node gives its text, a br element gives a newline, and any other node
                // gives an empty string.
                return html instanceof HtmlTextNode ? ((HtmlTextNode) html).text() : html.nameIs("br") ? "\n" : "";
            case 1:
                return Collections.unmodifiableList((List) obj);
            case 2:
                return ((HtmlNode) obj).render();
            case 3:
                BuilderHolder holder = (BuilderHolder) obj;
                // The field is cleared after the release so that the holder cannot hand out the
                // same builder again.
                String text = StringBuilders.releaseBuilder(holder.builder);
                holder.builder = null;
                return text;
            case 4:
                // The key only has to be a node; a fresh map is returned for it.
                HtmlNode node = (HtmlNode) obj;
                return new WeakHashMap();
            default:
                // The cast makes a non-String key fail with ClassCastException, although the key
                // is not otherwise used.
                String key = (String) obj;
                return new HashMap();
        }
    }

    public MappingFunction(int kind) {
        this.kind = kind;
    }
}
