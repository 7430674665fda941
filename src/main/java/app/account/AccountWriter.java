/*
 * Contract for storing a nickname, avatar URI and login flag; ProviderAccountWriter implements it.
 */
package app.account;

public interface AccountWriter {
    /**
     * 通过ContentProvider写一份本地账号数据
     */
    void write(String nickname, String avatarUri, boolean isLoggedIn);
}
