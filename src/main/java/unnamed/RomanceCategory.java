/*
 * Single shared book category with the key "romance" and its display string resource; any two
 * instances are equal, the hash is a constant and the string form is Romance.
 */
package unnamed;

import com.norrovex.myne.R;

public final class RomanceCategory extends BookCategory {
    public static final RomanceCategory INSTANCE = new RomanceCategory("romance", R.string.category_romance);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RomanceCategory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1743110002;
    }

    @Override
    public final String toString() {
        return "Romance";
    }

    public RomanceCategory(String key, int nameRes) {
        super(key, nameRes);
    }
}
