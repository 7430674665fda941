/*
 * Mutable key and value pair; key starts null, value starts empty.
 */
package app.video.abr;

public class PlayerSettings {
    public String key;
    public String value = "";
}
