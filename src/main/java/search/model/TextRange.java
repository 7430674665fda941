package search.model;

/**
 * A range of text, from its first to its last character.
 */
public class TextRange {
    private final int begin;
    private final int end;

    public TextRange(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
