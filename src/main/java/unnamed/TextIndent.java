package unnamed;

/**
 * Paragraph indentation of text.
 * @param firstLine indentation of the first line
 * @param restLine indentation of the lines after the first
 */
public final class TextIndent {

  /**
   * Shared instance whose two indents both come from UiExtensions.sp(0).
   */
  public static final TextIndent c = new TextIndent(UiExtensions.sp(0), UiExtensions.sp(0));
  /**
   * The indent of the first line.
   */
  public final long firstLine;
  /**
   * The indent of the second line and later.
   */
  public final long restLine;

  public TextIndent(long firstLine, long restLine) {
    this.firstLine = firstLine;
    this.restLine = restLine;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TextIndent)) {
      return false;
    }
    TextIndent other = (TextIndent) o;
    long firstLine = other.firstLine;
    // Indents are compared through TextUnit.isEqual rather than with raw ==.
    if (!TextUnit.isEqual(this.firstLine, firstLine)) {
      return false;
    }
    if (!TextUnit.isEqual(restLine, other.restLine)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    TextUnitType[] styles = TextUnit.TextUnitTypes;
    // Hash is 31 * hash(firstLine) + hash(restLine); hashes 1 and 2 give 33.
    int result = Long.hashCode(firstLine) * 31;
    return Long.hashCode(this.restLine) + result;
  }

  @Override
  public String toString() {
    return "TextIndent(firstLine=" + TextUnit.describe (firstLine) + ", restLine=" + TextUnit.describe (restLine) + ")";
  }
}
