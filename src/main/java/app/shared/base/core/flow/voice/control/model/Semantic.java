package app.shared.base.core.flow.voice.control.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The semantic part of a message to the speech client; the car app's own messages carry none.
 */
@Keep
public final class Semantic implements Serializable {
}
