/*
 * Stores the given name and ignores the JSON object it receives.
 */
package app.login.result.impl;

import org.json.JSONObject;

public class UserInfo {

    public String name;

    public UserInfo(String name, JSONObject object) {
        this.name = name;
    }
}
