package app.net.http.stream;

/** A Content-Type value: its primary type, its base type (type/subtype) and its parameters. */
public class ContentTypeParser {
    private final String[] parts;

    public ContentTypeParser(String contentType) {
        parts = contentType.split(";");
    }

    public String getBaseType() {
        return parts[0].trim();
    }

    public String getPrimaryType() {
        String base = getBaseType();
        int slash = base.indexOf('/');
        return slash < 0 ? base : base.substring(0, slash);
    }

    public String getParameter(String name) {
        for (int i = 1; i < parts.length; i++) {
            String[] pair = parts[i].split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase(name)) {
                return pair[1].trim().replace("\"", "");
            }
        }
        return null;
    }
}
