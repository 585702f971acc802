/*
 * Defines the children book category as the singleton CHILDREN, with key "children" and a string
 * resource title. Any two ChildrenCategory instances are equal, the hash code is a fixed constant
 * to match, and toString gives "Children".
 */
package unnamed;

import com.norrovex.myne.R;

public final class ChildrenCategory extends BookCategory {
    public static final ChildrenCategory CHILDREN = new ChildrenCategory("children", R.string.category_children);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildrenCategory)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 102251532;
    }

    @Override
    public String toString() {
        return "Children";
    }

    public ChildrenCategory(String str, int i) {
        super(str, i);
    }
}
