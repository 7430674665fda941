package base.text;

/** Joins the pieces of a message into one string. */
public final class StringConcat {
    public static String concat(String first, int value, String rest) {
        return first + value + rest;
    }
}
