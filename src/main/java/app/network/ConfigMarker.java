package app.network;

/** Marker interface. */
public interface ConfigMarker {}
