/*
 * Wraps the top-level results JSON object, whose Results array becomes the list of MatchDomain
 * entries that ScoreLanding passes to ScoreListAdapter.
 */
package sydatia.com.utils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GsonSupport {

    @JsonProperty("Results")
    List<MatchDomain> Results;

    public List<MatchDomain> getResults() {
        return Results;
    }

    public void setResults(List<MatchDomain> results) {
        Results = results;
    }

    @Override
    public String toString() {
        return "GsonSupport{" +
                "Results=" + Results +
                '}';
    }
}
