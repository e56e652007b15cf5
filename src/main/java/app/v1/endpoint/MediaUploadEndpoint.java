/*
 * Builds a POST to media/upload.json appended straight onto the configured upload base, so that
 * base must end with a slash.
 */
package app.v1.endpoint;

import twitter4j.RequestMethod;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter's media upload, under twitter4j's upload address (its setting twitter4j.uploadBaseURL).
 */
public class MediaUploadEndpoint {
    public static ApiRequest getUploadRequest() {
        return new ApiRequest(RequestMethod.POST, new ConfigurationBuilder().build().getUploadBaseURL() + "media/upload.json");
    }
}
