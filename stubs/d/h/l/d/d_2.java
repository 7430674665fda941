/*
 * Stand-in for an outside SDK's start-up task under its obfuscated name (outside code that can't
 * be had here): it is queued in the first boot batch and has no SDK to start.
 */
package d.h.l.d;

import app.flavor.FrescoInitComponent;

public class d_2 extends FrescoInitComponent {
}
