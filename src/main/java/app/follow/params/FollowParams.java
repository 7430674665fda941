/*
 * Request values shared by both list endpoints: the target user, the max_time cursor in seconds,
 * and the page size.
 */
package app.follow.params;

public class FollowParams {
        public String userId;
        public long maxTime;
        public int count;
}
