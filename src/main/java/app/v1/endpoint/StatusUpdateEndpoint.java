/*
 * Builds a POST to statuses/update.json, reading the REST base from a fresh twitter4j
 * configuration on every call; the base must end with a slash.
 */
package app.v1.endpoint;

import twitter4j.RequestMethod;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Twitter's status update (a tweet), under twitter4j's API address (its setting twitter4j.restBaseURL).
 */
public class StatusUpdateEndpoint {
    public static ApiRequest getStatusUpdateRequest() {
        return new ApiRequest(RequestMethod.POST, new ConfigurationBuilder().build().getRestBaseURL() + "statuses/update.json");
    }
}
