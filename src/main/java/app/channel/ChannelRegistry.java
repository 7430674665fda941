/*
 * Declares named Flavor constants for distribution channels and builds defaultChannel by chaining
 * combineWith over four of them.
 */
package app.channel;

import app.flavor.Flavor;

import java.util.ArrayList;

public class ChannelRegistry {
    public static final Flavor jdChannel = new Flavor("jd");
    public static final Flavor xiaoaiChannel = new Flavor("xiaoai");
    public static final Flavor xiaoduChannel = new Flavor("xiaodu");
    public static final Flavor tmallChannel = new Flavor("tmall");
    /**
     * Static fields initialize in textual order, so the four channels combined here must stay
     * declared above this line, or they would still be null when it runs.
     */
    public static final Flavor defaultChannel = tmallChannel.combineWith(xiaoduChannel).combineWith(xiaoaiChannel).combineWith(jdChannel);

    /**
     * hozon and greatwall are declared separately and are not part of defaultChannel.
     */
    public static final Flavor hozonChannel = new Flavor("hozon");
    public static final Flavor greatWallChannel = new Flavor("greatwall");


    static {
        final ArrayList<String> bux06_channels = new ArrayList<>();
        bux06_channels.add("bux06");

        final ArrayList<String> bux10_channels = new ArrayList<>();
        bux10_channels.add("bux10");

        final ArrayList<String> anbofu_channels = new ArrayList<>();
        anbofu_channels.add("anbofu");

        final ArrayList<String> proj_channels = new ArrayList<>();
        proj_channels.add("proj");

        final ArrayList<String> v3_channels = new ArrayList<>();
        v3_channels.add("v3");

    }
}
