/*
 * Labels an optional payload object with an int type and a string tag. The payload stays null
 * under the one-argument constructor, and the tag is non-null from the start.
 */
package app.feed.event;

public class PayloadHolder {
    public int type;
    public Object payload;
    public String tag = "";

    public PayloadHolder(int type) {
        this.type = type;
    }

    public PayloadHolder(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
