package app.hotspot;

/** The search intermediate page type used when the settings give none (0: no hot spot page). */
public class SearchIntermediateTypeDefault {
    public Integer get() {
        return 0;
    }
}
