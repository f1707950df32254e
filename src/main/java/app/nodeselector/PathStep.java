/*
 * Holds one step of a selector path read from JSON: a required class name plus an optional index,
 * id, text, tag, description, hint and match bitmask.
 */
package app.nodeselector;

import org.json.JSONException;
import org.json.JSONObject;

public final class PathStep {
    public final String className;
    public final String description;
    public final String hint;
    public final int id;
    public final int index;
    public final int matchBitmask;
    public final String tag;
    public final String text;

    public PathStep(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when "class_name" is missing, so that key is required.
        this.className = jsonObject.getString("class_name");
        // A missing or non-numeric index becomes -1, which differs from a real index of 0, while
        // id and match_bitmask default to 0 and the strings to empty.
        this.index = jsonObject.optInt("index", -1);
        this.id = jsonObject.optInt("id");
        this.text = jsonObject.optString("text");
        this.tag = jsonObject.optString("tag");
        this.description = jsonObject.optString("description");
        this.hint = jsonObject.optString("hint");
        this.matchBitmask = jsonObject.optInt("match_bitmask");
    }
}
