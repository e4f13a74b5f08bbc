/*
 * Callback that receives a JSON result; MainActivity implements it to react to the update check.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import org.json.JSONException;
import org.json.JSONObject;

public interface OnTaskCompleted {
    void OnTaskCompleted(JSONObject json) throws JSONException;
}
