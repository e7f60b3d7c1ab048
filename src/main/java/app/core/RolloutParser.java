/*
 * Parses a rollout assignment from JSON text, and sets up a shared encoder registered for this
 * class and for RolloutAssignment.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
    public static final MultiAdapter JSON_CODEC;

    static {
        EncoderConfig config = new EncoderConfig();
        AutoEncoder encoder = AutoEncoder.INSTANCE;
        config.register(RolloutParser.class, encoder);
        config.register(RolloutAssignment.class, encoder);
        JSON_CODEC = new MultiAdapter(config);
    }

    /**
     * All five keys are required: a missing key or a value of the wrong type makes JSONObject
     * throw JSONException.
     */
    public static RolloutAssignment parseAssignment(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        String rolloutId = object.getString("rolloutId");
        String parameterKey = object.getString("parameterKey");
        String parameterValue = object.getString("parameterValue");
        String variantId = object.getString("variantId");
        long templateVersion = object.getLong("templateVersion");
        // Values longer than 256 characters are cut to their first 256, so a 300-character value
        // keeps 256.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }
        return new RolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
