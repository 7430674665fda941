package app.analytics.event2;

// Marker interface; declares no members.
public interface ReportMarker {
}
