/*
 * Holds one match as parsed from the results JSON: the two teams, their goal counts, the venue,
 * the date and the flag image file names. The A and B suffixes name the same side across the
 * country, goal and flag fields. The no-argument constructor lets a reflective JSON parser create
 * an instance before filling its fields. Goals and date stay the strings received, so the adapter
 * shows them without formatting.
 */
package sydatia.com.utils;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MatchDomain {

    /**
     * Field names are spelled exactly as the JSON keys, so a parser that maps by field name, such
     * as Gson in ScoreLanding, matches them as they stand.
     */
    @JsonProperty("ID")
    int ID;
    @JsonProperty("COUNTRYA")
    String COUNTRYA;
    @JsonProperty("COUNTRYB")
    String COUNTRYB;
    @JsonProperty("GOALA")
    String GOALA;
    @JsonProperty("GOALB")
    String GOALB;
    @JsonProperty("VENUE")
    String VENUE;
    @JsonProperty("DATE")
    String DATE;
    /**
     * FLAGA and FLAGB hold file names that the adapter appends to its flag base URL, not full
     * addresses.
     */
    @JsonProperty("FLAGA")
    String FLAGA;
    @JsonProperty("FLAGB")
    String FLAGB;

    public MatchDomain(){};

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCOUNTRYA() {
        return COUNTRYA;
    }

    public void setCOUNTRYA(String COUNTRYA) {
        this.COUNTRYA = COUNTRYA;
    }

    public String getCOUNTRYB() {
        return COUNTRYB;
    }

    public void setCOUNTRYB(String COUNTRYB) {
        this.COUNTRYB = COUNTRYB;
    }

    public String getGOALA() {
        return GOALA;
    }

    public void setGOALA(String GOALA) {
        this.GOALA = GOALA;
    }

    public String getGOALB() {
        return GOALB;
    }

    public void setGOALB(String GOALB) {
        this.GOALB = GOALB;
    }

    public String getVENUE() {
        return VENUE;
    }

    public void setVENUE(String VENUE) {
        this.VENUE = VENUE;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getFLAGA() {
        return FLAGA;
    }

    public void setFLAGA(String FLAGA) {
        this.FLAGA = FLAGA;
    }

    public String getFLAGB() {
        return FLAGB;
    }

    public void setFLAGB(String FLAGB) {
        this.FLAGB = FLAGB;
    }
}
