/*
 * Mutable holder for one name string, set at construction and publicly writable.
 */
package app.eventbus.payload;

public class Nickname {
    public String name;

    public Nickname(String name){
        this.name = name;
    }
}
