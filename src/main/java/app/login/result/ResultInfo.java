/*
 * Keeps only the given name, and the JSON object argument is never read.
 */
package app.login.result;

import org.json.JSONObject;

public class ResultInfo {
    
    public String name;

    public ResultInfo(String name, JSONObject object) {
        this.name = name;
    }
}
