/*
 * Gson model for a challenge detail response, mapping the JSON key rec_list to an untyped list and
 * ch_info to a Challenge.
 */
package app.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

import java.util.List;

public class ChallengeDetail {
	@SerializedName("rec_list")
	public List<Object> recList;


	@SerializedName("ch_info")
	public Challenge challengeInfo;
}
