package app.video.quality.model

/**
 * Interface for components that provide bitrate information.
 * 
 * This interface represents a component that can provide a Bitrate object.
 */
public interface BitrateProvider {
    /**
     * Gets the bitrate information provided by this component.
     * 
     * @return The Bitrate object representing the provided bitrate information
     */
    fun get(): Bitrate;
}
