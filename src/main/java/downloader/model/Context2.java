package downloader.model;

/** One download task as the engine's events carry it. */
public class Context2 {
    public int id;
    public String savePath;
    public String name;
    public String packageName;
    public String statusExtra;

    public int getId() {
        return id;
    }
}
