/*
 * Value object that records a version mismatch: the actual, compiler, language and expected
 * versions plus a file path, with field-by-field equality, hashing and a readable string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData {
    /**
     * Must be non-null, as must expectedVersion and filePath, because equals and hashCode call
     * methods on them directly.
     */
    public final Object actualVersion;
    /**
     * May be null, like languageVersion; null equals null, and a null value hashes as 0.
     */
    public final Object compilerVersion;
    public final Object languageVersion;
    public final VersionValue expectedVersion;
    public final String filePath;

    public IncompatibleVersionErrorData(Object actualVersion, Object compilerVersion, VersionValue languageVersion, VersionValue expectedVersion, String filePath) {
        this.actualVersion = actualVersion;
        this.compilerVersion = compilerVersion;
        // Accepted as VersionValue but stored in an Object field.
        this.languageVersion = languageVersion;
        this.expectedVersion = expectedVersion;
        this.filePath = filePath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData incompatibleVersionErrorData = (IncompatibleVersionErrorData) obj;
        return this.actualVersion.equals(incompatibleVersionErrorData.actualVersion) && Intrinsics.areEqual(this.compilerVersion, incompatibleVersionErrorData.compilerVersion) && Intrinsics.areEqual(this.languageVersion, incompatibleVersionErrorData.languageVersion) && this.expectedVersion.equals(incompatibleVersionErrorData.expectedVersion) && this.filePath.equals(incompatibleVersionErrorData.filePath);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the order actual, compiler, language,
        // expected; filePath's hash is added last without another multiply.
        int iHashCode = this.actualVersion.hashCode() * 31;
        Object obj = this.compilerVersion;
        int iHashCode2 = (iHashCode + (obj == null ? 0 : obj.hashCode())) * 31;
        Object obj2 = this.languageVersion;
        return this.filePath.hashCode() + ((this.expectedVersion.hashCode() + ((iHashCode2 + (obj2 != null ? obj2.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IncompatibleVersionErrorData(actualVersion=");
        sb.append(this.actualVersion);
        sb.append(", compilerVersion=");
        sb.append(this.compilerVersion);
        sb.append(", languageVersion=");
        sb.append(this.languageVersion);
        sb.append(", expectedVersion=");
        sb.append(this.expectedVersion);
        sb.append(", filePath=");
        // Appends the path and the closing parenthesis to finish the string.
        return StringConcat.appendAndClose(sb, this.filePath, ')');
    }
}
