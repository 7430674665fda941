package app.video.quality.model

/**
 * Interface for filters that process a list of bitrates.
 * 
 * This interface represents a filter in the Chain of Responsibility pattern
 * used for processing bitrate information.
 */
public interface BitrateFilter {
    /**
     * Filters or processes a list of bitrates.
     * 
     * This method is used in the Chain of Responsibility pattern. Each filter
     * in the chain processes the list of bitrates and passes it to the next
     * filter in the chain.
     * 
     * @param list The list of bitrates to filter/process
     * @return A filtered/processed list of bitrates, or null if the given
     *         list was null
     */
    fun filter(list: (List<Bitrate>)?): (List<Bitrate>)?;
}
