/*
 * An element node with a name, an insertion-ordered attribute map and a list of children, treated
 * as a value. equals compares all three, hashCode combines them with multiplier 31, and toString
 * prints them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class XmlTag extends XmlNode {
    public final ArrayList children;
    public final LinkedHashMap attributes;
    public final String name;

    public XmlTag(String str, LinkedHashMap linkedHashMap, ArrayList arrayList) {
        this.name = str;
        this.attributes = linkedHashMap;
        this.children = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof XmlTag) {
                XmlTag xmlTag = (XmlTag) obj;
                // The name is compared null-aware, while attributes and children use their own
                // equals and so must be non-null.
                if (Intrinsics.areEqual(this.name, xmlTag.name) && this.attributes.equals(xmlTag.attributes) && this.children.equals(xmlTag.children)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (name hash × 31 + attributes hash) × 31 + children hash.
        return this.children.hashCode() + ((this.attributes.hashCode() + (this.name.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Tag(name=" + this.name + ", attributes=" + this.attributes + ", children=" + this.children + ")";
    }
}
