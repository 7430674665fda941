package search.model;

import com.google.gson.annotations.SerializedName;

import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

/**
 * One row of the challenge results and the request that found it.
 */
public class ChallengeItem {
    @SerializedName("challenge_info")
    public Challenge challenge;

    private String requestId;

    public Challenge getChallenge() {
        return challenge;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
